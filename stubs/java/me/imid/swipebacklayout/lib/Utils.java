// Stand-in for SwipeBackLayout's Utils (me.imid.swipebacklayout): window translucency.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {
    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        // Does nothing below Android 11; the library calls the hidden convertToTranslucent through
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
