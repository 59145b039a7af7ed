package com.obbeLio.AndroidApp.education;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingCourseActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingPayActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.EducationApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The current training plan, and buying it. */
public class PlanTest extends EducationTestBase {

    @Test
    public void thePlanShowsItsPriceAndKeepsItsCoursesLockedUntilBought() throws Exception {
        learner("13800009001");
        TrainingPlanActivity plan = start(TrainingPlanActivity.class, null);
        RecyclerView courses = list(plan, R.id.rv_courseRV, 2);
        assertEquals("2026年度驾驶员继续教育", text(plan, R.id.tv_planName));
        assertEquals("￥98", text(plan, R.id.tv_planState));
        assertEquals("立即购买 ￥98", text(plan, R.id.tv_buyTV));
        assertEquals("危险源辨识与应急处置", rowText(courses, 1, R.id.tv_title));
        assertEquals("状态：未购买", rowText(courses, 0, R.id.tv_state));
        row(courses, 0).performClick();
        assertEquals("请先购买培训计划", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void buyingThePlanMakesAnOrderThatOnlyThePaymentProviderMarksPaid() throws Exception {
        Map<String, Object> user = learner("13800009001");
        ActivityController<TrainingPlanActivity> controller = Robolectric.buildActivity(TrainingPlanActivity.class).setup();
        TrainingPlanActivity plan = controller.get();
        waitFor(() -> text(plan, R.id.tv_buyTV).startsWith("立即购买"));
        click(plan, R.id.tv_buyTV);
        TrainingPayActivity pay = next(TrainingPayActivity.class);
        assertEquals("2026年度驾驶员继续教育", text(pay, R.id.tv_planName));
        assertEquals("￥98", text(pay, R.id.needPayNum));
        waitFor(() -> rows("eduOrders", user).size() == 1);
        click(pay, R.id.payBtn);
        assertEquals("请先安装微信", latestToast());
        click(pay, R.id.aliPay);
        click(pay, R.id.payBtn);
        // Without the Alipay app the payment does not go through; the order stays unpaid.
        waitFor(() -> ShadowToast.showedToast("支付失败,请重新支付"));
        assertFalse(ShadowToast.showedToast("您已取消支付"));
        Map<String, Object> order = rows("eduOrders", user).get(0);
        assertEquals("alipay", order.get("payChannel"));
        assertEquals(0L, order.get("state"));
        assertFalse(pay.isFinishing());

        EducationApi.providerNotifiesPaid(backend, "alipay", (String) order.get("orderNum"));
        click(pay, R.id.payBtn);
        waitFor(() -> "该订单已支付".equals(latestToast()));
        click(pay, R.id.bacBtn);
        assertTrue(pay.isFinishing());

        controller.pause().resume();
        waitFor(() -> "已购买".equals(text(plan, R.id.tv_planState)));
        RecyclerView courses = list(plan, R.id.rv_courseRV, 2);
        assertEquals("进度：继续学习视频", rowText(courses, 0, R.id.tv_state));
        row(courses, 1).performClick();
        Intent course = waitForStarted(TrainingCourseActivity.class);
        assertEquals(2, course.getIntExtra("id", 0));
        assertEquals("1", course.getStringExtra("trainId"));
        assertFalse(course.getBooleanExtra("isEnd", true));

        // A plan already bought is not sold again.
        TrainingPayActivity again = start(TrainingPayActivity.class, new Intent(app, TrainingPayActivity.class)
                .putExtra("map", pay.getIntent().getSerializableExtra("map")));
        waitFor(() -> "您已购买该培训计划".equals(latestToast()));
        click(again, R.id.payBtn);
        assertEquals("未获取到订单信息", latestToast());
    }
}
