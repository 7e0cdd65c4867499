/*
 * Stand-in for ShareSDK's PlatformDb: the stored session of a platform. The stand-in stores none,
 * so every field is null.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() {
        return null;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
