package com.obbeLio.AndroidApp.e;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.ETC.ETCApplyActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E1 and E2: applying for an ETC card, the applications list and a detail. */
public class EtcTest extends AreaETest {

    @Test
    public void applyForAnEtcCardFromTheMineTab() throws Exception {
        signIn("13800000001");
        ETCApplyActivity form = fromMineTab(R.id.mallBtn, ETCApplyActivity.class);
        type(form, R.id.nameTV, "张伟");
        type(form, R.id.phoneTV, "13800000001");
        type(form, R.id.addressDetail, "幸福路8号");

        click(form, R.id.ETCTypeTV);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        RecyclerView types = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.carInitialsAlertRV);
        clickRow(types, 1);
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

        pickPhotos(form, form.findViewById(R.id.turnPicRV1), 0, 1);
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.turnPicRV1)).getAdapter().getItemCount() == 2);
        pickPhotos(form, form.findViewById(R.id.turnPicRV2), 0, 2);
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.turnPicRV2)).getAdapter().getItemCount() == 2);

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
}
