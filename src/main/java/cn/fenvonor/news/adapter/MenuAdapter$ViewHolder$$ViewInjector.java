/*
 * Wires the badge and name TextViews and the icon ImageView of a MenuAdapter.ViewHolder to the row
 * views with matching ids, and nulls them in reset. Each lookup is required, so a row missing one
 * of these ids fails with the quoted field description. This holds even for split rows, which do
 * not use these views.
 */
package cn.fenvonor.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class MenuAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MenuAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.badge, "field 'badge'");
    target.badge = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
  }

  public static void reset(MenuAdapter.ViewHolder target) {
    target.badge = null;
    target.name = null;
    target.icon = null;
  }
}
