package com.obbeLio.AndroidApp.mall;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.ExchangeActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.GoodsDetailsActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.GoodsMapActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.IntegralDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.MallListActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.PlaceOrder;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.MallApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods by category, a product with its merchant, exchanging and paying, share codes. */
public class MallTest extends BackendTest {
    private Map<String, Object> row(String table, Object id) {
        return backend.store.find(table, "id", id);
    }

    @Test
    public void mallListsGoodsByCategoryAndOpensAProduct() {
        signIn("13800000001");
        MallListActivity mall = start(MallListActivity.class, new Intent(app, MallListActivity.class).putExtra("type", "0"));
        RecyclerView goods = mall.findViewById(R.id.goodsRV);
        RecyclerView types = mall.findViewById(R.id.typeRV);
        waitFor(() -> goods.getAdapter().getItemCount() == 6 && types.getAdapter().getItemCount() == 4);
        assertEquals("1200", text(mall, R.id.integralNum));
        assertEquals("全部用品", rowText(types, 0, R.id.detailLabel));
        assertEquals("生活百货", rowText(types, 2, R.id.detailLabel));
        assertEquals("车载手机支架", rowText(goods, 0, R.id.goodTitle));
        assertEquals("300 积分", rowText(goods, 0, R.id.integralTV));
        assertEquals("￥ 99.9 元", rowText(goods, 1, R.id.integralTV));
        assertEquals("￥ 59 元200 积分", rowText(goods, 2, R.id.integralTV));

        row(types, 2).performClick();
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("保温水杯", rowText(goods, 0, R.id.goodTitle));
        row(goods, 0).performClick();
        assertEquals("5", waitForStarted(GoodsDetailsActivity.class).getStringExtra("ID"));

        // A category whose goods are gone shows none of the last category's.
        backend.store.table("goods").removeIf(g -> g.get("id").equals(6L));
        row(types, 3).performClick();
        waitFor(() -> mall.findViewById(R.id.loadError).isShown());
        assertEquals(0, goods.getAdapter().getItemCount());

        click(mall, R.id.integralLY);
        waitForStarted(IntegralDetailActivity.class);
    }

    @Test
    public void productShowsItsPickupPointsMapAndPhone() {
        signIn("13800000001");
        GoodsDetailsActivity details = details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "2"));
        assertEquals("车载手机支架", text(details, R.id.titleTV));
        assertEquals("300 积分", text(details, R.id.integralTV));
        assertEquals("剩余库存：50", text(details, R.id.remainingTV));
        assertEquals("商户名称：顺达物流园便利店", text(details, R.id.merchantName));

        secondPickupPoint(details);
        assertEquals("商户名称：大车之家服务站", text(details, R.id.merchantName));
        assertEquals("01065432100", text(details, R.id.merchantPhone));

        click(details, R.id.merchantPhone);
        assertEquals("tel:01065432100", nextStarted().getData().toString());
        click(details, R.id.merchantAddress);
        Intent map = waitForStarted(GoodsMapActivity.class);
        assertEquals("大车之家服务站", map.getStringExtra("name"));
        assertEquals("北京市大兴区京开路西红门段16号", map.getStringExtra("address"));
        // No geocoder service runs here: the map page says it cannot place the address.
        ShadowGeocoder.setIsPresent(false);
        GoodsMapActivity page = start(GoodsMapActivity.class, map);
        waitFor(() -> "无法定位该地址".equals(latestToast()));
        assertEquals("商家位置", text(page, R.id.txtTitle));
    }

    @Test
    public void exchangeForPointsSpendsThemAndShowsSuccess() {
        signIn("13800000001");
        ExchangeActivity checkout = order(details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "2")), 1);
        assertEquals("购买数量：2", text(checkout, R.id.buyNum));
        assertEquals("600.0积分", text(checkout, R.id.needPayNum));
        click(checkout, R.id.payBtn);
        waitFor(() -> dialogWith(R.id.alertTextTV) != null);
        assertEquals("支付成功", ((TextView) dialogWith(R.id.alertTextTV).findViewById(R.id.alertTextTV)).getText().toString());

        Map<String, Object> order = lastOrder();
        assertEquals(1L, order.get("state"));
        assertEquals(600L, row("users", 1).get("points"));
        assertEquals(48L, row("goods", 2).get("counts"));
        Map<String, Object> record = backend.store.table("pointRecords").get(backend.store.table("pointRecords").size() - 1);
        assertEquals(-600L, record.get("points"));
        assertEquals("兑换商品：车载手机支架", record.get("content"));

        dialogWith(R.id.leftBtn).findViewById(R.id.leftBtn).performClick();
        assertEquals("0", waitForStarted(RaiN_HomeActivity.class).getStringExtra("itemIndex"));
    }

    @Test
    public void cashOrderIsPaidOnlyWhenAlipaySaysSo() {
        signIn("13800000001");
        ExchangeActivity checkout = order(details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "3")), 0);
        assertEquals("99.90元", text(checkout, R.id.needPayNum));
        String orderNum = (String) lastOrder().get("orderNum");

        // WeChat (chosen first) is not installed here; Alipay's SDK answers that nothing was paid.
        click(checkout, R.id.payBtn);
        assertEquals("请先安装微信", latestToast());
        click(checkout, R.id.aliPay);
        click(checkout, R.id.payBtn);
        waitFor(() -> "支付失败,请重新支付".equals(latestToast()));
        assertFalse(ShadowToast.showedToast("您已取消支付"));
        assertNull(dialogWith(R.id.alertTextTV));
        assertEquals(0L, lastOrder().get("state"));

        MallApi.providerNotifiesPaid(backend, "alipay", orderNum);
        assertEquals(1L, lastOrder().get("state"));
        assertEquals(1200L, row("users", 1).get("points"));
    }

    @Test
    public void cashAndPointsOrderGoesToPaymentAndSpendsPointsWhenPaid() {
        signIn("13800000001");
        GoodsDetailsActivity details = details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "4"));
        click(details, R.id.exchangeBtn);
        PlaceOrder form = start(PlaceOrder.class, waitForStarted(PlaceOrder.class));
        assertEquals("当前用户限制购买1件,您当前可购买1件", text(form, R.id.alertTV));
        click(form, R.id.cart_list_addBtn);
        assertEquals("当前商品限购1件", latestToast());
        form.finish();

        ExchangeActivity checkout = order(details, 0);
        assertEquals("59.00元200.0积分", text(checkout, R.id.needPayNum));
        click(checkout, R.id.aliPay);
        click(checkout, R.id.payBtn);
        waitFor(() -> "alipay".equals(lastOrder().get("payChannel")));
        MallApi.providerNotifiesPaid(backend, "alipay", (String) lastOrder().get("orderNum"));
        assertEquals(1000L, row("users", 1).get("points"));

        // The limit of one is used up: the product can no longer be ordered.
        GoodsDetailsActivity again = details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "4"));
        assertFalse(again.findViewById(R.id.exchangeBtn).isClickable());
    }

    @Test
    public void shareCodeLeadsAFriendToTheProductAndPaysTheSharerCommission() {
        // The sharer (user 1) copies the product's code.
        signIn("13800000001");
        GoodsDetailsActivity shared = details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "3"));
        click(shared, R.id.shareBtn);
        dialogWith(R.id.copyTV).findViewById(R.id.copyTV).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("【汽车脚垫】复制这条信息·222225222223· 后打开大车行App购买商品",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // User 1 opens the app with user 60's code for the same product on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "【汽车脚垫】复制这条信息·22222522223W· 后打开大车行App购买商品"));
        start(RaiN_HomeActivity.class, new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", "0"));
        waitFor(() -> dialogWith(R.id.okBtn) != null);
        Dialog alert = dialogWith(R.id.okBtn);
        assertEquals("汽车脚垫", ((TextView) alert.findViewById(R.id.titleTV)).getText().toString());
        alert.findViewById(R.id.okBtn).performClick();
        Intent product = waitForStarted(GoodsDetailsActivity.class);
        assertEquals("60", product.getStringExtra("UID"));

        ExchangeActivity checkout = order(details(product), 1);
        click(checkout, R.id.aliPay);
        click(checkout, R.id.payBtn);
        waitFor(() -> "alipay".equals(lastOrder().get("payChannel")));
        assertEquals(60L, lastOrder().get("sadId"));
        MallApi.providerNotifiesPaid(backend, "alipay", (String) lastOrder().get("orderNum"));
        assertEquals(10L, row("users", 60).get("account"));
        Map<String, Object> commission = backend.store.where("balanceRecords", "userId", 60).get(0);
        assertEquals("汽车脚垫", commission.get("content"));
    }

    @Test
    public void orderFormAndServerChecksShowTheirMessages() {
        signIn("13800000001");
        // Sold out: the exchange button does nothing.
        GoodsDetailsActivity soldOut = details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "5"));
        assertFalse(soldOut.findViewById(R.id.exchangeBtn).isClickable());

        GoodsDetailsActivity details = details(new Intent(app, GoodsDetailsActivity.class).putExtra("ID", "7"));
        click(details, R.id.exchangeBtn);
        PlaceOrder form = start(PlaceOrder.class, waitForStarted(PlaceOrder.class));
        String[][] steps = {{"", "", "", "收货人姓名"}, {"张伟", "", "", "请输入手机号"}, {"张伟", "1380000", "", "手机号格式不正确"},
                {"张伟", "13800000001", "", "请输入具体地址"}};
        for (String[] step : steps) {
            type(form, R.id.nameTV, step[0]);
            type(form, R.id.phoneTV, step[1]);
            type(form, R.id.addressTV, step[2]);
            advance(Duration.ofSeconds(2));
            click(form, R.id.payBtn);
            assertEquals(step[3], latestToast());
        }
        assertTrue(backend.store.table("orders").isEmpty());

        // 2000 points are wanted, 1200 held: the server refuses and the screen says why.
        form.finish();
        ExchangeActivity checkout = order(details, 0);
        click(checkout, R.id.payBtn);
        waitFor(() -> "积分不足".equals(latestToast()));
        assertEquals(0L, lastOrder().get("state"));
        assertEquals(1200L, row("users", 1).get("points"));
    }
}
