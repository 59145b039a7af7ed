// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), a vendor SDK that is not
// rebuilt: its name, the package of its app, and the account that a run hands over for the next
// sign-in (see cn.sharesdk.framework.Platform for what the stand-in does).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
    private static HashMap<String, Object> account;

    /**
     * Stand-in only: the WeChat account (its open id and nickname) that the next user-info request
     * answers with; that request uses it up. A null open id clears it.
     */
    public static synchronized void handOver(String openId, String nickname) {
        account = null;
        if (openId != null) {
            account = new HashMap<>();
            account.put("openid", openId);
            account.put("nickname", nickname);
        }
    }

    @Override
    protected HashMap<String, Object> userInfo() {
        synchronized (Wechat.class) {
            HashMap<String, Object> info = account;
            account = null;
            return info;
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
