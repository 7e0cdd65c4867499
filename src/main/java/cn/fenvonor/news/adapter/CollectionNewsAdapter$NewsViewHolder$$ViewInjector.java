/*
 * Fills the fields of a CollectionNewsAdapter.NewsViewHolder from views in a collected-news row,
 * and empties them in reset. ButterKnife.inject, called from the holder's constructor, leads here.
 * Four lookups are cast to TextView. The delete action is kept as a plain View, so any view type
 * works for it. A missing id fails with the quoted field description.
 */
package cn.fenvonor.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class CollectionNewsAdapter$NewsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CollectionNewsAdapter.NewsViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_day, "field 'day'");
    target.day = (TextView) view;
    view = finder.findRequiredView(source, R.id.news_yearMonth, "field 'yearMonth'");
    target.yearMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.news_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_delete, "field 'actionDel'");
    target.actionDel = view;
    view = finder.findRequiredView(source, R.id.news_subtitle, "field 'subtitle'");
    target.subtitle = (TextView) view;
  }

  public static void reset(CollectionNewsAdapter.NewsViewHolder target) {
    target.day = null;
    target.yearMonth = null;
    target.title = null;
    target.actionDel = null;
    target.subtitle = null;
  }
}
