package cn.fenvonor.news.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for views built in code.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
