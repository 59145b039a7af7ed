package com.obbeLio.AndroidApp.education;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.JXJY_ResultsActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.JXJY_SignatureActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingCourseActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingPlanActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing the exam's result and handing it in. */
public class SignTest extends EducationTestBase {

    private void sign(JXJY_SignatureActivity pad) {
        View view = pad.findViewById(R.id.view);
        long now = SystemClock.uptimeMillis();
        float[][] points = {{40, 40}, {120, 90}, {200, 60}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], points[i][0], points[i][1], 0));
        }
    }

    private JXJY_SignatureActivity pad(String courseId, String score) {
        Map<String, Object> result = new HashMap<>();
        result.put("vID", courseId);
        result.put("score", score);
        return start(JXJY_SignatureActivity.class, new Intent(app, JXJY_SignatureActivity.class)
                .putExtra("myMap", (java.io.Serializable) result).putExtra("trainId", "1").putExtra("trainTitle", "2026年度驾驶员继续教育"));
    }

    @Test
    public void aSignedResultIsHandedInAndPassesTheCourse() throws Exception {
        Map<String, Object> user = learner("13800009003");
        paid(user, 1);
        JXJY_ResultsActivity results = takeExam(course(1), "C", "B", "ABD", "A", "B", "AC");
        click(results, R.id.signatureTV);
        JXJY_SignatureActivity pad = next(JXJY_SignatureActivity.class);
        click(pad, R.id.saveBtn);
        assertEquals("您没有签名", latestToast());
        sign(pad);
        click(pad, R.id.saveBtn);
        Intent plan = waitForStarted(TrainingPlanActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, plan.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        List<Map<String, Object>> handedIn = rows("eduResults", user);
        assertEquals(1, handedIn.size());
        assertEquals(100L, handedIn.get(0).get("result"));
        assertEquals(1L, handedIn.get(0).get("courseId"));
        assertTrue(handedIn.get(0).get("signImg").toString().startsWith("http://127.0.0.1:8866/files/"));
        assertTrue(handedIn.get(0).get("useTime").toString().endsWith("秒"));
        TrainingCourseActivity course = course(1);
        assertEquals("重新考试", text(course, R.id.tv_testTV));
    }

    @Test
    public void aFailedResultIsHandedInAndTheCourseOffersARetake() throws Exception {
        Map<String, Object> user = learner("13800009003");
        paid(user, 1);
        JXJY_SignatureActivity failed = pad("1", "40");
        sign(failed);
        click(failed, R.id.saveBtn);
        waitForStarted(TrainingPlanActivity.class);
        assertEquals("考试未通过 - 重新考试", text(course(1), R.id.tv_testTV));
        assertFalse(rows("eduResults", user).isEmpty());
    }
}
