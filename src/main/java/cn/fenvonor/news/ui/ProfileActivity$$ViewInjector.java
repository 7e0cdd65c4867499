/*
 * Binds the profile screen's views to the fields of a ProfileActivity and clears them again.
 * inject looks up each view by id in the given source and casts it to its field's type, and reset
 * sets the same five fields back to null, so the two methods must list the same fields.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.widget.TitleBar;

/** A class that injects views in ProfileActivity */
public class ProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.ProfileActivity target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding; the quoted text names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (ImageView) view;
    view = finder.findRequiredView(source, R.id.action_exit, "field 'actionExit'");
    target.actionExit = view;
    view = finder.findRequiredView(source, R.id.action_account, "field 'actionHead'");
    target.actionHead = view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (TextView) view;
  }

  public static void reset(cn.fenvonor.news.ui.ProfileActivity target) {
    target.head = null;
    target.actionExit = null;
    target.actionHead = null;
    target.titleBar = null;
    target.email = null;
  }

}
