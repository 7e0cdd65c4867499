/*
 * Sets the account input and OK button from source when constructed; the activity can use them
 * until unbind() nulls them.
 */
package cn.fenvonor.news.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

/**
 * Binds two views into ResetPwdAcountInputActivity. With no listeners, unbind() only clears fields
 * and this.target, and throws if called twice.
 */
public class ResetPwdAcountInputActivity_ViewBinding<T extends ResetPwdAcountInputActivity> implements Unbinder {
  protected T target;

  public ResetPwdAcountInputActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.et_accountInput = finder.findRequiredViewAsType(source, R.id.et_pwd_account_input, "field 'et_accountInput'", EditText.class);
    // If this lookup throws, et_accountInput is already set and stays so.
    target.tv_okBtn = finder.findRequiredViewAsType(source, R.id.tv_pwd_btn, "field 'tv_okBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_accountInput = null;
    target.tv_okBtn = null;

    // Nulled after the fields, so only a finished unbind() makes the guard throw.
    this.target = null;
  }
}
