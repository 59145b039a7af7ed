package com.obbeLio.AndroidApp.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.FindPasswordActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.OutOfBusinessReview;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.actiVitys.AgreementActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.MainEnterpriseActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.MySettingActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings; the transport company and leaving it. */
public class SettingsTest extends MeTestBase {
    private static final int CLEARS_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Test
    public void settingsCheckForUpdatesOpenPagesAndLogOut() {
        signIn("13800000001");
        MySettingActivity settings = openFromMe("老张", R.id.setting, MySettingActivity.class);
        assertEquals("1.0.0", text(settings, R.id.centerTV));
        click(settings, R.id.newVerson);
        waitFor(() -> "当前已经是最新版本!".equals(latestToast()));

        addRow("versions", "id", 2L, "version", "1.1.0", "content", "修复问题", "url", "app.apk", "force", "0");
        click(settings, R.id.newVerson);
        waitFor(() -> dialogWith(R.id.contentTV) != null);
        Dialog update = dialogWith(R.id.contentTV);
        assertEquals("当前版本1.0.0,最新版本1.1.0,是否立即更新", text(update.getWindow().getDecorView(), R.id.contentTV));
        click(update.findViewById(R.id.rightBtn));
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend.fileUrl("app.apk"), String.valueOf(download.getData()));

        click(settings, R.id.changepw);
        waitForStarted(FindPasswordActivity.class);
        click(settings, R.id.left);
        assertEquals("用户协议", waitForStarted(AgreementActivity.class).getStringExtra("title"));

        click(settings, R.id.logoutBtn);
        assertEquals(CLEARS_TASK, waitForStarted(RaiN_LoginActivity.class).getFlags() & CLEARS_TASK);
        assertEquals("", PreferenceUtils.getPrefString(app, "pwd", "?"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anAccountIsDeletedOnlyWithoutACompany() {
        signIn("13800000001");
        MySettingActivity bound = openFromMe("老张", R.id.setting, MySettingActivity.class);
        click(bound, R.id.accDel);
        assertEquals("请先退出运输企业,才能注销账号！", latestToast());

        signIn("13800000401");
        MySettingActivity free = openFromMe("小王", R.id.setting, MySettingActivity.class);
        click(free, R.id.accDel);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", String.valueOf(confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText()));
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(CLEARS_TASK, waitForStarted(RaiN_LoginActivity.class).getFlags() & CLEARS_TASK);
        assertNull(backend.store.find("users", "mobile", "13800000401"));
        assertNotNull(backend.store.find("users", "mobile", "13800000001"));
    }

    @Test
    public void leavingTheCompanyEndsOnTheNotice() {
        Map<String, Object> user = signIn("13800000001");
        MainEnterpriseActivity company = openFromMe("老张", R.id.enterpriseBtn, MainEnterpriseActivity.class);
        assertEquals("运输企业：顺达物流有限公司", text(company, R.id.enterpriseTV));
        assertEquals("驾驶车辆：京A12345", text(company, R.id.carNum));
        assertTrue(company.findViewById(R.id.submitBtn).isEnabled());
        click(company, R.id.submitBtn);
        Dialog ask = dialogWith(R.id.cancelTV);
        assertEquals("是否退出顺达物流有限公司", text(ask.getWindow().getDecorView(), R.id.titleTV));
        click(ask.findViewById(R.id.okBtn));
        OutOfBusinessReview notice = start(OutOfBusinessReview.class, waitForStarted(OutOfBusinessReview.class));
        assertEquals(0L, user.get("companyId"));
        assertEquals("0", user.get("state"));

        click(notice, R.id.logoutBtn);
        assertEquals(CLEARS_TASK, waitForStarted(RaiN_LoginActivity.class).getFlags() & CLEARS_TASK);
        signIn("13800000001");
        assertEquals("申请加入", text(meTab("老张"), R.id.joinTV));
    }

    @Test
    public void aCompanyOffThePlatformCanOnlyBeChanged() {
        Map<String, Object> user = signIn("13800000401");
        user.put("state", "3");
        user.put("companyId", 0L);
        user.put("companyName", "个体车队");
        user.put("companyPhone", "010-12345678");
        MainEnterpriseActivity company = openFromMe("小王", R.id.enterpriseBtn, MainEnterpriseActivity.class);
        assertEquals("联系方式：010-12345678", text(company, R.id.phoneTV));
        assertEquals("非平台企业,更换企业", text(company, R.id.submitBtn));
        click(company, R.id.submitBtn);
        assertEquals("1", waitForStarted(RegisterAcc_TwoActivity.class).getStringExtra("type"));
    }
}
