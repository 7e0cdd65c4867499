/*
 * Binds the expose list screen's edit action, list view and type radio group to the fragment's
 * fields by id, looked up in the fragment's root view, and nulls them in reset.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class ExposeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.ExposeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_edit, "field 'actionEdit'");
    target.actionEdit = (android.widget.TextView) view;
    // Each lookup is required, so a layout lacking any of these ids fails at injection.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.baoliao, "field 'baoliaoGroup'");
    target.baoliaoGroup = (android.widget.RadioGroup) view;
  }

  public static void reset(cn.fenvonor.news.ui.ExposeFragment target) {
    target.actionEdit = null;
    target.mListView = null;
    target.baoliaoGroup = null;
  }
}
