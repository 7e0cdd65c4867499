/*
 * Binds the six TextViews of a Baoliao0Adapter.ViewHolder to views found by id in a row view, and
 * clears them again. ButterKnife.inject in the holder's constructor leads here. Each
 * findRequiredView call fails, using the quoted field description, when the row has no view with
 * that id. So the expose0 row layout must contain all six ids. reset nulls every field so the
 * holder no longer references the row's views.
 */
package cn.fenvonor.news.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class Baoliao0Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Baoliao0Adapter.ViewHolder target, Object source) {
    View view;
    // The string argument only names the field in a failure message; the cast on the next line
    // assumes the found view is a TextView.
    view = finder.findRequiredView(source, R.id.baoliao_content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.baoliao_time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.baoliao_reply, "field 'reply'");
    target.reply = (TextView) view;
    view = finder.findRequiredView(source, R.id.baoliao_state, "field 'state'");
    target.state = (TextView) view;
    view = finder.findRequiredView(source, R.id.baoliao_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.baoliao_user_name, "field 'userName'");
    target.userName = (TextView) view;
  }

  public static void reset(Baoliao0Adapter.ViewHolder target) {
    target.content = null;
    target.time = null;
    target.reply = null;
    target.state = null;
    target.title = null;
    target.userName = null;
  }
}
