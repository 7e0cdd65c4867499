/*
 * Shows one fixed web page in a WebView with a progress bar, loading it only once the tab is first
 * shown, since initData is reached only through BaseTabFragment's lazy load. initWebView sets up
 * two clients. The WebViewClient keeps every followed link in the same WebView. The
 * WebChromeClient drives the progress bar, swaps the WebView for full-screen custom views and
 * answers script alerts. The page load starts only after both clients are set, so the first page
 * already reports progress and keeps its links inside the view.
 */
package cn.fenvonor.news.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.util.WebViewConfig;

/**
 * 爆料
 */
public class BaoliaoFragment extends BaseTabFragment {
    private Context context;
    @BindView(R.id.fragment_baoliao_webview)
    WebView mWebView;
    @BindView(R.id.fragment_baoliao_progress_bar)
    ProgressBar mProgressBar;
    /**
     * Set in initData just before initWebView reads it; null until then.
     */
    private String url;

    public static BaoliaoFragment newInstance() {
        return new BaoliaoFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baoliao, container, false);
        // Binding fills mWebView and mProgressBar here; initWebView runs later from initData and
        // relies on both being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        url = "http://www.newsportal.example/bbbl/index2.html";
        initWebView();
    }

    private void initWebView() {
        // Settings are applied before any load so the first request already uses them.
        WebViewConfig.configureCacheWebSettings(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 当点击某一链接时回调
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Loading the link in this view and returning true keeps navigation inside this
                // WebView instead of passing the URL to another app.
                view.loadUrl(link);
                return true;  //返回true表示截取该URL
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            private View customView = null;
            private CustomViewCallback customViewCallback = null;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check skips updates once unbind has cleared the field. At 100 the bar
                // hides; any lower value shows it again if it was hidden and sets its level, so a
                // value of 40 makes it visible at 40.
                if (mProgressBar != null) {
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second show request while a custom view is active only tells the page to hide
                // the current one. Otherwise the WebView is taken out of its parent and the custom
                // view takes its place, and both the view and its callback are kept for
                // onHideCustomView.
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                } else {
                    ViewGroup parent = (ViewGroup) mWebView.getParent();
                    parent.removeView(mWebView);
                    parent.addView(view);
                    this.customView = view;
                    this.customViewCallback = callback;
                }
            }

            @Override
            public void onHideCustomView() {
                // Reverses the swap from onShowCustomView: the page is told first, then the custom
                // view's parent gets the WebView back, appended after its other children.
                if (customView != null) {
                    if (customViewCallback != null) {
                        this.customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                    ViewGroup viewGroup = (ViewGroup) customView.getParent();
                    viewGroup.removeView(customView);
                    viewGroup.addView(mWebView);
                    customView = null;
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The JsResult is confirmed at once, before the default handling runs, so the
                // script's alert call is answered without waiting on the user.
                result.confirm();
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWebView.loadUrl(url);
    }
}
