/*
 * Checks the news column's list with the helpers in MainScreens. A server trimmed to ordertime 111
 * gives the first load with its carousel. Pulling down after the full server starts adds newer
 * news, pulling up adds older news, and taps start the matching screens. The file also checks that
 * NewsAdapter clears a recycled image row, and that UiUtil takes the newest and oldest ordertime
 * per news type.
 */
package cn.fenvonor.news.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.adapter.NewsAdapter;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.IdsInfo;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.model.RotateImgInfo;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.ViewPagerEx;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.TestServer.await;
import static cn.fenvonor.news.ui.MainScreens.news;
import static cn.fenvonor.news.ui.MainScreens.newsFragment;
import static cn.fenvonor.news.ui.MainScreens.pull;
import static cn.fenvonor.news.ui.MainScreens.serverWithNewsUpTo;
import static cn.fenvonor.news.ui.MainScreens.shownPage;
import static cn.fenvonor.news.ui.MainScreens.tap;
import static cn.fenvonor.news.ui.MainScreens.tapView;
import static cn.fenvonor.news.ui.MainScreens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsColumnFragmentTest {

    @Test
    public void showsCarouselAndNewsPullsNewerAndOlderAndOpensThem() throws Exception {
        // Only news up to ordertime 111 is served, so the first load holds ten items, numbered 11
        // down to 2.
        serverWithNewsUpTo(111);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NewsColumnFragment column = (NewsColumnFragment) shownPage(newsFragment(main));
        PullToRefreshListViewEx list = column.refreshListView;
        ViewPagerEx carousel = (ViewPagerEx) list.findViewById(R.id.viewpager);
        await(() -> news(list).getCount() == 10 && carousel.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("头条 示例新闻 11", title(list, 0));
        shadowOf(getMainLooper()).idle();
        // The carousel is 180 dp tall, converted to pixels with the screen density and rounded.
        assertEquals(Math.round(180 * main.getResources().getDisplayMetrics().density), carousel.getHeight());

        TestServer.start(); // the same news and two newer ones
        // Pulling down prepends the two newer items, 13 and 12: 10 + 2 = 12 items, with item 13 at
        // index 0.
        pull(list, true);
        await(() -> news(list).getCount() == 12);
        assertEquals("头条 示例新闻 13", title(list, 0));
        // Five seconds on the main looper let the first refresh settle before the list is pulled
        // the other way.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pulling up appends the one older item: 12 + 1 = 13 items, with item 1 at index 12.
        pull(list, false);
        await(() -> news(list).getCount() == 13);
        assertEquals("头条 示例新闻 1", title(list, 12));

        tap(list, 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        // Index 0 is article 2413. It starts NewsContentActivity with the NewsInfo passed as the
        // "ID" extra.
        assertEquals("2413", ((NewsInfo) article.getParcelableExtra("ID")).getId());
        tap(list, 7);
        assertEquals(ImageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A tap on the carousel starts a screen whose "ID" extra is the RotateImgInfo of the shown
        // image, 2401.
        tapView(carousel);
        assertEquals("2401", ((RotateImgInfo) shadowOf(main).getNextStartedActivity().getParcelableExtra("ID")).getId());
    }

    @Test
    public void aReusedImageRowShowsNoImagesOfTheItemBefore() {
        String server = TestServer.start();
        // Both items are type "20" image rows: the first has three images and the second has one.
        NewsInfo three = new NewsInfo();
        three.setType("20");
        three.setImgList(Arrays.asList(server + "/img/news2404-1.png", server + "/img/news2404-2.png",
                server + "/img/news2404-3.png"));
        NewsInfo one = new NewsInfo();
        one.setType("20");
        one.setImgList(Arrays.asList(server + "/img/news2409-1.png"));
        NewsAdapter adapter = new NewsAdapter(NewsApp.getInstance(), Arrays.asList(three, one));
        ListView parent = new ListView(NewsApp.getInstance());
        View row = adapter.getView(0, null, parent);
        ImageView third = (ImageView) row.findViewById(R.id.news_image3);
        // Waits until the third image view of the first row has its picture.
        await(() -> third.getDrawable() != null);

        // Passing the same row back as convertView for the one-image item reuses it. After a
        // second on the looper, the third image view must hold no drawable.
        adapter.getView(1, row, parent);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(third.getDrawable());
    }

    @Test
    public void newerAndOlderIdsAreTakenPerNewsType() {
        // Six items as JSON: two of type 10 (ordertimes 7 and 3), one of type 20 (6), two of type
        // 40 (9 and 2) and one of type 30 (4).
        List<NewsInfo> list = DataUtil.jsonToObject("[{\"type\":\"10\",\"ordertime\":\"7\"},"
                + "{\"type\":\"10\",\"ordertime\":\"3\"},{\"type\":\"20\",\"ordertime\":\"6\"},"
                + "{\"type\":\"40\",\"ordertime\":\"9\"},{\"type\":\"30\",\"ordertime\":\"4\"},"
                + "{\"type\":\"40\",\"ordertime\":\"2\"}]", new TypeToken<List<NewsInfo>>() {}.getType());
        // Newest per type: info 7 is the larger of the two type 10 ordertimes, image 6 comes from
        // the type 20 item, and special 4 comes from the type 30 item.
        IdsInfo newest = UiUtil.getMaxIds(list);
        assertEquals(7, newest.getNowInfoId());
        assertEquals(6, newest.getNowImgId());
        assertEquals(4, newest.getNowSpecialId());
        // Oldest: info 3 is the smaller of 7 and 3, and image is expected to be 2.
        IdsInfo oldest = UiUtil.getMinIds(list);
        assertEquals(3, oldest.getNowInfoId());
        assertEquals(2, oldest.getNowImgId());
        // With just the first item, a single type 10 entry of ordertime 7, the oldest info id is
        // expected to be 0, not 7.
        assertEquals(0, UiUtil.getMinIds(list.subList(0, 1)).getNowInfoId());
    }
}
