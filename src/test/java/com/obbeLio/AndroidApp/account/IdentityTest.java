package com.obbeLio.AndroidApp.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.NewRegisterAcc_twoActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.ReviewStateActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Verifying the identity as a driver or a vehicle owner. */
public class IdentityTest extends AccountTestBase {
    private static final String PHONE = "13800000102";
    private static final String ID = "110101198506123459";

    private NewRegisterAcc_twoActivity open() {
        signIn(PHONE);
        NewRegisterAcc_twoActivity two = start(NewRegisterAcc_twoActivity.class,
                intent(NewRegisterAcc_twoActivity.class).putExtra("type", "0"));
        waitFor(() -> !dialog().isShowing());
        return two;
    }

    @Test
    public void aDriverWhoseCardsShowTheTypedNameIsVerifiedAtOnce() throws Exception {
        NewRegisterAcc_twoActivity two = open();
        assertEquals("司机姓名", text(two, R.id.sijiName));
        type(two, R.id.nameEd, "王强");
        pickPhoto(two, R.id.addIdCard, cardWords("姓名", "王强", "公民身份号码", ID));
        assertEquals(ID, text(two, R.id.idET));
        pickPhoto(two, R.id.addDriv, Collections.singletonMap("姓名", "王强"));
        pickPhoto(two, R.id.iconImg, null);
        click(two, R.id.submitBtn);
        Intent review = waitForStarted(ReviewStateActivity.class);
        assertEquals("NewRegisterAcc_twoActivity", review.getStringExtra("class"));
        Map<String, Object> user = user(PHONE);
        assertEquals("3", user.get("userTypeState"));
        assertEquals(2L, user.get("userType"));
        assertEquals("王强", user.get("name"));
        assertEquals(ID, user.get("cardId"));
        for (String picture : new String[]{"cardImg", "licenseImg", "myImg"}) {
            assertTrue(picture, user.get(picture).toString().startsWith("http://127.0.0.1:8866/files/"));
        }
    }

    @Test
    public void anOwnerWhoseLicenceShowsAnotherNameGoesToManualReview() throws Exception {
        NewRegisterAcc_twoActivity two = open();
        click(two, R.id.czBtn);
        assertEquals("车主姓名", text(two, R.id.sijiName));
        click(two, R.id.submitBtn);
        assertEquals("请输入车主姓名", latestToast());
        type(two, R.id.nameEd, "孙丽");
        click(two, R.id.submitBtn);
        assertEquals("请上传身份证照片", latestToast());
        pickPhoto(two, R.id.addIdCard, cardWords("姓名", "孙丽", "公民身份号码", ID));
        click(two, R.id.submitBtn);
        assertEquals("请上传行驶证照片", latestToast());
        pickPhoto(two, R.id.addDriv, Collections.singletonMap("所有人", "孙大伟"));
        click(two, R.id.submitBtn);
        Dialog warning = dialog();
        assertTrue(((TextView) warning.findViewById(R.id.contentTV)).getText().toString().startsWith("身份证（行驶证）识别失败"));
        click(warning, R.id.rightBtn);
        waitForStarted(ReviewStateActivity.class);
        Map<String, Object> user = user(PHONE);
        assertEquals("1", user.get("userTypeState"));
        assertEquals(1L, user.get("userType"));
        assertTrue(user.get("permitImg").toString().startsWith("http://127.0.0.1:8866/files/"));
        assertEquals(null, user.get("licenseImg"));
    }
}
