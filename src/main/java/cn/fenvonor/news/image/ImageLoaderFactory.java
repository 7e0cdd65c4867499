package cn.fenvonor.news.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Hands out the image loader the list adapters share; it loads a URL into an ImageView with Glide.
 */
public class ImageLoaderFactory {
    private static final ImageLoader DEFAULT_LOADER = new ImageLoader();

    public static ImageLoader getDefaultLoader() {
        return DEFAULT_LOADER;
    }

    public static class ImageLoader {
        public void load(Context context, ImageView imageView, String url) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
