/*
 * Applies one of two WebView setting profiles, and builds a WebChromeClient that drives a progress
 * bar. configureWebSettings always loads from the network, while configureCacheWebSettings picks a
 * cache mode from current connectivity and also turns on DOM storage, databases and mixed content.
 * Both enable JavaScript, file access and the app cache in the app's private cache directory, set
 * a fixed user agent, and return the view's own WebSettings object, so later changes to it apply
 * to the view.
 */
package cn.fenvonor.news.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.fenvonor.news.context.MyApp;

public class WebViewConfig {
    public static WebSettings configureWebSettings(WebView mWebView) {
        // getDir creates the private directory if it does not exist and returns it; its path is
        // handed to the app cache.
        String appCachePath = MyApp.getInstance().getApplicationContext().getDir("cache",
                Context.MODE_PRIVATE).getPath();
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(appCachePath);
        // LOAD_NO_CACHE bypasses the cache for page loads, so content is always fetched from the
        // network.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setSavePassword(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // Replaces the whole user agent, so servers see only this string and not the WebView's
        // default.
        mWebSettings.setUserAgentString("xxcbAndroidApp");
        return mWebSettings;

    }

    public static WebSettings configureCacheWebSettings(WebView mWebView) {
        WebSettings mWebSettings = mWebView.getSettings();
        String appCachePath =  MyApp.getInstance().getApplicationContext().getDir("cache",
                Context.MODE_PRIVATE).getPath();
        // Connectivity is checked once, at configure time: offline uses cached pages even if stale
        // and falls back to the network, while online follows normal HTTP cache rules.
        if (!ErrorViewHelper.isNetworkAvailable( MyApp.getInstance())) {
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setUserAgentString("xxcbAndroidApp");
        // setMixedContentMode exists only from API 21; older versions keep their default handling
        // of mixed content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setAppCachePath(appCachePath);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        return mWebSettings;

    }

    /** Shows a page's loading progress in the bar, which hides when the page is complete. */
    public static WebChromeClient progressClient(final ProgressBar progressBar) {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, progress 40 shows the bar at 40, while 100 hides it and still sets
                // the value.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        };
    }
}
