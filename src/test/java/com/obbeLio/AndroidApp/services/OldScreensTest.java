package com.obbeLio.AndroidApp.services;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.PersonalMsg;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.RaiN_RemindActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.OutOfBusinessReview;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_OneActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.MineMessageActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The screens that no code starts, reached by their intent. */
public class OldScreensTest extends ServicesTestBase {

    @Test
    public void oldPersonalCentreShowsTheProfileAndLeadsOn() throws Exception {
        signIn("13800000001");
        MineMessageActivity centre = start(MineMessageActivity.class, null);
        waitFor(() -> text(centre, R.id.main_nameTV).equals("张伟"));
        assertShown("13800000001", centre, R.id.main_phoneTV);
        assertShown("北京市朝阳区", centre, R.id.main_locationTV);
        assertShown("顺达物流有限公司", centre, R.id.main_enterpriseTV);
        assertShown("--", centre, R.id.main_idCardNumTV);
        assertShown("退出所属运输企业", centre, R.id.logoutTV);
        assertEquals(View.GONE, centre.findViewById(R.id.zgzBg).getVisibility());
        assertEquals("顺达物流有限公司", kept(centre, "companyStr"));

        click(centre, R.id.main_phoneBtn);
        assertEquals("tel:4000000000", nextStarted().getDataString());

        click(centre, R.id.setTime);
        RaiN_RemindActivity expiry = start(RaiN_RemindActivity.class, waitForStarted(RaiN_RemindActivity.class));
        click(expiry, R.id.jqxBtn);
        tapPickerButton("submit");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertShown(today, expiry, R.id.jqxTV);

        click(centre, R.id.supplementMsg);
        PersonalMsg info = start(PersonalMsg.class, waitForStarted(PersonalMsg.class));
        click(info, R.id.fz_TV);
        tapPickerButton("submit");
        assertShown(today, info, R.id.fz_TV);
        assertShown("", info, R.id.jxz_TV);
        pickPhotos(info, info.findViewById(R.id.picRcy), 0, 1);
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());

        click(centre, R.id.quitEnterprise);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出顺达物流有限公司", ((android.widget.TextView) ask.findViewById(R.id.titleTV)).getText().toString());
        ask.findViewById(R.id.okBtn).performClick();
        waitForStarted(OutOfBusinessReview.class);

        click(centre, R.id.quitLogin);
        Intent login = waitForStarted(RaiN_LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void oldPersonalCentreShowsANewlyRegisteredAccount() throws Exception {
        RegisterAcc_OneActivity register = start(RegisterAcc_OneActivity.class, null);
        type(register, R.id.register_account, "13900000009");
        click(register, R.id.sendCode);
        waitFor(() -> backend.store.smsCodes.containsKey("13900000009"));
        type(register, R.id.register_code, backend.store.smsCodes.get("13900000009"));
        type(register, R.id.register_pw, "abc123");
        type(register, R.id.register_pw2, "abc123");
        click(register, R.id.chooseAddressTV);
        advance(Duration.ofMillis(50));
        tapPickerButton("submit");
        click(register, R.id.nextStep);
        waitFor(() -> dialogWith(R.id.rightBtn) != null);

        MineMessageActivity centre = start(MineMessageActivity.class, null);
        waitFor(() -> text(centre, R.id.main_phoneTV).equals("13900000009"));
        assertShown("北京市北京市", centre, R.id.main_locationTV);
        assertShown("退出所属运输企业", centre, R.id.logoutTV);
        assertNotNull(kept(centre, "companyStr"));
    }

    /** A value that the screen keeps from the reply for its buttons. */
    private static Object kept(MineMessageActivity centre, String name) throws ReflectiveOperationException {
        Field field = MineMessageActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(centre);
    }
}
