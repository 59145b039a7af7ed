package com.obbeLio.AndroidApp.education;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.JXJY_BuyRecords;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.JXJY_BuyRecordsList;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.JY_PlayVideo;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingCourseActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingPlanActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The plans bought, and the certificate of a plan whose courses are all passed. */
public class RecordsTest extends EducationTestBase {

    @Test
    public void aFinishedPlanShowsItsCertificateAndEachCoursesResult() throws Exception {
        Map<String, Object> user = learner("13800009002");
        paid(user, 1);
        TrainingPlanActivity plan = start(TrainingPlanActivity.class, null);
        waitFor(() -> "已购买".equals(text(plan, R.id.tv_planState)));
        RecyclerView courses = list(plan, R.id.rv_courseRV, 2);
        assertEquals("进度：考试通过", rowText(courses, 0, R.id.tv_state));
        click(plan, R.id.txtRight);
        JXJY_BuyRecordsList records = next(JXJY_BuyRecordsList.class);
        RecyclerView bought = list(records, R.id.recyclerView, 1);
        assertEquals("2026年度驾驶员继续教育", rowText(bought, 0, R.id.titleTV));
        assertEquals("购买时间：" + rows("eduOrders", user).get(0).get("payTime"), rowText(bought, 0, R.id.time));
        row(bought, 0).performClick();
        JXJY_BuyRecords record = next(JXJY_BuyRecords.class);
        waitFor(() -> record.findViewById(R.id.ly_btnBG).isShown());
        assertEquals("王芳", text(record, R.id.tv_name));
        assertEquals("身份证号：" + CARD_NUMBER, text(record, R.id.tv_idNum));
        assertEquals("签发日期：2026-11-28", text(record, R.id.tv_time));
        row(list(record, R.id.rv_courseRV, 2), 0).performClick();
        TrainingCourseActivity result = next(TrainingCourseActivity.class);
        waitFor(() -> result.findViewById(R.id.resultsBG).isShown());
        assertEquals("考试成绩：85", text(result, R.id.tv_test_results));
        assertEquals("完成时间：2026-11-20 10:00:00", text(result, R.id.tv_test_finishtime));

        // Once the plan is finished its videos play without a face check, and the exam is closed.
        row(courses, 1).performClick();
        TrainingCourseActivity finished = next(TrainingCourseActivity.class);
        waitFor(() -> "已经结业".equals(text(finished, R.id.tv_testTV)));
        assertFalse(finished.findViewById(R.id.tv_testTV).isEnabled());
        row(list(finished, R.id.rv_courseRV, 1), 0).performClick();
        assertTrue(waitForStarted(JY_PlayVideo.class).getBooleanExtra("isEnd", false));
    }

    @Test
    public void onlyBoughtPlansAreListedAndAnUnfinishedPlanHasNoCertificate() throws Exception {
        learner("13800009001");
        JXJY_BuyRecordsList none = start(JXJY_BuyRecordsList.class, null);
        waitFor(() -> none.findViewById(R.id.empty_tv).isShown());
        JXJY_BuyRecords unpaid = start(JXJY_BuyRecords.class, new Intent(app, JXJY_BuyRecords.class).putExtra("id", "1"));
        waitFor(() -> "未购买该培训计划".equals(latestToast()));

        Map<String, Object> user = learner("13800009003");
        paid(user, 1);
        JXJY_BuyRecords record = start(JXJY_BuyRecords.class, new Intent(app, JXJY_BuyRecords.class).putExtra("id", "1"));
        RecyclerView courses = list(record, R.id.rv_courseRV, 2);
        assertEquals("进度：等待考试", rowText(courses, 0, R.id.tv_state));
        assertEquals("进度：继续学习视频", rowText(courses, 1, R.id.tv_state));
        assertFalse(record.findViewById(R.id.ly_btnBG).isShown());
        assertEquals("2026年度驾驶员继续教育", text(record, R.id.tv_planName));
    }
}
