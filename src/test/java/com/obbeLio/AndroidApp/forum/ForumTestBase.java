package com.obbeLio.AndroidApp.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

/** What the news and forum tests share: the home tabs, lists, rows and touches. */
public abstract class ForumTestBase extends BackendTest {
    protected static final String PHONE = "13800000001";

    /** The home screen on one of its tabs ("1" news, "2" forum), as the logged-in driver. */
    protected RaiN_HomeActivity home(String tab) {
        signIn(PHONE);
        return start(RaiN_HomeActivity.class, new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", tab));
    }

    /** Lets the screen lay out and draw what changed. */
    protected void settle() {
        advance(Duration.ofMillis(100));
    }

    protected int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Scrolls to the top and back to the last row, as a user does to see the list's end (with no
     * rows kept aside bound, so that the last row is bound again and asks for the next page).
     */
    protected void scrollToEnd(RecyclerView list) {
        list.setItemViewCacheSize(0);
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(rows(list) - 1);
        settle();
    }

    /** A finger put down and lifted on the view, through the screen's own touch handling. */
    protected void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The server goes away (the app's calls fail) until serverUp. */
    protected void serverDown() {
        backend.stop();
    }

    protected void serverUp() throws Exception {
        backend = new Backend(backend.store, java.nio.file.Files.createTempDirectory("backend-files").toFile()).start(Backend.DEFAULT_PORT);
    }

    protected Map<String, Object> post(long id) {
        return backend.store.find("posts", "id", id);
    }
}
