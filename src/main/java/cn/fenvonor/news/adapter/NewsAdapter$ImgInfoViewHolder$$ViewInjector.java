/*
 * Binds the three image views and the title text view of a three-image row holder to views found
 * in a row, and clears those bindings again. inject looks up each view by its resource id through
 * the finder and casts it to the type of the matching holder field; reset nulls the same four
 * fields.
 */
package cn.fenvonor.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class NewsAdapter$ImgInfoViewHolder$$ViewInjector
{
    /**
     * Each lookup is required, so a missing id fails at once instead of leaving a field null. The
     * quoted string only names the field in that failure.
     */
    public static void inject(final ButterKnife.Finder finder, final NewsAdapter.ImgInfoViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.news_image2, "field 'image2'");
        target.image2 = (ImageView) view;
        
        
        view = finder.findRequiredView(source, R.id.news_image3, "field 'image3'");
        target.image3 = (ImageView) view;
        
        
        view = finder.findRequiredView(source, R.id.news_image1, "field 'image1'");
        target.image1 = (ImageView) view;
        
        
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) view;
        
        
    }

    /**
     * Nulling the fields stops the holder from keeping the row's views alive after the row is
     * dropped.
     */
    public static void reset(NewsAdapter.ImgInfoViewHolder target)
    {
        target.image2 = null;
        target.image3 = null;
        target.image1 = null;
        target.title = null;
    }
}
