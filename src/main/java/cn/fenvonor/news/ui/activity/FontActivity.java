/*
 * Lets the user pick a text size on a RangeBar while a sample article in a WebView shows the
 * result. At start the saved slider position places the bar and sets the zoom. Each move
 * re-applies the zoom and saves the new position under the same "position" key, so the choice is
 * restored next time.
 */
package cn.fenvonor.news.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.ui.view.RangeBar;
import cn.fenvonor.news.util.PrefUtils;
import cn.fenvonor.news.util.WebViewConfig;

import com.orhanobut.logger.Logger;

public class FontActivity extends BaseActivity {
    @BindView(R.id.font_webview)
    WebView mWebView;
    RangeBar mRangeBar;
    int index;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_font;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.toolbar_title_font);
        // Not a Butter Knife field, so it is looked up here and is unset until init runs.
        mRangeBar = (RangeBar) findViewById(R.id.rangeBar);
        WebViewConfig.configureCacheWebSettings(mWebView);
        mWebView.loadUrl("http://m.news.example/appnews/2016-11/87895.html");
        // Saved slider position, default 1; zoom as the bar sets it below, so 2 gives 120%.
        index = (Integer) PrefUtils.get(this, "position", 1);
        mRangeBar.setCurrentPosition(index);
        mWebView.getSettings().setTextZoom(index > 0 ? 100 + index * 10 : 90);
        //监听RangeBar改变事件
        mRangeBar.setOnRangeBarListener(new RangeBar.RangeBarListener() {
            @Override
            public void onPositionChanged(int position) {
                WebSettings settings = mWebView.getSettings();
                // Same mapping as at start: position 0 gives 90%, and position 3 gives 100 + 3 ×
                // 10 = 130%.
                if (position > 0)
                    settings.setTextZoom(100 + position * 10);
                else
                    settings.setTextZoom(90);
                Logger.e("position " + position);
                // Saved on every move, so leaving the screen keeps the last position without a
                // separate save step.
                PrefUtils.put(FontActivity.this, "position", position);
            }
        });
    }
}
