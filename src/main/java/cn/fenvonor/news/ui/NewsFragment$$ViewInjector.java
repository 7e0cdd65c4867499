/*
 * Binds five views of NewsFragment's inflated layout into its package-visible fields through
 * ButterKnife's Finder, and reset nulls them again. Every lookup is required, so both layouts
 * NewsFragment can inflate must contain all five ids. In particular, column_setting_menu must
 * exist even in the layout used for non-news columns.
 */
package cn.fenvonor.news.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

import com.viewpagerindicator.TabPageIndicator;

public class NewsFragment$$ViewInjector {
  /**
   * The indicator is cast to TabPageIndicator and the pager to ViewPager; a view of another type
   * fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.NewsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.column_setting_menu, "field 'columnSettingMenu'");
    target.columnSettingMenu = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.action_profile_mask, "field 'actionTitlebarProfile'");
    target.actionTitlebarProfile = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.action_menu_mask, "field 'actionTitlebarMenu'");
    target.actionTitlebarMenu = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabPageIndicator) view;
  }

  /**
   * Releases the same five fields that inject set.
   */
  public static void reset(cn.fenvonor.news.ui.NewsFragment target) {
    target.pager = null;
    target.columnSettingMenu = null;
    target.actionTitlebarProfile = null;
    target.actionTitlebarMenu = null;
    target.indicator = null;
  }
}
