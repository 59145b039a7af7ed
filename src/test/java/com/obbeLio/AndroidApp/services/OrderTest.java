package com.obbeLio.AndroidApp.services;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.ExchangeActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.GoodsDetailsActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.GoodsMapActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Order.MyOrderActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Order.MyOrderDetailActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders, their detail, collection, payment, the merchant map and the hotline. */
public class OrderTest extends ServicesTestBase {
    private Map<String, Object> paid;
    private Map<String, Object> unpaid;

    /**
     * Places two orders as the app does: the phone holder at its second pickup point, paid with
     * points at the checkout; the car mats at their one pickup point, left unpaid.
     */
    private void placeOrders() {
        GoodsDetailsActivity holder = details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "2"));
        secondPickupPoint(holder);
        ExchangeActivity checkout = order(holder, 0);
        click(checkout, R.id.payBtn);
        waitFor(() -> dialogWith(R.id.alertTextTV) != null);
        paid = lastOrder();
        order(details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "3")), 0);
        unpaid = lastOrder();
    }

    private MyOrderDetailActivity detail(Map<String, Object> order) {
        return start(MyOrderDetailActivity.class,
                new Intent(app, MyOrderDetailActivity.class).putExtra("id", String.valueOf(order.get("id"))));
    }

    @Test
    public void listDetailCollectMapAndCallFromTheMineTab() throws Exception {
        signIn("13800000001");
        placeOrders();
        MyOrderActivity list = fromMineTab(R.id.myOrcerBtn, MyOrderActivity.class);
        RecyclerView rows = list.findViewById(R.id.likeRV);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("下单成功，待付款", rowText(rows, 0, R.id.stateTV));
        assertEquals("待支付", rowText(rows, 0, R.id.isPay));
        assertEquals("支付成功，待领取", rowText(rows, 1, R.id.stateTV));
        assertEquals("已支付", rowText(rows, 1, R.id.isPay));
        assertEquals("300积分", rowText(rows, 1, R.id.rightTV));

        click(list, R.id.txtRight);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        clickRow(rows, 1);
        MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, waitForStarted(MyOrderDetailActivity.class));
        waitFor(() -> text(detail, R.id.clickBtn).equals("确认领取"));
        assertShown("车载手机支架", detail, R.id.tv1);
        assertShown("已支付：300积分", detail, R.id.payTV);
        assertShown("收货人：张伟", detail, R.id.nameTV);
        assertTrue(text(detail, R.id.codeTV).matches("兑换码：\\d{8}"));
        assertShown("商户地址：北京市大兴区京开路西红门段16号", detail, R.id.tv5);

        click(detail, R.id.tv5);
        Intent map = waitForStarted(GoodsMapActivity.class);
        assertEquals("大车之家服务站", map.getStringExtra("name"));
        assertEquals("北京市大兴区京开路西红门段16号", map.getStringExtra("address"));

        click(detail, R.id.clickBtn);
        waitFor(() -> text(detail, R.id.stateTV).equals("已领取"));
        assertShown("已领取", detail, R.id.clickBtn);
        assertFalse(detail.findViewById(R.id.clickBtn).isClickable());
        assertEquals(2L, paid.get("state"));
    }

    @Test
    public void unpaidOrderGoesToPaymentAndStaysUnpaid() {
        signIn("13800000001");
        placeOrders();
        MyOrderDetailActivity detail = detail(unpaid);
        waitFor(() -> text(detail, R.id.clickBtn).equals("去支付"));
        assertShown("待支付：99.9现金", detail, R.id.payTV);
        assertShown("兑换码：----", detail, R.id.codeTV);

        click(detail, R.id.clickBtn);
        Intent pay = waitForStarted(ExchangeActivity.class);
        assertEquals(String.valueOf(unpaid.get("id")), pay.getStringExtra("orderId"));
        assertEquals("1", pay.getStringExtra("startType"));
        assertTrue(detail.isFinishing());

        // The payment screen shows the order and its merchant from orderHistoryDetail; nothing is paid yet.
        ExchangeActivity payment = start(ExchangeActivity.class, pay);
        waitFor(() -> !text(payment, R.id.needPayNum).isEmpty() && text(payment, R.id.payBtn).equals("确认支付"));
        assertShown("99.9现金", payment, R.id.needPayNum);
        assertShown("商户名称：安途汽车用品店", payment, R.id.merchantName);
        assertShown("01087654321", payment, R.id.merchantPhone);
        assertEquals(0L, unpaid.get("state"));
    }
}
