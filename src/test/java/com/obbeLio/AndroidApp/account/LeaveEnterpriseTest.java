package com.obbeLio.AndroidApp.account;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.OutOfBusinessReview;
import com.obbeLio.AndroidApp.actiVitys.Main.MainEnterpriseActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The notice after leaving the transport enterprise, and logging out from it. */
public class LeaveEnterpriseTest extends AccountTestBase {

    private void back(OutOfBusinessReview notice) {
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private void assertLoggedOut() {
        Intent login = waitForStarted(RaiN_LoginActivity.class);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, login.getFlags() & flags);
        assertEquals("", PreferenceUtils.getPrefString(app, "pwd", "x"));
    }

    @Test
    public void leavingTheEnterpriseShowsTheNoticeWhoseButtonLogsOut() {
        signIn("13800000001");
        String token = PreferenceUtils.getPrefString(app, "token", "");
        MainEnterpriseActivity enterprise = start(MainEnterpriseActivity.class, intent(MainEnterpriseActivity.class)
                .putExtra("companyId", "4").putExtra("companyName", "顺达物流有限公司").putExtra("vehicleNo", "京A12345"));
        click(enterprise, R.id.submitBtn);
        click(dialog(), R.id.okBtn);
        Intent intent = waitForStarted(OutOfBusinessReview.class);
        Map<String, Object> user = user("13800000001");
        assertEquals(0L, user.get("companyId"));
        assertEquals("", user.get("companyName"));
        assertEquals("0", user.get("state"));
        assertNull(backend.store.userOfToken(token));

        OutOfBusinessReview notice = start(OutOfBusinessReview.class, intent);
        assertEquals("申请通知", text(notice, R.id.txtTitle));
        assertEquals(View.INVISIBLE, notice.findViewById(R.id.bacBtn).getVisibility());
        click(notice, R.id.logoutBtn);
        assertLoggedOut();
    }

    @Test
    public void backLogsOutOnlyWhenPressedTwice() {
        signIn("13800000001");
        OutOfBusinessReview notice = start(OutOfBusinessReview.class, null);
        back(notice);
        assertEquals("再按一次退出登录", latestToast());
        assertNull(nextStarted());
        assertEquals("abc123", PreferenceUtils.getPrefString(app, "pwd", ""));
        back(notice);
        assertLoggedOut();
    }
}
