/*
 * Shows one web column in a WebView. The factory stores the column URL and a first-level flag in
 * the arguments, onCreateView picks the layout from the flag, and onActivityCreated wires the
 * clicks, configures the WebView and loads the URL. First-level columns get menu and profile
 * buttons that ask a MenuShower host to open its side menus; other columns show their own action
 * bar. Page file inputs open an image chooser, and the picked image comes back through
 * onActivityResult to the callback kept in mUploadMessage.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import cn.fenvonor.news.R;
import cn.fenvonor.news.util.FileUtils;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.util.WebChromeClientWrapper;

import java.io.File;

public class WebColumnFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = WebColumnFragment.class.getSimpleName();
    /**
     * Request code for the image chooser; onActivityResult ignores results with any other code.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    @InjectView(R.id.action_refresh_mask)
    View actionRefresh;
    @InjectView(R.id.actionbar)
    View actionbar;
    @InjectView(R.id.webview)
    WebView mWebView;
    @InjectView(R.id.action_back_mask)
    View actionBack;
    @Optional
    @InjectView(R.id.action_profile_mask)
    View actionTitlebarProfile;
    @InjectView(R.id.loading_progressBar)
    View mProgressBar;
    @Optional
    @InjectView(R.id.action_menu_mask)
    View actionTitlebarMenu;

    /**
     * Pending file-input callback from the page; each openFileChooser overload sets it, and
     * onActivityResult answers it once and clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private boolean firstLevel;
    private String columnUrl;
    /**
     * Set in onCreateView and later used to resolve a picked content URI to a path.
     */
    Context context;
    Uri fileUri;
    String path;
    File file;

    /**
     * Gives a non-first-level column, so the created view shows its own action bar.
     */
    public static Fragment instance(String columnUrl) {
        return instance(columnUrl, false);
    }

    public static Fragment instance(String columnUrl, boolean firstLevel) {
        Fragment f = new WebColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("column_url", columnUrl);
        bundle.putBoolean("column_first_level", firstLevel);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Bundle arguments = getArguments();
        columnUrl = arguments.getString("column_url");
        firstLevel = arguments.getBoolean("column_first_level");
        View view = inflater.inflate(firstLevel ? R.layout.news_web_fragment_first_level : R.layout.news_web_fragment, null);
        ButterKnife.inject(this, view);
        // The action bar is made visible only for non-first-level columns; first-level columns
        // keep it as the layout sets it.
        if (!firstLevel)
            actionbar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        actionBack.setOnClickListener(this);
        actionRefresh.setOnClickListener(this);
        if (firstLevel) {
            settingTitlebarAction();
        }
        // The WebView is configured before the first load so the settings, cache and clients apply
        // to it.
        initWebView();
        showContent(columnUrl);
    }

    public void initData(String columnUrl) {
        this.columnUrl = columnUrl;
    }

    private void settingTitlebarAction() {
        // Runs only for first-level columns; both masks are optional bindings, so this relies on
        // that layout containing them.
        actionTitlebarMenu.setOnClickListener(viewOnClickListener);
        actionTitlebarProfile.setOnClickListener(viewOnClickListener);
    }

    /**
     * Both menu helpers forward to the host only when it implements MenuShower and do nothing
     * otherwise.
     */
    private void showLeftMenu() {
        Activity activity = getActivity();
        if (activity instanceof MenuShower) {
            ((MenuShower) activity).showLeftMenu();
        }
    }

    private void showRightMenu() {
        Activity activity = getActivity();
        if (activity instanceof MenuShower) {
            ((MenuShower) activity).showRightMenu();
        }
    }

    private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.action_menu_mask:
                    showLeftMenu();
                    break;
                case R.id.action_profile_mask:
                    showRightMenu();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Results for other request codes pass through; a missing callback means no page is
        // waiting for a file.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled chooser or a missing intent yields null, which the callback is given so
            // the page's file input is free again; it is then cleared below.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();
            UiUtil.logInfo(TAG, "result: " + result);
            if (result != null) {
                // The chosen content URI is turned into a file path and handed to the page as a
                // file URI; a document with no file path gives null, as a cancelled chooser does.
                path = FileUtils.getPath(context, result);
                UiUtil.logInfo(TAG, "path: " + path);
                file = path == null ? null : new File(path);
                fileUri = file == null ? null : Uri.fromFile(file);
                UiUtil.logInfo(TAG, "  fileUri   " + fileUri);
                mUploadMessage.onReceiveValue(fileUri);
            } else {
                mUploadMessage.onReceiveValue(null);
            }
            // Cleared so each callback receives exactly one value and a later result cannot reach
            // a stale page request.
            mUploadMessage = null;
        }
    }

    private void initWebView() {
        // The application cache lives in the app's private directory named cache, which getDir
        // creates if absent.
        String appCacheDir = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        WebSettings webseting = mWebView.getSettings();
        webseting.setJavaScriptEnabled(true);
        webseting.setSupportZoom(true); //设置可以支持缩放
        webseting.setBuiltInZoomControls(false); //设置是否出现缩放工具
        webseting.setAppCacheEnabled(true);//设置启用缓存
        webseting.setAppCachePath(appCacheDir); //设置缓存路径
        // Cached copies are used whenever present, even if expired, and the network only when
        // nothing is cached.
        webseting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webseting.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓冲大小，我设的是8M
        webseting.setAllowFileAccess(true);
        // Replaces the whole default user agent, so pages see only this string.
        webseting.setUserAgentString("xxcbAndroidApp");
        // Each openFileChooser overload stores the callback and ends in the two-argument one,
        // which launches the image chooser; the accept type and capture values are not used.
        mWebView.setWebChromeClient(new WebChromeClientWrapper(new WebChromeClient()) {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                openFileChooser(mUploadMessage, "");
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                selectImage();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                openFileChooser(uploadMsg, acceptType);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the progress bar after each finished page, including the first load and
                // every reload.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void selectImage() {
        Intent i = new Intent();
        // KitKat and later use the document picker, while older releases fall back to GET_CONTENT.
        // Both ask only for openable images, and the answer returns under FILECHOOSER_RESULTCODE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            i.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            i.setAction(Intent.ACTION_GET_CONTENT);
        }
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(
                Intent.createChooser(i, getString(R.string.uploadStr)),
                FILECHOOSER_RESULTCODE);
    }

    private void showContent(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back_mask:
                // Steps back in the page history only; with no history the click does nothing and
                // the fragment stays.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;

            case R.id.action_refresh_mask:
                // The bar shown here is hidden again by onPageFinished.
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.reload();
                break;
        }
    }

}
