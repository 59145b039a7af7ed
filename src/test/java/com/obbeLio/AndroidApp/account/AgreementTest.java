package com.obbeLio.AndroidApp.account;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obbeLio.AndroidApp.Class.PrivacyDialog;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.AgreementActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy dialog on the first run, and the agreement pages. */
public class AgreementTest extends AccountTestBase {
    private static final String AGREEMENT = "http://app-host.example/bigcar/protocol.html";
    private static final String POLICY = "http://policy-host.example/app/agreement.html";

    /** Taps the highlighted key word of the dialog's text. */
    private void tapKeyWord(Dialog privacy, int keyWord) {
        TextView tips = privacy.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        int start = text.toString().indexOf(app.getString(keyWord));
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.getSpanStart(link) == start) {
                link.onClick(tips);
            }
        }
    }

    private void assertPage(Intent intent, String url, String title) {
        assertEquals(url, intent.getStringExtra("url"));
        AgreementActivity page = start(AgreementActivity.class, intent);
        assertEquals(title, text(page, R.id.txtTitle));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        click(page, R.id.bacBtn);
        assertTrue(page.isFinishing());
    }

    @Test
    public void firstRunAsksForConsentWhoseKeyWordsOpenTheAgreementPages() {
        start(RaiN_LoginActivity.class, null);
        Dialog privacy = dialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        tapKeyWord(privacy, R.string.privacy_tips_key1);
        assertPage(waitForStarted(AgreementActivity.class), AGREEMENT, "用户协议");
        tapKeyWord(privacy, R.string.privacy_tips_key2);
        assertPage(waitForStarted(AgreementActivity.class), POLICY, "隐私政策");
        click(privacy, R.id.btn_enter);
        assertFalse(privacy.isShowing());

        int dialogs = ShadowDialog.getShownDialogs().size();
        RaiN_LoginActivity login = start(RaiN_LoginActivity.class, null);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        click(login, R.id.userDelegate);
        assertPage(waitForStarted(AgreementActivity.class), AGREEMENT, "用户协议");
    }

    @Test
    public void decliningClosesTheLogInScreenAndAsksAgainNextTime() {
        RaiN_LoginActivity login = start(RaiN_LoginActivity.class, null);
        click(dialog(), R.id.btn_exit);
        assertTrue(login.isFinishing());
        start(RaiN_LoginActivity.class, null);
        Dialog again = dialog();
        assertTrue(again instanceof PrivacyDialog && again.isShowing());
    }
}
