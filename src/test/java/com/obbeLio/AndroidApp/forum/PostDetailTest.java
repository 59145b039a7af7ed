package com.obbeLio.AndroidApp.forum;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.Alert.EnlargePicActivity;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.PostAct.PostDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A post's page: reading it, liking, commenting and replying, sharing. */
public class PostDetailTest extends ForumTestBase {

    private PostDetailActivity detail(String id) {
        signIn(PHONE);
        PostDetailActivity screen = start(PostDetailActivity.class,
                new Intent(app, PostDetailActivity.class).putExtra("ID", id).putExtra("type", 0));
        waitFor(() -> !text(screen, R.id.nameTV).isEmpty());
        return screen;
    }

    private RecyclerView replies(RecyclerView comments, int position) {
        return row(comments, position).findViewById(R.id.subRV);
    }

    /** Writes in the input and taps send, as a finger does (leaving the input first). */
    private void send(PostDetailActivity screen, String words) {
        EditText input = screen.findViewById(R.id.writeET);
        input.requestFocus();
        // Robolectric tells the screen which view has the focus only when told itself.
        shadowOf(screen).setCurrentFocus(input);
        input.setText(words);
        tap(screen, screen.findViewById(R.id.postBtn));
    }

    /** Taps a row's reply arrow and the reply button of the menu it opens. */
    private void replyTo(View row) {
        row.findViewById(R.id.writeBtn).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.reply_bg).performClick();
        settle();
    }

    private boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void postFromTheListShowsPicturesCommentsAndFoldedReplies() {
        RaiN_HomeActivity home = home("2");
        RecyclerView list = home.findViewById(R.id.postRV);
        waitFor(() -> rows(list) == 10);
        row(list, 0).performClick();
        Intent open = waitForStarted(PostDetailActivity.class);
        assertEquals("1", open.getStringExtra("ID"));
        PostDetailActivity screen = start(PostDetailActivity.class, open);
        waitFor(() -> text(screen, R.id.nameTV).equals("王师傅"));
        assertEquals("今天从郑州拉货到广州，路上车不多，服务区吃饭还挺实惠。", text(screen, R.id.contentTV));
        assertEquals("浏览量：57", text(screen, R.id.readNumTV));
        assertEquals("全部评论（2）", text(screen, R.id.allWrite));
        assertEquals("（2）", text(screen, R.id.likeTV));
        assertFalse(screen.findViewById(R.id.likeBG).isClickable());

        RecyclerView comments = screen.findViewById(R.id.recycleView);
        assertEquals(2, rows(comments));
        assertEquals("郑州到广州多少公里？", rowText(comments, 0, R.id.contentTV));
        assertEquals("服务区哪家饭好吃？推荐一下", rowText(comments, 1, R.id.contentTV));
        assertEquals("查看全部评论（3）", rowText(comments, 1, R.id.showMoreBtn));
        assertEquals(2, rows(replies(comments, 1)));
        assertEquals("回复 @跑长途的李姐  二楼那家面馆，味道不错", rowText(replies(comments, 1), 0, R.id.contentTV));
        rowView(comments, 1, R.id.showMoreBtn).performClick();
        settle();
        assertEquals(3, rows(replies(comments, 1)));
        assertEquals("回复 @王师傅  我也去过，确实不错", rowText(replies(comments, 1), 2, R.id.contentTV));

        RecyclerView pictures = screen.findViewById(R.id.imgRV);
        assertEquals(2, rows(pictures));
        row(pictures, 1).performClick();
        Intent enlarge = waitForStarted(EnlargePicActivity.class);
        assertEquals(2, enlarge.getStringArrayListExtra("listPic").size());
        assertEquals(1, enlarge.getIntExtra("position", -1));
    }

    @Test
    public void likeCountsOnceAndIsStored() {
        PostDetailActivity screen = detail("2");
        assertEquals("（0）", text(screen, R.id.likeTV));
        click(screen, R.id.likeBG);
        waitFor(() -> text(screen, R.id.likeTV).equals("（1）"));
        assertFalse(screen.findViewById(R.id.likeBG).isClickable());
        Map<String, Object> like = backend.store.find("likes", "postId", 2);
        assertEquals(1L, like.get("userId"));
    }

    @Test
    public void commentThenReplyToAComment() {
        PostDetailActivity screen = detail("2");
        send(screen, "我也想知道");
        waitFor(() -> text(screen, R.id.allWrite).equals("全部评论（2）"));
        RecyclerView comments = screen.findViewById(R.id.recycleView);
        assertEquals("我也想知道", rowText(comments, 0, R.id.contentTV));
        assertEquals("老张", rowText(comments, 0, R.id.nameTV));
        assertEquals("", text(screen, R.id.writeET));
        Map<String, Object> comment = backend.store.find("comments", "content", "我也想知道");
        assertEquals(2L, comment.get("postId"));
        assertEquals(1L, comment.get("userId"));

        replyTo(row(comments, 1));
        assertEquals("回复王师傅", ((EditText) screen.findViewById(R.id.writeET)).getHint().toString());
        send(screen, "两万公里我也觉得合适");
        waitFor(() -> rows(replies(comments, 1)) == 1);
        assertEquals("回复 @王师傅  两万公里我也觉得合适", rowText(replies(comments, 1), 0, R.id.contentTV));
        Map<String, Object> reply = backend.store.find("replies", "content", "两万公里我也觉得合适");
        assertEquals(3L, reply.get("commentId"));
        assertEquals(2L, reply.get("postId"));
        assertEquals(301L, reply.get("toUserId"));
    }

    @Test
    public void replyToAReplyAddressesItsWriter() {
        PostDetailActivity screen = detail("1");
        RecyclerView comments = screen.findViewById(R.id.recycleView);
        replyTo(row(replies(comments, 1), 0));
        assertEquals("回复王师傅", ((EditText) screen.findViewById(R.id.writeET)).getHint().toString());
        send(screen, "哪个服务区？");
        waitFor(() -> "查看全部评论（4）".equals(rowText(comments, 1, R.id.showMoreBtn)));
        Map<String, Object> reply = backend.store.find("replies", "content", "哪个服务区？");
        assertEquals(1L, reply.get("commentId"));
        assertEquals(301L, reply.get("toUserId"));
        rowView(comments, 1, R.id.showMoreBtn).performClick();
        settle();
        assertEquals("回复 @王师傅  哪个服务区？", rowText(replies(comments, 1), 3, R.id.contentTV));
    }

    @Test
    public void commentingChecksTheTextTheMuteAndThePost() {
        PostDetailActivity screen = detail("2");
        send(screen, "  ");
        assertEquals("请输入评论内容", latestToast());

        PreferenceUtils.setPrefString(app, "blackState", "1");
        PreferenceUtils.setPrefString(app, "blackDays", "3");
        send(screen, "你好");
        assertEquals("您因违反平台规定，被禁言3天，请知晓，如有疑问请联系客服；", latestToast());

        PreferenceUtils.setPrefString(app, "blackState", "0");
        backend.store.table("posts").remove(post(2));
        send(screen, "你好");
        waitFor(() -> "该交流不存在或已删除".equals(latestToast()));
        assertFalse(loading());
        assertEquals(4, backend.store.table("comments").size());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void shareIsCountedAndAFailedReportClosesTheWait() {
        PostDetailActivity screen = detail("2");
        click(screen, R.id.shareBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.wxBtn).performClick();
        waitFor(() -> ((Number) post(2).get("shareNum")).longValue() == 1);
        waitFor(() -> !loading());

        backend.store.table("posts").remove(post(2));
        click(screen, R.id.shareBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.qqBtn).performClick();
        waitFor(() -> "分享失败".equals(latestToast()));
        assertFalse(loading());
    }
}
