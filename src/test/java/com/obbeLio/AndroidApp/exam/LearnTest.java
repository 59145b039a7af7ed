package com.obbeLio.AndroidApp.exam;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_FinishVdActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestListActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.VideoPlayActivity;
import com.obbeLio.AndroidApp.actiVitys.BannerUrlActivity;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.CameraStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The video list, learning a video, watching only. */
public class LearnTest extends ExamTestBase {

    @Test
    public void homeTileOpensTheVideoListWithEachVideosState() {
        signIn("13800000001");
        RecyclerView rv = listFromHome().findViewById(R.id.testRV);
        assertEquals("安全驾驶与防御性驾驶", rowText(rv, 0, R.id.testTitleTV));
        assertEquals("5:0", rowText(rv, 0, R.id.testTimeTV));
        assertEquals("培训周期：2026年12月", rowText(rv, 0, R.id.time_TV));
        assertEquals("未学习", rowText(rv, 0, R.id.testStateTV));
        assertEquals("学习考试", rowText(rv, 0, R.id.learnTV));
        assertEquals("已完成", rowText(rv, 1, R.id.testStateTV));
        assertEquals("重新学习", rowText(rv, 1, R.id.learnTV));
        assertEquals("未完成", rowText(rv, 2, R.id.testStateTV));
        assertEquals("继续学习", rowText(rv, 2, R.id.learnTV));
        assertEquals(View.VISIBLE, rowView(rv, 0, R.id.showMsg).getVisibility());
        assertEquals(View.GONE, rowView(rv, 1, R.id.showMsg).getVisibility());
        rowView(rv, 0, R.id.showMsg).performClick();
        Intent page = waitForStarted(BannerUrlActivity.class);
        assertEquals("http://www.training.example/app/shuoming.html", page.getStringExtra("url").trim());
    }

    @Test
    public void missingIdAndLicenceImagesAreSuppliedBeforeLearning() throws Exception {
        Map<String, Object> user = signIn("13800008002");
        RaiN_TestListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.testRV);
        rowView(rv, 0, R.id.learnTV).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] slots = {R.id.idPic, R.id.driverPic};
        for (int i = 0; i < 2; i++) {
            pickerReady();
            dialog.findViewById(slots[i]).performClick();
            File file = new File(app.getFilesDir(), "pick" + i + ".jpg");
            Files.write(file.toPath(), jpeg(i == 0 ? Color.BLUE : Color.GREEN));
            pick(list, ImagePicker.REQUEST_CODE, file.getPath());
            Dialog uploading = ShadowDialog.getLatestDialog();
            waitFor(() -> !uploading.isShowing());
        }
        dialog.findViewById(R.id.finishBtn).performClick();
        waitFor(() -> String.valueOf(user.get("licenseImg")).endsWith("pick1.jpg"));
        assertTrue(String.valueOf(user.get("cardImg")).endsWith("pick0.jpg"));
        assertFalse(dialog.isShowing());

        rowView(rv, 0, R.id.learnTV).performClick();
        waitForStarted(VideoPlayActivity.class);
    }

    @Test
    public void learningAVideoPhotographsTheLearnerAndReportsTheEnd() throws Exception {
        Map<String, Object> user = signIn(LEARNER);
        registerVideos();
        byte[] face = jpeg(0);
        CameraStandIn.setPicture(face);
        RaiN_TestListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.testRV);
        rowView(rv, 0, R.id.learnTV).performClick();
        Intent play = waitForStarted(VideoPlayActivity.class);
        assertEquals(1, state(learning(user, 1)));
        Map<String, Object> myMap = (Map<String, Object>) play.getSerializableExtra("myMap");
        assertEquals("1", myMap.get("vID"));
        assertEquals(0, myMap.get("type"));

        VideoPlayActivity player = start(VideoPlayActivity.class, play);
        assertEquals("安全驾驶与防御性驾驶", text(player, R.id.titleTV));
        advance(Duration.ofSeconds(301));
        Intent finished = waitForStarted(RaiN_FinishVdActivity.class);
        waitFor(() -> state(learning(user, 1)) == 2);
        assertEquals(300000L, learning(user, 1).get("progress"));
        assertEquals(1, PreferenceUtils.getPrefInt(app, "1-" + LEARNER + "-Finish", 0));
        List<String> photos = (List<String>) finished.getSerializableExtra("picList");
        assertEquals(5, photos.size());
        for (String photo : photos) {
            assertArrayEquals(face, Files.readAllBytes(new File(photo).toPath()));
        }
        assertTrue(player.isFinishing());
    }
}
