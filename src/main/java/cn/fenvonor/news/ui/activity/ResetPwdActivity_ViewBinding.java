/*
 * Binds ResetPwdActivity's account label, done-button text view and password input. No listeners
 * are set, so unbind only nulls those three fields and target, and a repeat call throws.
 */
package cn.fenvonor.news.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  public ResetPwdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_account = finder.findRequiredViewAsType(source, R.id.tv_setting_pwd, "field 'tv_account'", TextView.class);
    target.tv_doneBtn = finder.findRequiredViewAsType(source, R.id.tv_setting_pwd_btn, "field 'tv_doneBtn'", TextView.class);
    // et_pwdInput is bound last, so a missing et_setting_pwd_input id throws after the first two
    // fields are already set.
    target.et_pwdInput = finder.findRequiredViewAsType(source, R.id.et_setting_pwd_input, "field 'et_pwdInput'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_account = null;
    target.tv_doneBtn = null;
    target.et_pwdInput = null;

    this.target = null;
  }
}
