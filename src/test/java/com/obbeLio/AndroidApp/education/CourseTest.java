package com.obbeLio.AndroidApp.education;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition.CompareActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.JXJY_FinishVideo;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.JY_PlayVideo;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingCourseActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.FaceCompareStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A course's details, watching its videos after a face check, handing in the photos or relearning. */
public class CourseTest extends EducationTestBase {

    /** Lets the video play for that many seconds, each photo's upload answered as it is taken. */
    private void play(JY_PlayVideo player, int seconds) throws Exception {
        Field taking = JY_PlayVideo.class.getDeclaredField("isTaking");
        taking.setAccessible(true);
        for (int i = 0; i < seconds && !player.isFinishing(); i++) {
            advance(Duration.ofSeconds(1));
            waitFor(() -> !getBoolean(taking, player));
        }
    }

    private static boolean getBoolean(Field field, Object target) {
        try {
            return field.getBoolean(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private Map<String, Object> learning(Map<String, Object> user, long videoId) {
        for (Map<String, Object> learning : rows("eduLearning", user)) {
            if (videoId == (Long) learning.get("videoId")) {
                return learning;
            }
        }
        return null;
    }

    @Test
    public void aCourseShowsItsVideosAndWhetherItsExamIsOpen() throws Exception {
        paid(learner("13800009003"), 1);
        TrainingCourseActivity first = course(1);
        assertEquals("道路交通安全法律法规", text(first, R.id.tv_planName));
        assertEquals("2026-12", text(first, R.id.tv_courseMonth));
        assertEquals("2", text(first, R.id.tv_courseHours));
        RecyclerView videos = list(first, R.id.rv_courseRV, 2);
        assertEquals("典型事故案例分析", rowText(videos, 1, R.id.tv_title));
        assertEquals("视频时长：01:30", rowText(videos, 1, R.id.tv_videoLenth));
        assertEquals("播放状态：已观看", rowText(videos, 0, R.id.tv_playState));
        assertEquals("参加考试", text(first, R.id.tv_testTV));
        assertTrue(first.findViewById(R.id.tv_testTV).isEnabled());

        TrainingCourseActivity second = course(2);
        assertEquals("播放状态：正在观看", rowText(list(second, R.id.rv_courseRV, 1), 0, R.id.tv_playState));
        assertEquals("学习中", text(second, R.id.tv_testTV));
        assertFalse(second.findViewById(R.id.tv_testTV).isEnabled());
    }

    @Test
    public void aVideoWatchedToTheEndAfterAFaceCheckRecordsItsProgressAndPhotos() throws Exception {
        Map<String, Object> user = learner("13800009001");
        paid(user, 1);
        TrainingCourseActivity course = course(1);
        watch(list(course, R.id.rv_courseRV, 2), 0);
        JY_PlayVideo player = next(JY_PlayVideo.class);
        assertEquals(1L, learning(user, 1).get("learnState"));
        assertEquals("交通安全法规要点", text(player, R.id.testTitle));
        assertEquals("视频时长：01:00", text(player, R.id.testDetail));
        play(player, 25);
        assertEquals(2, ((String) SPUtil.get(app, "JXJY_1_pic901", "")).split(",").length);
        play(player, 45);
        assertTrue(player.isFinishing());
        JXJY_FinishVideo finish = next(JXJY_FinishVideo.class);
        assertEquals("观看完成", text(finish, R.id.txtTitle));
        list(finish, R.id.recycleView, 5);
        waitFor(() -> (Long) learning(user, 1).get("progress") == 60000L);

        click(finish, R.id.tv_submitPic);
        waitFor(finish::isFinishing);
        Map<String, Object> learning = learning(user, 1);
        assertEquals(2L, learning.get("learnState"));
        assertEquals(5, learning.get("imgs").toString().split(",").length);
        assertEquals("", SPUtil.get(app, "JXJY_1_pic901", "x"));
    }

    @Test
    public void relearningAfterAFaceCheckPlaysTheVideoOnceMoreFromTheStart() throws Exception {
        Map<String, Object> user = learner("13800009003");
        paid(user, 1);
        SPUtil.put(app, "JXJY_3_skip903", 30000);
        TrainingCourseActivity course = course(2);
        watch(list(course, R.id.rv_courseRV, 1), 0);
        JY_PlayVideo player = next(JY_PlayVideo.class);
        advance(Duration.ofMillis(100));
        assertEquals("已为您跳转到上次观看位置", latestToast());
        play(player, 40);
        JXJY_FinishVideo finish = next(JXJY_FinishVideo.class);
        list(finish, R.id.recycleView, 5);

        click(finish, R.id.tv_reLearn);
        passFaceCheck();
        assertTrue(finish.isFinishing());
        List<Intent> players = new ArrayList<>();
        for (Intent next; (next = nextStarted()) != null; ) {
            players.add(next);
        }
        assertEquals(1, players.size());
        assertEquals(JY_PlayVideo.class.getName(), players.get(0).getComponent().getClassName());
        assertEquals(0, SPUtil.get(app, "JXJY_3_skip903", -1));
        assertEquals("", SPUtil.get(app, "JXJY_3_pic903", "x"));
    }

    @Test
    public void videosStayShutWithoutAPaidPlanAPassedFaceCheckOrAWholeViewing() throws Exception {
        Map<String, Object> user = learner("13800009001");
        TrainingCourseActivity unpaid = course(1);
        assertEquals("未购买", text(unpaid, R.id.tv_testTV));
        RecyclerView videos = list(unpaid, R.id.rv_courseRV, 2);
        watch(videos, 0);
        waitFor(() -> "请先购买培训计划".equals(latestToast()));
        assertNull(nextStarted());

        paid(user, 1);
        row(videos, 0).performClick();
        idle();
        clickPopup(R.id.okay);
        CompareActivity compare = next(CompareActivity.class);
        FaceCompareStandIn.setFaceMatches(false);
        click(compare, R.id.startBtn);
        waitFor(() -> text(compare, R.id.tipTV).startsWith("认证失败"));
        assertFalse(compare.isFinishing());
        click(compare, R.id.bacBtn);
        assertTrue(compare.isFinishing());
        assertNull(nextStarted());

        // Photos handed in before the end of the video are refused.
        watch(videos, 0);
        Intent player = waitForStarted(JY_PlayVideo.class);
        JXJY_FinishVideo finish = start(JXJY_FinishVideo.class, new Intent(app, JXJY_FinishVideo.class)
                .putExtras(player.getExtras()).putExtra("picList", new ArrayList<String>()));
        click(finish, R.id.tv_submitPic);
        waitFor(() -> "请完整观看视频后再提交".equals(latestToast()));
        assertFalse(finish.isFinishing());
        assertEquals(1L, learning(user, 1).get("learnState"));
    }
}
