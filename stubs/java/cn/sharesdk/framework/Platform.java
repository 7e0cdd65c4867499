/*
 * Stand-in for ShareSDK's Platform (a sign-in platform such as a Weibo account). No network: it
 * keeps no session, and showUser answers at once with the stand-in account of the platform.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    public abstract String getName();

    /** The user info of the stand-in account, under this platform's keys. */
    protected abstract HashMap<String, Object> standInUser();

    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return new PlatformDb(getName());
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, standInUser());
        }
    }

    public void removeAccount() {
    }
}
