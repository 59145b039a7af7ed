package com.obbeLio.AndroidApp;

import android.content.Context;
import android.os.Message;


import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginPresenterTest extends BackendTest {
    private final List<Message> messages = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private final TViewUpdate view = new TViewUpdate() {
        public void setViewContent(Message msg) {
            messages.add(Message.obtain(msg));
        }

        public void setToastShow(String msg, int type) {
        }

        public Context getContext() {
            return context;
        }

        public void viewToBack(Message msg) {
        }

        public void viewGoNext(Message msg) {
        }

        public void setViewDataChange(Message msg) {
        }

        public void setViewShow(Message msg) {
        }

        public void setViewHide(Message msg) {
        }
    };

    @Test
    public void passwordLoginReachesTheViewWithTheToken() {
        new ParkPresent(view, context).appLogin("13800000001", "abc123", "", context);
        waitFor(() -> !messages.isEmpty());
        assertEquals(0, messages.get(0).what);
        Map<?, ?> reply = (Map<?, ?>) messages.get(0).obj;
        assertTrue(String.valueOf(reply.get("token")).length() > 10);
        assertEquals(1L, reply.get("id"));
    }

    @Test
    public void wrongPasswordReachesTheViewWithTheServersMessage() {
        new ParkPresent(view, context).appLogin("13800000001", "wrong-password", "", context);
        waitFor(() -> !messages.isEmpty());
        assertEquals(-1, messages.get(0).what);
        assertEquals("密码错误", messages.get(0).obj);
    }
}
