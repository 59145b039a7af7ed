package com.obbeLio.AndroidApp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obbeLio.AndroidApp.actiVitys.Fragment.NewsFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PersonCenterFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PostFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.RaiN_HomeFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_One;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_Three;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_Two;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.ExchangeActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.GoodsDetailsActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.PlaceOrder;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.utils.ButtonUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    /** Taps the button of the tag ("submit" or "cancel") on the wheel picker dialog now shown: date, time or region. */
    protected void tapPickerButton(String button) {
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(button).performClick();
        idle();
    }

    /** Adds a row of the names and values to a backend table, with a new id unless one is given, and returns it. */
    protected Map<String, Object> addRow(String table, Object... namesAndValues) {
        Map<String, Object> row = Store.map(namesAndValues);
        if (!row.containsKey("id")) {
            row.put("id", backend.store.nextId(table));
        }
        backend.store.table(table).add(row);
        return row;
    }

    /** The words a card shows, by their names, as the OCR stand-in is to read them. */
    protected static Map<String, String> cardWords(String... namesAndValues) {
        Map<String, String> words = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            words.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return words;
    }

    /** Whether the screen shows the view of the id (it and every view around it visible). */
    protected boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The newest showing dialog that holds a view of the id, or null. */
    protected Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Whether a dialog of the screen (its loading prompt) is on show. */
    protected boolean loading(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity) {
                return true;
            }
        }
        return false;
    }

    /** The row of a list at a position, once the list has it: scrolled to and laid out on the screen. */
    protected View row(RecyclerView list, int position) {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        waitFor(() -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, screen.widthPixels, screen.heightPixels);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the row of a list at a position, as its adapter found it (rows may nest rows with the same ids). */
    protected <T extends View> T rowView(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, position));
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(id) : holder.itemView.findViewById(id);
    }

    /** The text of a view of the row of a list at a position. */
    protected String rowText(RecyclerView list, int position, int id) {
        return ((TextView) rowView(list, position, id)).getText().toString();
    }

    /** Taps the row of a list at a position, as the user would. */
    protected void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** Lets the picker open again: it ignores an open within 800 ms of the last, and a test taps faster. */
    protected void pickerReady() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, -1000L);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A copy of a file of stubs/backend/files under the name, as a picked picture or video would be. */
    protected String pickedFile(String seedFile, String name) {
        try {
            File file = new File(Files.createTempDirectory("picked").toFile(), name);
            Files.copy(new File("stubs/backend/files/" + seedFile).toPath(), file.toPath());
            return file.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The latest screen started for a result with the request code. */
    protected ShadowActivity.IntentForResult opened(Activity screen, int requestCode) {
        ShadowActivity.IntentForResult found = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            found = next.requestCode == requestCode ? next : found;
        }
        if (found == null) {
            fail("no screen was started for request " + requestCode);
        }
        return found;
    }

    /** Hands the files back, as picked, to the picker that the screen opened for the request code. */
    protected void pick(Activity screen, int requestCode, String... files) {
        ShadowActivity.IntentForResult opened = opened(screen, requestCode);
        List<LocalMedia> picked = new ArrayList<>();
        for (String file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file);
            picked.add(media);
        }
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
    }

    /** Taps the photo slot, hands back a card's photo whose words (null: none) the OCR stand-in reads, awaits its upload. */
    protected void pickPhoto(Activity activity, int slot, Map<String, String> cardWords) {
        OCR.handOver(cardWords);
        pickerReady();
        click(activity, slot);
        pick(activity, ImagePicker.REQUEST_CODE, pickedFile("ad.png", "card.png"));
        waitFor(() -> !loading(activity));
    }

    /** A product's detail screen, once its reply has arrived. */
    protected GoodsDetailsActivity details(Intent intent) {
        GoodsDetailsActivity details = start(GoodsDetailsActivity.class, intent);
        waitFor(() -> text(details, R.id.titleTV).length() > 0);
        return details;
    }

    /** Chooses the product's second pickup point on its wheel, by a tap one row below the centre. */
    protected void secondPickupPoint(GoodsDetailsActivity details) {
        click(details, R.id.changeAddress);
        Dialog picker = dialogWith(R.id.wheelview);
        View wheel = picker.findViewById(R.id.wheelview);
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 7f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        advance(Duration.ofSeconds(1));
        picker.findViewById(R.id.ok).performClick();
    }

    /** The order placed last, on the backend replacement. */
    protected Map<String, Object> lastOrder() {
        return backend.store.table("orders").get(backend.store.table("orders").size() - 1);
    }

    /** From a product's detail to its checkout: the order form filled in and sent. */
    protected ExchangeActivity order(GoodsDetailsActivity details, int more) {
        click(details, R.id.exchangeBtn);
        PlaceOrder form = start(PlaceOrder.class, waitForStarted(PlaceOrder.class));
        for (int i = 0; i < more; i++) {
            click(form, R.id.cart_list_addBtn);
        }
        type(form, R.id.nameTV, "张伟");
        type(form, R.id.phoneTV, "13800000001");
        type(form, R.id.addressTV, "北京市朝阳区来广营西路88号");
        advance(Duration.ofSeconds(2));
        click(form, R.id.payBtn);
        return start(ExchangeActivity.class, waitForStarted(ExchangeActivity.class));
    }
}
