/*
 * Robolectric tests of the news article screen: it loads the given URL at the saved font size,
 * offers a share dialog, closes on back, and collects or uncollects the news through the test
 * server. setUp starts the server and builds the article URL from the base address it returns.
 * open() passes title, url, id and img as extras, then settles so the screen's first server calls
 * finish. collect() clears old toasts, taps, and waits for the toast that carries the server's
 * answer.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.ui.dialog.ShareDialog;
import cn.fenvonor.news.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.fenvonor.news.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private String url;

    @Before
    public void setUp() {
        // start() returns the server's base address, and the article path is appended to it.
        url = TestServer.start() + "/article/2401.html";
    }

    private NewsActivity open(int id) {
        Intent intent = new Intent(MyApp.getInstance(), NewsActivity.class).putExtra("title", "头条 示例新闻 1")
                .putExtra("url", url).putExtra("id", id).putExtra("img", "");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** Taps collect and waits for the server's answer, shown as a toast. */
    private static void collect(NewsActivity activity) {
        // Clearing old toasts first means the wait below ends only on the toast this tap produces.
        ShadowToast.reset();
        Accounts.tap(activity.rLayout_collect);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void showsTheArticleInTheChosenFontSizeSharesAndGoesBack() {
        // The saved font choice 3 must come out as a text zoom of 130.
        PrefUtils.put(MyApp.getInstance(), "position", 3);
        NewsActivity activity = open(2401);
        assertEquals(url, shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals(130, activity.mWebView.getSettings().getTextZoom());

        Accounts.tap(activity.rLayout_share);
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share dialog lists four platforms.
        assertEquals(4, ((RecyclerView) share.findViewById(R.id.share_platform_list)).getAdapter().getItemCount());

        // The back row finishes the activity.
        Accounts.tap(activity.rLayout_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectsAndUncollectsThroughTheServer() throws Exception {
        // No one is logged in here, so the server is never asked to collect.
        NewsActivity logout = open(2401);
        collect(logout);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Accounts.logIn("13900000101");
        NewsActivity activity = open(2401);
        collect(activity);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // On success the collect icon is drawn as selected.
        assertTrue(activity.collectImg.isSelected());

        // a new screen on the same news asks the server, which has it collected
        NewsActivity again = open(2401);
        // The new screen reads the collected state from the server when it opens, not from the
        // earlier screen.
        assertTrue(again.collectImg.isSelected());
        collect(again);
        // Collecting again takes the news out of the collection and clears the icon.
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(again.collectImg.isSelected());
    }

    @Test
    public void collectRefusedByTheServerLeavesTheNewsUncollected() throws Exception {
        Accounts.logIn("13900000102");
        // News id 0 gives the server nothing to collect, so it refuses and the icon stays
        // unselected.
        NewsActivity activity = open(0);
        collect(activity);
        assertEquals("没有要收藏的新闻", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.collectImg.isSelected());
    }
}
