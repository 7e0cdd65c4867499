package cn.fenvonor.news.util;

import android.content.Context;
import android.widget.ImageView;

import cn.fenvonor.news.image.ImageLoaderFactory;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home banner's slides; each path is an image URL.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoaderFactory.getDefaultLoader().load(context, imageView, (String) path);
    }
}
