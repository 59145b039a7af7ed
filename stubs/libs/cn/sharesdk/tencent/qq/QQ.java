// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), a vendor SDK that is not rebuilt:
// its name and the package of its app (see cn.sharesdk.framework.Platform for what the stand-in
// does).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mobileqq";
    }
}
