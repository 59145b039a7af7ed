package com.obbeLio.AndroidApp.mall;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.IntegralDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.InputMessageActivity;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.MyBalanceList;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.WithdrawalActivity;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.WithdrawalRecordList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The points detail, the balance and its history, withdrawals and their records. */
public class BalanceTest extends BackendTest {

    private Intent withBalance(Class<?> screen, String balance) {
        return new Intent(app, screen).putExtra("blance", balance);
    }

    @Test
    public void pointsDetailShowsBalanceAndChangesNewestFirst() {
        signIn("13800000001");
        IntegralDetailActivity detail = start(IntegralDetailActivity.class, null);
        RecyclerView list = detail.findViewById(R.id.billRV);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("当前积分: 1200", text(detail, R.id.integralNum));
        assertEquals("兑换商品：车载手机支架", rowText(list, 0, R.id.contentTV));
        assertEquals("-300", rowText(list, 0, R.id.numTV));
        assertEquals("2024-03-01 08:12:30", rowText(list, 2, R.id.dateTV));
        assertEquals("+10", rowText(list, 2, R.id.numTV));
        // Rows are divided by a line; the last one has none below it.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.lineView).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.lineView).getVisibility());

        signIn("13800000060");
        IntegralDetailActivity empty = start(IntegralDetailActivity.class, null);
        waitFor(() -> empty.findViewById(R.id.loadError).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据,点击重新加载", text(empty, R.id.loadError));
        assertEquals("当前积分: 300", text(empty, R.id.integralNum));
    }

    @Test
    public void balanceShowsCommissionsAndWithdrawalsAndLeadsToWithdrawal() {
        signIn("13800000001");
        MyBalanceList balance = start(MyBalanceList.class, withBalance(MyBalanceList.class, "88.50"));
        RecyclerView list = balance.findViewById(R.id.blaceRV);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("88.50", text(balance, R.id.blaceTV));
        assertEquals("提现", rowText(list, 0, R.id.titleTV));
        assertEquals("-50.0", rowText(list, 0, R.id.moneyTV));
        assertEquals("佣金(车载吸尘器)", rowText(list, 1, R.id.titleTV));
        assertEquals("+38.5", rowText(list, 1, R.id.moneyTV));
        click(balance, R.id.goWithdrawal);
        assertEquals("88.50", waitForStarted(WithdrawalActivity.class).getStringExtra("blance"));

        signIn("13800000060");
        MyBalanceList none = start(MyBalanceList.class, withBalance(MyBalanceList.class, "0.00"));
        waitFor(() -> none.findViewById(R.id.loadError).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据,点击重新加载", text(none, R.id.loadError));
    }

    @Test
    public void alipayWithdrawalLowersTheBalanceOnceAndOpensTheRecords() {
        signIn("13800000001");
        ActivityController<WithdrawalActivity> controller = Robolectric.buildActivity(WithdrawalActivity.class,
                withBalance(WithdrawalActivity.class, "88.50")).setup();
        WithdrawalActivity withdrawal = controller.get();
        waitFor(() -> dialogWith(R.id.tipTextView) == null);
        click(withdrawal, R.id.alTX_100);
        assertEquals("余额不足,无法提现", latestToast());
        click(withdrawal, R.id.alTX_50);
        InputMessageActivity input = start(InputMessageActivity.class, waitForStarted(InputMessageActivity.class));
        assertEquals("50.0", text(input, R.id.blaceTV));
        click(input, R.id.okBtn);
        assertEquals("请输入姓名", latestToast());
        type(input, R.id.name, "张伟");
        click(input, R.id.okBtn);
        assertEquals("请输入账号", latestToast());
        type(input, R.id.acc, "zhangwei@example.com");
        click(input, R.id.okBtn);
        waitForStarted(WithdrawalRecordList.class);
        assertTrue(input.isFinishing());

        Map<String, Object> user = backend.store.find("users", "id", 1);
        assertEquals(38.5, user.get("account"));
        List<Map<String, Object>> cashouts = backend.store.where("cashouts", "userId", 1);
        Map<String, Object> cashout = cashouts.get(cashouts.size() - 1);
        assertEquals("1", cashout.get("type"));
        assertEquals(50L, cashout.get("amount"));
        assertEquals("zhangwei@example.com", cashout.get("account"));
        assertEquals(0L, cashout.get("state"));

        // Back on the withdrawal screen the new balance is what the buttons check.
        controller.pause().resume();
        waitFor(() -> text(withdrawal, R.id.blaceTV).equals("38.50"));
        click(withdrawal, R.id.alTX_50);
        assertEquals("余额不足,无法提现", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void wechatWithdrawalSendsTheSignedInAccountAndStopsWithoutOne() {
        signIn("13800000001");
        WithdrawalActivity withdrawal = start(WithdrawalActivity.class, withBalance(WithdrawalActivity.class, "88.50"));
        click(withdrawal, R.id.wxTX_50);
        waitFor(() -> "授权失败".equals(latestToast()));
        waitFor(() -> dialogWith(R.id.tipTextView) == null);
        assertEquals(1, backend.store.where("cashouts", "userId", 1).size());

        Wechat.handOver("o6_wx_zhangwei", "老张");
        click(withdrawal, R.id.wxTX_50);
        waitFor(() -> text(withdrawal, R.id.blaceTV).equals("38.50"));
        assertEquals(38.5, backend.store.find("users", "id", 1).get("account"));
        List<Map<String, Object>> cashouts = backend.store.where("cashouts", "userId", 1);
        assertEquals("o6_wx_zhangwei", cashouts.get(cashouts.size() - 1).get("account"));
        click(withdrawal, R.id.txtRight);
        WithdrawalRecordList records = start(WithdrawalRecordList.class, waitForStarted(WithdrawalRecordList.class));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("微信(老张)", rowText(list, 0, R.id.titleTV));
        assertEquals("50元", rowText(list, 0, R.id.moneyTV1));
    }

    @Test
    public void withdrawalRecordsShowChannelStateAndAmount() {
        signIn("13800000001");
        // Two later requests: one still to review, one the reviewer rejected.
        addCashout(2, "0", 100, 0, "", "2024-04-01 10:00:00");
        addCashout(3, "1", 50, 2, "账号与姓名不符", "2024-04-02 11:00:00");
        WithdrawalRecordList records = start(WithdrawalRecordList.class, null);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("支付宝(张伟)", rowText(list, 0, R.id.titleTV));
        assertEquals("被驳回", rowText(list, 0, R.id.stateTV));
        assertEquals("驳回原因:账号与姓名不符", rowText(list, 0, R.id.causeTV));
        assertEquals("微信(张伟)", rowText(list, 1, R.id.titleTV));
        assertEquals("待审核", rowText(list, 1, R.id.stateTV));
        assertEquals("100元", rowText(list, 1, R.id.moneyTV1));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.causeLayout).getVisibility());
        assertEquals("提现成功", rowText(list, 2, R.id.stateTV));
        assertEquals("到账时间:2024-03-11 15:30:00", rowText(list, 2, R.id.causeTV));
        assertEquals("50元", ((TextView) row(list, 2).findViewById(R.id.moneyTV2)).getText().toString());
    }

    private void addCashout(long id, String type, long amount, long state, String reason, String time) {
        addRow("cashouts", "id", id, "userId", 1L, "type", type, "amount", amount, "cashName", "张伟", "state", state,
                "reason", reason, "createTime", time, "updateTime", "");
    }
}
