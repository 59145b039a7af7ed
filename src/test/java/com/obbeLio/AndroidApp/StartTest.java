package com.obbeLio.AndroidApp;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obbeLio.AndroidApp.actiVitys.Fragment.NewsFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PersonCenterFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PostFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.RaiN_HomeFragment;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.actiVitys.SplashActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start and the home screen's four tabs. */
public class StartTest extends BackendTest {

    private void runSplash() {
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor(() -> splash.findViewById(R.id.jumpTV).getVisibility() == View.VISIBLE);
        advance(Duration.ofSeconds(6));
    }

    @Test
    public void startWithoutAccountShowsTheAdThenSkipOpensTheLoginScreen() {
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor(() -> splash.findViewById(R.id.jumpTV).getVisibility() == View.VISIBLE);
        assertTrue(text(splash, R.id.jumpTV).startsWith("跳过 "));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.advertImg).getVisibility());
        click(splash, R.id.jumpTV);
        waitForStarted(RaiN_LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithSavedAccountLogsInAndShowsHome() {
        PreferenceUtils.setPrefString(app, "acc", "13800000001");
        PreferenceUtils.setPrefString(app, "pwd", "abc123");
        PreferenceUtils.setPrefString(app, "isLogin", "1");
        runSplash();
        Intent home = waitForStarted(RaiN_HomeActivity.class);
        assertEquals("0", home.getStringExtra("itemIndex"));
        assertTrue(PreferenceUtils.getPrefString(app, "token", "").length() > 10);
    }

    @Test
    public void eachHomeTabOpensItsFragment() {
        signIn("13800000001");
        RaiN_HomeActivity home = start(RaiN_HomeActivity.class, new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", "0"));
        int[] tabs = {R.id.rb_news, R.id.rb_post, R.id.rb_mine, R.id.rb_home};
        Class<?>[] fragments = {NewsFragment.class, PostFragment.class, PersonCenterFragment.class, RaiN_HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(home, tabs[i]);
            advance(Duration.ofMillis(500));
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
    }
}
