/*
 * Builds ViewPager pages over the caller's list of RotateImgInfo items, each inflated from
 * focus_news_item with the item's title and its picture loaded by the application's image loader.
 * instantiateItem adds the page to the container and returns the view itself as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package cn.fenvonor.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.RotateImgInfo;
import cn.fenvonor.news.util.UiUtil;

import java.util.List;

/**
 * Carousel pages over the caller's list of focus items: the picture with its title.
 */
public class FocusNewsAdapter extends PagerAdapter {

    private final Context context;
    private final List<RotateImgInfo> list;

    public FocusNewsAdapter(Context context, List<RotateImgInfo> list) {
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
    public int getItemPosition(Object object) {
        // The list is refilled in place, so every page is rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RotateImgInfo info = list.get(position);
        // Inflated unattached because addView below attaches it; a view attached twice makes
        // addView throw.
        View view = LayoutInflater.from(context).inflate(R.layout.focus_news_item, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(info.getTitle());
        // The cast requires the application object to be a NewsApp, which MyApp is.
        UiUtil.displayImage(((NewsApp) context.getApplicationContext()).getImageLoader(), info.getPicurl(),
                (ImageView) view.findViewById(R.id.image));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
