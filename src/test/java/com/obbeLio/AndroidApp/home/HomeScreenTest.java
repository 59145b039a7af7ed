package com.obbeLio.AndroidApp.home;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PostFragment;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.utils.InviteUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The tab host, the update check with its download, goods shared as a code. */
public class HomeScreenTest extends HomeTestBase {
    private static final String PHONE = "13800000001";

    @Test
    public void homeShowsTheTabOfItsIndexAndExitsOnASecondBack() {
        signIn(PHONE);
        RaiN_HomeActivity home = home("2");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof PostFragment);
        assertTrue(home.findViewById(R.id.rb_post).isSelected());
        assertFalse(home.findViewById(R.id.rb_home).isSelected());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(home.isFinishing());

        // The second press within 2 s closes the app's screens and ends the process; here a
        // security manager turns the exit into an exception.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedAndItsPackageHandedToTheDownloadManager() {
        addRow("versions", "version", "1.2.0", "content", "修复已知问题", "url", "app.apk", "force", "0");
        signIn(PHONE);
        home("2");
        waitFor(() -> dialogWith(R.id.versonTV) != null);
        Dialog offer = dialogWith(R.id.versonTV);
        assertEquals("版本号：1.2.0", ((TextView) offer.findViewById(R.id.versonTV)).getText().toString());
        assertEquals("修复已知问题", ((TextView) offer.findViewById(R.id.contentTV)).getText().toString());

        offer.findViewById(R.id.okTV).performClick();
        idle();
        assertFalse(offer.isShowing());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        long id = downloadId(downloads);
        DownloadManager.Request request = shadow.getRequest(id);
        assertEquals(backend.url("app.apk"), shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/dachexing.apk"));

        // A progress dialog follows the download (Robolectric's download cursor cannot give the
        // sizes as the app reads them, so the progress itself is not followed here).
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static long downloadId(DownloadManager downloads) {
        try (android.database.Cursor cursor = downloads.query(new DownloadManager.Query())) {
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
    }

    @Test
    public void forcedUpdateCannotBeSkippedAndASkippedOneIsNotOfferedAgain() {
        java.util.Map<String, Object> version = addRow("versions", "version", "2.0.0", "content", "必须升级", "url", "app.apk", "force", "1");
        signIn(PHONE);
        home("2");
        waitFor(() -> dialogWith(R.id.versonTV) != null);
        Dialog forced = dialogWith(R.id.versonTV);
        assertNull(forced.findViewById(R.id.cancelTV));
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        version.put("force", "0");
        RaiN_HomeActivity home = home("2");
        waitFor(() -> dialogWith(R.id.cancelTV) != null);
        dialogWith(R.id.cancelTV).findViewById(R.id.cancelTV).performClick();
        idle();
        assertNull(dialogWith(R.id.cancelTV));
        comeBack(home);
        waitForReplies();
        assertNull(dialogWith(R.id.cancelTV));
    }

    @Test
    public void goodsCodeOnTheClipboardAsksForTheGoodsUnlessTheUserSharedThemHimself() {
        List<String> asked = new ArrayList<>();
        backend.on("orderInfo", call -> {
            asked.add(call.text("productId"));
            return Backend.fail("商品已下架");
        });
        signIn(PHONE);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A code the user shared himself (sharer id 1): nothing is asked.
        clipboard.setPrimaryClip(ClipData.newPlainText("code",
                "【大车行】复制口令·" + InviteUtils.toSerialCode(7) + InviteUtils.toSerialCode(1) + " 打开APP查看"));
        RaiN_HomeActivity home = home("2");
        waitForReplies();
        assertTrue(asked.isEmpty());

        // A friend's code (sharer id 2) for goods 7.
        clipboard.setPrimaryClip(ClipData.newPlainText("code",
                "【大车行】复制口令·" + InviteUtils.toSerialCode(7) + InviteUtils.toSerialCode(2) + " 打开APP查看"));
        comeBack(home);
        waitFor(() -> !asked.isEmpty());
        assertEquals("7", asked.get(0));
    }
}
