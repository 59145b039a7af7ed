package com.obbeLio.AndroidApp.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Alert.AlertListActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement.AnnouncementDetails;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Announcement.AnnouncementList;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.MapLoaction.MapActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Warning.WarningList;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestListActivity;
import com.obbeLio.AndroidApp.actiVitys.BannerUrlActivity;
import com.obbeLio.AndroidApp.actiVitys.Fragment.NewsFragment;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.MallListActivity;
import com.obbeLio.AndroidApp.actiVitys.PromotionUrlActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.ReplenishMsgActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard, banners, the one-time promotion, the vehicle map, the region prompt. */
public class DashboardTest extends HomeTestBase {
    private static final String PHONE = "13800000001";

    /** The home tab once the dashboard and the vehicle position have arrived. */
    private RaiN_HomeActivity dashboard() {
        RaiN_HomeActivity home = home("0");
        waitFor(() -> !text(home, R.id.car_sate).equals("--"));
        return home;
    }

    private void reportPosition(int minutesAgo, long speed, String address) {
        vehicle().put("gpsTime", minutesAgo(minutesAgo));
        vehicle().put("speed", speed);
        vehicle().put("address", address);
    }

    private static List<String> reminders(RaiN_HomeActivity home) {
        ViewFlipper flipper = home.findViewById(R.id.vf);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            texts.add(((TextView) flipper.getChildAt(i).findViewById(R.id.textTV)).getText().toString());
        }
        return texts;
    }

    private void clickTile(RaiN_HomeActivity home, int position) {
        clickRow(home.findViewById(R.id.homeItem), position);
    }

    @Test
    public void dashboardShowsRemindersVehicleAndLatestMessagesAndOpensWhatIsTapped() {
        reportPosition(2, 56, "北京市朝阳区东三环中路");
        vehicle().put("compulsoryDate", day(25));
        vehicle().put("vehicleLicenseDate", day(-15));
        vehicle().put("beidouServiceDate", day(200));
        addRow("prompts", "userId", 1L, "type", "1", "item", "驾驶证年审", "promptTime", day(10));
        addRow("prompts", "userId", 1L, "type", "2", "item", "商业险", "promptTime", day(-3));
        addRow("prompts", "userId", 1L, "type", "3", "item", "车贷还款", "promptTime", day(200));
        addRow("prompts", "userId", 1L, "type", "4", "item", "保养", "promptContent", "120000");
        addRow("prompts", "userId", 1L, "type", "4", "item", "换轮胎");
        signIn(PHONE);
        RaiN_HomeActivity home = dashboard();

        assertEquals("京A12345", text(home, R.id.card_tv));
        assertEquals("顺达物流有限公司", text(home, R.id.company_tv));
        assertEquals("行驶", text(home, R.id.car_sate));
        assertEquals("56", text(home, R.id.speed_TV));
        assertEquals("117000", text(home, R.id.allMileage_TV));
        assertEquals(vehicle().get("gpsTime"), text(home, R.id.time_TV));
        assertEquals("北京市朝阳区东三环中路", text(home, R.id.location_TV));
        assertEquals(Arrays.asList("驾驶证年审距到期时间还有10天", "商业险已超期3天", "交强险距到期时间还有25天",
                "行驶证已超期15天", "保养距到期还有3000km"), reminders(home));

        // The latest messages: the user's company's and the platform's announcements and the
        // vehicle's alarms, newest first (another company's announcement is not among them).
        RecyclerView messages = home.findViewById(R.id.bottomRV);
        assertEquals(4, messages.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(rowText(messages, i, R.id.title_tv));
        }
        assertEquals(Arrays.asList("超速报警", "年底安全检查安排", "疲劳驾驶报警", "平台升级通知"), titles);
        clickRow(messages, 1);
        assertEquals(2, waitForStarted(AnnouncementDetails.class).getIntExtra("ID", 0));
        clickRow(messages, 0);
        waitForStarted(WarningList.class);

        ((ViewFlipper) home.findViewById(R.id.vf)).getChildAt(0).findViewById(R.id.clcikLy).performClick();
        waitForStarted(AlertListActivity.class);
        clickTile(home, 0);
        waitForStarted(RaiN_TestListActivity.class);
        clickTile(home, 1);
        waitForStarted(WarningList.class);
        clickTile(home, 2);
        waitForStarted(AnnouncementList.class);
        clickTile(home, 3);
        assertEquals("0", waitForStarted(MallListActivity.class).getStringExtra("type"));
        click(home, R.id.img_JY);
        View ask = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("请先补充资料信息", ((TextView) ask.findViewById(R.id.title_tv)).getText().toString());
        ask.findViewById(R.id.okay).performClick();
        waitForStarted(ReplenishMsgActivity.class);
    }

    @Test
    public void driverWithoutCompanyGetsLockedTilesNoPositionAndOnlyPlatformMessages() {
        backend.store.find("users", "id", 1).put("companyId", 0L);
        signIn(PHONE);
        PreferenceUtils.setPrefString(app, "state", "1");
        PreferenceUtils.setPrefString(app, "isNeed", "1");
        RaiN_HomeActivity home = home("0");
        Dialog bind = dialogWith(R.id.leftBtn);
        assertEquals("您绑定的车辆已经添加到企业车队，是否关联，关联后可使用app全部功能！",
                ((TextView) bind.findViewById(R.id.contentTV)).getText().toString());
        bind.findViewById(R.id.rightBtn).performClick();
        assertEquals("0", waitForStarted(RegisterAcc_TwoActivity.class).getStringExtra("type"));
        waitFor(() -> home.<RecyclerView>findViewById(R.id.bottomRV).getAdapter().getItemCount() > 0);
        waitForReplies();
        RecyclerView messages = home.findViewById(R.id.bottomRV);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("平台升级通知", rowText(messages, 0, R.id.title_tv));
        assertEquals("--", text(home, R.id.car_sate));
        assertEquals(Arrays.asList("暂无到期提醒,点击去设置", "暂无到期提醒,点击去设置"), reminders(home));

        for (int tile = 0; tile < 3; tile++) {
            clickTile(home, tile);
            assertEquals("暂无使用权限,请先绑定平台运输企业!", latestToast());
        }
        assertNull(nextStarted());
    }

    @Test
    public void expiredLoginHidesTheRemindersAndAFailingServerIsAskedOnceMore() {
        signIn(PHONE);
        PreferenceUtils.setPrefString(app, "token", "expired");
        RaiN_HomeActivity home = home("0");
        waitForReplies();
        assertFalse(shown(home, R.id.deadLine));
        assertEquals("--", text(home, R.id.card_tv));
        closeScreen(home);

        int[] asked = {0};
        backend.on("homeIndexInfo", call -> {
            asked[0]++;
            throw new IllegalStateException("the server is down");
        });
        signIn(PHONE);
        home("0");
        waitForReplies();
        idle();
        assertEquals(2, asked[0]);
    }

    @Test
    public void bannersOpenTheirPageTheMallTheNewsTabOrThePromotion() {
        signIn(PHONE);
        RaiN_HomeActivity home = dashboard();
        ViewPager pages = null;
        ViewGroup banner = home.findViewById(R.id.banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pages = (ViewPager) banner.getChildAt(i);
            }
        }
        assertEquals(4, pages.getAdapter().getCount());

        clickBanner(pages, 0);
        Intent page = waitForStarted(BannerUrlActivity.class);
        assertEquals(backend.url("home_article.html"), page.getStringExtra("url"));
        BannerUrlActivity web = open(BannerUrlActivity.class, page);
        assertEquals(backend.url("home_article.html"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        clickBanner(pages, 1);
        waitForStarted(MallListActivity.class);
        clickBanner(pages, 3);
        assertEquals(backend.url("home_promotion.html"), waitForStarted(PromotionUrlActivity.class).getStringExtra("url"));
        clickBanner(pages, 2);
        advance(java.time.Duration.ofMillis(500));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof NewsFragment);
        assertTrue(home.findViewById(R.id.rb_news).isSelected());
    }

    private void clickBanner(ViewPager pages, int position) {
        ((View) pages.getAdapter().instantiateItem(pages, position)).performClick();
        idle();
    }

    @Test
    public void promotionShowsOnceAndItsShareIsCounted() {
        signIn(PHONE);
        RaiN_HomeActivity home = home("0");
        waitFor(() -> dialogWith(R.id.clickImg) != null);
        Dialog promotion = dialogWith(R.id.clickImg);
        promotion.findViewById(R.id.clickImg).performClick();
        idle();
        assertFalse(promotion.isShowing());
        Intent page = waitForStarted(PromotionUrlActivity.class);
        assertEquals(backend.url("home_promotion.html"), page.getStringExtra("url"));

        closeScreen(home);
        dashboard();
        assertNull(dialogWith(R.id.clickImg));

        PromotionUrlActivity promotionPage = open(PromotionUrlActivity.class, page);
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) promotionPage.findViewById(R.id.webView)).getLastLoadedUrl());
        sharePromotion(promotionPage);
        waitFor(() -> "分享成功，已获得1次抽奖机会".equals(latestToast()));
        assertEquals(1, backend.store.where("promotionShares", "userId", 1).size());
    }

    private void sharePromotion(PromotionUrlActivity page) {
        click(page, R.id.txtRight);
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(platforms).clickOnItem(0);
        idle();
    }

    @Test
    public void endedPromotionIsNotShownAndCannotBeShared() {
        backend.store.table("promotions").get(0).put("endDate", day(-1));
        signIn(PHONE);
        dashboard();
        waitForReplies();
        assertNull(dialogWith(R.id.clickImg));
        PromotionUrlActivity page = open(PromotionUrlActivity.class,
                new Intent(app, PromotionUrlActivity.class).putExtra("url", backend.url("home_promotion.html")));
        sharePromotion(page);
        waitFor(() -> "活动已结束".equals(latestToast()));
        assertTrue(backend.store.table("promotionShares").isEmpty());
    }

    @Test
    public void vehiclePositionOpensOnTheMapAndRefreshes() throws Exception {
        reportPosition(1, 40, "北京市朝阳区东三环中路");
        signIn(PHONE);
        RaiN_HomeActivity home = dashboard();
        click(home, R.id.location_LY);
        MapActivity map = follow(MapActivity.class);
        assertEquals("京A12345", text(map, R.id.cardNum));
        assertEquals("顺达物流有限公司", text(map, R.id.ysqyTV));
        assertEquals("行驶", text(map, R.id.stationTV));
        assertEquals("40", text(map, R.id.speed_TV));
        assertEquals("117000", text(map, R.id.mileage_TV));
        assertEquals("3200", text(map, R.id.month_mileage_TV));
        assertEquals("180", text(map, R.id.day_mileage_TV));
        assertEquals("1分钟", text(map, R.id.offlineTV));
        assertEquals("北京市朝阳区东三环中路", text(map, R.id.currLoac));
        Field field = MapActivity.class.getDeclaredField("marker");
        field.setAccessible(true);
        LatLng position = ((Marker) field.get(map)).getPosition();
        assertEquals(39.9219, position.latitude, 1e-6);
        assertEquals(116.4436, position.longitude, 1e-6);

        reportPosition(0, 0, "北京市通州区");
        click(home, R.id.refresh);
        waitFor(() -> text(home, R.id.location_TV).equals("北京市通州区"));
        assertEquals("静止", text(home, R.id.car_sate));
    }

    @Test
    public void vehicleWithoutPositionOpensNoMapAndAnOldReportIsOffline() {
        vehicle().remove("gpsTime");
        signIn(PHONE);
        RaiN_HomeActivity home = home("0");
        waitFor(() -> text(home, R.id.location_TV).equals("未获取定位信息"));
        click(home, R.id.location_LY);
        assertEquals("未获取定位信息", latestToast());
        assertNull(nextStarted());

        reportPosition(75, 60, "河北省廊坊市");
        click(home, R.id.refresh);
        waitFor(() -> text(home, R.id.location_TV).equals("河北省廊坊市"));
        assertEquals("离线", text(home, R.id.car_sate));
    }

    @Test
    public void regionAskedForIsSavedAndTheDashboardLoads() {
        reportPosition(3, 30, "北京市朝阳区东三环中路");
        signIn(PHONE);
        PreferenceUtils.setPrefBoolean(app, "addRegion", true);
        RaiN_HomeActivity home = home("0");
        Dialog region = dialogWith(R.id.chooseAddressRV);
        region.findViewById(R.id.rightBtn).performClick();
        assertEquals("请选择所在地区", latestToast());
        assertTrue(region.isShowing());

        region.findViewById(R.id.chooseAddressRV).performClick();
        idle();
        tapPickerButton("submit");
        assertEquals("北京市北京市", ((TextView) region.findViewById(R.id.showTV)).getText().toString());
        region.findViewById(R.id.rightBtn).performClick();
        waitFor(() -> text(home, R.id.car_sate).equals("行驶"));

        Map<String, Object> user = backend.store.find("users", "id", 1);
        assertEquals("北京市北京市", user.get("region"));
        assertEquals(1L, user.get("provinceId"));
        assertEquals(2L, user.get("cityId"));
        assertFalse(PreferenceUtils.getPrefBoolean(app, "addRegion", true));
        assertEquals("京A12345", text(home, R.id.card_tv));
    }
}
