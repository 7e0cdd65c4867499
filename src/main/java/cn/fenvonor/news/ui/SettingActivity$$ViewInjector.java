/*
 * Binds the views of SettingActivity's layout to that activity's fields and clears them again.
 * inject looks up each id in source through ButterKnife's finder and casts the view where the
 * field is narrower than View. reset nulls the same eight fields, so the activity stops holding
 * those views.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.widget.TitleBar;

public class SettingActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is not in source, so every one of these ids must exist in
   * the layout being bound; the quoted field name is the text used in that failure's message.
   */
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_about_me, "field 'actionAboutMe'");
    target.actionAboutMe = view;
    view = finder.findRequiredView(source, R.id.selected_font_size, "field 'selectedFontSize'");
    target.selectedFontSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_cache, "field 'actionCache'");
    target.actionCache = view;
    view = finder.findRequiredView(source, R.id.action_body_font, "field 'actionBodyFont'");
    target.actionBodyFont = view;
    view = finder.findRequiredView(source, R.id.action_push_check, "field 'actionPushCheck'");
    target.actionPushCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.label_version, "field 'version'");
    target.version = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_feedback, "field 'actionFeedback'");
    target.actionFeedback = view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
  }

  /**
   * Must clear exactly the fields inject sets; a field added to inject but not here would keep its
   * view referenced after reset.
   */
  public static void reset(cn.fenvonor.news.ui.SettingActivity target) {
    target.actionAboutMe = null;
    target.selectedFontSize = null;
    target.actionCache = null;
    target.actionBodyFont = null;
    target.actionPushCheck = null;
    target.version = null;
    target.actionFeedback = null;
    target.titleBar = null;
  }
}
