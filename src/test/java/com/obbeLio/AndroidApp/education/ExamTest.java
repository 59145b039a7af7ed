package com.obbeLio.AndroidApp.education;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition.TestCompareActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.JXJY_ResultsActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.JY_TestActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingCourseActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.FaceCompareStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The course exam with its face checks, its results, review and retake. */
public class ExamTest extends EducationTestBase {

    private TrainingCourseActivity firstCourse() throws Exception {
        paid(learner("13800009003"), 1);
        return course(1);
    }

    @Test
    public void theExamAsksForTheFaceAtQuestionFiveAndGradesTheAnswers() throws Exception {
        TrainingCourseActivity course = firstCourse();
        click(course, R.id.tv_testTV);
        passFaceCheck();
        JY_TestActivity exam = next(JY_TestActivity.class);
        clickPopup(R.id.okay);
        waitFor(() -> "/6".equals(text(exam, R.id.allNum)));
        assertEquals("机动车在高速公路上行驶，最高车速不得超过每小时多少公里？", text(exam, R.id.questionText));
        String[] answers = {"C", "B", "ABD", "A", "B"};
        for (String letters : answers) {
            answer(exam, letters);
            click(exam, R.id.nextQuestion);
        }
        assertEquals("5", text(exam, R.id.currentNum));
        clickPopup(R.id.okay);
        TestCompareActivity check = next(TestCompareActivity.class);
        click(check, R.id.startBtn);
        waitFor(check::isFinishing);
        click(exam, R.id.nextQuestion);
        assertEquals("多选题", text(exam, R.id.questionType));
        assertEquals("提交试卷", text(exam, R.id.nextQuestion));
        answer(exam, "CA");
        click(exam, R.id.nextQuestion);
        JXJY_ResultsActivity results = next(JXJY_ResultsActivity.class);
        assertEquals("100分", text(results, R.id.scoreTV));
        assertTrue(((String) SPUtil.get(app, "903testTime", "")).endsWith("秒"));
    }

    @Test
    public void anAnswerGivenAfterARefusedNextIsTheQuestionsOwn() throws Exception {
        TrainingCourseActivity course = firstCourse();
        click(course, R.id.tv_testTV);
        passFaceCheck();
        JY_TestActivity exam = next(JY_TestActivity.class);
        clickPopup(R.id.okay);
        waitFor(() -> "/6".equals(text(exam, R.id.allNum)));
        answer(exam, "C");
        click(exam, R.id.nextQuestion);
        answer(exam, "A");
        click(exam, R.id.nextQuestion);
        // Next without a choice is refused; the choice made then is the question's own.
        click(exam, R.id.nextQuestion);
        assertEquals("请先选择答案", latestToast());
        assertEquals("3", text(exam, R.id.currentNum));
        answer(exam, "BD");
        click(exam, R.id.nextQuestion);
        answer(exam, "A");
        click(exam, R.id.nextQuestion);
        answer(exam, "B");
        click(exam, R.id.nextQuestion);
        clickPopup(R.id.okay);
        TestCompareActivity check = next(TestCompareActivity.class);
        click(check, R.id.startBtn);
        waitFor(check::isFinishing);
        click(exam, R.id.nextQuestion);
        answer(exam, "A");
        click(exam, R.id.nextQuestion);
        // Questions 1, 4 and 5 are right: 15 points each; question 3 lacks its A.
        assertEquals("45分", text(next(JXJY_ResultsActivity.class), R.id.scoreTV));
    }

    @Test
    public void failedFaceChecksInTheExamLockItAndAnEmptyExamSaysSo() throws Exception {
        TrainingCourseActivity course = firstCourse();
        click(course, R.id.tv_testTV);
        passFaceCheck();
        JY_TestActivity exam = next(JY_TestActivity.class);
        clickPopup(R.id.okay);
        waitFor(() -> "/6".equals(text(exam, R.id.allNum)));
        for (String letters : new String[]{"C", "B", "ABD", "A", "B"}) {
            answer(exam, letters);
            click(exam, R.id.nextQuestion);
        }
        clickPopup(R.id.okay);
        TestCompareActivity check = next(TestCompareActivity.class);
        FaceCompareStandIn.setFaceMatches(false);
        click(check, R.id.startBtn);
        click(check, R.id.startBtn);
        assertEquals("认证失败，请正对屏幕重新认证，还可尝试1次", text(check, R.id.tipTV));
        click(check, R.id.startBtn);
        assertTrue(check.isFinishing());
        assertTrue(exam.isFinishing());
        assertEquals("多次认证失败，暂时不允许进入考试，请稍后再来", latestToast());

        // Within half an hour the exam stays shut, even after a passed face check.
        click(course, R.id.tv_testTV);
        passFaceCheck();
        assertEquals("多次认证失败，暂时不允许进入考试，请稍后再来", latestToast());
        assertNull(nextStarted());

        // An exam without questions shows so, and closes when tapped.
        backend.store.table("eduQuestions").removeIf(q -> (Long) q.get("courseId") == 1L);
        JY_TestActivity empty = start(JY_TestActivity.class, new Intent(app, JY_TestActivity.class)
                .putExtra("vID", "1").putExtra("type", 0).putExtra("trainId", "1"));
        RecyclerView options = list(empty, R.id.answerRV, 1);
        TextView none = (TextView) ((ViewGroup) row(options, 0)).getChildAt(0);
        assertEquals("暂无试题，点击返回", none.getText().toString());
        none.performClick();
        assertTrue(empty.isFinishing());

        // Before its videos are watched a course's exam is not given.
        JY_TestActivity early = start(JY_TestActivity.class, new Intent(app, JY_TestActivity.class)
                .putExtra("vID", "2").putExtra("type", 0).putExtra("trainId", "1"));
        waitFor(() -> "请求失败，请重试".equals(latestToast()));
        assertEquals("/10", text(early, R.id.allNum));
    }

    @Test
    public void resultsShowEachAnswerAndARetakeNeedsAFaceCheck() throws Exception {
        TrainingCourseActivity course = firstCourse();
        JXJY_ResultsActivity results = takeExam(course, "C", "A", "ABD", "A", "B", "AC");
        assertEquals("85分", text(results, R.id.scoreTV));

        click(results, R.id.lookAnswer);
        JY_TestActivity review = next(JY_TestActivity.class);
        click(review, R.id.nextQuestion);
        row(review.findViewById(R.id.answerRV), 3);
        assertEquals("回答错误", text(review, R.id.answerType));
        assertEquals("B", text(review, R.id.succIndex));
        assertEquals("A", text(review, R.id.MyIndex));
        assertEquals("连续驾驶不得超过4小时。", text(review, R.id.tv_resultMsg));

        click(results, R.id.testAgain);
        passFaceCheck();
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = nextStarted()) != null; ) {
            started.add(next);
        }
        assertEquals(1, started.size());
        assertEquals(JY_TestActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(0, started.get(0).getIntExtra("type", -1));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.get(0).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
