/*
 * Drives the article, related-link and atlas screens through Robolectric against the test server,
 * starting each test from the main screen's first news column. The setup waits until that column
 * holds ten items, a test taps one, and AccountScreens.open builds the activity named by the
 * intent that main started, so its views can be read directly. The article test covers text zoom,
 * collecting and uncollecting as seen through the right menu badge, sharing, and how in-page links
 * open related screens. The atlas tests cover the image pager, its counters and texts, and saving
 * to the album, including the failure toast when there are no images.
 */
package cn.fenvonor.news.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.util.DataUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static cn.fenvonor.news.TestServer.await;
import static cn.fenvonor.news.ui.AccountScreens.open;
import static cn.fenvonor.news.ui.AccountScreens.rightMenu;
import static cn.fenvonor.news.ui.MainScreens.news;
import static cn.fenvonor.news.ui.MainScreens.newsFragment;
import static cn.fenvonor.news.ui.MainScreens.shownPage;
import static cn.fenvonor.news.ui.MainScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article and atlas screens, opened from the news list as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {
    /**
     * Held as a controller rather than as the activity, so a test can call pause().resume() on
     * main and have the right menu reread the collection count.
     */
    private ActivityController<MainActivity> main;
    private PullToRefreshListViewEx list;

    @Before
    public void openTheHeadlines() {
        // Started before main is built, so the column's first load reaches the server.
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // shownPage asks the pager adapter for the current tab's page, and the list under test is
        // that column's pull-to-refresh list.
        list = ((NewsColumnFragment) shownPage(newsFragment(main.get()))).refreshListView;
        // Blocks until the wrapped news adapter holds ten items, so the indexes that the tests tap
        // already exist.
        await(() -> news(list).getCount() == 10);
    }

    @Test
    public void articleUsesTheFontSizeIsCollectedSharedAndOpensLinks() {
        // A stored font size of 1.2 shows as a text zoom of 120 (1.2 × 100). One tap on the font
        // button then moves it to 150.
        DataUtil.setSettingFontSize(NewsApp.getInstance(), 1.2f);
        // Item 0 of the first load is article 2413, which the loaded URL ending confirms.
        tap(list, 0);
        NewsContentActivity article = open(shadowOf(main.get()).getNextStartedActivity());
        WebView web = article.mWebView;
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/article/2413.html"));
        assertEquals(120, web.getSettings().getTextZoom());
        article.actionFont.performClick();
        assertEquals(150, web.getSettings().getTextZoom());

        article.actionCollect.performClick();
        assertTrue(article.actionCollectImg.isChecked());
        // The badge only refreshes when main resumes, so after collecting it reads 1.
        main.pause().resume();
        assertEquals("1", rightMenu(main.get()).badge.getText().toString());
        article.actionCollect.performClick();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // After uncollecting, the count is back to zero and the badge is hidden rather than
        // showing 0.
        main.pause().resume();
        assertEquals(View.GONE, rightMenu(main.get()).badge.getVisibility());

        article.actionShare.performClick();
        assertEquals(article.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());
        // The return value of TestServer.start is used as the server's base address, so the link
        // points at another article on the same server.
        String link = TestServer.start() + "/article/2412.html";
        // Handing a server link to the article's web view client makes the article start
        // NewsRelateDetailActivity instead of loading the link in place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        NewsRelateDetailActivity related = open(shadowOf(article).getNextStartedActivity());
        assertEquals(link, shadowOf(related.mWebView).getLastLoadedUrl());
        WebViewClient relatedClient = shadowOf(related.mWebView).getWebViewClient();
        // onPageFinished is expected to hide the related screen's progress bar, and a further link
        // starts yet another related screen.
        relatedClient.onPageFinished(related.mWebView, link);
        relatedClient.shouldOverrideUrlLoading(related.mWebView, TestServer.start() + "/article/2411.html");
        assertEquals(NewsRelateDetailActivity.class.getName(), shadowOf(related).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, related.mProgressBar.getVisibility());
    }

    @Test
    public void atlasShowsItsImagesWithTextsAndCounterAndSavesTheCurrentOne() {
        // Item 7 of the list is an atlas entry, so tapping it starts ImageListActivity rather than
        // the article screen.
        tap(list, 7);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ImageListActivity atlas = open(intent);
        // The total counter reads "/3" only after the images have been fetched, so the wait also
        // covers the pager's adapter.
        await(() -> "/3".equals(atlas.countView.getText().toString()));
        assertEquals(3, atlas.mViewPager.getAdapter().getCount());
        assertEquals("1", atlas.currentIndex.getText().toString());
        // currentIndex is 1-based: pager item 1 shows "2", and the caption changes to that image's
        // text.
        atlas.mViewPager.setCurrentItem(1);
        assertEquals("2", atlas.currentIndex.getText().toString());
        assertEquals("头条 示例图集 6 第2张图片说明", atlas.picname.getText().toString());

        atlas.actionCollect.performClick();
        // Saving to the album finishes asynchronously, so the test waits for the toast instead of
        // checking right after the click.
        await(() -> "已将图集收藏到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Share is only clicked: nothing about it is asserted, so the test passes as long as the
        // click does not throw.
        atlas.actionShare.performClick();
    }

    @Test
    public void collectingAnAtlasWithNoImagesFails() {
        // A NewsInfo carrying only id 2401 opens the atlas with no images, and collecting it is
        // expected to show the failure toast.
        NewsInfo missing = new NewsInfo();
        missing.setId("2401");
        ImageListActivity atlas = open(new Intent(main.get(), ImageListActivity.class).putExtra(ImageListActivity.ID, missing));
        atlas.actionCollect.performClick();
        await(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
