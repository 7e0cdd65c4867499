/*
 * Shows one web page in a WebView, taking the url and flags from the launching intent and loading
 * a new url when a new intent arrives. Links tapped inside the page open in a further instance of
 * this activity rather than in place. An optional toolbar, shown only when the "tool_bar" extra
 * equals "1", adds in-page back and reload. Leaving goes back through WebView history when
 * possible and finishes otherwise, and pages opened from a push return to MainActivity instead.
 */
package cn.fenvonor.news.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.util.DataUtil;

public class NewsRelateDetailActivity extends FragmentActivity {
    @InjectView(R.id.news_detail_action_bar)
    View actionBar;
    @InjectView(R.id.news_detail_action_refresh_mask)
    View actionBarRefresh;
    @InjectView(R.id.action_back_mask)
    View actionBack;
    @InjectView(R.id.news_detail_loading_progressBar)
    View mProgressBar;
    @InjectView(R.id.news_detail_action_back_mask)
    View actionBarBack;
    @InjectView(R.id.news_detail_webview)
    WebView mWebView;
    public static final String FROM_LIST = "FROM_LIST";
    /**
     * Both flags come from intent extras and default to false when absent.
     */
    private boolean fromList;
    private boolean fromPush;
    private String toolBar = null;
    /**
     * The action_back_mask view is always wired to this listener; the toolbar back and refresh
     * views are wired only when the toolbar is shown.
     */
    private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.action_back_mask:
                    back();
                    break;
                case R.id.news_detail_action_back_mask:
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                    break;
                case R.id.news_detail_action_refresh_mask:
                    // The progress bar is shown again here and hidden by onPageFinished once the
                    // reload ends.
                    mProgressBar.setVisibility(View.VISIBLE);
                    mWebView.reload();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_relate_detail);
        // Must follow setContentView, since the injector looks the views up in the content that
        // was just set.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        fromList = intent.getBooleanExtra(FROM_LIST, false);
        fromPush = intent.getBooleanExtra("from_push", false);
        toolBar = intent.getStringExtra("tool_bar");
        actionBack.setOnClickListener(viewOnClickListener);
        // A null or different "tool_bar" value leaves actionBar at its layout visibility and its
        // two buttons unwired.
        if (toolBar != null && toolBar.equals("1")) {
            actionBar.setVisibility(View.VISIBLE);
            actionBarBack.setOnClickListener(viewOnClickListener);
            actionBarRefresh.setOnClickListener(viewOnClickListener);
        }
        initWebView();
        showContent(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the url is read from the new intent; fromList, fromPush and the toolbar keep their
        // onCreate values.
        String url = intent.getStringExtra("url");
        showContent(url);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setFontSize(WebSettings webSettings, float size) {
        int fontSize = webSettings.getDefaultFontSize();
        int newFontSize = (int) (fontSize * size);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (size > 1) {
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
            } else if (size < 1) {
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
            }
        } else {
            webSettings.setTextZoom((int) (100 * size));
        }
    }

    @SuppressLint("NewApi")
    private void initWebView() {
        // App cache files go in the app's private "cache" directory.
        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        WebSettings webseting = mWebView.getSettings();
        webseting.setJavaScriptEnabled(true);
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(false);
        webseting.setAppCacheEnabled(true);
        webseting.setAppCachePath(appCacheDir);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to the
        // network only on a miss.
        webseting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The starting app cache limit is 8 × 1024 × 1024 = 8,388,608 bytes.
        webseting.setAppCacheMaxSize(8 * 1024 * 1024);
        webseting.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // These setters exist only from Jelly Bean on, hence the version check.
            webseting.setAllowFileAccessFromFileURLs(false);
            webseting.setAllowUniversalAccessFromFileURLs(false);
        }
        // 设置新闻webview的UA
        webseting.setUserAgentString("xxcbAndroidApp");
        setFontSize(webseting, DataUtil.getSettingFontSize(this));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Sets the quota to twice what the page needs; a page that needs 10 MB gets 20 MB.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // open every link in a new instance of this activity, which shows its own progress
                Intent intent = new Intent(NewsRelateDetailActivity.this, NewsRelateDetailActivity.class);
                // The child intent carries only the url, so in it fromList and fromPush are false
                // and the toolbar is hidden. Returning true stops this WebView from loading the
                // link itself.
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView pView, String pUrl) {
                super.onPageFinished(pView, pUrl);
                // Hides the spinner after both the first load and any reload started from the
                // toolbar.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void back() {
        // Here a push page opened with FROM_LIST set steps back through WebView history, whereas
        // onBackPressed checks fromPush alone.
        if (!fromList && fromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP closes the activities above an existing MainActivity in the task instead
            // of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // For any push page, even one with FROM_LIST set, the system back key returns to
        // MainActivity without walking the WebView history.
        if (fromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void showContent(String url) {
        mWebView.loadUrl(url);
    }
}
