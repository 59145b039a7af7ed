package com.obbeLio.AndroidApp.account;

import android.content.Intent;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.FindPasswordActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Resetting a forgotten password with a code sent by SMS. */
public class FindPasswordTest extends AccountTestBase {

    private FindPasswordActivity open() {
        RaiN_LoginActivity login = start(RaiN_LoginActivity.class, null);
        click(login, R.id.findPW);
        return start(FindPasswordActivity.class, waitForStarted(FindPasswordActivity.class));
    }

    private void fill(FindPasswordActivity find, String phone, String password, String again, String code) {
        type(find, R.id.find_account, phone);
        type(find, R.id.find_pw, password);
        type(find, R.id.find_pw2, again);
        type(find, R.id.find_code, code);
    }

    @Test
    public void theCodeResetsThePasswordThatThenLogsIn() {
        FindPasswordActivity find = open();
        type(find, R.id.find_account, "13800000001");
        click(find, R.id.sendCode);
        waitFor(() -> "验证码发送成功".equals(latestToast()));
        assertEquals(smsCode("13800000001"), text(find, R.id.find_code));
        type(find, R.id.find_pw, "road2024");
        type(find, R.id.find_pw2, "road2024");
        click(find, R.id.finishBtn);
        Intent login = waitForStarted(RaiN_LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(find.isFinishing());
        assertEquals("road2024", user("13800000001").get("password"));

        RaiN_LoginActivity again = start(RaiN_LoginActivity.class, login);
        type(again, R.id.accountEd, "13800000001");
        type(again, R.id.passwordEd, "road2024");
        click(again, R.id.loginBtn);
        waitForStarted(RaiN_HomeActivity.class);
    }

    @Test
    public void resetShowsEachCheckAndRefusesAWrongCode() {
        FindPasswordActivity find = open();
        click(find, R.id.sendCode);
        assertEquals("请先输入手机号", latestToast());
        String[][] cases = {
                {"", "road2024", "road2024", "123456", "请输入手机号"},
                {"2380000000", "road2024", "road2024", "123456", "手机号格式不正确"},
                {"13800000001", "", "", "123456", "密码不能为空"},
                {"13800000001", "road", "road", "123456", "请输入6-16位字母、数字"},
                {"13800000001", "road2024", "", "123456", "请确认密码"},
                {"13800000001", "road2024", "road2025", "123456", "俩次输入密码不一致"},
                {"13800000001", "road2024", "road2024", "", "验证码不能为空"}};
        for (String[] c : cases) {
            fill(find, c[0], c[1], c[2], c[3]);
            click(find, R.id.finishBtn);
            assertEquals(c[4], latestToast());
        }
        fill(find, "13800000001", "road2024", "road2024", "123456");
        click(find, R.id.finishBtn);
        waitFor(() -> "验证码错误".equals(latestToast()));
        fill(find, "13900000009", "road2024", "road2024", "123456");
        click(find, R.id.finishBtn);
        waitFor(() -> "账号不存在".equals(latestToast()));
        assertEquals("abc123", user("13800000001").get("password"));
        assertNull(nextStarted());
    }
}
