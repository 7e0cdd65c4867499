/*
 * Binds MeActivity's profile, login and logout widgets, and connects ten clickable views to the
 * activity's click methods. Each clickable view is found with findRequiredView, cast to its field
 * type with castView, stored in a private field, and given a DebouncingOnClickListener that
 * forwards to the matching method. Fields without a handler use findRequiredViewAsType in one
 * step. unbind reverses this: it nulls all fifteen activity fields, removes every listener through
 * the stored views, and clears target so that a second call throws.
 */
package cn.fenvonor.news.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;
import cn.fenvonor.news.ui.view.RoundProgress;
import cn.fenvonor.news.ui.widget.RoundAngleImageView;

public class MeActivity_ViewBinding<T extends MeActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the ten clickable views. unbind needs them because it nulls the activity's
   * fields before it removes the listeners.
   */
  private View viewAvatar;

  private View viewCollect;

  private View viewSetting;

  private View viewLogin;

  private View viewRegister;

  private View viewResetPwd;

  private View viewWechatLogin;

  private View viewWeiboLogin;

  private View viewQqLogin;

  private View viewLogout;

  /**
   * A missing id, or a view of the wrong class, makes a lookup throw at once; its description
   * names the field and, for clickable views, the handler. A layout lacking any of these ids
   * therefore fails here instead of leaving a null field for later.
   */
  public MeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The untyped view is used twice: it is cast into img_avatar and also kept as viewAvatar for
    // the listener. That is why this lookup is split into findRequiredView plus castView.
    view = finder.findRequiredView(source, R.id.me_avatar_img, "field 'img_avatar' and method 'avatarBtnClick'");
    target.img_avatar = finder.castView(view, R.id.me_avatar_img, "field 'img_avatar'", RoundAngleImageView.class);
    viewAvatar = view;
    // The debouncing listener drops any click that arrives before its re-enable task has run on
    // the main thread, and this holds across all such listeners. A quick double tap therefore runs
    // avatarBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.avatarBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_collect, "field 'tv_collect' and method 'collectBtnClick'");
    target.tv_collect = finder.castView(view, R.id.tv_login_collect, "field 'tv_collect'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.collectBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_setting, "field 'tv_setting' and method 'settingBtnClick'");
    target.tv_setting = finder.castView(view, R.id.tv_login_setting, "field 'tv_setting'", TextView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.settingBtnClick();
      }
    });
    // These three fields have no click handler, so a single typed lookup is enough and no view is
    // kept for unbind.
    target.lLayout_unloign = finder.findRequiredViewAsType(source, R.id.lLayout_unlogion, "field 'lLayout_unloign'", LinearLayout.class);
    target.et_account = finder.findRequiredViewAsType(source, R.id.l_et_telephone, "field 'et_account'", EditText.class);
    target.et_password = finder.findRequiredViewAsType(source, R.id.l_et_password, "field 'et_password'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_login_btn, "field 'tv_loginBtn' and method 'loginBtnClick'");
    target.tv_loginBtn = finder.castView(view, R.id.tv_login_btn, "field 'tv_loginBtn'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register_btn, "field 'tv_register' and method 'registerBtnClick'");
    target.tv_register = finder.castView(view, R.id.tv_login_register_btn, "field 'tv_register'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_findPwd_btn, "field 'tv_resetPwdBtn' and method 'resetPwdBtnClick'");
    target.tv_resetPwdBtn = finder.castView(view, R.id.tv_findPwd_btn, "field 'tv_resetPwdBtn'", TextView.class);
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetPwdBtnClick();
      }
    });
    // Each listener calls back through the captured target, so it keeps the activity reachable
    // from its view until unbind removes it.
    view = finder.findRequiredView(source, R.id.wechat_login_layout, "field 'lLayout_wechatLogin' and method 'wechatLoginBtnClick'");
    target.lLayout_wechatLogin = finder.castView(view, R.id.wechat_login_layout, "field 'lLayout_wechatLogin'", LinearLayout.class);
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.wechatLoginBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.weibo_login_layout, "field 'lLayout_weiboLogin' and method 'weiboLoginBtnClick'");
    target.lLayout_weiboLogin = finder.castView(view, R.id.weibo_login_layout, "field 'lLayout_weiboLogin'", LinearLayout.class);
    viewWeiboLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.weiboLoginBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login_layout, "field 'lLayout_qqLogin' and method 'qqLoginBtnClick'");
    target.lLayout_qqLogin = finder.castView(view, R.id.qq_login_layout, "field 'lLayout_qqLogin'", LinearLayout.class);
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.qqLoginBtnClick();
      }
    });
    // tv_phone only displays content and gets no listener.
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tv_phone'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_logout_btn, "field 'tv_logoutBtn' and method 'logoutBtnClick'");
    target.tv_logoutBtn = finder.castView(view, R.id.tv_logout_btn, "field 'tv_logoutBtn'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.logoutBtnClick();
      }
    });
    // loadingImage is bound last, so a missing me_loading id throws after all ten listeners are
    // already attached.
    target.loadingImage = finder.findRequiredViewAsType(source, R.id.me_loading, "field 'loadingImage'", RoundProgress.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws
    // here instead of dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_avatar = null;
    target.tv_collect = null;
    target.tv_setting = null;
    target.lLayout_unloign = null;
    target.et_account = null;
    target.et_password = null;
    target.tv_loginBtn = null;
    target.tv_register = null;
    target.tv_resetPwdBtn = null;
    target.lLayout_wechatLogin = null;
    target.lLayout_weiboLogin = null;
    target.lLayout_qqLogin = null;
    target.tv_phone = null;
    target.tv_logoutBtn = null;
    target.loadingImage = null;

    // Listeners are detached after the fields are cleared, using the private copies. Without this
    // step the views' listeners would still reference the activity.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewWeiboLogin.setOnClickListener(null);
    viewWeiboLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    // Clearing target last makes the null check above reject any later call.
    this.target = null;
  }
}
