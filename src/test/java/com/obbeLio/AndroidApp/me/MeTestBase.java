package com.obbeLio.AndroidApp.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PersonCenterFragment;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Me tests' helpers: the Me tab, the screens it opens, forum rows of the seeded users, list rows. */
public abstract class MeTestBase extends BackendTest {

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
        addRow("posts", "id", 411L, "userId", 1L, "type", "3", "title", "", "content", "求北京到天津的回程货",
                "images", "d_post1.png", "createTime", "2024-05-02 09:00:00", "readNum", 12L, "shareNum", 0L);
        addRow("posts", "id", 412L, "userId", 1L, "type", "1", "title", "", "content", "高速堵了三个小时",
                "images", "", "createTime", "2024-05-01 18:30:00", "readNum", 3L, "shareNum", 0L);
        addRow("posts", "id", 413L, "userId", 402L, "type", "2", "title", "", "content", "出售二手挂车一辆",
                "images", "", "createTime", "2024-05-01 08:00:00", "readNum", 40L, "shareNum", 1L);
        addRow("comments", "id", 421L, "postId", 413L, "userId", 1L, "content", "价格多少？", "createTime", "2024-05-01 10:00:00");
        addRow("comments", "id", 422L, "postId", 411L, "userId", 402L, "content", "我有货，私聊", "createTime", "2024-05-02 10:00:00");
        addRow("comments", "id", 423L, "postId", 412L, "userId", 402L, "content", "辛苦了", "createTime", "2024-05-01 19:00:00");
        addRow("replies", "id", 441L, "postId", 413L, "commentId", 421L, "userId", 402L, "toUserId", 1L,
                "content", "八万", "createTime", "2024-05-01 11:00:00");
        addRow("likes", "id", 431L, "postId", 411L, "userId", 402L, "createTime", "2024-05-02 11:00:00");
        addRow("likes", "id", 432L, "postId", 412L, "userId", 402L, "createTime", "2024-05-01 20:00:00");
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

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected String text(View view, int id) {
        return String.valueOf(((android.widget.TextView) view.findViewById(id)).getText());
    }
}
