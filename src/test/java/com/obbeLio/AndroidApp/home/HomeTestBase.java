package com.obbeLio.AndroidApp.home;

import android.app.Activity;
import android.content.Intent;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home tests: screens are started through controllers and destroyed after each test, so that
 * the home screen's timer and its shared fragment do not outlive the test.
 */
public abstract class HomeTestBase extends BackendTest {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        idle();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent);
        screens.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** The home screen on the tab of the index, once the home data have arrived (tab 0). */
    protected RaiN_HomeActivity home(String index) {
        return open(RaiN_HomeActivity.class, new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", index));
    }

    /** Opens the screen that the app asked for last (of the given class). */
    protected <T extends Activity> T follow(Class<T> type) {
        return open(type, waitForStarted(type));
    }

    /** Closes a screen as the system does when it is finished. */
    protected void closeScreen(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) {
                screen.pause().stop().destroy();
            }
        }
        idle();
    }

    /** Pauses and resumes a screen, as leaving it and coming back does. */
    protected void comeBack(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) {
                screen.pause().resume();
            }
        }
        idle();
    }

    /** Waits until no loading dialog shows, that is until the replies asked for have arrived. */
    protected void waitForReplies() {
        waitFor(() -> dialogWith(R.id.tipTextView) == null);
    }

    protected static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    protected static String minutesAgo(int minutes) {
        return LocalDateTime.now().minusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    protected Map<String, Object> vehicle() {
        return backend.store.find("vehicles", "vehicleNo", "京A12345");
    }
}
