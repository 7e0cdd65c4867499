/*
 * Sets the single name TextView of a ColumnAdapter.ViewHolder from the row's view with id name,
 * and clears it in reset. The lookup is required, so a missing id fails with the quoted
 * description.
 */
package cn.fenvonor.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class ColumnAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ColumnAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
  }

  public static void reset(ColumnAdapter.ViewHolder target) {
    target.name = null;
  }
}
