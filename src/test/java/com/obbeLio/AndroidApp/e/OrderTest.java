package com.obbeLio.AndroidApp.e;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.ExchangeActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.GoodsMapActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Order.MyOrderActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Order.MyOrderDetailActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job E4: my orders, their detail, collection, payment, the merchant map and the hotline. */
public class OrderTest extends AreaETest {
    private Map<String, Object> paid;
    private Map<String, Object> unpaid;
    private Map<String, Object> othersOrder;

    private Map<String, Object> goods(String title, long points, Object money, long payType) {
        return addRow("goods", "title", title, "img", "e_goods.png", "points", points, "money", money, "payType", payType,
                "providerName", "顺达汽配", "providerPhone", "01088886666", "providerAddress", "北京市朝阳区建国路1号",
                "endTime", "2099-12-31");
    }

    private Map<String, Object> order(long userId, Map<String, Object> goods, long number, long state, String time) {
        return addRow("orders", "userId", userId, "goodsId", goods.get("id"), "number", number,
                "points", (Long) goods.get("points") * number, "money", ((Number) goods.get("money")).doubleValue() * number,
                "payType", goods.get("payType"), "state", state, "receiver", "张伟", "receiverPhone", "13800000001",
                "receiverAddress", "北京市朝阳区幸福路8号", "createTime", time);
    }

    private void seedOrders() {
        Map<String, Object> fridge = goods("车载冰箱", 500, 99.0, 3);
        Map<String, Object> wash = goods("洗车券", 200, 0, 1);
        paid = order(1, fridge, 1, 1, "2024-06-01 10:00:00");
        unpaid = order(1, wash, 2, 0, "2024-06-02 08:00:00");
        othersOrder = order(501, wash, 1, 1, "2024-06-03 08:00:00");
    }

    private MyOrderDetailActivity detail(Map<String, Object> order) {
        return start(MyOrderDetailActivity.class,
                new Intent(app, MyOrderDetailActivity.class).putExtra("id", String.valueOf(order.get("id"))));
    }

    @Test
    public void listDetailCollectMapAndCallFromTheMineTab() throws Exception {
        signIn("13800000001");
        seedOrders();
        MyOrderActivity list = fromMineTab(R.id.myOrcerBtn, MyOrderActivity.class);
        RecyclerView rows = list.findViewById(R.id.likeRV);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("下单成功，待付款", rowText(rows, 0, R.id.stateTV));
        assertEquals("待支付", rowText(rows, 0, R.id.isPay));
        assertEquals("400积分", rowText(rows, 0, R.id.rightTV));
        assertEquals("支付成功，待领取", rowText(rows, 1, R.id.stateTV));
        assertEquals("已支付", rowText(rows, 1, R.id.isPay));
        assertEquals("兑换截止时间：2099-12-31", rowText(rows, 1, R.id.endTime));

        click(list, R.id.txtRight);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        clickRow(rows, 1);
        MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, waitForStarted(MyOrderDetailActivity.class));
        waitFor(() -> text(detail, R.id.clickBtn).equals("确认领取"));
        assertShown("车载冰箱", detail, R.id.tv1);
        assertShown("已支付：99现金 500积分", detail, R.id.payTV);
        assertShown("收货人：张伟", detail, R.id.nameTV);
        assertTrue(text(detail, R.id.codeTV).matches("兑换码：\\d{8}"));

        click(detail, R.id.tv5);
        Intent map = waitForStarted(GoodsMapActivity.class);
        assertEquals("顺达汽配", map.getStringExtra("name"));
        assertEquals("北京市朝阳区建国路1号", map.getStringExtra("address"));

        click(detail, R.id.clickBtn);
        waitFor(() -> text(detail, R.id.stateTV).equals("已领取"));
        assertShown("已领取", detail, R.id.clickBtn);
        assertFalse(detail.findViewById(R.id.clickBtn).isClickable());
        assertEquals(2L, paid.get("state"));
    }

    @Test
    public void unpaidOrderGoesToPaymentAndStaysUnpaid() {
        signIn("13800000001");
        seedOrders();
        MyOrderDetailActivity detail = detail(unpaid);
        waitFor(() -> text(detail, R.id.clickBtn).equals("去支付"));
        assertShown("待支付：400积分", detail, R.id.payTV);
        assertShown("兑换码：----", detail, R.id.codeTV);

        click(detail, R.id.clickBtn);
        Intent pay = waitForStarted(ExchangeActivity.class);
        assertEquals(String.valueOf(unpaid.get("id")), pay.getStringExtra("orderId"));
        assertEquals("1", pay.getStringExtra("startType"));
        assertTrue(detail.isFinishing());

        // The payment screen shows the order from orderHistoryDetail; nothing is paid yet.
        ExchangeActivity payment = start(ExchangeActivity.class, pay);
        waitFor(() -> text(payment, R.id.payBtn).equals("立即兑换"));
        assertShown("400积分", payment, R.id.needPayNum);
        assertEquals(0L, unpaid.get("state"));
    }

    @Test
    public void collectingFailsForACollectedOrderAndAnotherUsersOrder() {
        signIn("13800000001");
        seedOrders();
        MyOrderDetailActivity detail = detail(paid);
        waitFor(() -> text(detail, R.id.clickBtn).equals("确认领取"));
        paid.put("state", 2L);
        click(detail, R.id.clickBtn);
        waitFor(() -> "该订单已领取".equals(latestToast()));

        MyOrderDetailActivity other = detail(othersOrder);
        waitFor(() -> "订单不存在".equals(latestToast()));
        assertShown("", other, R.id.tv1);
        assertEquals(1L, othersOrder.get("state"));
    }
}
