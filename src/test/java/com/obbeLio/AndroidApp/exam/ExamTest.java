package com.obbeLio.AndroidApp.exam;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_FinishVdActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestListActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestQuestionActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestRecordActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestResultsActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.VideoPlayActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_SignatureActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** After the video, the exam and its results, signing, the records. */
public class ExamTest extends ExamTestBase {

    /** Writes five photos of video 2 as the player leaves them, and marks the video finished. */
    List<String> finishedOnDevice() throws Exception {
        List<String> photos = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            File photo = new File(app.getFilesDir(), "2-" + LEARNER + "-" + i + ".jpg");
            Files.write(photo.toPath(), jpeg(0));
            PreferenceUtils.setPrefString(app, "2-" + LEARNER + "-path" + i, photo.getPath());
            PreferenceUtils.setPrefInt(app, "2-" + LEARNER + "-random" + i, i * 60);
            photos.add(photo.getPath());
        }
        PreferenceUtils.setPrefInt(app, "2-" + LEARNER + "-Finish", 1);
        return photos;
    }

    @Test
    public void afterTheVideoThePhotosGoUpAndTheExamOpensOrTheVideoReplays() throws Exception {
        signIn(LEARNER);
        List<String> photos = finishedOnDevice();
        RecyclerView rv = openList().findViewById(R.id.testRV);
        rowView(rv, 1, R.id.learnTV).performClick();
        Intent finished = waitForStarted(RaiN_FinishVdActivity.class);
        assertEquals(photos, finished.getSerializableExtra("picList"));

        RaiN_FinishVdActivity screen = start(RaiN_FinishVdActivity.class, finished);
        RecyclerView grid = screen.findViewById(R.id.photoRV);
        assertEquals(5, grid.getAdapter().getItemCount());
        click(screen, R.id.goTest);
        Intent exam = waitForStarted(RaiN_TestQuestionActivity.class);
        assertEquals("2", exam.getStringExtra("vID"));
        assertEquals(0, exam.getIntExtra("type", -1));
        List<String> uploaded = (List<String>) exam.getSerializableExtra("picList");
        assertEquals(5, uploaded.size());
        assertTrue(uploaded.get(0).startsWith("http://127.0.0.1:"));

        RaiN_FinishVdActivity again = start(RaiN_FinishVdActivity.class, finished);
        click(again, R.id.vidoAgain);
        Intent play = waitForStarted(VideoPlayActivity.class);
        assertEquals("2", ((Map<String, Object>) play.getSerializableExtra("myMap")).get("vID"));
        assertEquals(0, PreferenceUtils.getPrefInt(app, "2-" + LEARNER + "-Finish", 1));
        assertEquals("", PreferenceUtils.getPrefString(app, "2-" + LEARNER + "-path1", "x"));
        assertEquals(0, PreferenceUtils.getPrefInt(app, "2-" + LEARNER + "-random1", 1));
        assertTrue(again.isFinishing());
    }

    RaiN_TestQuestionActivity openExam() {
        Intent intent = new Intent(app, RaiN_TestQuestionActivity.class).putExtra("vID", "2").putExtra("type", 0)
                .putExtra("picList", new ArrayList<>(Arrays.asList("http://127.0.0.1:8866/files/p1.jpg")));
        RaiN_TestQuestionActivity exam = start(RaiN_TestQuestionActivity.class, intent);
        waitFor(() -> text(exam, R.id.allNum).equals("/3"));
        return exam;
    }

    @Test
    public void takingTheExamShowsTheScoreTheAnswersAndLetsItBeRetaken() {
        signIn(LEARNER);
        RaiN_TestQuestionActivity exam = openExam();
        assertEquals("危险货物运输需要配备哪些人员？", text(exam, R.id.questionText));
        assertEquals("多选题", text(exam, R.id.questionType));
        choose(exam, "A");
        click(exam, R.id.nextQuestion);
        assertEquals("单选题", text(exam, R.id.questionType));
        choose(exam, "A");
        click(exam, R.id.nextQuestion);
        assertEquals("提交试卷", text(exam, R.id.nextQuestion));
        choose(exam, "B");
        click(exam, R.id.nextQuestion);

        Intent shown = waitForStarted(RaiN_TestResultsActivity.class);
        RaiN_TestResultsActivity results = start(RaiN_TestResultsActivity.class, shown);
        assertEquals("30分", text(results, R.id.scoreTV));
        assertTrue(markedWrong(results, 1));
        assertFalse(markedWrong(results, 2));
        assertTrue(markedWrong(results, 3));

        click(results, R.id.lookAnswer);
        RaiN_TestQuestionActivity review = start(RaiN_TestQuestionActivity.class, waitForStarted(RaiN_TestQuestionActivity.class));
        assertEquals("回答错误", text(review, R.id.answerType));
        assertEquals("AB", text(review, R.id.succIndex));
        assertEquals("A", text(review, R.id.MyIndex));

        click(results, R.id.testAgain);
        Intent retake = waitForStarted(RaiN_TestQuestionActivity.class);
        assertEquals(0, retake.getIntExtra("type", -1));
        click(results, R.id.signatureTV);
        Intent sign = waitForStarted(RaiN_SignatureActivity.class);
        assertEquals("30", ((Map<String, Object>) sign.getSerializableExtra("myMap")).get("score"));
    }

    static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        int[][] points = {{100, 100}, {200, 150}, {300, 120}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, points[i][0], points[i][1], 0));
        }
    }

    @Test
    public void theSignedResultIsSubmittedAndTheVideosProgressIsCleared() throws Exception {
        Map<String, Object> user = signIn(LEARNER);
        finishedOnDevice();
        Map<String, Object> myMap = new HashMap<>();
        myMap.put("vID", "2");
        myMap.put("score", "70");
        List<String> photos = new ArrayList<>(Arrays.asList("http://127.0.0.1:8866/files/a.jpg", "http://127.0.0.1:8866/files/b.jpg"));
        RaiN_SignatureActivity sign = start(RaiN_SignatureActivity.class, new Intent(app, RaiN_SignatureActivity.class)
                .putExtra("myMap", (java.io.Serializable) myMap).putExtra("picList", (java.io.Serializable) photos));
        click(sign, R.id.saveBtn);
        assertEquals("您没有签名", latestToast());

        layout(sign.getWindow().getDecorView());
        draw(sign.findViewById(R.id.view));
        click(sign, R.id.saveBtn);
        Intent list = waitForStarted(RaiN_TestListActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        List<Map<String, Object>> results = backend.store.where("examResults", "userId", user.get("id"));
        assertEquals(1, results.size());
        assertEquals(70L, results.get(0).get("score"));
        assertEquals(String.join(",", photos), results.get(0).get("photos"));
        assertTrue(String.valueOf(results.get(0).get("signImg")).endsWith(".jpg"));
        File[] kept = app.getFilesDir().listFiles((dir, name) -> name.matches("\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, kept.length);
        assertEquals(0, PreferenceUtils.getPrefInt(app, "2-" + LEARNER + "-Finish", 1));
        assertEquals("", PreferenceUtils.getPrefString(app, "2-" + LEARNER + "-path5", "x"));
    }

    @Test
    public void theRecordsListTheUsersVideosWithTheirResults() {
        signIn("13800000001");
        click(openList(), R.id.txtRight);
        RaiN_TestRecordActivity records = start(RaiN_TestRecordActivity.class, waitForStarted(RaiN_TestRecordActivity.class));
        RecyclerView rv = records.findViewById(R.id.TestRecordRV);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("疲劳驾驶的危害与预防", rowText(rv, 0, R.id.titleTV));
        assertEquals("未完成", rowText(rv, 0, R.id.stateTV));
        assertEquals("--", rowText(rv, 0, R.id.resultsTV));
        assertEquals("--", rowText(rv, 0, R.id.finishTime));
        assertEquals("危险货物道路运输规范", rowText(rv, 1, R.id.titleTV));
        assertEquals("已完成", rowText(rv, 1, R.id.stateTV));
        assertEquals("100", rowText(rv, 1, R.id.resultsTV));
        assertEquals("2026-12-01 09:07:10", rowText(rv, 1, R.id.finishTime));
        assertEquals("京A12345", rowText(rv, 1, R.id.cardNum));
        assertEquals("张伟", rowText(rv, 1, R.id.driverName));
    }
}
