package com.obbeLio.AndroidApp.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.IntegralDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Comments.MyCommentsActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.ETC.ETCApplyActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.InvitationMyFriend;
import com.obbeLio.AndroidApp.actiVitys.Main.Like.MyLikeActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.MainEnterpriseActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.MyMsgActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.MySettingActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.MyPost.MyPostActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Order.MyOrderActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Signin.MySigninActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.faceback.FaceBackActivity;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.MyBalanceList;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Me tab and its links; inviting friends. */
public class MeTabTest extends MeTestBase {

    @Test
    public void meTabShowsTheSummaryAndOpensEachScreen() {
        seedForum();
        signIn("13800000001");
        RaiN_HomeActivity home = meTab("老张");
        assertEquals("1200", text(home, R.id.integralNum));
        assertEquals("1", text(home, R.id.commentsNum));
        assertEquals("2", text(home, R.id.likeNum));
        assertEquals("2", text(home, R.id.issueNum));
        assertEquals("88.50", text(home, R.id.balanceLabel));
        assertEquals("顺达物流有限公司", text(home, R.id.joinTV));

        int[] buttons = {R.id.myMsgBtn, R.id.myBalanceBtn, R.id.setting, R.id.singInBtn, R.id.integralBtn, R.id.commentsBtn,
                R.id.likeBtn, R.id.issueBtn, R.id.mallBtn, R.id.myOrcerBtn, R.id.enterpriseBtn, R.id.faceBackBtn};
        Class<?>[] screens = {MyMsgActivity.class, MyBalanceList.class, MySettingActivity.class, MySigninActivity.class,
                IntegralDetailActivity.class, MyCommentsActivity.class, MyLikeActivity.class, MyPostActivity.class,
                ETCApplyActivity.class, MyOrderActivity.class, MainEnterpriseActivity.class, FaceBackActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (buttons[i] == R.id.myBalanceBtn) {
                assertEquals("88.50", next.getStringExtra("blance"));
            } else if (buttons[i] == R.id.enterpriseBtn) {
                assertEquals("4", next.getStringExtra("companyId"));
                assertEquals("京A12345", next.getStringExtra("vehicleNo"));
            }
        }
    }

    @Test
    public void companyRowFollowsTheBindingState() {
        signIn("13800000401");
        RaiN_HomeActivity home = meTab("小王");
        assertEquals("申请加入", text(home, R.id.joinTV));
        click(home, R.id.enterpriseBtn);
        assertEquals("0", waitForStarted(RegisterAcc_TwoActivity.class).getStringExtra("type"));

        backend.store.find("users", "id", 401L).put("state", "1");
        home.finish();
        RaiN_HomeActivity pending = meTab("小王");
        waitFor(() -> text(pending, R.id.joinTV).equals("绑定企业待审核"));
        click(pending, R.id.enterpriseBtn);
        assertEquals("申请已提交,请耐心等待车队审核", latestToast());
    }

    @Test
    public void inviteShowsTheUsersOwnCode() {
        signIn("13800000402");
        InvitationMyFriend invite = openFromMe("李师傅", R.id.shareBtn, InvitationMyFriend.class);
        // 402 in the app's invite code digits (InviteUtils): 402 = 12 * 32 + 18.
        assertEquals("2222EL", text(invite, R.id.myCodeTV));
        click(invite, R.id.copyBtn);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2222EL", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", latestToast());
    }
}
