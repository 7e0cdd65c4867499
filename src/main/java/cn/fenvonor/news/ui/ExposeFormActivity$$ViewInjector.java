/*
 * Binds the expose form layout's views to the activity's fields by resource id, casting each to
 * its declared widget type, and sets them back to null in reset.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class ExposeFormActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.ExposeFormActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from source, so the
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.input_content, "field 'inputContent'");
    target.inputContent = (com.andreabaccega.widget.FormEditText) view;
    view = finder.findRequiredView(source, R.id.input_title, "field 'inputTitle'");
    target.inputTitle = (com.andreabaccega.widget.FormEditText) view;
    view = finder.findRequiredView(source, R.id.baoliao, "field 'baoliaoGroup'");
    target.baoliaoGroup = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.action_submit, "field 'actionSubmit'");
    target.actionSubmit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.action_back_mask, "field 'actionBack'");
    target.actionBack = view;
  }

  public static void reset(cn.fenvonor.news.ui.ExposeFormActivity target) {
    target.inputContent = null;
    target.inputTitle = null;
    target.baoliaoGroup = null;
    target.actionSubmit = null;
    target.actionBack = null;
  }
}
