package cn.fenvonor.news.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import cn.fenvonor.news.event.FlagHolder;

/**
 * Reports a load that failed for want of network, and tells whether a network is connected.
 */
public class ErrorViewHelper {

    /** The main screen answers a false FlagHolder with its snackbar and a way to the settings. */
    public static void showErrorView(View view) {
        EventBus.getInstance().post(new FlagHolder(false));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
