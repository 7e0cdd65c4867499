/*
 * Copies three views of an inflated TuiJianMaActivity layout into the activity's button, title bar
 * and form-field fields, each found by id through the given finder, and reset sets all three back
 * to null; every lookup here is a required one.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.widget.TitleBar;

import com.andreabaccega.widget.FormEditText;

public class TuiJianMaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TuiJianMaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_enter, "field 'buttonEnter'");
    target.buttonEnter = (Button) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = (FormEditText) view;
  }

  public static void reset(TuiJianMaActivity target) {
    target.buttonEnter = null;
    target.titleBar = null;
    target.editCode = null;
  }
}
