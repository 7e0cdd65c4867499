/*
 * Binds the image, subtitle, title and tag views of a single-image news row holder to views found
 * in a row, and clears them again. inject looks up each view by its resource id and casts it to
 * the field's type; reset nulls the same four fields.
 */
package cn.fenvonor.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class NewsAdapter$NewsInfoViewHolder$$ViewInjector
{
    /**
     * Every lookup is required, so a layout without one of these ids fails here rather than later
     * in getView. The quoted string only labels that failure.
     */
    public static void inject(final ButterKnife.Finder finder, final NewsAdapter.NewsInfoViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.news_image, "field 'image'");
        target.image = (ImageView) view;
        
        
        view = finder.findRequiredView(source, R.id.news_subtitle, "field 'subtitle'");
        target.subtitle = (TextView) view;
        
        
        view = finder.findRequiredView(source, R.id.news_title, "field 'title'");
        target.title = (TextView) view;
        
        
        view = finder.findRequiredView(source, R.id.news_tag, "field 'tag'");
        target.tag = (TextView) view;
        
        
    }

    /**
     * Drops the holder's references to the row's views.
     */
    public static void reset(NewsAdapter.NewsInfoViewHolder target)
    {
        target.image = null;
        target.subtitle = null;
        target.title = null;
        target.tag = null;
    }
}
