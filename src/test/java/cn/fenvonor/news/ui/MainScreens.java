package cn.fenvonor.news.ui;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.R;
import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.server.NewsServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListViewEx;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the main screen tests share: the shown column, its news, pulls and tab titles. */
final class MainScreens {

    static NewsFragment newsFragment(MainActivity main) {
        return (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The page fragment of the tab shown. */
    static Fragment shownPage(NewsFragment news) {
        return (Fragment) news.pager.getAdapter().instantiateItem(news.pager, news.pager.getCurrentItem());
    }

    static List<String> tabs(NewsFragment news) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < news.pager.getAdapter().getCount(); i++) {
            titles.add(news.pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    static ListAdapter news(PullToRefreshListViewEx list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    static String title(PullToRefreshListViewEx list, int index) {
        return ((NewsInfo) news(list).getItem(index)).getTitle();
    }

    /** Taps the news item at index (the list's header views come first). */
    static void tap(PullToRefreshListViewEx list, int index) {
        ListView listView = list.getRefreshableView();
        listView.performItemClick(null, listView.getHeaderViewsCount() + index, 0);
    }

    /** Drags the list down from its top, or up from its end, far enough to refresh. */
    static void pull(PullToRefreshListViewEx list, boolean down) {
        ListView listView = list.getRefreshableView();
        for (int i = 0; !down && i < 20 && listView.getLastVisiblePosition() < listView.getCount() - 1; i++) {
            listView.scrollListBy(listView.getHeight() / 2);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        float y = list.getHeight() / 2f;
        float dy = down ? list.getHeight() : -list.getHeight();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Past the touch slop, then a short pull, then a long one (pull, then release to refresh).
        for (float step : new float[]{dy / 16, dy / 10, dy}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    static void tapView(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((ChannelInfo) grid.getItemAtPosition(i)).classname);
        }
        return names;
    }

    /** Long-presses the cell at from and lets go over the cell at to. */
    static void drag(GridView grid, int from, int to) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View target = grid.getChildAt(to - grid.getFirstVisiblePosition());
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(from - grid.getFirstVisiblePosition()), from, from);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
                target.getLeft() + target.getWidth() / 2f, target.getTop() + target.getHeight() / 2f, 0));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Points the app at a server of its own whose channel 24 lacks the news newer than ordertime. */
    static NewsServer serverWithNewsUpTo(int ordertime) throws Exception {
        return TestServer.serverWith(data -> {
            JsonArray kept = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("news")) {
                if (item.getAsJsonObject().get("ordertime").getAsInt() <= ordertime) {
                    kept.add(item);
                }
            }
            data.add("news", kept);
        });
    }
}
