/*
 * Binds LoginActivity's view fields to views found by resource id in a given source, and clears
 * them again. inject fills the seven fields through the finder, and reset nulls the same seven.
 * The bound fields are then read by LoginActivity.onCreate when it attaches its click listeners.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.widget.TitleBar;

import com.andreabaccega.widget.FormEditText;

public class LoginActivity$$ViewInjector {
  /**
   * Each field gets the view looked up by its id in source. The string names that field in the
   * error ButterKnife raises when a required view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_login, "field 'actionLogin'");
    target.actionLogin = view;
    target.inputEmail = (FormEditText) finder.findRequiredView(source, R.id.input_email, "field 'inputEmail'");
    view = finder.findRequiredView(source, R.id.action_register, "field 'actionRegister'");
    target.actionRegister = view;
    view = finder.findRequiredView(source, R.id.action_qq, "field 'actionQQ'");
    target.actionQQ = view;
    target.titleBar = (TitleBar) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.action_sina, "field 'actionSina'");
    target.actionSina = view;
    target.inputPassword = (FormEditText) finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
  }

  /**
   * Nulls exactly the fields that inject sets, so that the views are no longer referenced.
   */
  public static void reset(LoginActivity target) {
    target.actionLogin = null;
    target.inputEmail = null;
    target.actionRegister = null;
    target.actionQQ = null;
    target.titleBar = null;
    target.actionSina = null;
    target.inputPassword = null;
  }
}
