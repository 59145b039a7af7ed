// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), a vendor SDK that is not rebuilt.
// No share ever leaves this machine: share() accepts the parameters and reports the share done
// (onComplete, action ACTION_SHARE, on the main thread). showUser() answers with the account that
// a run handed over beforehand where the platform takes one (Wechat.handOver), and otherwise
// reports that the platform's client is not available (onError); both with action
// ACTION_USER_INFOR. isClientValid() tells whether the platform's app is installed.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    /**
     * The package of the platform's own app.
     */
    protected abstract String getClientPackage();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(final ShareParams params) {
        final PlatformActionListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(params.values));
                }
            }
        });
    }

    /**
     * The user info of the account handed over for the next sign-in, or null where there is none.
     */
    protected HashMap<String, Object> userInfo() {
        return null;
    }

    public void showUser(String account) {
        final PlatformActionListener target = listener;
        final HashMap<String, Object> info = userInfo();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null && info != null) {
                    target.onComplete(Platform.this, ACTION_USER_INFOR, info);
                } else if (target != null) {
                    target.onError(Platform.this, ACTION_USER_INFOR,
                            new IllegalStateException(getName() + " client is not available"));
                }
            }
        });
    }

    @Override
    public String toString() {
        return getName();
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
