// Replacement for Android-PickerView's listener (com.bigkoo.pickerview), which no registry
// serves: told the date confirmed in a TimePickerView and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
