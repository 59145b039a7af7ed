package com.obbeLio.AndroidApp.account;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.ReviewStateActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Binding a transport enterprise for the plate, with the ID photo read by OCR. */
public class EnterpriseTest extends AccountTestBase {
    private static final String ID = "110105199003071239";

    private RegisterAcc_TwoActivity open(String type) {
        signIn("13800000101");
        RegisterAcc_TwoActivity two = start(RegisterAcc_TwoActivity.class, intent(RegisterAcc_TwoActivity.class).putExtra("type", type));
        waitFor(() -> !dialog().isShowing());
        return two;
    }

    /** Types the plate into the plate dialog and waits for the plate's company list. */
    private void plate(RegisterAcc_TwoActivity two, String plate) {
        click(two, R.id.cardTV);
        DialogFragment dialog = (DialogFragment) two.getSupportFragmentManager().findFragmentByTag("VehicleDialog");
        ((android.widget.TextView) dialog.getDialog().findViewById(R.id.plateET)).setText(plate);
        dialog.getDialog().findViewById(R.id.okBtn).performClick();
        idle();
        waitFor(() -> !dialog().isShowing());
    }

    @Test
    public void choosingACompanyOfThePlateSendsTheBindingForReview() throws Exception {
        RegisterAcc_TwoActivity two = open("0");
        plate(two, "京b67890");
        assertEquals("京B67890", text(two, R.id.cardTV));
        assertTrue(shown(two, R.id.clickTV));
        assertTrue(shown(two, R.id.jszBG));
        click(two, R.id.clickTV);
        Dialog companies = dialog();
        type(companies, R.id.searchED, "华北");
        advance(Duration.ofMillis(100));
        RecyclerView list = companies.findViewById(R.id.enterpriseList);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        click(companies, R.id.finishBtn);
        assertEquals("华北货运集团", text(two, R.id.enterpriseTV));

        pickPhoto(two, R.id.addIdPic, cardWords("姓名", "李明", "公民身份号码", ID));
        assertEquals("李明", text(two, R.id.nameET));
        assertEquals(ID, text(two, R.id.idNum));
        pickPhoto(two, R.id.addDriv, null);
        click(two, R.id.submitBtn);
        Intent review = waitForStarted(ReviewStateActivity.class);
        assertEquals("RegisterAcc_TwoActivity", review.getStringExtra("class"));
        assertEquals("0", ((Map<?, ?>) review.getSerializableExtra("myMap")).get("type"));
        Map<String, Object> user = user("13800000101");
        assertEquals(3L, user.get("companyId"));
        assertEquals("华北货运集团", user.get("companyName"));
        assertEquals("京B67890", user.get("vehicleNo"));
        assertEquals("1", user.get("state"));
        assertEquals("李明", user.get("name"));
        assertEquals(ID, user.get("cardId"));
        assertTrue(user.get("cardImg").toString().startsWith("http://127.0.0.1:8866/files/"));
        assertTrue(user.get("licenseImg").toString().startsWith("http://127.0.0.1:8866/files/"));
    }

    @Test
    public void aPlateWithoutCompaniesTakesTheCompanyByHandAndOpensHome() throws Exception {
        RegisterAcc_TwoActivity two = open("0");
        plate(two, "津C11111");
        assertTrue(shown(two, R.id.regionBG));
        assertTrue(shown(two, R.id.phoneBG));
        assertFalse(shown(two, R.id.clickTV));
        type(two, R.id.enterpriseTV, "津运车队");
        type(two, R.id.regionTV, "天津市河西区友谊路2号");
        type(two, R.id.phoneET, "022-23330000");
        pickPhoto(two, R.id.addIdPic, cardWords("姓名", "李明", "公民身份号码", ID));
        click(two, R.id.submitBtn);
        waitForStarted(RaiN_HomeActivity.class);
        assertEquals("1", PreferenceUtils.getPrefString(app, "isLogin", ""));
        Map<String, Object> user = user("13800000101");
        assertEquals("津运车队", user.get("companyName"));
        assertEquals("天津市河西区友谊路2号", user.get("companyAddress"));
        assertEquals("022-23330000", user.get("companyPhone"));
        assertEquals("津C11111", user.get("vehicleNo"));
        assertEquals(ID, user.get("cardId"));
    }

    @Test
    public void submitShowsEachCheckInTurn() throws Exception {
        RegisterAcc_TwoActivity two = open("1");
        assertEquals("", text(two, R.id.cardTV));
        click(two, R.id.submitBtn);
        assertEquals("请输入车牌号", latestToast());
        plate(two, "京A12345");
        click(two, R.id.submitBtn);
        assertEquals("请输入身份证号", latestToast());
        type(two, R.id.idNum, "110105199003071238");
        click(two, R.id.submitBtn);
        assertEquals("身份证号格式不正确,请重新输入", latestToast());
        type(two, R.id.idNum, ID);
        click(two, R.id.submitBtn);
        assertEquals("请上传身份证照片", latestToast());
        pickPhoto(two, R.id.addIdPic, null);
        assertEquals("识别失败", latestToast());
        click(two, R.id.submitBtn);
        assertEquals("请选择运输企业", latestToast());
        click(two, R.id.clickTV);
        click(dialog(), R.id.finishBtn);
        assertEquals("顺达物流有限公司", text(two, R.id.enterpriseTV));
        click(two, R.id.submitBtn);
        assertEquals("请上传驾驶证照片", latestToast());
    }
}
