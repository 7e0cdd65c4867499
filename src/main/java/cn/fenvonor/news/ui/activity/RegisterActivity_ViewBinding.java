/*
 * Binds six RegisterActivity widgets: four text inputs, a text view and a button. No click wiring
 * is set up, so the binding keeps no views of its own. Each lookup throws if its id is absent or
 * holds another view class. unbind nulls all six fields and then target, and calling it again
 * throws.
 */
package cn.fenvonor.news.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * target need not be final here, because no anonymous listener captures it.
   */
  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.et_telephone = finder.findRequiredViewAsType(source, R.id.l_register_telephone, "field 'et_telephone'", EditText.class);
    target.et_identifyingCode = finder.findRequiredViewAsType(source, R.id.l_register_yanzhengma, "field 'et_identifyingCode'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.l_register_password, "field 'et_password'", EditText.class);
    target.et_confirmPwd = finder.findRequiredViewAsType(source, R.id.l_register_confirmPwd, "field 'et_confirmPwd'", EditText.class);
    target.tv_identifyingCode = finder.findRequiredViewAsType(source, R.id.register_identifycode_btn, "field 'tv_identifyingCode'", TextView.class);
    target.btn_register = finder.findRequiredViewAsType(source, R.id.l_bt_register, "field 'btn_register'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an unbind that has already completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_telephone = null;
    target.et_identifyingCode = null;
    target.et_password = null;
    target.et_confirmPwd = null;
    target.tv_identifyingCode = null;
    target.btn_register = null;

    this.target = null;
  }
}
