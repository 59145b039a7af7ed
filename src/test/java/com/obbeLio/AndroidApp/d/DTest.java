package com.obbeLio.AndroidApp.d;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PersonCenterFragment;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Area D's helpers: the Me tab, the screens it opens, forum rows of the seeded users, dialogs, list rows. */
public abstract class DTest extends BackendTest {

    /** Home on the Me tab, once the user's info has arrived. */
    protected RaiN_HomeActivity meTab(String nickName) {
        try {
            // The Me tab's fragment is a process-wide singleton: each home gets a new one here.
            Field fragment = PersonCenterFragment.class.getDeclaredField("fragment");
            fragment.setAccessible(true);
            fragment.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        RaiN_HomeActivity home = start(RaiN_HomeActivity.class, new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", "3"));
        waitFor(() -> nickName.equals(text(home, R.id.userName)));
        return home;
    }

    /** The screen that a button of the Me tab opens, started with the intent the tab made. */
    protected <T extends Activity> T openFromMe(String nickName, int button, Class<T> type) {
        RaiN_HomeActivity home = meTab(nickName);
        click(home, button);
        return start(type, waitForStarted(type));
    }

    /**
     * Posts, comments, a reply and likes between the seeded driver (1) and another user (402):
     * user 1 wrote posts 411 and 412 and comment 421; 402 commented 422 and 423 on them, replied
     * 441 to comment 421 and liked both posts.
     */
    protected void seedForum() {
        for (String table : new String[]{"posts", "comments", "replies", "likes"}) {
            backend.store.table(table).clear();
        }
        add("posts", "id", 411L, "userId", 1L, "type", "3", "title", "", "content", "求北京到天津的回程货",
                "images", "d_post1.png", "createTime", "2024-05-02 09:00:00", "readNum", 12L, "shareNum", 0L);
        add("posts", "id", 412L, "userId", 1L, "type", "1", "title", "", "content", "高速堵了三个小时",
                "images", "", "createTime", "2024-05-01 18:30:00", "readNum", 3L, "shareNum", 0L);
        add("posts", "id", 413L, "userId", 402L, "type", "2", "title", "", "content", "出售二手挂车一辆",
                "images", "", "createTime", "2024-05-01 08:00:00", "readNum", 40L, "shareNum", 1L);
        add("comments", "id", 421L, "postId", 413L, "userId", 1L, "content", "价格多少？", "createTime", "2024-05-01 10:00:00");
        add("comments", "id", 422L, "postId", 411L, "userId", 402L, "content", "我有货，私聊", "createTime", "2024-05-02 10:00:00");
        add("comments", "id", 423L, "postId", 412L, "userId", 402L, "content", "辛苦了", "createTime", "2024-05-01 19:00:00");
        add("replies", "id", 441L, "postId", 413L, "commentId", 421L, "userId", 402L, "toUserId", 1L,
                "content", "八万", "createTime", "2024-05-01 11:00:00");
        add("likes", "id", 431L, "postId", 411L, "userId", 402L, "createTime", "2024-05-02 11:00:00");
        add("likes", "id", 432L, "postId", 412L, "userId", 402L, "createTime", "2024-05-01 20:00:00");
    }

    protected Map<String, Object> add(String table, Object... namesAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        backend.store.table(table).add(row);
        return row;
    }

    /** The latest shown dialog that holds a view of the id. */
    protected Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        fail("no dialog shows view " + id);
        return null;
    }

    protected boolean dialogShows(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return true;
            }
        }
        return false;
    }

    /** The laid-out rows of a list. */
    protected List<View> rows(RecyclerView list) {
        advance(Duration.ofMillis(100));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Answers the picker that the screen opened for the request code with the files as picked. */
    protected void pick(Activity screen, int requestCode, String... files) {
        ShadowActivity.IntentForResult opened = opened(screen, requestCode);
        List<LocalMedia> picked = new ArrayList<>();
        for (String file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file);
            media.setMimeType(file.endsWith(".mp4") ? "video/mp4" : "image/png");
            picked.add(media);
        }
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
    }

    /**
     * The picker ignores an open within 800 ms (of real time) of the last one; a user's taps are
     * further apart than a test's.
     */
    protected void pickerReady() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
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

    /** A file on this machine, as a picked picture or video would be. */
    protected String file(String name) {
        try {
            File file = new File(Files.createTempDirectory("picked").toFile(), name);
            Files.copy(new File("stubs/backend/files/d_avatar.png").toPath(), file.toPath());
            return file.getPath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected String text(View view, int id) {
        return String.valueOf(((android.widget.TextView) view.findViewById(id)).getText());
    }
}
