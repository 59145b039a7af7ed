package com.obbeLio.AndroidApp.actiVitys.Loan.Class;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.ElectricApp;
import com.obbeLio.AndroidApp.utils.GsonTools;
import com.obbeLio.AndroidApp.utils.YiXinUtil.AESUtil;
import com.obbeLio.AndroidApp.utils.YiXinUtil.RSAClass;

import java.util.Map;

/**
 * Opens an encrypted loan reply: its "key" is the AES key, RSA-encrypted for the app's private
 * key (setting yx_rsa_private_key); its "data" is the JSON object, AES-encrypted with that key.
 */
public class DecryptionUtil {

    /** The reply's data as a map, or null when it can't be decrypted or parsed. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> Decryption(Map<String, Object> encrypted) {
        if (encrypted == null || encrypted.get("key") == null || encrypted.get("data") == null) {
            return null;
        }
        try {
            String privateKey = ElectricApp.getInstance().getString(R.string.yx_rsa_private_key);
            String aesKey = RSAClass.decrypt(String.valueOf(encrypted.get("key")), privateKey);
            String json = AESUtil.decrypt(String.valueOf(encrypted.get("data")), aesKey);
            Object data = GsonTools.fromJson(json);
            return data instanceof Map ? (Map<String, Object>) data : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
