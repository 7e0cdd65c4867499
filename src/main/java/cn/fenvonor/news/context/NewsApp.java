package cn.fenvonor.news.context;

import android.app.Application;

/**
 * The application object of the older screens; the manifest names its subclass MyApp, and both
 * getInstance() return the one running object.
 */
public class NewsApp extends Application {
    private static NewsApp instance;

    public static NewsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
