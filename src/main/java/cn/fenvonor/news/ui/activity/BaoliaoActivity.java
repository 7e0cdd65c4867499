/*
 * Shows a remote page in a WebView and lets the page's file inputs pick an image from the device.
 * When the page asks for a file, an openFileChooser overload stores the page's ValueCallback in
 * mUploadMessage and selectImage starts a chooser. onActivityResult turns the returned content Uri
 * into a file Uri through FileUtils.getPath and hands it, or null if nothing was picked, back to
 * that callback. The callback is then cleared, so each stored request gets exactly one answer.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.util.FileUtils;
import cn.fenvonor.news.util.WebChromeClientWrapper;
import cn.fenvonor.news.util.WebViewConfig;

import java.io.File;

/**
 * 暴料界面
 */
public class BaoliaoActivity extends BaseActivity {
    @BindView(R.id.baoliao_webview)
    WebView mWebView;

    /**
     * Pending page callback between opening the chooser and onActivityResult; null when no request
     * is waiting.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for selectImage, checked again in onActivityResult to tell this result apart
     * from others.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    private File file;
    private String path;
    private Uri fileUri;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baoliao;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, getString(R.string.toolbar_title_baoliao));
        initWebView();
        showContent("http://www.news.example/bbbl/index2.html");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A result with no pending callback has nowhere to go, so it is dropped.
            if (null == mUploadMessage) {
                return;
            }

            // A null intent or any code other than RESULT_OK, as when the chooser is cancelled,
            // counts as no selection.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // Reset so a cancelled pick sends null and not the Uri from an earlier pick.
            fileUri = null;
            if (result != null) {
                path = FileUtils.getPath(MyApp.getInstance(), result);
                file = new File(path);
                fileUri = Uri.fromFile(file);
            }

            // The page gets the file Uri, or null to close its file request empty; clearing
            // afterwards makes a stray later result return early.
            mUploadMessage.onReceiveValue(fileUri);
            mUploadMessage = null;
        }
    }

    private void initWebView() {
        WebViewConfig.configureCacheWebSettings(mWebView);
        // The one- and three-argument overloads both end in the two-argument one, so each route
        // stores the callback and then calls selectImage.
        mWebView.setWebChromeClient(new WebChromeClientWrapper(new WebChromeClient()) {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                openFileChooser(mUploadMessage, "");
            }

            public void openFileChooser(ValueCallback uploadMsg,
                                        String acceptType) {
                mUploadMessage = uploadMsg;
                selectImage();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                openFileChooser(uploadMsg, acceptType);
            }

        });

        // Setting any WebViewClient keeps link navigation inside this WebView; both overrides only
        // defer to the defaults.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

    private void selectImage() {
        Intent i = new Intent();
        // Below KitKat the older ACTION_GET_CONTENT is used; from KitKat on, ACTION_OPEN_DOCUMENT
        // goes through the document picker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            i.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            i.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        // Limits the choice to items that can be opened as a stream, and the type to images.
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, getString(R.string.uploadStr)), FILECHOOSER_RESULTCODE);
    }

    private void showContent(String url) {
        mWebView.loadUrl(url);
    }
}
