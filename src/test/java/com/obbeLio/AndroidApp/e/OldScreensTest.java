package com.obbeLio.AndroidApp.e;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.PersonalMsg;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.RaiN_RemindActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.OutOfBusinessReview;
import com.obbeLio.AndroidApp.actiVitys.Main.MineMessageActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job E5: the screens that no code starts, reached by their intent. */
public class OldScreensTest extends AreaETest {

    @Test
    public void oldPersonalCentreShowsTheProfileAndLeadsOn() throws Exception {
        signIn("13800000501");
        MineMessageActivity centre = start(MineMessageActivity.class, null);
        waitFor(() -> text(centre, R.id.main_nameTV).equals("李强"));
        assertShown("13800000501", centre, R.id.main_phoneTV);
        assertShown("河北省石家庄市长安区", centre, R.id.main_locationTV);
        assertShown("远通运输有限公司", centre, R.id.main_enterpriseTV);
        assertShown("130102199001011234", centre, R.id.main_idCardNumTV);
        assertShown("退出所属运输企业", centre, R.id.logoutTV);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.zgzBg).getVisibility());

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
        assertEquals("是否退出远通运输有限公司", ((android.widget.TextView) ask.findViewById(R.id.titleTV)).getText().toString());
        ask.findViewById(R.id.okBtn).performClick();
        waitForStarted(OutOfBusinessReview.class);

        click(centre, R.id.quitLogin);
        Intent login = waitForStarted(RaiN_LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
