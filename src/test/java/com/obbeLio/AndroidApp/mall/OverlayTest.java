package com.obbeLio.AndroidApp.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.IntegralDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.faceback.FaceBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The screenshot overlay, which reports the picture as feedback or shares it. */
public class OverlayTest extends BackendTest {

    /** The device's media store, as far as it is used here: images with their path and the time they were added. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase images;

        @Override
        public boolean onCreate() {
            images = SQLiteDatabase.create(null);
            images.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER)");
            return true;
        }

        /** The image that an item's address names. */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] selectionArgs, String order) {
            return images.query("images", columns, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, order);
        }

        /** Adds an image and tells the watchers its item's address, as the device does. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri item = ContentUris.withAppendedId(uri, images.insert("images", null, values));
            getContext().getContentResolver().notifyChange(item, null);
            return item;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private View overlay() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.facebackTV) != null) {
                return view;
            }
        }
        return null;
    }

    /** A picture saved under the path and added to the media store now, as the device does with a screenshot. */
    private String addImage(String path) throws IOException {
        File picture = new File(app.getCacheDir(), path);
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, picture.getPath());
        image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        idle();
        return picture.getPath();
    }

    private Dialog shareDialog() throws IOException {
        addImage("Pictures/Screenshots/Screenshot_share.png");
        overlay().findViewById(R.id.shareTV).performClick();
        idle();
        return dialogWith(R.id.qqBtn);
    }

    // Robolectric names the app's folders after the test: this one's name says no "screenshot".
    @Test
    public void aNewScreenCaptureAsksForPermissionThenShowsTheOverlayToReportOrShare() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        signIn("13800000001");
        start(IntegralDetailActivity.class, null);

        ShadowSettings.setCanDrawOverlays(false);
        addImage("Pictures/Screenshots/Screenshot_1.png");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertNull(overlay());

        // A photo that is no screenshot shows nothing.
        ShadowSettings.setCanDrawOverlays(true);
        addImage("DCIM/Camera/IMG_1.jpg");
        assertNull(overlay());

        String screenshot = addImage("Pictures/Screenshots/Screenshot_2.png");
        assertNotNull(((ImageView) overlay().findViewById(R.id.popImg)).getDrawable());
        overlay().findViewById(R.id.facebackTV).performClick();
        assertNull(overlay());
        Intent report = waitForStarted(FaceBackActivity.class);
        assertEquals(screenshot, report.getStringExtra("IMG"));
        assertEquals("0", report.getStringExtra("type"));

        // Neither WeChat nor QQ is installed here: each share target says so.
        shareDialog().findViewById(R.id.wxBtn).performClick();
        assertEquals("请您先安装微信后,再进行此操作", latestToast());
        shareDialog().findViewById(R.id.qqBtn).performClick();
        assertEquals("请您先安装QQ后,再进行此操作", latestToast());
        assertNull(overlay());
    }
}
