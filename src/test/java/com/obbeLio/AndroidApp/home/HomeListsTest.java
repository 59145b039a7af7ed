package com.obbeLio.AndroidApp.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obbeLio.AndroidApp.Alert.EnlargePicActivity;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Alert.AlertListActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement.AnnouncementDetails;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement.AnnouncementList;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement.PreviewActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.BannerInformation.BannerInformationList;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Information.InformationDetail;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Information.InformationList;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Order.FinishOrderActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Order.OrderDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Order.OrderHistoryActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Order.OrderHistoryDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Order.OrderListActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Order.PlaceOrderActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Warning.WarningList;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.ReminderList;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reminders, announcements, alarms, the picture viewer and the screens no code starts. */
public class HomeListsTest extends HomeTestBase {
    private static final String PHONE = "13800000001";

    private RecyclerView list(android.app.Activity screen, int id) {
        waitForReplies();
        return screen.findViewById(id);
    }

    private String inner(RecyclerView groups, int group, int line) {
        return rowText(rowView(groups, group, R.id.contentRV), line, R.id.titleTV);
    }

    @Test
    public void expiryRemindersListTheVehicleDatesAndTheDriverGroups() {
        vehicle().put("compulsoryDate", day(25));
        vehicle().put("vehicleLicenseDate", day(-15));
        vehicle().put("beidouServiceDate", day(200));
        vehicle().put("taxiLicenseDate", day(40));
        addRow("prompts", "userId", 1L, "type", "1", "item", "驾驶证年审", "promptTime", day(10));
        addRow("prompts", "userId", 1L, "type", "2", "item", "商业险", "promptContent", "平安保险", "promptTime", day(-3));
        addRow("prompts", "userId", 1L, "type", "4", "item", "保养", "promptContent", "120000");
        addRow("prompts", "userId", 1L, "type", "4", "item", "换轮胎");
        addRow("prompts", "userId", 2L, "type", "3", "item", "别人的车贷", "promptTime", day(5));
        signIn(PHONE);
        PreferenceUtils.setPrefString(app, "Mileage", "117000");
        AlertListActivity alerts = open(AlertListActivity.class, new Intent(app, AlertListActivity.class).putExtra("RaiN", "Xcode"));

        RecyclerView first = list(alerts, R.id.rv1);
        assertEquals(1, first.getAdapter().getItemCount());
        assertEquals("交强险到期时间还有", rowText(first, 0, R.id.typeTV));
        assertEquals("25", rowText(first, 0, R.id.timeTV));
        RecyclerView others = alerts.findViewById(R.id.rv2);
        assertEquals(3, others.getAdapter().getItemCount());
        assertEquals("行驶证已超期", rowText(others, 0, R.id.typeTV));
        assertEquals("15", rowText(others, 0, R.id.timeTV));
        assertEquals("北斗服务到期时间还有", rowText(others, 1, R.id.typeTV));
        assertEquals("营运证到期时间还有", rowText(others, 2, R.id.typeTV));
        assertEquals("40", rowText(others, 2, R.id.timeTV));
        assertTrue(others.isShown());

        click(alerts, R.id.rightBtn);
        RecyclerView groups = list(alerts, R.id.driverRV);
        assertTrue(groups.isShown());
        assertFalse(others.isShown());
        assertEquals(3, groups.getAdapter().getItemCount());
        assertEquals("到期通知", rowText(groups, 0, R.id.titleTV));
        assertEquals("驾驶证年审距到期时间还有10天", inner(groups, 0, 0));
        assertEquals("保险信息", rowText(groups, 1, R.id.titleTV));
        assertEquals("商业险已超期3天", inner(groups, 1, 0));
        assertEquals("里程提醒", rowText(groups, 2, R.id.titleTV));
        assertEquals("保养距到期还有3000km", inner(groups, 2, 0));

        click(alerts, R.id.txtRight);
        waitForStarted(ReminderList.class);
    }

    @Test
    public void operatingLicenceAloneIsListedAndNoDriverReminderSaysSo() {
        vehicle().remove("compulsoryDate");
        vehicle().remove("vehicleLicenseDate");
        vehicle().remove("beidouServiceDate");
        vehicle().put("taxiLicenseDate", day(40));
        signIn(PHONE);
        AlertListActivity alerts = open(AlertListActivity.class, new Intent(app, AlertListActivity.class));
        RecyclerView others = list(alerts, R.id.rv2);
        assertEquals(1, others.getAdapter().getItemCount());
        assertFalse(shown(alerts, R.id.loadError));

        click(alerts, R.id.rightBtn);
        waitForReplies();
        assertTrue(shown(alerts, R.id.loadError));
        assertEquals("暂无数据,点击重新加载", text(alerts, R.id.loadError));
    }

    @Test
    public void announcementsArePinnedFirstAndReadOnceOpened() {
        signIn(PHONE);
        AnnouncementList announcements = open(AnnouncementList.class, new Intent(app, AnnouncementList.class).putExtra("RaiN", "Xcode"));
        RecyclerView rows = list(announcements, R.id.bannerListRV);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("置顶  平台升级通知", rowText(rows, 0, R.id.titleTV));
        assertEquals("年底安全检查安排", rowText(rows, 1, R.id.titleTV));
        assertEquals("请各位司机于12月20日前到车队完成车辆安全检查。", rowText(rows, 1, R.id.contentTV));
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bgRV).isShown());

        clickRow(rows, 1);
        Intent opened = waitForStarted(AnnouncementDetails.class);
        assertEquals(2, opened.getIntExtra("ID", 0));
        AnnouncementDetails details = open(AnnouncementDetails.class, opened);
        waitForReplies();
        assertEquals(backend.url("home_message.html") + "?id=2&type=1&token=" + PreferenceUtils.getPrefString(app, "token", ""),
                shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(1, backend.store.where("messageReads", "userId", 1).size());

        // Another company's announcement is not the user's to read.
        open(AnnouncementDetails.class, new Intent(app, AnnouncementDetails.class).putExtra("ID", 3));
        waitForReplies();
        assertEquals(1, backend.store.where("messageReads", "userId", 1).size());

        comeBack(announcements);
        rows = list(announcements, R.id.bannerListRV);
        assertFalse(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bgRV).isShown());
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bgRV).isShown());
    }

    @Test
    public void alarmsOfTheVehicleListNewestFirstAndOpenOnTap() {
        signIn(PHONE);
        WarningList alarms = open(WarningList.class, new Intent(app, WarningList.class).putExtra("RaiN", "Xcode"));
        RecyclerView rows = list(alarms, R.id.bannerListRV);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("超速报警", rowText(rows, 0, R.id.waringType));
        assertEquals("京A12345", rowText(rows, 0, R.id.cardNum));
        assertEquals("京港澳高速K12", rowText(rows, 0, R.id.startLoac));
        assertEquals("6分钟", rowText(rows, 0, R.id.waringTime));
        assertEquals("4小时15分钟", rowText(rows, 1, R.id.waringTime));
        View details = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottomLy);
        assertFalse(details.isShown());
        clickRow(rows, 0);
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottomLy).isShown());
        clickRow(rows, 0);
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottomLy).isShown());
    }

    @Test
    public void listsSayWhenTheyHaveNothingOrFailed() {
        backend.store.find("users", "id", 1).put("companyId", 0L);
        signIn(PHONE);
        WarningList alarms = open(WarningList.class, new Intent(app, WarningList.class));
        waitForReplies();
        assertEquals("暂无数据,点击重新加载", text(alarms, R.id.loadError));

        PreferenceUtils.setPrefString(app, "token", "expired");
        AnnouncementList announcements = open(AnnouncementList.class, new Intent(app, AnnouncementList.class));
        waitForReplies();
        assertEquals("加载失败,点击重试", text(announcements, R.id.loadError));
    }

    @Test
    public void pictureViewerOpensOnTheTappedPicture() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(backend.url("home_banner1.png"),
                backend.url("home_banner2.png"), backend.url("home_banner3.png")));
        EnlargePicActivity viewer = open(EnlargePicActivity.class,
                new Intent(app, EnlargePicActivity.class).putStringArrayListExtra("listPic", pictures).putExtra("position", 2));
        ViewPager pages = viewer.findViewById(R.id.guideViewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void newsListAndBannerInformationAndDocumentPreviewOpenByIntent() {
        signIn(PHONE);
        InformationList news = open(InformationList.class, new Intent(app, InformationList.class));
        RecyclerView rows = list(news, R.id.bannerListRV);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("平台升级通知", rowText(rows, 0, R.id.titleTV));
        clickRow(rows, 1);
        assertEquals("资讯详情", text(follow(InformationDetail.class), R.id.txtTitle));

        BannerInformationList banners = open(BannerInformationList.class, new Intent(app, BannerInformationList.class));
        assertEquals(3, banners.<RecyclerView>findViewById(R.id.bannerListRV).getAdapter().getItemCount());

        PreviewActivity preview = open(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra("urlStr", "http://files.example/rules.docx"));
        assertEquals("http://view.officeapps.live.com/op/view.aspx?src=http%3A%2F%2Ffiles.example%2Frules.docx",
                shadowOf((WebView) preview.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void servicePackagesListTheServersGoodsAndTheOrderHistoryOpensAnOrder() {
        signIn("13800000001");
        addRow("orders", "id", 77L, "userId", 1L, "goodsId", 1L, "number", 1L, "points", 0L, "money", 30.0,
                "payType", 2L, "state", 1L, "orderNum", "X77", "createTime", "2026-12-01 10:00:00");
        OrderListActivity packages = open(OrderListActivity.class, null);
        RecyclerView list = packages.findViewById(R.id.orderListRV);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(backend.store.find("goods", "id", 2).get("title"), rowText(list, 0, R.id.orderTitleLabel));
        clickRow(list, 0);
        assertEquals(2, waitForStarted(OrderDetailActivity.class).getIntExtra("ID", 0));

        click(packages, R.id.txtRight);
        OrderHistoryActivity history = open(OrderHistoryActivity.class, waitForStarted(OrderHistoryActivity.class));
        RecyclerView orders = history.findViewById(R.id.orderListRV);
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
        assertEquals("X77", rowText(orders, 0, R.id.orderNum));
        clickRow(orders, 0);
        OrderHistoryDetailActivity detail = open(OrderHistoryDetailActivity.class, waitForStarted(OrderHistoryDetailActivity.class));
        waitFor(() -> "X77".equals(text(detail, R.id.orderNum)));
        assertEquals("驾驶员安全培训考试", text(detail, R.id.titleLabel));
    }

    @Test
    public void servicePackageOrderFormChecksItsFieldsInOrder() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("ID", 5).putExtra("title", "年度保养套餐").putExtra("price", "599").putExtra("oldPrice", "799")
                .putExtra("infoImg", backend.url("home_banner1.png")));
        assertEquals("年度保养套餐", text(detail, R.id.detailTitle));
        assertEquals("￥599", text(detail, R.id.nPriceTV));
        assertEquals("￥799", text(detail, R.id.oPriceTV));
        click(detail, R.id.orderBtn);
        Intent order = waitForStarted(PlaceOrderActivity.class);
        assertEquals(5, order.getIntExtra("ID", 0));

        PlaceOrderActivity unbound = open(PlaceOrderActivity.class, order);
        click(unbound, R.id.orderBtn);
        assertEquals("未绑定车辆,请联系车队", latestToast());

        PreferenceUtils.setPrefString(app, "driverName", "张伟");
        PreferenceUtils.setPrefString(app, "mobile", "13800000001");
        PreferenceUtils.setPrefString(app, "vehicleNo", "京A12345");
        PlaceOrderActivity form = open(PlaceOrderActivity.class, order);
        assertEquals("京A12345", text(form, R.id.carNum));
        assertEquals("张伟", text(form, R.id.driverName));
        click(form, R.id.orderBtn);
        assertEquals("请输入服务地址", latestToast());
        type(form, R.id.addressTV, "北京市朝阳区东三环中路");
        click(form, R.id.orderBtn);
        assertEquals("请选择服务日期", latestToast());
        click(form, R.id.timeTV);
        tapPickerButton("submit");
        click(form, R.id.orderBtn);
        assertEquals("请选择服务时间", latestToast());
        click(form, R.id.dateTV);
        tapPickerButton("submit");
        assertTrue(text(form, R.id.dateTV).matches("\\d\\d:\\d\\d"));
        click(form, R.id.orderBtn);
        assertEquals("请选择燃烧种类", latestToast());
        click(form, R.id.burnType);
        PopupWindow fuels = shadowOf(app).getLatestPopupWindow();
        clickRow(fuels.getContentView().findViewById(R.id.carInitialsAlertRV), 0);
        assertEquals("柴油", text(form, R.id.burnType));
        assertFalse(fuels.isShowing());

        FinishOrderActivity finished = open(FinishOrderActivity.class, new Intent(app, FinishOrderActivity.class).putExtra("ID", 5));
        click(finished, R.id.orderBtn);
        assertEquals("0", waitForStarted(RaiN_HomeActivity.class).getStringExtra("itemIndex"));
    }
}
