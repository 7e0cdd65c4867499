/*
 * Walks the main screen's two sliding menus. The title bar opens the left menu, whose entries
 * switch the content between news columns and a web column. The title bar also opens the right
 * menu, whose rows lead to login while no one is signed in. Back closes an open menu first, then
 * needs two more presses to exit, the first of which only shows a hint toast.
 */
package cn.fenvonor.news.ui;

import android.widget.ListView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;

import com.handmark.pulltorefresh.library.PullToRefreshListViewEx;
import com.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.TestServer.await;
import static cn.fenvonor.news.ui.AccountScreens.rightMenu;
import static cn.fenvonor.news.ui.MainScreens.news;
import static cn.fenvonor.news.ui.MainScreens.newsFragment;
import static cn.fenvonor.news.ui.MainScreens.shownPage;
import static cn.fenvonor.news.ui.MainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menusSwitchColumnsAndOpenAccountScreensAndBackTwiceExits() {
        TestServer.start();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SlidingMenu menus = main.getSlidingMenu();
        NewsFragment news = newsFragment(main);
        news.actionTitlebarMenu.performClick();
        assertTrue(menus.isMenuShowing());

        ListView left = (ListView) main.findViewById(R.id.menu_list);
        // The left menu has eight entries, and entry 1 is the news column.
        assertEquals(8, left.getCount());
        assertEquals("新闻", text(left.getChildAt(1), R.id.name));
        left.performItemClick(left.getChildAt(1), 1, 1);
        // The fragment transaction runs on the main looper, so idling it is needed before the menu
        // state and the new fragment can be checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(menus.isMenuShowing());
        // Entry 1 shows a NewsFragment whose column_index argument is 1.
        assertEquals(1, newsFragment(main).getArguments().getInt("column_index"));
        // Entry 6, with id 7, replaces the content with a WebColumnFragment that loads a fixed
        // address.
        left.performItemClick(left.getChildAt(6), 6, 7);
        shadowOf(getMainLooper()).idle();
        WebColumnFragment web = (WebColumnFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("http://news-site.example/e/czbl/czblMobile.php", shadowOf(web.mWebView).getLastLoadedUrl());
        left.performItemClick(left.getChildAt(0), 0, 0);
        shadowOf(getMainLooper()).idle();
        // Going back to entry 0 shows the very NewsFragment instance from the start, not a new
        // one.
        assertTrue(newsFragment(main) == news);
        PullToRefreshListViewEx list = ((NewsColumnFragment) shownPage(news)).refreshListView;
        // The list must be shown and hold ten items before the test moves on.
        await(() -> list.isShown() && news(list).getCount() == 10);

        news.actionTitlebarProfile.performClick();
        assertTrue(menus.isSecondaryMenuShowing());
        RightMenuFragment right = rightMenu(main);
        // While logged out, the right menu shows the unlogin name, and both the profile row and
        // the comment row start LoginActivity.
        assertEquals(main.getString(R.string.unlogin_user), right.name.getText().toString());
        right.layoutProfile.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        right.layoutComment.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // First back closes the right menu. Second back shows the exit hint and keeps main open.
        // Third back finishes main.
        main.onBackPressed();
        assertFalse(menus.isSecondaryMenuShowing());
        main.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
