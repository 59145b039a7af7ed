package com.obbeLio.AndroidApp.services;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PersonCenterFragment;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;

/** Steps that the services tests share: the Mine tab and the picture picker. */
abstract class ServicesTestBase extends BackendTest {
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

    /**
     * Taps a grid cell that opens the picture picker (after the pause a user takes: the picker
     * ignores a second open within 0.8 s) and hands the pictures back as the host would.
     */
    protected void pickPhotos(Activity screen, RecyclerView grid, int cell, int count) {
        pickerReady();
        clickRow(grid, cell);
        String[] photos = new String[count];
        for (int i = 0; i < count; i++) {
            photos[i] = pickedFile("ad.png", "photo" + i + ".png");
        }
        pick(screen, ImagePicker.REQUEST_CODE, photos);
    }

    protected void assertShown(String expected, Activity screen, int id) {
        assertEquals(expected, text(screen, id));
    }
}
