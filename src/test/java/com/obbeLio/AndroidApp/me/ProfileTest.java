package com.obbeLio.AndroidApp.me;

import android.app.Dialog;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.MyMsgActivity;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile: avatar, nickname, user type. */
public class ProfileTest extends MeTestBase {

    @Test
    public void profileChangesNicknameAndAvatar() {
        Map<String, Object> user = signIn("13800000001");
        MyMsgActivity profile = openFromMe("老张", R.id.myMsgBtn, MyMsgActivity.class);
        assertEquals("张伟", text(profile, R.id.nameTV));
        assertEquals("司机", text(profile, R.id.userTypeTV));

        click(profile, R.id.nicknameBG);
        Dialog dialog = dialogWith(R.id.textET);
        assertEquals("老张", text(dialog.getWindow().getDecorView(), R.id.textET));
        ((android.widget.EditText) dialog.findViewById(R.id.textET)).setText("张师傅");
        click(dialog.findViewById(R.id.rightBtn));
        waitFor(() -> "张师傅".equals(text(profile, R.id.nicknameTV)));
        assertEquals("张师傅", user.get("nickName"));

        pickerReady();
        click(profile, R.id.iconImg);
        pick(profile, ImagePicker.REQUEST_CODE, pickedFile("d_avatar.png", "me.png"));
        waitFor(() -> String.valueOf(user.get("myImg")).endsWith("_me.png"));
        assertTrue(String.valueOf(user.get("myImg")).startsWith("http://127.0.0.1:"));
    }

    @Test
    public void userTypeDialogStartsOnTheSavedType() {
        Map<String, Object> user = signIn("13800000001");
        MyMsgActivity profile = openFromMe("老张", R.id.myMsgBtn, MyMsgActivity.class);
        click(profile, R.id.userTypeBG);
        Dialog dialog = dialogWith(R.id.choose1);
        click(dialog.findViewById(R.id.choose1));
        click(dialog.findViewById(R.id.rightBtn));
        waitFor(() -> "车主".equals(text(profile, R.id.userTypeTV)));
        assertEquals(1L, user.get("userType"));

        // Opened again and confirmed as it opens: the type stays the one just saved.
        click(profile, R.id.userTypeBG);
        click(dialogWith(R.id.choose1).findViewById(R.id.rightBtn));
        waitFor(() -> !dialogShowing());
        assertEquals("车主", text(profile, R.id.userTypeTV));
        assertEquals(1L, user.get("userType"));
    }

    private boolean dialogShowing() {
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
