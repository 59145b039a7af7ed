package com.obbeLio.AndroidApp.services;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.Alert.EnlargePicActivity;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.ETC.ETCDetails;
import com.obbeLio.AndroidApp.actiVitys.Main.ETC.ETCList;
import com.obbeLio.AndroidApp.adapters.Main.ETC.ETCPicAdapter;
import com.obbeLio.AndroidApp.actiVitys.Main.ETC.ETCApplyActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for an ETC card, the applications list and a detail. */
public class EtcTest extends ServicesTestBase {

    /** Fills the whole form as the user would: fields, card type, plate, address and photos. */
    private void fillForm(ETCApplyActivity form, String phone, int idPhotos) throws Exception {
        type(form, R.id.nameTV, "张伟");
        type(form, R.id.phoneTV, phone);
        type(form, R.id.addressDetail, "幸福路8号");

        click(form, R.id.ETCTypeTV);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        clickRow(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.carInitialsAlertRV), 1);
        assertShown("储值卡", form, R.id.ETCTypeTV);

        click(form, R.id.innet_letterTV);
        DialogFragment plate = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("VehicleDialog");
        ((EditText) plate.getView().findViewById(R.id.plateET)).setText("京b12345");
        plate.getView().findViewById(R.id.okBtn).performClick();
        idle();
        assertShown("京B12345", form, R.id.innet_letterTV);

        click(form, R.id.addressTV);
        form.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertShown("北京市北京市东城区", form, R.id.addressTV);

        RecyclerView licence = form.findViewById(R.id.turnPicRV1);
        RecyclerView idCard = form.findViewById(R.id.turnPicRV2);
        pickPhotos(form, licence, 0, 1);
        waitFor(() -> licence.getAdapter().getItemCount() == 2);
        pickPhotos(form, idCard, 0, idPhotos);
        waitFor(() -> idCard.getAdapter().getItemCount() == 2);
    }

    @Test
    public void applyForAnEtcCardFromTheMineTab() throws Exception {
        signIn("13800000001");
        ETCApplyActivity form = fromMineTab(R.id.mallBtn, ETCApplyActivity.class);
        fillForm(form, "13800000001", 2);

        click(form, R.id.submitBtn);
        Intent home = waitForStarted(RaiN_HomeActivity.class);
        assertEquals("3", home.getStringExtra("itemIndex"));
        assertEquals("您已成功提交ETC申请", latestToast());
        Map<String, Object> row = backend.store.find("etcApplications", "userId", 1);
        assertEquals("京B12345", row.get("carNo"));
        assertEquals("储值卡", row.get("cardType"));
        assertEquals("北京市北京市东城区", row.get("area"));
        assertEquals(1, String.valueOf(row.get("livingLicenseImg")).split(",").length);
        assertEquals(2, String.valueOf(row.get("cardImg")).split(",").length);
    }

    @Test
    public void formChecksAndServerRefusalShowTheirMessages() throws Exception {
        signIn("13800000001");
        ETCApplyActivity form = start(ETCApplyActivity.class, null);
        click(form, R.id.submitBtn);
        assertEquals("请输入姓名", latestToast());

        fillForm(form, "1380000", 1);
        click(form, R.id.submitBtn);
        assertEquals("请上传俩张身份证照片", latestToast());

        RecyclerView idCard = form.findViewById(R.id.turnPicRV2);
        pickPhotos(form, idCard, 1, 1);
        waitFor(() -> idCard.getAdapter().getItemCount() == 2 && !"".equals(((ETCPicAdapter) idCard.getAdapter()).getItem(1)));
        click(form, R.id.submitBtn);
        waitFor(() -> "手机号格式不正确".equals(latestToast()));
        assertTrue(backend.store.table("etcApplications").isEmpty());

        // A photo taken off the grid is no longer sent.
        rowView(idCard, 0, R.id.delePic).performClick();
        idle();
        type(form, R.id.phoneTV, "13800000001");
        click(form, R.id.submitBtn);
        assertEquals("请上传俩张身份证照片", latestToast());
    }

    private Map<String, Object> application(long userId, String time, String carNo, String cardImg, String licenceImg) {
        return addRow("etcApplications", "userId", userId, "name", "张伟", "phone", "13800000001", "carNo", carNo,
                "cardType", "记账卡", "area", "河北省石家庄市长安区", "address", "中山路1号", "cardImg", cardImg,
                "livingLicenseImg", licenceImg, "createTime", time);
    }

    @Test
    public void applicationsListAndDetailFromTheForm() {
        signIn("13800000001");
        String card = backend.url("e_card.png");
        String licence = backend.url("e_license.png");
        application(1, "2024-03-01 10:00:00", "京A11111", card + "," + card, licence);
        application(1, "2024-05-02 09:30:00", "京A22222", card + "," + licence, licence);
        application(501, "2024-06-01 08:00:00", "冀B56789", card, licence);

        ETCApplyActivity form = start(ETCApplyActivity.class, null);
        click(form, R.id.txtRight);
        ETCList list = start(ETCList.class, waitForStarted(ETCList.class));
        RecyclerView rows = list.findViewById(R.id.bannerListRV);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("京A22222", rowText(rows, 0, R.id.cardTV));
        assertEquals("申请日期 2024-05-02 09:30:00", rowText(rows, 0, R.id.timeTV));
        assertEquals("京A11111", rowText(rows, 1, R.id.cardTV));

        clickRow(rows, 0);
        ETCDetails detail = start(ETCDetails.class, waitForStarted(ETCDetails.class));
        waitFor(() -> text(detail, R.id.cardTV).equals("京A22222"));
        assertShown("2024-05-02 09:30:00", detail, R.id.applyTimeTV);
        assertShown("记账卡", detail, R.id.ETCCardTV);
        assertShown("河北省石家庄市长安区中山路1号", detail, R.id.addressTV);
        assertEquals(View.GONE, detail.findViewById(R.id.xingshiz2).getVisibility());
        click(detail, R.id.sfz2);
        Intent enlarged = waitForStarted(EnlargePicActivity.class);
        assertEquals(Arrays.asList(card, licence), enlarged.getStringArrayListExtra("listPic"));
        assertEquals(1, enlarged.getIntExtra("position", -1));

        // Another driver's application is not shown: the detail offers to reload.
        ETCDetails other = start(ETCDetails.class, new Intent(app, ETCDetails.class).putExtra("ID", "3"));
        waitFor(() -> other.findViewById(R.id.refreshTV).getVisibility() == View.VISIBLE);
        assertShown("", other, R.id.nameTV);
    }
}
