/*
 * Stand-in for Baidu Mobstat's StatService (page analytics): records nothing, no network.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
