/*
 * Tests CollectionActivity against the test server for a member made and logged in by
 * Accounts.logIn. Collections are added through direct server calls, the screen is built, and
 * Screens.settle lets its load finish. It is then refreshed and switched to edit mode from the
 * toolbar to delete selected rows. Leaving edit mode lets a row tap open a collected article.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.ui.activity.Accounts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Adds a collection for the user straight on the server; the article URL is built from the
     * address TestServer.start returns.
     */
    private static void collect(int userId, int id) throws IOException {
        Accounts.call("xxcb.newsv2.member.operatorcollect", "user_id", "" + userId, "id", "" + id,
                "title", "新闻" + id, "url", TestServer.start() + "/article/" + id + ".html", "img", "");
    }

    private static CollectionActivity open() {
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Screens.settle lets the first load finish before the list is read.
        Screens.settle();
        return activity;
    }

    /** Taps the row once the list is laid out (on the next frame). */
    private static void tapRow(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void listsRefreshesDeletesTheSelectedAndOpensOne() throws Exception {
        int userId = Accounts.logIn("13612345678");
        collect(userId, 2401);
        collect(userId, 2402);
        CollectionActivity activity = open();
        RecyclerView list = activity.mRecyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.mEmptyView.getVisibility());
        assertFalse(activity.mRefreshLayout.isRefreshing());

        collect(userId, 2403);
        // The third collection, made after the screen opened, shows up once the refresh settles.
        activity.mRefreshLayout.refresh();
        Screens.settle();
        assertEquals(3, list.getAdapter().getItemCount());

        shadowOf(activity).clickMenuItem(R.id.toolbar_collect_edit);
        assertEquals(View.VISIBLE, activity.tv_deleteBtn.getVisibility());
        // Deleting with no row selected gives the prompt toast.
        tap(activity.tv_deleteBtn);
        assertEquals("请选择后删除", ShadowToast.getTextOfLatestToast());
        // Selecting rows 0 and 2 and deleting leaves one row, and the server also holds just one
        // collection.
        tapRow(list, 0);
        tapRow(list, 2);
        tap(activity.tv_deleteBtn);
        Screens.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, Accounts.call("xxcb.newsv2.member.getcollects", "user_id", "" + userId)
                .getAsJsonArray("list").size());

        // Leaving edit mode hides the delete button, so a row tap opens the article instead of
        // selecting it.
        shadowOf(activity).clickMenuItem(R.id.toolbar_collect_edit);
        assertEquals(View.GONE, activity.tv_deleteBtn.getVisibility());
        tapRow(list, 0);
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        // The remaining row is 新闻2402, the middle one of the three added.
        assertEquals("新闻2402", news.getStringExtra("title"));
    }

    @Test
    public void showsTheEmptyViewWhenNothingIsCollected() throws Exception {
        Accounts.logIn("13612340001");
        CollectionActivity activity = open();
        assertEquals(View.VISIBLE, activity.mEmptyView.getVisibility());
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
    }
}
