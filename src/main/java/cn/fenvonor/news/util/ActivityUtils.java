package cn.fenvonor.news.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import cn.fenvonor.news.R;

/**
 * Screen setup shared by the account screens: the status bar takes the toolbar's colour.
 */
public class ActivityUtils {

    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.color_toolbar));
        }
    }
}
