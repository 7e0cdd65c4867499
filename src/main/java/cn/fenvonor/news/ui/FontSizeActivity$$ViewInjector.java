/*
 * Binds the font size screen's title bar and its three size options to the activity's fields by
 * id, and clears those fields in reset.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class FontSizeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.FontSizeActivity target, Object source) {
    View view;
    // The title bar is cast to the TitleBar widget; the three options stay plain Views, as only
    // click listeners are set on them.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (cn.fenvonor.news.widget.TitleBar) view;
    view = finder.findRequiredView(source, R.id.action_font_small, "field 'actionFontSmall'");
    target.actionFontSmall = view;
    view = finder.findRequiredView(source, R.id.action_font_large, "field 'actionFontLarge'");
    target.actionFontLarge = view;
    view = finder.findRequiredView(source, R.id.action_font_middle, "field 'actionFontMiddle'");
    target.actionFontMiddle = view;
  }

  public static void reset(cn.fenvonor.news.ui.FontSizeActivity target) {
    target.titleBar = null;
    target.actionFontSmall = null;
    target.actionFontLarge = null;
    target.actionFontMiddle = null;
  }
}
