package com.obbeLio.AndroidApp.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obbeLio.AndroidApp.BackendTest;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** What the account screens' tests share: the SMS code sent and dialogs. */
abstract class AccountTestBase extends BackendTest {

    /** The code the backend sent to the phone by SMS. */
    protected String smsCode(String phone) {
        return backend.store.smsCodes.get(phone);
    }

    protected Map<String, Object> user(String phone) {
        return backend.store.find("users", "mobile", phone);
    }

    /** The dialog shown last, once it has been laid out. */
    protected Dialog dialog() {
        advance(Duration.ofMillis(50));
        return ShadowDialog.getLatestDialog();
    }

    protected void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    protected void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected Intent intent(Class<? extends Activity> type) {
        return new Intent(app, type);
    }
}
