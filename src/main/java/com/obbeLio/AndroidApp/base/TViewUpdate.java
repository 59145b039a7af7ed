package com.obbeLio.AndroidApp.base;

import android.content.Context;
import android.os.Message;

/**
 * The view side of the presenters: ParkPresent and YX_present deliver every reply through
 * setViewContent and setToastShow.
 */
public interface TViewUpdate {
    void setViewContent(Message msg);

    void setToastShow(String msg, int type);

    Context getContext();

    void viewToBack(Message msg);

    void viewGoNext(Message msg);

    void setViewDataChange(Message msg);

    void setViewShow(Message msg);

    void setViewHide(Message msg);
}
