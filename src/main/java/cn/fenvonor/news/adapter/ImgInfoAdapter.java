/*
 * Builds one ViewPager page per ImgInfo of the caller's list: a plain ImageView created in code
 * and filled by the application's image loader from the item's img address. The view itself is the
 * page key, so isViewFromObject compares by identity and destroyItem removes it from the
 * container.
 */
package cn.fenvonor.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.ImgInfo;
import cn.fenvonor.news.util.UiUtil;

import java.util.List;

/**
 * One page per picture of an atlas, over the caller's list.
 */
public class ImgInfoAdapter extends PagerAdapter {

    private final Context context;
    private final List<ImgInfo> list;

    public ImgInfoAdapter(Context context, List<ImgInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        UiUtil.displayImage(((NewsApp) context.getApplicationContext()).getImageLoader(),
                list.get(position).getImg(), view);
        // The page must be in the container before it is returned as its key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
