package com.obbeLio.AndroidApp.account;

import android.content.Intent;
import android.webkit.WebView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.ADUrlActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;
import com.obbeLio.AndroidApp.actiVitys.SplashActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash ad's web page, and going on into the app from it. */
public class AdTest extends AccountTestBase {

    /** Starts the app with the saved account, taps the ad and shows its page. */
    private ADUrlActivity openAd(String phone) {
        PreferenceUtils.setPrefString(app, "acc", phone);
        PreferenceUtils.setPrefString(app, "pwd", "abc123");
        PreferenceUtils.setPrefString(app, "isLogin", "1");
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor(() -> shown(splash, R.id.jumpTV));
        click(splash, R.id.advertImg);
        Intent intent = waitForStarted(ADUrlActivity.class);
        ADUrlActivity ad = start(ADUrlActivity.class, intent);
        assertEquals("广告", text(ad, R.id.txtTitle));
        assertEquals("http://app-host.example/ad/1.html", shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl());
        advance(Duration.ofSeconds(6));
        assertNull(nextStarted());
        return ad;
    }

    @Test
    public void theAdOpensItsPageAndBackLogsIntoHome() {
        ADUrlActivity ad = openAd("13800000001");
        click(ad, R.id.bacBtn);
        assertEquals("0", waitForStarted(RaiN_HomeActivity.class).getStringExtra("itemIndex"));
        assertTrue(ad.isFinishing());
        assertEquals("1", backend.store.userOfToken(PreferenceUtils.getPrefString(app, "token", "")).get("id").toString());
    }

    @Test
    public void anUnverifiedAccountGoesFromTheAdToLogInWithTheTaskCleared() {
        ADUrlActivity ad = openAd("13800000102");
        click(ad, R.id.bacBtn);
        Intent login = waitForStarted(RaiN_LoginActivity.class);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, login.getFlags() & flags);
    }
}
