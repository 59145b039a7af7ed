package com.obbeLio.AndroidApp.me;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.faceback.FaceBackActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with images or a video. */
public class FeedbackTest extends MeTestBase {

    /** The picker keeps its image engine in a static field: each test starts as a fresh app, without one. */
    @Before
    public void freshPicker() {
        PictureSelectionConfig.imageEngine = null;
    }

    @Test
    public void feedbackIsSentWithAPictureAndAVideo() {
        signIn("13800000001");
        FaceBackActivity screen = openFromMe("老张", R.id.faceBackBtn, FaceBackActivity.class);
        RecyclerView grid = screen.findViewById(R.id.picRcy);
        addFromAlbum(screen, grid, pickedFile("d_avatar.png", "crack.png"));
        waitFor(() -> rows(grid).size() == 2);
        addFromAlbum(screen, grid, pickedFile("d_avatar.png", "noise.mp4"));
        waitFor(() -> rows(grid).size() == 3);
        assertEquals("2/3", text(rows(grid).get(2), R.id.numTV));

        click(screen, R.id.btn2);
        type(screen, R.id.edConten, "导航偶尔闪退");
        assertEquals("6/300", text(screen, R.id.numTV));
        type(screen, R.id.phone_Ed, "13800000001");
        click(screen, R.id.submitBtn);
        waitFor(screen::isFinishing);
        assertEquals("您的反馈已提交成功，非常感谢您提出的宝贵意见！", latestToast());
        Map<String, Object> sent = backend.store.table("suggestions").get(0);
        assertEquals(text(screen, R.id.tv2), sent.get("type"));
        assertEquals("导航偶尔闪退", sent.get("content"));
        assertTrue(String.valueOf(sent.get("images")).endsWith("_crack.png"));
        assertTrue(String.valueOf(sent.get("videos")).endsWith("_noise.mp4"));
        assertEquals("13800000001", sent.get("phone"));
    }

    @Test
    public void feedbackNeedsContentAndAPhoneNumber() {
        signIn("13800000001");
        FaceBackActivity screen = openFromMe("老张", R.id.faceBackBtn, FaceBackActivity.class);
        click(screen, R.id.submitBtn);
        assertEquals("反馈内容不能为空", latestToast());
        type(screen, R.id.edConten, "导航偶尔闪退");
        click(screen, R.id.submitBtn);
        assertEquals("请输入手机号", latestToast());
        type(screen, R.id.phone_Ed, "1380000");
        click(screen, R.id.submitBtn);
        assertEquals("手机号格式不正确", latestToast());
        assertTrue(backend.store.table("suggestions").isEmpty());
    }

    @Test
    public void leavingTheAlbumWithoutAPickKeepsTheAddCell() {
        signIn("13800000001");
        FaceBackActivity screen = openFromMe("老张", R.id.faceBackBtn, FaceBackActivity.class);
        RecyclerView grid = screen.findViewById(R.id.picRcy);
        pickerReady();
        rows(grid).get(0).performClick();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        opened(screen, PictureConfig.CHOOSE_REQUEST);

        pickerReady();
        rows(grid).get(0).performClick();
        PopupWindow again = shadowOf(app).getLatestPopupWindow();
        assertTrue(again.isShowing());
        click(again.getContentView().findViewById(R.id.tv_album));
        pick(screen, PictureConfig.CHOOSE_REQUEST, pickedFile("d_avatar.png", "crack.png"));
        waitFor(() -> rows(grid).size() == 2);
    }

    private void addFromAlbum(FaceBackActivity screen, RecyclerView grid, String file) {
        pickerReady();
        rows(grid).get(rows(grid).size() - 1).performClick();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        pick(screen, PictureConfig.CHOOSE_REQUEST, file);
    }
}
