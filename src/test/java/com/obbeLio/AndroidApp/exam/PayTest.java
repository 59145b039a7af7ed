package com.obbeLio.AndroidApp.exam;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.TestPayList;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.MallApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The exam fee, asked for on the learn tap while the server wants it and it is unpaid. */
public class PayTest extends ExamTestBase {

    /** Taps learn on the first video and returns the fee agreement it shows, or null. */
    private Dialog learn(RecyclerView videos) {
        rowView(videos, 0, R.id.learnTV).performClick();
        idle();
        return dialogWith(R.id.right);
    }

    @Test
    public void theFeeIsAgreedOrderedAndAskedForUntilPaidThenTrainingStarts() {
        backend.store.find("companySettings", "id", 1).put("isOpen", 1L);
        signIn(LEARNER);
        RecyclerView videos = listFromHome().findViewById(R.id.testRV);

        learn(videos).findViewById(R.id.right).performClick();
        Intent payIntent = waitForStarted(TestPayList.class);
        Map<String, Object> order = lastOrder();
        assertEquals(String.valueOf(order.get("id")), payIntent.getStringExtra("orderId"));
        assertEquals(1L, order.get("goodsId"));

        // Without the Alipay app the provider answers that the payment did not go through.
        ActivityController<TestPayList> screen = Robolectric.buildActivity(TestPayList.class, payIntent).setup();
        TestPayList pay = screen.get();
        click(pay, R.id.aliPay);
        click(pay, R.id.payBtn);
        waitFor(() -> "支付失败,请重新支付".equals(latestToast()));
        assertEquals(0L, order.get("state"));
        Dialog again = learn(videos);
        again.findViewById(R.id.left).performClick();
        assertNull(nextStarted());

        // The provider's notice and the pay screen's success answer, both given by the test.
        MallApi.providerNotifiesPaid(backend, "alipay", (String) order.get("orderNum"));
        pay.onPaySuccess();
        assertTrue(pay.isFinishing());
        assertNull(learn(videos));
        waitForStarted(VideoPlayActivity.class);
        screen.pause().stop().destroy();
    }
}
