package com.obbeLio.AndroidApp.f;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.IntegralDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.faceback.FaceBackActivity;
import com.obbeLio.AndroidApp.utils.WindowUtil;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job F9: the screenshot overlay, which reports the picture as feedback or shares it. */
public class OverlayTest extends BackendTest {

    private View overlay() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.facebackTV) != null) {
                return view;
            }
        }
        return null;
    }

    private Dialog shareDialog(Activity screen, String picture) {
        WindowUtil.showPopupWindow(screen, picture);
        overlay().findViewById(R.id.shareTV).performClick();
        idle();
        return dialogWith(R.id.qqBtn);
    }

    @Test
    public void overlayAsksForPermissionThenReportsOrSharesTheScreenshot() throws Exception {
        signIn("13800000001");
        Activity screen = start(IntegralDetailActivity.class, null);
        File picture = new File(app.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ShadowSettings.setCanDrawOverlays(false);
        WindowUtil.showPopupWindow(screen, picture.getPath());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertNull(overlay());

        ShadowSettings.setCanDrawOverlays(true);
        WindowUtil.showPopupWindow(screen, picture.getPath());
        assertNotNull(((ImageView) overlay().findViewById(R.id.popImg)).getDrawable());
        overlay().findViewById(R.id.facebackTV).performClick();
        assertNull(overlay());
        Intent report = waitForStarted(FaceBackActivity.class);
        assertEquals(picture.getPath(), report.getStringExtra("IMG"));
        assertEquals("0", report.getStringExtra("type"));

        // Neither WeChat nor QQ is installed here: each share target says so.
        shareDialog(screen, picture.getPath()).findViewById(R.id.wxBtn).performClick();
        assertEquals("请您先安装微信后,再进行此操作", latestToast());
        shareDialog(screen, picture.getPath()).findViewById(R.id.qqBtn).performClick();
        assertEquals("请您先安装QQ后,再进行此操作", latestToast());
        assertNull(overlay());
    }
}
