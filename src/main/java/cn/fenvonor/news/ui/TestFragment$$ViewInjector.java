/*
 * Binds TestFragment's labelView to the R.id.label view in source through ButterKnife's finder,
 * and reset nulls it again; a missing id makes findRequiredView fail.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class TestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.TestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'labelView'");
    target.labelView = (TextView) view;
  }

  public static void reset(cn.fenvonor.news.ui.TestFragment target) {
    target.labelView = null;
  }
}
