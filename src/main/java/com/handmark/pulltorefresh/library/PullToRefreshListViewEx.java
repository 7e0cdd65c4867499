package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news lists' pull-to-refresh list: the library's PullToRefreshListView, pulled at both ends
 * (down for newer items, up for older ones).
 */
public class PullToRefreshListViewEx extends PullToRefreshListView {

    public PullToRefreshListViewEx(Context context) {
        super(context, Mode.BOTH);
    }

    public PullToRefreshListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(Mode.BOTH);
    }
}
