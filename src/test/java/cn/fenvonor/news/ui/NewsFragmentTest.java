/*
 * Drives the channel tabs of NewsFragment inside MainActivity through ColumnSettingActivity2 and
 * back. Helpers from MainScreens and AccountScreens read tab and grid names, drag grid items, open
 * an activity for result and deliver its result to the caller. The setting screen's subscribed and
 * other grids are edited, and back press ends the edit. The fragment's tabs are then checked
 * against those edits.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.widget.GridView;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static cn.fenvonor.news.ui.AccountScreens.deliver;
import static cn.fenvonor.news.ui.AccountScreens.openForResult;
import static cn.fenvonor.news.ui.MainScreens.drag;
import static cn.fenvonor.news.ui.MainScreens.names;
import static cn.fenvonor.news.ui.MainScreens.newsFragment;
import static cn.fenvonor.news.ui.MainScreens.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Starts the test server before each test, since both tests fetch channels through channelGet.
     */
    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void tabsAreTheSubscribedChannelsAsSetInColumnSetting() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NewsFragment news = newsFragment(main);
        assertEquals(DataUtil.getDefaultColumnItems().size(), tabs(news).size());
        // Fetches channels before the setting screen opens, so it has channel data to show.
        NewsApp.getInstance().getAppApi().channelGet();

        ColumnSettingActivity2 setting = openForResult(main, news.columnSettingMenu);
        GridView subscribed = setting.gridYidingyue;
        GridView others = setting.gridDingyue;
        String added = names(others).get(0);
        // Tapping the first other channel subscribes it, and it is expected to end up as the last
        // tab.
        others.performItemClick(null, 0, 0);
        // Tapping 湖南 in the subscribed grid removes it, and the drag then puts 长沙 where 首席出品 was,
        // so 首席出品 comes before it.
        subscribed.performItemClick(null, names(subscribed).indexOf("湖南"), 0);
        drag(subscribed, names(subscribed).indexOf("长沙"), names(subscribed).indexOf("首席出品"));
        setting.onBackPressed();
        deliver(main, setting);

        List<String> tabs = tabs(news);
        assertEquals("头条", tabs.get(0));
        assertEquals(added, tabs.get(tabs.size() - 1));
        assertFalse(tabs.contains("湖南"));
        assertTrue(tabs.indexOf("首席出品") < tabs.indexOf("长沙"));
    }

    @Test
    public void aDragOntoTheHeadlineLeavesTheOrder() {
        NewsApp.getInstance().getAppApi().channelGet();
        ColumnSettingActivity2 setting = Robolectric.setupActivity(ColumnSettingActivity2.class);
        List<String> before = names(setting.gridYidingyue);
        // Position 0 is the headline 头条; dropping position 2 onto it must leave the order as it
        // was, and with nothing changed back press gives RESULT_CANCELED.
        drag(setting.gridYidingyue, 2, 0);
        assertEquals(before, names(setting.gridYidingyue));
        setting.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
    }
}
