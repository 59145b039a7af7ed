// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), a vendor SDK that is not
// rebuilt: its name and the package of its app (see cn.sharesdk.framework.Platform for what the
// stand-in does).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
