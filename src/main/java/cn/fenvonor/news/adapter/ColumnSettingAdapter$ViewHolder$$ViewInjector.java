/*
 * Attaches the name CheckedTextView of a ColumnSettingAdapter.ViewHolder to the row view with id
 * name, and detaches it in reset. The lookup is required, so a row without that id fails with the
 * quoted description.
 */
package cn.fenvonor.news.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class ColumnSettingAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ColumnSettingAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (CheckedTextView) view;
  }

  public static void reset(ColumnSettingAdapter.ViewHolder target) {
    target.name = null;
  }
}
