package com.obbeLio.AndroidApp.account;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in with the password or with a code sent by SMS. */
public class LoginTest extends AccountTestBase {

    private RaiN_LoginActivity login(String phone) {
        RaiN_LoginActivity login = start(RaiN_LoginActivity.class, null);
        type(login, R.id.accountEd, phone);
        return login;
    }

    @Test
    public void passwordLogInSavesTheAccountAndOpensHome() {
        RaiN_LoginActivity login = login("13800000001");
        type(login, R.id.passwordEd, "abc123");
        click(login, R.id.loginBtn);
        assertEquals("0", waitForStarted(RaiN_HomeActivity.class).getStringExtra("itemIndex"));
        String token = PreferenceUtils.getPrefString(app, "token", "");
        assertEquals("1", backend.store.userOfToken(token).get("id").toString());
        assertEquals("abc123", PreferenceUtils.getPrefString(app, "pwd", ""));
        assertEquals("1", PreferenceUtils.getPrefString(app, "isLogin", ""));
        assertEquals("3", PreferenceUtils.getPrefString(app, "state", ""));
    }

    @Test
    public void passwordLogInShowsEachCheckAndTheServersAnswer() {
        RaiN_LoginActivity login = login("");
        click(login, R.id.loginBtn);
        assertEquals("请输入手机号", latestToast());
        type(login, R.id.accountEd, "1380000000");
        click(login, R.id.loginBtn);
        assertEquals("手机号格式不正确", latestToast());
        type(login, R.id.accountEd, "13800000001");
        type(login, R.id.passwordEd, "");
        click(login, R.id.loginBtn);
        assertEquals("密码不能为空", latestToast());
        type(login, R.id.passwordEd, "abc12");
        click(login, R.id.loginBtn);
        assertEquals("请输入6-16位字母、数字", latestToast());
        type(login, R.id.passwordEd, "abc124");
        click(login, R.id.loginBtn);
        waitFor(() -> "密码错误".equals(latestToast()));
        type(login, R.id.accountEd, "13900000009");
        click(login, R.id.loginBtn);
        waitFor(() -> "账号不存在".equals(latestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void codeLogInCountsDownAndOpensHome() {
        RaiN_LoginActivity login = login("13800000001");
        click(login, R.id.changeType);
        assertTrue(shown(login, R.id.codeBG));
        assertFalse(shown(login, R.id.pwBG));
        click(login, R.id.sendCode);
        waitFor(() -> "验证码发送成功".equals(latestToast()));
        assertTrue(text(login, R.id.sendCode).trim().startsWith("已发送("));
        assertFalse(login.findViewById(R.id.sendCode).isEnabled());
        type(login, R.id.codeET, smsCode("13800000001"));
        click(login, R.id.loginBtn);
        waitForStarted(RaiN_HomeActivity.class);
        assertEquals("1", backend.store.userOfToken(PreferenceUtils.getPrefString(app, "token", "")).get("id").toString());
        advance(Duration.ofSeconds(61));
        assertEquals("  发送验证码  ", text(login, R.id.sendCode));
        assertTrue(login.findViewById(R.id.sendCode).isEnabled());
    }

    @Test
    public void codeLogInRefusesAWrongCodeEvenWhileACodeIsBeingSent() {
        RaiN_LoginActivity login = login("13800000001");
        click(login, R.id.changeType);
        click(login, R.id.loginBtn);
        assertEquals("请输入验证码", latestToast());
        type(login, R.id.codeET, "000000");
        // The code is asked for and the log-in sent before either answer arrives.
        login.findViewById(R.id.sendCode).performClick();
        login.findViewById(R.id.loginBtn).performClick();
        // Either answer may come first, so the refusal need not be the latest toast.
        waitFor(() -> ShadowToast.showedToast("验证码发送成功") && ShadowToast.showedToast("验证码错误"));
        advance(Duration.ofSeconds(1));
        assertNull(nextStarted());
        assertEquals("", PreferenceUtils.getPrefString(app, "token", ""));
        assertFalse(login.findViewById(R.id.sendCode).isEnabled());
    }
}
