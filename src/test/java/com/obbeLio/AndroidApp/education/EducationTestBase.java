package com.obbeLio.AndroidApp.education;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition.CompareActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition.TestCompareActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.JXJY_ResultsActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.JY_TestActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingCourseActivity;

import org.junit.After;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.EducationApi;
import backend.Store;
import standin.FaceCompareStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the continuing-education tests share: the learner's documents and plan, popups, lists. */
abstract class EducationTestBase extends BackendTest {
    static final String CARD_NUMBER = "110101199003071234";
    private final List<Activity> screens = new ArrayList<>();

    /** The event bus outlives a test: the screens a test left open stop listening to it. */
    @After
    public void leaveScreens() {
        for (Activity screen : screens) {
            EventBus.getDefault().unregister(screen);
        }
    }

    @Override
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T screen = super.start(type, intent);
        screens.add(screen);
        return screen;
    }

    /** Signs in, with the identity documents already kept on the device. */
    protected Map<String, Object> learner(String phone) {
        Map<String, Object> user = signIn(phone);
        String id = Store.text(user.get("id"));
        SPUtil.put(app, id + "isFinishMsg", true);
        SPUtil.put(app, id + "idCardFile", pickedFile("ad.png", "idcard.png"));
        SPUtil.put(app, id + "idCardName", user.get("name"));
        SPUtil.put(app, id + "idCardNumber", CARD_NUMBER);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        for (Map<String, Object> video : backend.store.table("eduVideos")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url(video.get("url"))),
                    new ShadowMediaPlayer.MediaInfo((int) (long) (Long) video.get("length") * 1000, 0));
        }
        return user;
    }

    /**
     * The user's order of the plan, sent to Alipay, and the provider's notification that it was
     * paid: the test's own call, as only the payment provider can mark a plan paid.
     */
    protected void paid(Map<String, Object> user, long trainId) {
        String orderNum = "JYTEST" + user.get("id") + trainId;
        addRow("eduOrders", "userId", user.get("id"), "trainId", trainId, "orderNum", orderNum, "money", 98L, "state", 0L,
                "payChannel", "alipay");
        assertTrue(EducationApi.providerNotifiesPaid(backend, "alipay", orderNum));
    }

    /** Starts the screen the app asked for last of that class, as the system would. */
    protected <T extends Activity> T next(Class<T> type) {
        return start(type, waitForStarted(type));
    }

    /** A view of the popup on show. */
    protected View popup(int id) {
        advance(Duration.ofMillis(50));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    protected void clickPopup(int id) {
        popup(id).performClick();
        idle();
    }

    protected RecyclerView list(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Rows of a backend table that belong to the user. */
    protected List<Map<String, Object>> rows(String table, Map<String, Object> user) {
        return backend.store.where(table, "userId", user.get("id"));
    }

    protected TrainingCourseActivity course(int id) {
        TrainingCourseActivity course = start(TrainingCourseActivity.class, new Intent(app, TrainingCourseActivity.class)
                .putExtra("id", id).putExtra("trainId", "1").putExtra("trainTitle", "2026年度驾驶员继续教育")
                .putExtra("type", 1).putExtra("isEnd", false));
        waitFor(() -> text(course, R.id.tv_planName).length() > 0 && !loading(course));
        return course;
    }

    /** Taps the video's play button and passes the face check. */
    protected void watch(RecyclerView videos, int position) {
        row(videos, position).findViewById(R.id.tv_playVideo).performClick();
        idle();
        passFaceCheck();
    }

    protected void passFaceCheck() {
        clickPopup(R.id.okay);
        CompareActivity compare = next(CompareActivity.class);
        FaceCompareStandIn.setFaceMatches(true);
        click(compare, R.id.startBtn);
        waitFor(compare::isFinishing);
    }

    /** Taps the options of the question on show, by their letters. */
    protected void answer(JY_TestActivity exam, String letters) {
        RecyclerView options = exam.findViewById(R.id.answerRV);
        for (char letter : letters.toCharArray()) {
            row(options, letter - 'A').findViewById(R.id.bgLY1).performClick();
            idle();
        }
    }

    /**
     * From the course screen: the face check, the exam's notice, each question answered by its
     * letters (null: only "next" pressed) and the face check at question 5; returns the results.
     */
    protected JXJY_ResultsActivity takeExam(TrainingCourseActivity course, String... answers) {
        click(course, R.id.tv_testTV);
        passFaceCheck();
        JY_TestActivity exam = next(JY_TestActivity.class);
        clickPopup(R.id.okay);
        waitFor(() -> text(exam, R.id.allNum).equals("/" + answers.length));
        for (int i = 0; i < answers.length; i++) {
            answer(exam, answers[i]);
            click(exam, R.id.nextQuestion);
            if (i == 4) {
                clickPopup(R.id.okay);
                TestCompareActivity check = next(TestCompareActivity.class);
                click(check, R.id.startBtn);
                waitFor(check::isFinishing);
                click(exam, R.id.nextQuestion);
            }
        }
        return next(JXJY_ResultsActivity.class);
    }
}
