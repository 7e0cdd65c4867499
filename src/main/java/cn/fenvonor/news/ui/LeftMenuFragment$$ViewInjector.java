/*
 * Binds the left menu's ListView field from the menu_list id in the given source; reset sets it
 * back to null.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class LeftMenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.LeftMenuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_list, "field 'mListView'");
    target.mListView = (android.widget.ListView) view;
  }

  public static void reset(cn.fenvonor.news.ui.LeftMenuFragment target) {
    target.mListView = null;
  }
}
