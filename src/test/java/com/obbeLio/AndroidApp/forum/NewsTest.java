package com.obbeLio.AndroidApp.forum;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Information.InformationDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The industry news list, its pages and an article. */
public class NewsTest extends ForumTestBase {

    @Test
    public void newsTabPagesThroughTheNewsAndOpensAnArticle() {
        RaiN_HomeActivity home = home("1");
        RecyclerView list = home.findViewById(R.id.msgRV);
        waitFor(() -> rows(list) == 10);
        assertEquals("置顶  交通运输部：货车司机权益保障行动持续推进", rowText(list, 0, R.id.titleTV));
        assertEquals("2024-06-19 10:30:00", rowText(list, 1, R.id.timeTV));

        scrollToEnd(list);
        waitFor(() -> rows(list) == 12);
        assertEquals("驾驶证电子化全面推行", rowText(list, 11, R.id.titleTV));

        row(list, 11).performClick();
        Intent article = waitForStarted(InformationDetailActivity.class);
        assertEquals("12", article.getStringExtra("ID"));
        InformationDetailActivity detail = start(InformationDetailActivity.class, article);
        waitFor(() -> text(detail, R.id.titleTV).equals("驾驶证电子化全面推行"));
        assertEquals("资讯详情", text(detail, R.id.txtTitle));
        assertEquals("2024-06-09 09:00:00", text(detail, R.id.timeTV));
        assertEquals("电子驾驶证已在全国推行，司机可通过官方应用申领和出示。", text(detail, R.id.contentTV));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainNotSkipped() throws Exception {
        RaiN_HomeActivity home = home("1");
        RecyclerView list = home.findViewById(R.id.msgRV);
        waitFor(() -> rows(list) == 10);

        serverDown();
        scrollToEnd(list);
        waitFor(() -> "没有更多数据了".equals(latestToast()));
        assertEquals(10, rows(list));

        serverUp();
        scrollToEnd(list);
        waitFor(() -> rows(list) == 12);
        assertEquals("冷链物流需求旺盛，冷藏车市场升温", rowText(list, 10, R.id.titleTV));
    }
}
