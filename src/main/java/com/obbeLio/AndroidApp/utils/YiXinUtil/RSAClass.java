package com.obbeLio.AndroidApp.utils.YiXinUtil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the loan replies' key: RSA/ECB/PKCS1Padding with the app's private key.
 */
public class RSAClass {

    /**
     * data: Base64 of the cipher text; privateKey: Base64 of the PKCS#8 private key. Returns the
     * plain text (UTF-8).
     */
    public static String decrypt(String data, String privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
