package com.obbeLio.AndroidApp.utils.YiXinUtil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the loan replies' data: AES/ECB/PKCS5Padding, the key being the UTF-8 bytes of the key
 * text (16, 24 or 32 of them).
 */
public class AESUtil {

    /** data: Base64 of the cipher text; returns the plain text (UTF-8). */
    public static String decrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
