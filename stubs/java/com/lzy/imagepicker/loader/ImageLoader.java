// Stand-in for the image picker's image loader type (com.lzy.imagepicker): the app supplies one
// to show thumbnails in the picker.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
