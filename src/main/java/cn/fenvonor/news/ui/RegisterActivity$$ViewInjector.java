/*
 * Binds the registration screen's title bar, finish button, agreement text and its two form fields
 * of a RegisterActivity by id, and reset nulls the same five fields. Each lookup is required, so
 * the layout must hold every id, and the email and password ids must name FormEditText widgets
 * because they are cast to that type.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.widget.TitleBar;

import com.andreabaccega.widget.FormEditText;

/** A class that injects views in RegisterActivity */
public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = (TextView) view;
    view = finder.findRequiredView(source, R.id.input_email, "field 'email'");
    target.email = (FormEditText) view;
    view = finder.findRequiredView(source, R.id.input_password, "field 'password'");
    target.password = (FormEditText) view;
    view = finder.findRequiredView(source, R.id.action_finish, "field 'actionFinish'");
    target.actionFinish = view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
  }

  /**
   * Nulls the same fields inject sets, so the activity drops its view references.
   */
  public static void reset(cn.fenvonor.news.ui.RegisterActivity target) {
    target.agreement = null;
    target.email = null;
    target.password = null;
    target.actionFinish = null;
    target.titleBar = null;
  }

}
