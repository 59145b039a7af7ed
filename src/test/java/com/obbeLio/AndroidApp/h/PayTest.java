package com.obbeLio.AndroidApp.h;

import android.content.Intent;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.TestPayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job H8: the exam fee's payment screen, reached by intent. */
public class PayTest extends BackendTest {

    @Test
    public void payingTheExamFeeStartsThePaymentAndStaysUnpaid() {
        signIn("13800008001");
        List<String> asked = new ArrayList<>();
        // Area F serves aliPay; here it answers as the payment provider's order would.
        backend.on("aliPay", call -> {
            asked.add(call.text("orderId"));
            return Backend.ok("date", Collections.singletonMap("aliResult", "app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22" + call.text("orderId") + "%22%7D"));
        });
        ActivityController<TestPayList> screen = Robolectric.buildActivity(TestPayList.class,
                new Intent(app, TestPayList.class).putExtra("orderId", "31")).setup();
        TestPayList pay = screen.get();
        assertEquals("支付", text(pay, R.id.txtTitle));
        click(pay, R.id.payBtn);
        assertEquals("请先安装微信", latestToast());
        click(pay, R.id.aliPay);
        click(pay, R.id.payBtn);
        waitFor(() -> asked.size() == 1);
        assertEquals("31", asked.get(0));
        // Without the Alipay app the provider answers that the payment did not go through.
        waitFor(() -> ShadowToast.showedToast("支付失败,请重新支付"));
        assertFalse(ShadowToast.showedToast("您已取消支付"));
        assertFalse((Boolean) SPUtil.get(app, "isBuyTest801", false));
        assertFalse(pay.isFinishing());
        click(pay, R.id.bacBtn);
        assertTrue(pay.isFinishing());
        // Gone, the screen no longer hears payment results.
        screen.pause().stop().destroy();
    }
}
