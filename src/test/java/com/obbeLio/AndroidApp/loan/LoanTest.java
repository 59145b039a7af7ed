package com.obbeLio.AndroidApp.loan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.AgreementActivity;
import com.obbeLio.AndroidApp.actiVitys.BannerUrlActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.AuditActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.BorrowersMsgActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.CertificationActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.LimitActivity;
import com.obbeLio.AndroidApp.actiVitys.Loan.YX_Agreement;
import com.obbeLio.AndroidApp.actiVitys.Loan.YX_AgreementWeb;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small loan, from its two entries to the lender's page. */
public class LoanTest extends BackendTest {

    private void signInWithMobile(String phone) {
        signIn(phone);
        PreferenceUtils.setPrefString(app, "mobile", phone);
    }

    private RaiN_HomeActivity home;

    /** Clicks the loan entry of the logged-in user's home tab (the one home screen, started once). */
    private void openLoanFromHome() {
        if (home == null) {
            home = start(RaiN_HomeActivity.class, new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", "0"));
        }
        click(home, R.id.shareBtn);
    }

    /**
     * Runs the banner page's "apply" button: its script calls the page bridge push.pushToEX(), on
     * the WebView's own bridge thread.
     */
    private void applyFromBanner() throws Exception {
        BannerUrlActivity page = start(BannerUrlActivity.class, new Intent(app, BannerUrlActivity.class)
                .putExtra("url", backend.url("g_loan_banner.html")).putExtra("title", ""));
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(backend.url("g_loan_banner.html"), shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface("push");
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge.getClass().getMethod("pushToEX").invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        bridgeThread.start();
        bridgeThread.join();
    }

    /** Waits until the screen's loading dialogs are closed, as its replies arrive. */
    private void waitForDialogsClosed(Activity screen) {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.getOwnerActivity() == screen));
    }

    /** The card the camera shows goes to the OCR stand-in; the picked photo comes back from the picker. */
    private void scan(CertificationActivity screen, String... words) throws Exception {
        pickPhoto(screen, R.id.idImgView, cardWords(words));
    }

    private CertificationActivity certification(String mobile) {
        PreferenceUtils.setPrefString(app, "mobile", mobile);
        CertificationActivity screen = start(CertificationActivity.class, null);
        waitForDialogsClosed(screen);
        return screen;
    }

    private BorrowersMsgActivity borrower(String name, String idNum, String phone, String isRegist) {
        BorrowersMsgActivity screen = start(BorrowersMsgActivity.class, new Intent(app, BorrowersMsgActivity.class)
                .putExtra("name", name).putExtra("idNum", idNum).putExtra("phoneNum", phone).putExtra("isRegist", isRegist));
        waitForDialogsClosed(screen);
        return screen;
    }

    private Map<String, Object> application(String orderId) {
        return backend.store.find("yxApplications", "orderId", orderId);
    }

    @Test
    public void loanStartsFromHomeAndFromTheBannerPage() throws Exception {
        signInWithMobile("13800000001");
        openLoanFromHome();
        waitForStarted(CertificationActivity.class);

        signInWithMobile("13900000701");
        applyFromBanner();
        Intent limit = waitForStarted(LimitActivity.class);
        assertEquals("g-order-701", limit.getStringExtra("orderId"));
        assertEquals("13900000701", limit.getStringExtra("phone"));
    }

    @Test
    public void realNameCheckReadsBothSidesOfTheCard() throws Exception {
        signIn("13800000001");
        CertificationActivity screen = certification("13800000001");
        // The back of the card, shown first, is not read as its front.
        scan(screen, "签发机关", "北京市公安局朝阳分局", "签发日期", "20150301", "失效日期", "20350301");
        assertEquals("识别失败", latestToast());
        scan(screen, "姓名", "张伟", "公民身份号码", "110105198503120039");
        assertEquals("张伟", text(screen, R.id.nameTV));
        assertEquals("110105198503120039", text(screen, R.id.idNumET));
        click(screen, R.id.submitBtn);
        assertEquals("点击识别身份证背面照片", text(screen, R.id.titleMsg));
        scan(screen, "签发机关", "北京市公安局朝阳分局", "签发日期", "20150301", "失效日期", "20350301");
        click(screen, R.id.submitBtn);
        Intent next = waitForStarted(BorrowersMsgActivity.class);
        assertEquals("张伟", next.getStringExtra("name"));
        assertEquals("110105198503120039", next.getStringExtra("idNum"));
        assertEquals("13800000001", next.getStringExtra("phoneNum"));
        assertEquals("1", next.getStringExtra("isRegist"));
    }

    @Test
    public void realNameCheckRefusesCardsAndNumbersOutsideTheRules() throws Exception {
        signIn("13800000001");
        CertificationActivity screen = certification("13800000001");
        click(screen, R.id.submitBtn);
        assertEquals("请上传身份证头像页进行识别", latestToast());
        scan(screen, "姓名", "阿依古丽", "公民身份号码", "650102198801010029");
        click(screen, R.id.submitBtn);
        assertEquals("当前业务不支持新疆,西藏地区，请谅解", latestToast());
        scan(screen, "姓名", "张小伟", "公民身份号码", "110101201001010031");
        click(screen, R.id.submitBtn);
        assertEquals("年龄不符合", latestToast());
        scan(screen, "姓名", "张伟", "公民身份号码", "110105198503120039");
        click(screen, R.id.submitBtn);
        click(screen, R.id.submitBtn);
        assertEquals("请上传身份证国徽页进行识别", latestToast());
        scan(screen, "签发机关", "北京市公安局", "失效日期", "20200301");
        click(screen, R.id.submitBtn);
        assertEquals("对不起，您的身份证已失效", latestToast());

        // The number's province comes from the segment lookup; a virtual operator's number is refused at once.
        for (String[] mobile : new String[][]{{"13309910001", "当前业务不支持新疆,西藏地区，请谅解"}, {"17012345678", "当前手机号为虚拟运营商"}}) {
            screen = certification(mobile[0]);
            scan(screen, "姓名", "张伟", "公民身份号码", "110105198503120039");
            click(screen, R.id.submitBtn);
            scan(screen, "失效日期", "20350301");
            click(screen, R.id.submitBtn);
            assertEquals(mobile[1], latestToast());
        }
        assertNull(nextStartedOf(BorrowersMsgActivity.class));
    }

    private Intent nextStartedOf(Class<?> type) {
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void borrowerRegistersWithTheLenderAndApplies() {
        signInWithMobile("13800000001");
        BorrowersMsgActivity screen = borrower("张伟", "110105198503120039", "13800000001", "1");
        click(screen, R.id.chooseImage);
        click(screen, R.id.submitBtn);
        Intent limit = waitForStarted(LimitActivity.class);
        String orderId = limit.getStringExtra("orderId");
        assertEquals("13800000001", limit.getStringExtra("phone"));
        assertEquals(109L, application(orderId).get("auditResult"));
        assertEquals(800000L, application(orderId).get("amount"));
        Map<String, Object> customer = backend.store.find("yxCustomers", "identityId", "110105198503120039");
        assertEquals("张伟", customer.get("userName"));
        waitFor(() -> backend.store.find("yxUserOrders", "orderId", orderId) != null);
        Map<String, Object> record = backend.store.find("yxUsers", "userId", 1);
        assertEquals(1L, record.get("isAccess"));
        assertEquals(1L, record.get("isRegist"));
        assertEquals("110105198503120039", record.get("cardNo"));
    }

    @Test
    public void lenderRefusalsShowTheirReasons() {
        signInWithMobile("13800000001");
        BorrowersMsgActivity screen = borrower("赵刚", "110105197808150218", "13800000001", "1");
        click(screen, R.id.submitBtn);
        assertEquals("请先阅读并同意用户注册和隐私协议", latestToast());
        click(screen, R.id.chooseTV);
        click(screen, R.id.submitBtn);
        waitFor(() -> "您的综合评分不足,暂不符合借款条件".equals(latestToast()));
        assertTrue(backend.store.table("yxCustomers").size() == 2);

        // A phone number another lender customer registered with: not registered, and saved so.
        screen = borrower("陈静", "310115198202201249", "13900000701", "1");
        click(screen, R.id.chooseTV);
        click(screen, R.id.submitBtn);
        waitFor(() -> "该手机号已注册".equals(latestToast()));
        waitFor(() -> backend.store.find("yxUsers", "userId", 1) != null);
        assertEquals(2L, backend.store.find("yxUsers", "userId", 1).get("isRegist"));

        // Registered with its own number, the application is refused (110): the limit screen opens on that order.
        screen = borrower("陈静", "310115198202201249", "13800000001", "1");
        click(screen, R.id.chooseTV);
        click(screen, R.id.submitBtn);
        Intent limit = waitForStarted(LimitActivity.class);
        assertEquals(110L, application(limit.getStringExtra("orderId")).get("auditResult"));
        LimitActivity result = start(LimitActivity.class, limit);
        waitFor(() -> text(result, R.id.titleTV).startsWith("抱歉"));
        assertEquals("返回首页", text(result, R.id.submitBtn));
        assertEquals(View.GONE, result.findViewById(R.id.timeBG).getVisibility());
    }

    @Test
    public void agreementsAreDecryptedAndOpen() {
        signInWithMobile("13800000001");
        BorrowersMsgActivity screen = borrower("张伟", "110105198503120039", "13800000001", "1");
        click(screen, R.id.yixin_zc);
        YX_Agreement agreements = start(YX_Agreement.class, waitForStarted(YX_Agreement.class));
        RecyclerView list = agreements.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("宜信用户注册协议", ((android.widget.TextView) first.itemView.findViewById(R.id.contractNameTV)).getText().toString());
        first.itemView.performClick();
        Intent page = waitForStarted(AgreementActivity.class);
        assertEquals("宜信用户注册协议", page.getStringExtra("title"));
        assertEquals(backend.url("g_yx_register.html"), page.getStringExtra("url"));
    }

    @Test
    public void approvedLimitIsShownAndTakenUpOnTheLenderPage() {
        signInWithMobile("13900000701");
        LimitActivity screen = start(LimitActivity.class, new Intent(app, LimitActivity.class)
                .putExtra("phone", "13900000701").putExtra("orderId", "g-order-701"));
        waitFor(() -> text(screen, R.id.titleTV).startsWith("恭喜您"));
        assertEquals("5000.00", text(screen, R.id.moneyTV));
        assertTrue(text(screen, R.id.timeTV).startsWith("此额度有效期截止到 "));
        assertEquals("去借款", text(screen, R.id.submitBtn));
        click(screen, R.id.submitBtn);
        Intent page = waitForStarted(YX_AgreementWeb.class);
        assertTrue(page.getStringExtra("url").startsWith(backend.url("g_yx_loan.html") + "?ticket="));
        assertNotNull(application("g-order-701").get("loginTime"));

        // Certified again, the borrower form finds the limit taken up and logs in to the lender.
        BorrowersMsgActivity form = borrower("李强", "110101199003071516", "13900000701", "1");
        click(form, R.id.chooseImage);
        click(form, R.id.submitBtn);
        waitForStarted(YX_AgreementWeb.class);

        // Once taken up, the loan entry leads straight to the lender's page.
        openLoanFromHome();
        waitForStarted(YX_AgreementWeb.class);
    }

    @Test
    public void unknownOrderShowsTheLendersMessage() {
        signInWithMobile("13900000701");
        LimitActivity screen = start(LimitActivity.class, new Intent(app, LimitActivity.class)
                .putExtra("phone", "13900000701").putExtra("orderId", "g-order-702"));
        waitFor(() -> "借款订单不存在".equals(latestToast()));
        click(screen, R.id.submitBtn);
        assertEquals("0", waitForStarted(RaiN_HomeActivity.class).getStringExtra("itemIndex"));
    }

    @Test
    public void applicationUnderReviewShowsTheAuditScreen() {
        signInWithMobile("13900000702");
        openLoanFromHome();
        AuditActivity audit = start(AuditActivity.class, waitForStarted(AuditActivity.class));
        click(audit, R.id.submitBtn);
        assertEquals("0", waitForStarted(RaiN_HomeActivity.class).getStringExtra("itemIndex"));

        // When the lender's review is done (its credit record exists), the entry shows the result instead.
        Map<String, Object> profile = new HashMap<>();
        profile.put("identityId", "110108198706110040");
        profile.put("auditResult", 110L);
        profile.put("amount", 0L);
        backend.store.table("yxCreditProfiles").add(profile);
        openLoanFromHome();
        assertEquals("g-order-702", waitForStarted(LimitActivity.class).getStringExtra("orderId"));
        assertEquals(110L, application("g-order-702").get("auditResult"));
    }

    @Test
    public void expiredLimitLetsTheBorrowerApplyAgainButNotTwice() {
        signInWithMobile("13900000701");
        openLoanFromHome();
        waitForStarted(LimitActivity.class);
        application("g-order-701").put("auditTime", System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        openLoanFromHome();
        Intent form = waitForStarted(BorrowersMsgActivity.class);
        assertEquals("0", form.getStringExtra("isRegist"));
        assertEquals("110101199003071516", form.getStringExtra("idNum"));
        BorrowersMsgActivity screen = start(BorrowersMsgActivity.class, form);
        waitForDialogsClosed(screen);
        click(screen, R.id.chooseImage);
        click(screen, R.id.submitBtn);
        Intent limit = waitForStarted(LimitActivity.class);
        assertEquals(109L, application(limit.getStringExtra("orderId")).get("auditResult"));
        click(screen, R.id.submitBtn);
        waitFor(() -> "您已有借款申请,请勿重复提交".equals(latestToast()));
        assertEquals(2, backend.store.where("yxApplications", "openId", Store.text(application("g-order-701").get("openId"))).size());
    }
}
