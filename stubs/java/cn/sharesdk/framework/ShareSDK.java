/*
 * Stand-in for ShareSDK (sign-in and share service): nothing to start or stop, no network.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
