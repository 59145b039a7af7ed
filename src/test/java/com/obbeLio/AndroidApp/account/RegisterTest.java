package com.obbeLio.AndroidApp.account;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.NewRegisterAcc_twoActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_OneActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Registration, step 1, and the choice it ends with. */
public class RegisterTest extends AccountTestBase {
    private static final String PHONE = "13900000009";

    /** Opens the user type wheel, turns it to the second item (车主) if asked, and confirms. */
    private void chooseUserType(RegisterAcc_OneActivity register, boolean turn) {
        click(register, R.id.chooseUserType);
        Dialog wheel = dialog();
        if (turn) {
            View view = wheel.findViewById(R.id.wheelview);
            long now = SystemClock.uptimeMillis();
            float y = view.getHeight() - 1;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
            advance(Duration.ofMillis(500));
        }
        click(wheel, R.id.ok);
    }

    /** Fills the form: the code that the backend sent (or the one given), the passwords, 车主, the first region. */
    private RegisterAcc_OneActivity fill(String phone, String code) {
        RegisterAcc_OneActivity register = start(RegisterAcc_OneActivity.class, null);
        type(register, R.id.register_account, phone);
        click(register, R.id.sendCode);
        waitFor(() -> "验证码发送成功".equals(latestToast()));
        type(register, R.id.register_code, code == null ? smsCode(phone) : code);
        type(register, R.id.register_pw, "abc123");
        type(register, R.id.register_pw2, "abc123");
        type(register, R.id.code, "2222A5");
        chooseUserType(register, true);
        click(register, R.id.chooseAddressTV);
        dialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        idle();
        return register;
    }

    @Test
    public void registeringThenSkippingTheEnterpriseLeadsToTheIdentityCheck() {
        RegisterAcc_OneActivity register = fill(PHONE, null);
        assertEquals("车主", text(register, R.id.usertype1));
        assertEquals("北京市北京市", text(register, R.id.chooseAddressTV));
        click(register, R.id.nextStep);
        waitFor(() -> dialog().findViewById(R.id.titleTV) != null);
        Dialog bind = dialog();
        assertEquals("绑定平台运输企业", ((TextView) bind.findViewById(R.id.titleTV)).getText().toString());
        Map<String, Object> user = user(PHONE);
        assertEquals("abc123", user.get("password"));
        assertEquals(1L, user.get("userType"));
        assertEquals("北京市北京市", user.get("region"));
        assertEquals("2222A5", user.get("inviteCode"));
        assertEquals(user, backend.store.userOfToken(PreferenceUtils.getPrefString(app, "token", "")));

        click(bind, R.id.leftBtn);
        assertEquals("0", waitForStarted(NewRegisterAcc_twoActivity.class).getStringExtra("type"));
        assertEquals(PHONE, PreferenceUtils.getPrefString(app, "acc", ""));
        assertEquals("abc123", PreferenceUtils.getPrefString(app, "pwd", ""));
    }

    @Test
    public void bindingNowOpensTheEnterpriseScreen() {
        RegisterAcc_OneActivity register = fill(PHONE, null);
        click(register, R.id.nextStep);
        waitFor(() -> dialog().findViewById(R.id.rightBtn) != null);
        click(dialog(), R.id.rightBtn);
        assertEquals("0", waitForStarted(RegisterAcc_TwoActivity.class).getStringExtra("type"));
    }

    @Test
    public void registrationRefusesATakenPhoneAWrongCodeAndAMissingRegion() {
        RegisterAcc_OneActivity taken = fill("13800000001", null);
        click(taken, R.id.nextStep);
        waitFor(() -> "该手机号已注册".equals(latestToast()));
        RegisterAcc_OneActivity wrong = fill(PHONE, "000000");
        click(wrong, R.id.nextStep);
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertNull(user(PHONE));
        RegisterAcc_OneActivity noRegion = start(RegisterAcc_OneActivity.class, null);
        type(noRegion, R.id.register_account, PHONE);
        type(noRegion, R.id.register_pw, "abc123");
        type(noRegion, R.id.register_pw2, "abc124");
        type(noRegion, R.id.register_code, "123456");
        click(noRegion, R.id.nextStep);
        assertEquals("俩次输入密码不一致", latestToast());
        type(noRegion, R.id.register_pw2, "abc123");
        click(noRegion, R.id.nextStep);
        assertEquals("请选择地址", latestToast());
    }

    @Test
    public void theUserTypeWheelOffersDriverFirstEachTimeItOpens() {
        RegisterAcc_OneActivity register = start(RegisterAcc_OneActivity.class, null);
        chooseUserType(register, true);
        assertEquals("车主", text(register, R.id.usertype1));
        chooseUserType(register, false);
        assertEquals("司机", text(register, R.id.usertype1));
    }
}
