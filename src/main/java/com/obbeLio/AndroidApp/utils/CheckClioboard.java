/*
 * Reads the first plain-text clipboard item. If it contains the marker text and a "·" followed by
 * at least 12 characters, the first 12 are split into two 6-character codes. Each code goes
 * through InviteUtils.codeToId, and the map returns the results as pid and uid strings.
 */
package com.obbeLio.AndroidApp.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CheckClioboard {

    /**
     *
     * 验证剪切板数据
     *
     * */
    public static Map<String ,Object> GangUpInvite(Context context){
        // Each early return gives a map holding only isCopy false; pid and uid exist only when
        // isCopy is true.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        Map<String,Object> params = new HashMap<>();
        params.put("isCopy",false);
        // 检查剪贴板是否有内容
        if (!cm.hasPrimaryClip())
            return params;
        // 检查剪贴板中是否是文本数据，如果希望检查其它的数据类型，这里可以选择，详见API
        if (cm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // 从数据集中获取（粘贴）第一条文本数据
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
            if (item.getText() != null){
                String copyStr = item.getText().toString();
                // Text without the marker is ignored even if it contains a "·".
                if (copyStr.indexOf("大车行") == -1)
                    return params;
                // Only the first "·" counts, and characters after the first 12 are dropped.
                // Example: "·ABCDEFGHIJKL99" yields pid from "ABCDEF" and uid from "GHIJKL".
                int codeIndex = copyStr.indexOf("·");
                if (codeIndex >= 0){
                    String codeStr = copyStr.substring(codeIndex + 1);
                    // 邀请码为12位：前6位是pid，后6位是uid
                    if (codeStr.length() < 12)
                        return params;
                    String newCopyStr = codeStr.substring(0, 12);
                    String pidCode = newCopyStr.substring(0, 6);
                    String uidCode = newCopyStr.substring(newCopyStr.length() - 6);
                    long uid = InviteUtils.codeToId(uidCode);
                    long pid = InviteUtils.codeToId(pidCode);
                    params.put("isCopy",true);
                    // The ids are stored as decimal strings, not as longs.
                    params.put("uid",String.valueOf(uid));
                    params.put("pid",String.valueOf(pid));
                    return params;
                }
            }
        }
        return params;
    }

}
