/*
 * Binds four ResetPwdIdentifyingCodeActivity views: the phone label, two text-view buttons and the
 * code input. No listeners are attached. unbind nulls each of the four fields and then target, so
 * it can succeed only once per binding.
 */
package cn.fenvonor.news.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class ResetPwdIdentifyingCodeActivity_ViewBinding<T extends ResetPwdIdentifyingCodeActivity> implements Unbinder {
  protected T target;

  public ResetPwdIdentifyingCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_identifing_code_phone, "field 'tv_phone'", TextView.class);
    target.tv_okBtn = finder.findRequiredViewAsType(source, R.id.tv_identifying_code_btn, "field 'tv_okBtn'", TextView.class);
    target.et_identifyingCode = finder.findRequiredViewAsType(source, R.id.et_identifying_code_input, "field 'et_identifyingCode'", EditText.class);
    // This binding only assigns tv_okBtn and tv_sendIdentifyingCode; it attaches no click listener
    // to either.
    target.tv_sendIdentifyingCode = finder.findRequiredViewAsType(source, R.id.tv_send_identifying_code_again, "field 'tv_sendIdentifyingCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_phone = null;
    target.tv_okBtn = null;
    target.et_identifyingCode = null;
    target.tv_sendIdentifyingCode = null;

    this.target = null;
  }
}
