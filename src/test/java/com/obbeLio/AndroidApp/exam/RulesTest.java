package com.obbeLio.AndroidApp.exam;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_FinishVdActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestListActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestQuestionActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestResultsActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the exam jobs rest on. */
public class RulesTest extends ExamTestBase {

    /** Lets replies in flight arrive and whatever they start run. */
    void settle() {
        for (int i = 0; i < 40; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    Intent startedPlayer() {
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(VideoPlayActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aFailedLearnRequestIsNotSentAgain() {
        signIn(LEARNER);
        List<String> learns = new ArrayList<>();
        // The video is withdrawn on the server after the list was shown.
        backend.on("learn", call -> {
            learns.add(call.text("videoId"));
            return Backend.fail("视频不存在");
        });
        RecyclerView rv = openList().findViewById(R.id.testRV);
        rowView(rv, 0, R.id.learnTV).performClick();
        waitFor(() -> learns.size() == 1);
        settle();
        assertEquals(1, learns.size());
        assertNull(startedPlayer());
    }

    @Test
    public void theDaysStudyTimeRunsOutAndTheVideoResumesWhereItStopped() {
        Map<String, Object> user = signIn(LEARNER);
        registerVideos();
        // The home screen keeps the server's daily allowance (5 s here) in milliseconds.
        SPUtil.put(app, "learningTime801", "5000");
        RaiN_TestListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.testRV);
        rowView(rv, 0, R.id.learnTV).performClick();
        VideoPlayActivity player = start(VideoPlayActivity.class, waitForStarted(VideoPlayActivity.class));
        advance(Duration.ofSeconds(8));
        PopupWindow timeOut = shadowOf(app).getLatestPopupWindow();
        assertTrue(timeOut.isShowing());
        waitFor(() -> ((Number) learning(user, 1).get("progress")).longValue() >= 4000);
        timeOut.getContentView().findViewById(R.id.okClick).performClick();
        assertTrue(player.isFinishing());
        long stopped = ((Number) learning(user, 1).get("progress")).longValue();
        assertTrue(stopped < 6000);

        rowView(rv, 0, R.id.learnTV).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != timeOut);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        settle();
        assertNull(startedPlayer());

        // The next day the allowance is full again, and the video goes on from where it stopped.
        SPUtil.put(app, "todayStr801", "2026-01-01");
        rowView(rv, 0, R.id.learnTV).performClick();
        ActivityController<VideoPlayActivity> again = Robolectric.buildActivity(VideoPlayActivity.class,
                waitForStarted(VideoPlayActivity.class)).setup();
        advance(Duration.ofSeconds(1));
        assertEquals("已为您跳转到上次观看位置", latestToast());
        advance(Duration.ofSeconds(3));
        again.pause();
        waitFor(() -> ((Number) learning(user, 1).get("progress")).longValue() >= stopped + 3000);
        assertEquals(1, state(learning(user, 1)));
    }

    @Test
    public void aFinishedVideoIsRelearnedAndWatchingOnlyRecordsNothing() {
        Map<String, Object> user = signIn(LEARNER);
        registerVideos();
        RecyclerView rv = openList().findViewById(R.id.testRV);
        rowView(rv, 1, R.id.learnTV).performClick();
        Intent relearn = waitForStarted(VideoPlayActivity.class);
        assertEquals("2", ((Map<String, Object>) relearn.getSerializableExtra("myMap")).get("vID"));
        assertEquals(3, state(learning(user, 2)));

        rowView(rv, 0, R.id.playTV).performClick();
        PopupWindow notice = shadowOf(app).getLatestPopupWindow();
        notice.getContentView().findViewById(R.id.okay).performClick();
        Intent watch = waitForStarted(VideoPlayActivity.class);
        assertEquals(1, ((Map<String, Object>) watch.getSerializableExtra("myMap")).get("type"));
        VideoPlayActivity player = start(VideoPlayActivity.class, watch);
        assertEquals(View.GONE, player.findViewById(R.id.cameraLayout).getVisibility());
        advance(Duration.ofSeconds(301));
        settle();
        List<String> started = new ArrayList<>();
        for (Intent next; (next = nextStarted()) != null; ) {
            started.add(next.getComponent() == null ? "" : next.getComponent().getClassName());
        }
        assertFalse(started.contains(RaiN_FinishVdActivity.class.getName()));
        assertNull(learning(user, 1));
    }

    RaiN_TestQuestionActivity exam(String videoId) {
        return start(RaiN_TestQuestionActivity.class, new Intent(app, RaiN_TestQuestionActivity.class)
                .putExtra("vID", videoId).putExtra("type", 0).putExtra("picList", new ArrayList<String>()));
    }

    @Test
    public void eachQuestionIsGradedOnTheAnswerGivenToIt() {
        signIn(LEARNER);
        RaiN_TestQuestionActivity exam = exam("2");
        waitFor(() -> text(exam, R.id.allNum).equals("/3"));
        choose(exam, "AB");
        click(exam, R.id.nextQuestion);
        click(exam, R.id.nextQuestion);
        assertEquals("请先选择答案", latestToast());
        assertEquals("2", text(exam, R.id.currentNum));
        choose(exam, "A");
        click(exam, R.id.nextQuestion);
        click(exam, R.id.nextQuestion);

        RaiN_TestResultsActivity results = start(RaiN_TestResultsActivity.class, waitForStarted(RaiN_TestResultsActivity.class));
        assertEquals("70分", text(results, R.id.scoreTV));
        assertFalse(markedWrong(results, 1));
        assertFalse(markedWrong(results, 2));
        assertTrue(markedWrong(results, 3));
    }

    @Test
    public void noExamBeforeTheVideoIsLearnedNorWithoutQuestions() {
        signIn(LEARNER);
        RaiN_TestQuestionActivity notLearned = exam("1");
        waitFor(() -> "请求失败，请重试".equals(latestToast()));
        assertEquals("/10", text(notLearned, R.id.allNum));
        // With no questions, next does nothing.
        click(notLearned, R.id.nextQuestion);
        assertEquals("1", text(notLearned, R.id.currentNum));

        backend.store.table("examQuestions").removeIf(q -> ((Number) q.get("videoId")).longValue() == 2);
        org.robolectric.shadows.ShadowToast.reset();
        RaiN_TestQuestionActivity empty = exam("2");
        waitFor(() -> "请求失败，请重试".equals(latestToast()));
        assertEquals("1", text(empty, R.id.currentNum));
    }
}
