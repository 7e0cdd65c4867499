/*
 * Reads the item's extras in init, creates a NewsCollectPresenter with this activity as its view,
 * configures and loads the web view, and asks for the collected state only when logged in. The
 * presenter's results come back through collectSuccess, cancelCollect and setCollectMenuIcon,
 * which keep isCollect and the icon in step. collectBtnClick reads isCollect to choose between
 * collect and cancel. The getters expose the item's title, id, coId, url and image through
 * CollectableItemView.
 */
package cn.fenvonor.news.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.mvp.NewsCollectPresenter;
import cn.fenvonor.news.mvp.view.CollectableItemView;
import cn.fenvonor.news.ui.dialog.ShareDialog;
import cn.fenvonor.news.util.PrefUtils;
import cn.fenvonor.news.util.WebViewConfig;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新闻详情: the article page of one news item (extras title, url, id, img), with back, share and
 * collect. Collecting needs a login; the collected state is asked for on open.
 */
public class NewsActivity extends BaseActivity implements CollectableItemView {

    @BindView(R.id.news_detail_webview)
    WebView mWebView;
    @BindView(R.id.news_detail_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.news_back_layout)
    RelativeLayout rLayout_back;
    @BindView(R.id.news_share_layout)
    RelativeLayout rLayout_share;
    @BindView(R.id.news_collect_layout)
    RelativeLayout rLayout_collect;
    @BindView(R.id.news_collect)
    ImageView collectImg;

    private String title;
    private String url;
    private int id;
    private String img;
    private int coId;
    private boolean isCollect = false;
    private NewsCollectPresenter mCollectPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // getString returns null for a missing key and getInt returns 0, so absent extras leave
        // url or id empty rather than failing here.
        title = extras.getString("title");
        url = extras.getString("url");
        id = extras.getInt("id");
        img = extras.getString("img");
        // Created before checkCollect and before any click can reach collectBtnClick, both of
        // which use it.
        mCollectPresenter = new NewsCollectPresenter(this);
        initWebView();
        // When logged out, isCollect keeps its initial false and the icon stays unselected.
        if (MyApp.getInstance().isLoggedIn()) {
            mCollectPresenter.checkCollect();
        }
    }

    private void initWebView() {
        WebViewConfig.configureWebSettings(mWebView);
        // The font size chosen in FontActivity: position 0 is 90%, each later one adds 10% to 100%.
        int position = (Integer) PrefUtils.get(this, "position", 1);
        // The zoom is 90 for position 0, 110 for the default 1, and 130 for 3, so no position
        // gives exactly 100.
        mWebView.getSettings().setTextZoom(position > 0 ? 100 + position * 10 : 90);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning true after loading the link itself keeps every followed link inside
                // this web view.
                view.loadUrl(link);
                return true;
            }
        });
        mWebView.setWebChromeClient(WebViewConfig.progressClient(mProgressBar));
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.news_back_layout)
    void backBtnClick() {
        finish();
    }

    @OnClick(R.id.news_share_layout)
    void shareBtnClick() {
        new ShareDialog.Builder(this)
                .setContent(title)
                .setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onPlatformSelected(SHARE_MEDIA platform) {
                        // The shared text is the title, a space and the url, sent to the platform
                        // picked in the dialog.
                        new ShareAction(NewsActivity.this).setPlatform(platform)
                                .withText(title + " " + url).share();
                    }
                })
                .build().show();
    }

    @OnClick(R.id.news_collect_layout)
    void collectBtnClick() {
        // The login check comes first, so a logged-out tap only shows the toast whatever isCollect
        // holds.
        if (!MyApp.getInstance().isLoggedIn()) {
            MyApp.getInstance().showLongToast("请先登录");
        } else if (isCollect) {
            mCollectPresenter.cancelCollect();
        } else {
            mCollectPresenter.collect();
        }
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getCoId() {
        return coId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getTitlePic() {
        return img;
    }

    @Override
    public void collectSuccess(boolean isCollect, int coId) {
        // Kept so getCoId can report the collection id that was returned.
        this.coId = coId;
        setCollectMenuIcon(isCollect);
    }

    @Override
    public void cancelCollect(boolean isCollect) {
        setCollectMenuIcon(isCollect);
    }

    @Override
    public void setCollectMenuIcon(boolean isCollect) {
        // This field decides whether the next collect tap collects or cancels.
        this.isCollect = isCollect;
        collectImg.setSelected(isCollect);
    }
}
