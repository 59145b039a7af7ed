package com.obbeLio.AndroidApp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.obbeLio.AndroidApp.actiVitys.Fragment.NewsFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PersonCenterFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PostFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.RaiN_HomeFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_One;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_Three;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_Two;
import com.obbeLio.AndroidApp.utils.ButtonUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend replacement on the address of the app's base_url
 * setting, seeded from stubs/backend/seed.json, with helpers to drive the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        resetProcessState();
        app = RuntimeEnvironment.getApplication();
        File files = Files.createTempDirectory("backend-files").toFile();
        backend = new Backend(Store.load(new File("stubs/backend/seed.json")), files).start(Backend.DEFAULT_PORT);
    }

    /**
     * Clears what the app keeps for the life of its process (the home tabs' single fragments,
     * the tap guards), as a fresh start of the app would: the tests share one process.
     */
    private static void resetProcessState() throws ReflectiveOperationException {
        Object[][] fields = {{RaiN_HomeFragment.class, "homeFragment", null}, {NewsFragment.class, "fragment", null},
                {PostFragment.class, "fragment", null}, {PersonCenterFragment.class, "fragment", null},
                {PostFragment_One.class, "fragment", null}, {PostFragment_Two.class, "fragment", null},
                {PostFragment_Three.class, "fragment", null}, {ButtonUtils.class, "lastClickTime", -1000L},
                {DoubleUtils.class, "lastClickTime", 0L}};
        for (Object[] field : fields) {
            Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, field[2]);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the backend. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs what the main looper has due now, and waits a little for replies in flight. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the app's clock on, running what falls due (timers, countdowns). */
    protected void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Saves the log-in of a seeded account as the log-in screen would (token, ID, acc, pwd...),
     * so that a screen deeper in the app can be started as the logged-in user.
     */
    protected Map<String, Object> signIn(String phone) {
        Map<String, Object> user = backend.store.find("users", "mobile", phone);
        PreferenceUtils.setPrefString(app, "token", backend.store.newToken(user));
        PreferenceUtils.setPrefString(app, "ID", Store.text(user.get("id")));
        PreferenceUtils.setPrefString(app, "acc", phone);
        PreferenceUtils.setPrefString(app, "pwd", Store.text(user.get("password")));
        PreferenceUtils.setPrefString(app, "state", Store.text(user.get("state")));
        PreferenceUtils.setPrefString(app, "isLogin", "1");
        return user;
    }

    /** Starts a screen as the system would for the intent, and shows it. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that the app asked the system to start next, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits until the app asks for a screen of the given class, and returns that intent. */
    protected Intent waitForStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
