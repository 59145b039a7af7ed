// Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments), a vendor SDK that
// is not rebuilt: its name and the package of its app (see cn.sharesdk.framework.Platform for what
// the stand-in does).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
