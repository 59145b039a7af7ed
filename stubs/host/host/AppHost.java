// The start command's host: starts the backend replacement and launches the manifest's launcher
// activity under Robolectric the way Android's launcher does, then lets the app run its course,
// following every screen it starts, and writes a PNG of each screen it reaches.
// Usage: mvn -B -q test-compile exec:exec@start [-Daccount.phone=<phone> -Daccount.password=<password>]:
//        with an account, it is saved as a previous log-in would have saved it, so that the splash
//        logs in with it and the home tabs are shown.
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final File OUT = new File("target/screens");
    private int shot;

    public static void main(String[] args) throws Exception {
        // The test below runs in Robolectric's own class loader: the account goes there as
        // system properties.
        if (args.length > 1 && !args[0].isEmpty()) {
            System.setProperty("host.phone", args[0]);
            System.setProperty("host.password", args[1]);
        }
        Backend backend = new Backend(Store.load(new File("stubs/backend/seed.json")), new File("target/backend-files"))
                .start(Backend.DEFAULT_PORT);
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("host.phone") != null) {
            PreferenceUtils.setPrefString(app, "acc", System.getProperty("host.phone"));
            PreferenceUtils.setPrefString(app, "pwd", System.getProperty("host.password"));
            PreferenceUtils.setPrefString(app, "isLogin", "1");
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        // The splash ad counts down 5 s; then the app goes on to the screen it starts.
        for (int second = 0; second < 8; second++) {
            run(Duration.ofSeconds(1));
            if (second == 1) {
                snapshot(activity);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
                break;
            }
        }
        run(Duration.ofSeconds(2));
        snapshot(activity);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            activity = start(next);
            run(Duration.ofSeconds(2));
            snapshot(activity);
        }
        // On the home screen, each of its four tabs in turn.
        for (int tab : new int[]{R.id.rb_home, R.id.rb_news, R.id.rb_post, R.id.rb_mine}) {
            View button = activity.findViewById(tab);
            if (button != null) {
                button.performClick();
                run(Duration.ofSeconds(2));
                snapshot(activity);
            }
        }
    }

    /** Starts the activity an intent names, as the system would, and shows it. */
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        run(Duration.ofMillis(500));
        return controller.get();
    }

    /** Lets the app run for a while: its clock moves on and replies from the backend arrive. */
    void run(Duration duration) {
        long end = System.currentTimeMillis() + Math.max(300, duration.toMillis() / 5);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Draws the activity's window into a PNG under target/screens and prints where. */
    void snapshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(OUT, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        System.out.println("screen: " + file.getPath());
    }
}
