package com.obbeLio.AndroidApp.e;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PersonCenterFragment;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps that the tests of Area E share: the Mine tab, list rows, the picker and dialogs. */
abstract class AreaETest extends BackendTest {
    /** A 1x1 PNG, what a picked photo holds. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Opens the home screen on the Mine tab and taps one of its links; returns the screen it opens.
     * The tab's fragment is a static single instance: a test starts with none, as a new process
     * would, rather than with one still held by an earlier test's home screen.
     */
    protected <T extends Activity> T fromMineTab(int button, Class<T> screen) throws Exception {
        Field single = PersonCenterFragment.class.getDeclaredField("fragment");
        single.setAccessible(true);
        single.set(null, null);
        RaiN_HomeActivity home = start(RaiN_HomeActivity.class,
                new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", "3"));
        advance(Duration.ofMillis(500));
        Fragment mine = home.getSupportFragmentManager().findFragmentById(R.id.fragment);
        mine.getView().findViewById(button).performClick();
        return start(screen, waitForStarted(screen));
    }

    /** Taps the row of a list, as the user would. */
    protected void clickRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected View rowView(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Taps a grid cell that opens the picture picker (after the pause a user takes: the picker
     * ignores a second open within 0.8 s of real time) and hands the pictures back as the host would.
     */
    protected void pickPhotos(Activity screen, RecyclerView grid, int cell, int count) throws Exception {
        Thread.sleep(800);
        clickRow(grid, cell);
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(screen).getNextStartedActivityForResult();
        } while (started.requestCode != ImagePicker.REQUEST_CODE);
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), PNG);
            LocalMedia one = new LocalMedia();
            one.setPath(file.getPath());
            one.setMimeType("image/png");
            one.setCompressed(true);
            one.setCompressPath(file.getPath());
            media.add(one);
        }
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        idle();
    }

    /** Taps the confirm (or the cancel) button of the date picker dialog now shown. */
    protected void datePicker(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag(button).performClick();
        idle();
    }

    /** A row of the table added to the backend's state. */
    protected Map<String, Object> addRow(String table, Map<String, Object> row) {
        row.put("id", backend.store.nextId(table));
        backend.store.table(table).add(row);
        return row;
    }

    protected void assertShown(String expected, Activity screen, int id) {
        assertEquals(expected, text(screen, id));
    }
}
