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

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job H8: the exam fee's payment screen, reached by intent. */
public class PayTest extends BackendTest {

    @Test
    public void payingTheExamFeeStartsThePaymentAndStaysUnpaid() {
        signIn("13800008001");
        // The exam fee's unpaid order, as submitOrder makes it.
        Map<String, Object> order = new HashMap<>();
        order.put("id", 31L);
        order.put("userId", 801L);
        order.put("goodsId", 1L);
        order.put("number", 1L);
        order.put("points", 0L);
        order.put("money", 30.0);
        order.put("payType", 2L);
        order.put("state", 0L);
        order.put("orderNum", "T31");
        backend.store.table("orders").add(order);
        ActivityController<TestPayList> screen = Robolectric.buildActivity(TestPayList.class,
                new Intent(app, TestPayList.class).putExtra("orderId", "31")).setup();
        TestPayList pay = screen.get();
        assertEquals("支付", text(pay, R.id.txtTitle));
        click(pay, R.id.payBtn);
        assertEquals("请先安装微信", latestToast());
        click(pay, R.id.aliPay);
        click(pay, R.id.payBtn);
        waitFor(() -> "alipay".equals(order.get("payChannel")));
        // Without the Alipay app the provider answers that the payment did not go through.
        waitFor(() -> ShadowToast.showedToast("支付失败,请重新支付"));
        assertFalse(ShadowToast.showedToast("您已取消支付"));
        assertFalse((Boolean) SPUtil.get(app, "isBuyTest801", false));
        assertEquals(0L, order.get("state"));
        assertFalse(pay.isFinishing());
        click(pay, R.id.bacBtn);
        assertTrue(pay.isFinishing());
        // Gone, the screen no longer hears payment results.
        screen.pause().stop().destroy();
    }
}
