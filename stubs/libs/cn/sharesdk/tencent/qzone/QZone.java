// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), a vendor SDK that is not
// rebuilt: its name and the package of its app (see cn.sharesdk.framework.Platform for what the
// stand-in does).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mobileqq";
    }
}
