/*
 * Robolectric tests of MainActivity's ViewPager tabs, backed by a NewsServer that each test seeds
 * through serve(). serve() seeds the data, then builds the activity, so the first loads already
 * see the seeded news. tab() selects a page and fetches its fragment, loaded() and row() poll
 * until the list is filled and its rows are bound, and opened() taps a view and condenses the
 * started NewsActivity intent into "title|path|id". The tests cover opening items, pull to
 * refresh, load-more paging up to the "没有更多了" footer, rebuilding the screen, and the baoliao web
 * page. Every test calls serve() before anything else, because tearDown stops the server it
 * created.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.R;
import cn.fenvonor.news.server.NewsServer;
import cn.fenvonor.news.ui.fragment.BaoliaoFragment;
import cn.fenvonor.news.ui.fragment.HomeFragment;
import cn.fenvonor.news.ui.fragment.NewsTabFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs: the home feed, the seven news tabs and the baoliao page. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    /**
     * Class ids of the seven news tabs, in pager order from page 1 to page 7.
     */
    private static final int[] TAB_CLASSES = {2, 3, 80, 81, 7, 53, 54};
    private NewsServer server;
    private MainActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    /** A server whose channels have count more news each (ids classId*100+i, newest first). */
    private void serve(int count, int... classIds) throws Exception {
        // The callback adds news to the server's data before it starts serving.
        server = TestServer.serverWith(data -> {
            for (int classId : classIds) {
                addNews(data.getAsJsonArray("news"), classId, count);
            }
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void addNews(JsonArray news, int classId, int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("class", classId);
            // Ids are classId*100+i, so class 80's third item is "8003".
            item.addProperty("id", String.valueOf(classId * 100 + i));
            item.addProperty("title", classId + " news " + i);
            // ordertime rises with i, so item count is the newest and item 1 the oldest.
            item.addProperty("ordertime", String.valueOf(1000 + i));
            // The URL is relative; opened() strips the server's base address so paths compare
            // directly.
            item.addProperty("url", "/article/" + (classId * 100 + i) + ".html");
            item.addProperty("img", "");
            news.add(item);
        }
    }

    private <T extends Fragment> T tab(int position) {
        ViewPager pager = activity.mViewPager;
        pager.setCurrentItem(position);
        @SuppressWarnings("unchecked")
        T fragment = (T) pager.getAdapter().instantiateItem(pager, position);
        return fragment;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static boolean loaded(Fragment fragment, int rows) {
        // A fragment whose view is not yet created counts as not loaded.
        RecyclerView.Adapter adapter = fragment.getView() == null ? null : list(fragment).getAdapter();
        // The list is loaded once it has at least the given number of rows and its refresh spinner
        // has stopped.
        return adapter != null && adapter.getItemCount() >= rows
                && !((SwipeRefreshLayout) fragment.getView().findViewById(R.id.refreshLayout)).isRefreshing();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first lets the row be laid out and bound; the wait covers the layout pass that
        // may still be pending.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and returns the NewsActivity it opened, as extras title, url, id. */
    private String opened(View view) {
        Accounts.tap(view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        // For the first home row this gives "头条 示例新闻 13|/article/2413.html|2413".
        return next.getStringExtra("title") + "|" + next.getStringExtra("url").replace(server.getBaseUrl(), "")
                + "|" + next.getIntExtra("id", 0);
    }

    @Test
    public void homeShowsNewsBannerAndTopAndOpensEach() throws Exception {
        // serve(0) adds no news, so home shows only the server's own data.
        serve(0);
        final HomeFragment home = tab(0);
        await(() -> loaded(home, 2));

        // Row 0 is the header, so row 1 is the first news item.
        View firstRow = row(list(home), 1);
        assertEquals("头条 示例新闻 13|/article/2413.html|2413", opened(firstRow));

        View header = row(list(home), 0);
        View banner = header.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        View slide = ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
        assertEquals("头条 示例新闻 1|/article/2401.html|2401", opened(slide));
        // The header's top line shows item 5, and tapping it opens item 5.
        assertEquals("头条 示例新闻 5", text(header, R.id.top_text));
        assertEquals("头条 示例新闻 5|/article/2405.html|2405", opened(header.findViewById(R.id.tab_top_layout)));

        // pull to refresh shows what the server has now
        addNews(server.getData().getAsJsonArray("news"), 24, 1);
        ((SwipeRefreshLayout) home.getView().findViewById(R.id.refreshLayout)).setRefreshing(true);
        home.onRefresh();
        await(() -> loaded(home, 2));
        assertEquals("24 news 1", text(row(list(home), 1), R.id.recycler_view_text));
    }

    @Test
    public void homeLoadsAgainWhenTheScreenIsMadeAnew() throws Exception {
        serve(0);
        // as on a turn of the device: the tabs come back before home is shown again
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        final HomeFragment home = tab(0);
        await(() -> loaded(home, 2));
        assertEquals("头条 示例新闻 13", text(row(list(home), 1), R.id.recycler_view_text));
    }

    @Test
    public void eachNewsTabShowsItsChannel() throws Exception {
        // Each tab's class gets one item, id classId*100+1.
        serve(1, TAB_CLASSES);
        for (int i = 0; i < TAB_CLASSES.length; i++) {
            final NewsTabFragment tab = tab(i + 1);
            await(() -> loaded(tab, 1));
            View row = row(list(tab), 0);
            int id = TAB_CLASSES[i] * 100 + 1;
            assertEquals(TAB_CLASSES[i] + " news 1|/article/" + id + ".html|" + id, opened(row));
        }
    }

    @Test
    public void loadMoreAppendsPagesUntilAShortOneEndsTheList() throws Exception {
        // Class 80 gets 15 news, and page 3 is class 80's tab.
        serve(15, 80);
        final NewsTabFragment tab = tab(3);
        await(() -> loaded(tab, 13));
        // 13 rows: as the comment below has it, the 13th row is the one that asks for the next
        // page.
        assertEquals(13, list(tab).getAdapter().getItemCount());

        // the 13th row asks for the page after the 12th item: the last 3, then the end footer
        row(list(tab), 12);
        await(() -> list(tab).getAdapter().getItemCount() == 16);
        // With 15 news the oldest, "80 news 1", is row 14, and the footer is row 15.
        assertEquals("80 news 1", text(row(list(tab), 14), R.id.recycler_view_text));
        assertEquals("没有更多了", ((TextView) ((ViewGroup) row(list(tab), 15)).getChildAt(0)).getText().toString());
        dragStaysAtTheEnd(list(tab));

        // a pull at the top starts the list again, and load-more with it
        row(list(tab), 0);
        // onRefresh is called directly, and the list must drop back to its first 13 rows.
        tab.onRefresh();
        await(() -> list(tab).getAdapter().getItemCount() == 13);
        row(list(tab), 12);
        await(() -> list(tab).getAdapter().getItemCount() == 16);
        assertEquals("没有更多了", endText(list(tab)));
    }

    /** A finger drag up at the end of the list leaves it as it is: no row or footer is added. */
    private static void dragStaysAtTheEnd(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        long t = SystemClock.uptimeMillis();
        // Down at y 400, then moves to 300 and 100, then up: the finger travels 300 px up, all
        // with the same time stamp.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, event[0], 100, event[1], 0));
        }
        // A negative top on the first child shows the drag did scroll the list.
        assertTrue(list.getChildAt(0).getTop() < 0);
        // Scrolling to the last row and settling gives load-more a chance to run; the count must
        // not change.
        row(list, count - 1);
        Screens.settle();
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals("没有更多了", endText(list));
    }

    @Test
    public void homeLoadsMorePagesUntilAnEmptyOneEndsTheList() throws Exception {
        // 15 extra news in class 24 are added to the home data, so home needs several pages before
        // an empty one.
        serve(15, 24);
        final HomeFragment home = tab(0);
        await(() -> loaded(home, 2));
        final int firstPage = list(home).getAdapter().getItemCount();
        row(list(home), firstPage - 1);
        await(() -> endText(list(home)).equals("没有更多了"));
        // More than one row beyond the first page means at least one further page was appended
        // before the end footer.
        assertTrue(list(home).getAdapter().getItemCount() > firstPage + 1);
        dragStaysAtTheEnd(list(home));

        // another tab and back: the pages stay, with one divider
        final int count = list(home).getAdapter().getItemCount();
        tab(1);
        tab(0);
        Screens.settle();
        assertEquals(count, list(home).getAdapter().getItemCount());
        // Coming back to home must not add the list divider a second time.
        assertEquals(1, list(home).getItemDecorationCount());
    }

    @Test
    public void aPullAfterNewsCameLoadsOnUntilAnEmptyPageEndsTheList() throws Exception {
        serve(0);
        final NewsTabFragment tab = tab(2);
        await(() -> loaded(tab, 6));
        final HomeFragment home = tab(0);
        await(() -> loaded(home, 12));
        // each list grows to one full page (6 and 6 more on the tab, 11 and 4 on home), so the page
        // after it is empty; a pull shows the short page kept from before, then the full one
        addNews(server.getData().getAsJsonArray("news"), 3, 6);
        addNews(server.getData().getAsJsonArray("news"), 24, 4);
        // Both fragments listen for refresh, so the same steps run on each.
        for (Fragment fragment : new Fragment[]{tab, home}) {
            ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
            Screens.settle();
            RecyclerView list = list(fragment);
            int rows = list.getAdapter().getItemCount();
            // Reaching the last row after the refresh must not load anything more.
            row(list, rows - 1);
            Screens.settle();
            assertEquals(rows, list.getAdapter().getItemCount());
            assertEquals("没有更多了", endText(list));
        }
    }

    private static String endText(RecyclerView list) {
        View end = row(list, list.getAdapter().getItemCount() - 1);
        // The footer is either a TextView or a group whose first child is one.
        end = end instanceof ViewGroup ? ((ViewGroup) end).getChildAt(0) : end;
        // Any other view gives "", so an "equals" check on the footer text fails instead of
        // throwing.
        return end instanceof TextView ? ((TextView) end).getText().toString() : "";
    }

    @Test
    public void baoliaoTabLoadsItsPageWithProgress() throws Exception {
        serve(0);
        // Page 8 is the baoliao tab.
        BaoliaoFragment baoliao = tab(8);
        // Running the main looper lets the fragment start its web page load.
        shadowOf(getMainLooper()).idle();
        WebView web = baoliao.getView().findViewById(R.id.fragment_baoliao_webview);
        View progress = baoliao.getView().findViewById(R.id.fragment_baoliao_progress_bar);
        assertEquals("http://www.newsportal.example/bbbl/index2.html", shadowOf(web).getLastLoadedUrl());
        // The progress callback is driven by hand: 40 shows the bar at 40.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, ((ProgressBar) progress).getProgress());
        // At 100 the bar is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
