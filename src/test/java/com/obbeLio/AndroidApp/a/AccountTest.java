package com.obbeLio.AndroidApp.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the account screens' tests share: the SMS code sent, dialogs, and photos from the picker. */
abstract class AccountTest extends BackendTest {

    /** The code the backend sent to the phone by SMS. */
    protected String smsCode(String phone) {
        return backend.store.smsCodes.get(phone);
    }

    protected Map<String, Object> user(String phone) {
        return backend.store.find("users", "mobile", phone);
    }

    /** The dialog shown last, once it has been laid out. */
    protected Dialog dialog() {
        advance(Duration.ofMillis(50));
        return ShadowDialog.getLatestDialog();
    }

    protected void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    protected void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Taps the photo slot, and hands the picker's result back as the host would: one photo of
     * the card, whose words the OCR stand-in will read (null: nothing to read). Waits until its
     * upload has been answered and the loading dialog closed.
     */
    protected void pickPhoto(Activity activity, int slot, Map<String, String> cardWords) throws Exception {
        OCR.handOver(cardWords);
        // The picker ignores a tap within 0.8 s (wall clock) of the last one; a person picking a
        // photo takes longer than that.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        click(activity, slot);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePicker.REQUEST_CODE, picker.requestCode);
        File photo = File.createTempFile("card", ".png");
        Files.copy(new File("stubs/backend/files/ad.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> !loadingShown());
    }

    private boolean loadingShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing();
    }

    protected boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected Intent intent(Class<? extends Activity> type) {
        return new Intent(app, type);
    }
}
