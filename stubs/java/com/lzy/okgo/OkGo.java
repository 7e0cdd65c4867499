/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): the entry point. The HTTP work is done by okhttp3; replies
 * are cached in the app's own data (not its cache folder), in the directory that init (called by
 * the Application) sets.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.BaseRequest;

import java.io.File;

import okhttp3.OkHttpClient;

public class OkGo {
    public static OkHttpClient client = new OkHttpClient();
    public static File cacheDir;

    public static void init(Application app) {
        cacheDir = new File(app.getFilesDir(), "okgo");
    }

    public static BaseRequest get(String url) {
        return new BaseRequest(url, false);
    }

    public static BaseRequest post(String url) {
        return new BaseRequest(url, true);
    }
}
