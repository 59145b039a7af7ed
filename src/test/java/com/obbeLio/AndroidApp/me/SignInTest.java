package com.obbeLio.AndroidApp.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Signin.MySigninActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Daily sign-in, its streak rules and the daily tasks. Native graphics: the share sheet saves a
 * picture into the gallery as it opens, which needs a real image decoder.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest extends MeTestBase {

    @Test
    public void signInAddsTodaysPointsAndSharingTheAppIsATask() {
        Map<String, Object> user = signIn("13800000001");
        MySigninActivity screen = openFromMe("老张", R.id.singInBtn, MySigninActivity.class);
        waitFor(() -> "今日未签到！".equals(text(screen, R.id.showTV)));
        click(screen, R.id.singinBtn);
        waitFor(() -> dialogWith(R.id.showImg) != null);
        assertEquals("今日已签到 +5 积分,连续签到第 1 天", text(dialogWith(R.id.showImg).getWindow().getDecorView(), R.id.contentTV));
        assertEquals(1205L, user.get("points"));
        List<Map<String, Object>> records = backend.store.where("pointRecords", "userId", 1L);
        assertEquals("签到", records.get(records.size() - 1).get("content"));
        click(dialogWith(R.id.showImg).findViewById(R.id.okBtn));
        waitFor(() -> "已签到".equals(text(screen, R.id.singinBtn)));

        RecyclerView tasks = screen.findViewById(R.id.bottomRV);
        assertEquals("0/1", text(rows(tasks).get(2), R.id.centerTV));
        rows(tasks).get(2).performClick();
        waitFor(() -> dialogWith(R.id.wxBtn) != null);
        click(dialogWith(R.id.wxBtn).findViewById(R.id.wxBtn));
        waitFor(() -> "分享成功".equals(latestToast()));
        assertEquals(1210L, user.get("points"));
        click(screen, R.id.noMsg);
        waitFor(() -> "1/1".equals(text(rows(tasks).get(2), R.id.centerTV)));

        rows(tasks).get(0).performClick();
        assertEquals("2", waitForStarted(RaiN_HomeActivity.class).getStringExtra("itemIndex"));
    }

    @Test
    public void aStreakCountsUpToSevenDaysAndThenStartsAgain() {
        Map<String, Object> user = signIn("13800000001");
        signedDays(6);
        MySigninActivity sixth = start(MySigninActivity.class, null);
        waitFor(() -> "今天".equals(day(sixth, 6)));
        click(sixth, R.id.singinBtn);
        waitFor(() -> dialogWith(R.id.showImg) != null);
        assertEquals("今日已签到 +20 积分,连续签到第 7 天", text(dialogWith(R.id.showImg).getWindow().getDecorView(), R.id.contentTV));
        assertEquals(1220L, user.get("points"));

        backend.store.table("signIns").clear();
        signedDays(7);
        MySigninActivity eighth = start(MySigninActivity.class, null);
        waitFor(() -> "今天".equals(day(eighth, 0)));
        click(eighth, R.id.singinBtn);
        waitFor(() -> "今日已签到 +5 积分,连续签到第 8 天".equals(text(eighth, R.id.showTV)));

        backend.store.table("signIns").clear();
        addRow("signIns", "id", 1L, "userId", 1L, "date", LocalDate.now().minusDays(2).toString(), "points", 5L,
                "seriesCount", 3L, "createTime", LocalDate.now().minusDays(2) + " 08:00:00");
        MySigninActivity broken = start(MySigninActivity.class, null);
        waitFor(() -> "今天".equals(day(broken, 0)));
        click(broken, R.id.singinBtn);
        waitFor(() -> "今日已签到 +5 积分,连续签到第 1 天".equals(text(broken, R.id.showTV)));
    }

    /** Sign-ins on each of the last days, the newest yesterday. */
    private void signedDays(int days) {
        long[] points = {5, 5, 5, 10, 10, 10, 20};
        for (int i = 1; i <= days; i++) {
            LocalDate date = LocalDate.now().minusDays(days - i + 1);
            addRow("signIns", "id", (long) i, "userId", 1L, "date", date.toString(), "points", points[i - 1],
                    "seriesCount", (long) i, "createTime", date + " 08:00:00");
        }
    }

    private String day(MySigninActivity screen, int index) {
        List<View> days = rows(screen.findViewById(R.id.topRV));
        return days.size() == 7 ? text(days.get(index), R.id.bottom_days) : null;
    }
}
