package com.obbeLio.AndroidApp.me;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Comments.MyCommentsActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Like.MyLikeActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.MyPost.MyPostActivity;
import com.obbeLio.AndroidApp.actiVitys.PostAct.PostDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My comments, likes received, my posts. */
public class CommunityTest extends MeTestBase {

    @Test
    public void myCommentsAreListedAndDeleted() {
        seedForum();
        signIn("13800000001");
        MyCommentsActivity screen = openFromMe("老张", R.id.commentsBtn, MyCommentsActivity.class);
        RecyclerView list = screen.findViewById(R.id.commRV);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("价格多少？", text(rows(list).get(0), R.id.contentTV));
        assertEquals("出售二手挂车一辆", text(rows(list).get(0), R.id.rightTV));

        click(screen, R.id.txtRight);
        rows(list).get(0).performClick();
        assertEquals("删除", text(screen, R.id.txtRight));
        click(screen, R.id.txtRight);
        waitFor(() -> rows(list).isEmpty());
        assertEquals("暂无数据,点击刷新", text(screen, R.id.loadError));
        assertNull(backend.store.find("comments", "id", 421L));
        assertNull(backend.store.find("replies", "commentId", 421L));
    }

    @Test
    public void eachCommentTabShowsOnlyItsOwnRows() {
        seedForum();
        signIn("13800000001");
        MyCommentsActivity screen = openFromMe("老张", R.id.commentsBtn, MyCommentsActivity.class);
        RecyclerView list = screen.findViewById(R.id.commRV);
        waitFor(() -> rows(list).size() == 1);
        click(screen, R.id.rightBtn);
        waitFor(() -> rows(list).size() == 3);
        assertEquals("我有货，私聊", text(rows(list).get(0), R.id.contentTV));
        assertEquals("李师傅 回复 老张：价格多少？", text(rows(list).get(2), R.id.rightTV));
        rows(list).get(2).performClick();
        assertEquals("413", waitForStarted(PostDetailActivity.class).getStringExtra("ID"));

        backend.store.table("comments").remove(backend.store.find("comments", "id", 421L));
        click(screen, R.id.leftBtn);
        waitFor(() -> screen.findViewById(R.id.loadError).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据,点击刷新", text(screen, R.id.loadError));
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void likesReceivedOpenTheLikedPost() {
        seedForum();
        signIn("13800000001");
        MyLikeActivity screen = openFromMe("老张", R.id.likeBtn, MyLikeActivity.class);
        RecyclerView list = screen.findViewById(R.id.likeRV);
        waitFor(() -> rows(list).size() == 2);
        View first = rows(list).get(0);
        assertEquals("李师傅", text(first, R.id.nameTV));
        assertEquals("赞了你的交流", text(first, R.id.contentTV));
        assertEquals("求北京到天津的回程货", text(first, R.id.rightTV));
        first.performClick();
        Intent detail = waitForStarted(PostDetailActivity.class);
        assertEquals("411", detail.getStringExtra("ID"));
        assertEquals(2, detail.getIntExtra("type", -1));

        // Back from the post after its likes were taken back: the list is reloaded, and empty.
        backend.store.table("likes").clear();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        waitFor(() -> screen.findViewById(R.id.loadError).getVisibility() == View.VISIBLE);
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void myPostsAreListedAndDeletedOneAfterAnother() {
        seedForum();
        signIn("13800000001");
        MyPostActivity screen = openFromMe("老张", R.id.issueBtn, MyPostActivity.class);
        RecyclerView list = screen.findViewById(R.id.postRV);
        waitFor(() -> rows(list).size() == 2);
        assertEquals("求北京到天津的回程货", text(rows(list).get(0), R.id.contentTV));

        click(screen, R.id.txtRight);
        rows(list).get(0).performClick();
        click(screen, R.id.txtRight);
        waitFor(() -> rows(list).size() == 1);
        assertNull(backend.store.find("posts", "id", 411L));
        assertNull(backend.store.find("comments", "postId", 411L));
        assertNull(backend.store.find("likes", "postId", 411L));

        rows(list).get(0).performClick();
        click(screen, R.id.txtRight);
        waitFor(() -> rows(list).isEmpty());
        assertNull(backend.store.find("posts", "id", 412L));
        assertEquals("暂无数据,点击刷新", text(screen, R.id.loadError));
    }

    @Test
    public void afterAFailedDeleteEditModeStillSelects() {
        seedForum();
        signIn("13800000001");
        MyPostActivity screen = openFromMe("老张", R.id.issueBtn, MyPostActivity.class);
        RecyclerView list = screen.findViewById(R.id.postRV);
        waitFor(() -> rows(list).size() == 2);
        click(screen, R.id.txtRight);
        rows(list).get(1).performClick();
        backend.store.table("posts").remove(backend.store.find("posts", "id", 412L));
        click(screen, R.id.txtRight);
        waitFor(() -> "帖子不存在或已删除".equals(latestToast()));
        assertEquals("编辑", text(screen, R.id.txtRight));

        click(screen, R.id.txtRight);
        List<View> rows = rows(list);
        rows.get(0).performClick();
        assertNull(nextStarted());
        assertEquals("删除", text(screen, R.id.txtRight));
    }
}
