package com.obbeLio.AndroidApp.forum;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_One;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_Two;
import com.obbeLio.AndroidApp.actiVitys.PostAct.PostMessageActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts by category (sort, search, page) and posting with pictures. */
public class ForumTest extends ForumTestBase {

    /** The forum tab's page of the given category fragment. */
    private View tab(RaiN_HomeActivity home, Class<? extends Fragment> type) {
        Fragment forum = home.getSupportFragmentManager().findFragmentById(R.id.fragment);
        for (Fragment page : forum.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private String content(RecyclerView list, int position) {
        return rowText(list, position, R.id.contentTV);
    }

    @Test
    public void postsByCategorySortedSearchedAndPaged() {
        RaiN_HomeActivity home = home("2");
        View industry = tab(home, PostFragment_One.class);
        RecyclerView list = industry.findViewById(R.id.postRV);
        waitFor(() -> rows(list) == 10);
        assertEquals("今天从郑州拉货到广州，路上车不多，服务区吃饭还挺实惠。", content(list, 0));
        assertEquals("王师傅", rowText(list, 0, R.id.nameTV));

        industry.findViewById(R.id.readNumBtn).performClick();
        waitFor(() -> rows(list) == 10 && content(list, 0).startsWith("请问大家跑长途"));
        assertEquals("120", rowText(list, 0, R.id.readTV));
        scrollToEnd(list);
        waitFor(() -> rows(list) == 11);
        assertEquals("有没有跑东北线的老哥，一起结伴。", content(list, 10));

        type(home, R.id.searchET, "东北");
        click(home, R.id.searchBtn);
        waitFor(() -> rows(list) == 2);
        assertEquals("冬天到东北一定要换防冻液，别问我怎么知道的。", content(list, 0));

        View chat = tab(home, PostFragment_Two.class);
        SlidingTabLayout tabs = home.findViewById(R.id.stl_main);
        // The pager's sliding is not animated here: a tap moves to the page at once.
        tabs.setSnapOnTabClick(true);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        TextView empty = chat.findViewById(R.id.loadError);
        waitFor(() -> empty.isShown() && "抱歉，未找到交流".equals(empty.getText().toString()));

        type(home, R.id.searchET, "");
        click(home, R.id.searchBtn);
        RecyclerView chats = chat.findViewById(R.id.postRV);
        waitFor(() -> chats.isShown() && rows(chats) == 2);
        assertEquals("路上遇到一只小狗，一直跟着车跑，最后带回家了。", content(chats, 0));
    }

    @Test
    public void aLongFoundPostKeepsItsLinesAndColoursTheWord() {
        String body = "冬天到东北一定要换防冻液：\n\n一、换零下三十五度的；\n\n二、带好防滑链；\n\n三、备好干粮和热水，服务区少，油要提前加满。";
        post(9).put("content", body);
        RaiN_HomeActivity home = home("2");
        RecyclerView list = tab(home, PostFragment_One.class).findViewById(R.id.postRV);
        waitFor(() -> rows(list) == 10);
        type(home, R.id.searchET, "东北");
        click(home, R.id.searchBtn);
        waitFor(() -> rows(list) == 2);
        int at = content(list, 0).startsWith("有没有") ? 1 : 0;
        assertEquals(body.substring(0, 49) + " ... 全文", content(list, at));
        Spanned shown = (Spanned) ((TextView) rowView(list, at, R.id.contentTV)).getText();
        assertEquals(Color.RED, shown.getSpans(3, 5, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    /** Chooses a category in the forum tab's post menu and opens the new-post screen. */
    private PostMessageActivity newPost(RaiN_HomeActivity home, int category, Intent[] request) {
        click(home, R.id.postBtn);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(category).performClick();
        request[0] = waitForStarted(PostMessageActivity.class);
        return start(PostMessageActivity.class, request[0]);
    }

    @Test
    public void postWithPicturesAppearsInItsCategory() throws Exception {
        RaiN_HomeActivity home = home("2");
        RecyclerView list = tab(home, PostFragment_One.class).findViewById(R.id.postRV);
        waitFor(() -> rows(list) == 10);
        Intent[] request = new Intent[1];
        PostMessageActivity screen = newPost(home, R.id.zpqz, request);
        assertEquals("3", request[0].getStringExtra("type"));
        assertEquals("行业交流", text(screen, R.id.postTitle));

        type(screen, R.id.textET, "新疆路况好，风景美");
        assertEquals("9", text(screen, R.id.numberTV));
        click(screen, R.id.potImg);
        pick(screen, ImagePicker.REQUEST_CODE, pickedFile("c_post1.png", "pick1.png"), pickedFile("c_post2.png", "pick2.png"),
                pickedFile("c_post3.png", "pick3.png"));
        RecyclerView pictures = screen.findViewById(R.id.picRV);
        waitFor(() -> rows(pictures) == 3);
        row(pictures, 1).findViewById(R.id.delePic).performClick();
        assertEquals(2, rows(pictures));
        click(screen, R.id.potTV);
        waitFor(screen::isFinishing);
        assertEquals(2, shadowOf(screen).getResultCode());

        Map<String, Object> stored = post(16);
        assertEquals("新疆路况好，风景美", stored.get("content"));
        assertEquals(3L, stored.get("type"));
        assertEquals(1L, stored.get("userId"));
        List<?> shown = ((BaseQuickAdapter<?, ?>) pictures.getAdapter()).getData();
        assertEquals(shown.get(0) + "," + shown.get(1), stored.get("images"));

        shadowOf(home).receiveResult(request[0], 2, null);
        waitFor(() -> rows(list) == 10 && content(list, 0).equals("新疆路况好，风景美"));
        assertEquals("老张", rowText(list, 0, R.id.nameTV));
    }

    @Test
    public void postingChecksTheTextAndTheMute() throws Exception {
        RaiN_HomeActivity home = home("2");
        waitFor(() -> rows(tab(home, PostFragment_One.class).findViewById(R.id.postRV)) == 10);
        PostMessageActivity screen = newPost(home, R.id.ershouche, new Intent[1]);
        assertEquals("二手交易", text(screen, R.id.postTitle));
        type(screen, R.id.textET, "   ");
        click(screen, R.id.potTV);
        assertEquals("请输入要发布的文字", latestToast());

        backend.store.find("users", "id", 1).put("blackState", "1");
        type(screen, R.id.textET, "出一台二手挂车");
        click(screen, R.id.potTV);
        waitFor(() -> "您已被禁言，暂时不能发布".equals(latestToast()));
        assertTrue(!screen.isFinishing());
        assertEquals(15, backend.store.table("posts").size());

        PreferenceUtils.setPrefString(app, "blackState", "1");
        PreferenceUtils.setPrefString(app, "blackDays", "7");
        click(home, R.id.postBtn);
        assertEquals("您因违反平台规定，被禁言7天，请知晓，如有疑问请联系客服；", latestToast());
    }
}
