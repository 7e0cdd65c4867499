/*
 * Sets the toolbar from the title extra, configures the web view with caching and a progress
 * client, then loads the url extra if present. The button scrolls the enclosing NestedScrollView.
 */
package cn.fenvonor.news.ui.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvonor.news.R;
import cn.fenvonor.news.util.WebViewConfig;

/**
 * 推送详情: the page a push message names (extras url and title, either may be null); the button
 * scrolls back to the top.
 */
public class PushActivity extends BaseActivity {

    @BindView(R.id.push_webview)
    WebView mWebView;
    @BindView(R.id.push_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.push_fabButton)
    FloatingActionButton mActionButton;
    @BindView(R.id.push_nest_scroll)
    NestedScrollView mScrollView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, getIntent().getStringExtra("title"));
        WebViewConfig.configureCacheWebSettings(mWebView);
        // A plain WebViewClient keeps followed links inside this web view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(WebViewConfig.progressClient(mProgressBar));
        String url = getIntent().getStringExtra("url");
        // With no url the page stays blank, with only the toolbar title shown.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.push_fabButton)
    void floatingActionBtnClick() {
        // Scrolls the NestedScrollView, not the web view, back to its top.
        mScrollView.smoothScrollTo(0, 0);
    }
}
