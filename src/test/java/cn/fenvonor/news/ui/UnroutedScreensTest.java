/*
 * Starts screens one at a time with the test server running: ExposeFragment and its form,
 * NewsListFragment, TestFragment and TuiJianMaActivity. Fragments are added to a bare
 * FragmentActivity. Server replies arrive off the main thread, so each step waits with
 * TestServer.await until the expected list or toast appears.
 */
package cn.fenvonor.news.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.model.ExposeInfo;

import com.handmark.pulltorefresh.library.PullToRefreshListViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.fenvonor.news.TestServer.await;
import static cn.fenvonor.news.ui.AccountScreens.deliver;
import static cn.fenvonor.news.ui.AccountScreens.login;
import static cn.fenvonor.news.ui.AccountScreens.openForResult;
import static cn.fenvonor.news.ui.MainScreens.news;
import static cn.fenvonor.news.ui.MainScreens.pull;
import static cn.fenvonor.news.ui.MainScreens.tap;
import static cn.fenvonor.news.ui.MainScreens.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Screens that nothing in the app routes to, each started on its own (fragments in a plain activity). */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    /**
     * Adds the fragment to the host's content view with commitNow, so its views exist when host
     * returns.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Title of the first tip shown, or null while the adapter is missing or empty, so await can
     * poll it before data arrives.
     */
    private static String firstTip(ExposeFragment tips) {
        ListAdapter adapter = tips.mListView.getAdapter();
        return adapter == null || adapter.isEmpty() ? null : ((ExposeInfo) adapter.getItem(0)).getTitle();
    }

    @Test
    public void tipsAreListedByTypeAndASignedTipIsSentThenListed() {
        ExposeFragment tips = new ExposeFragment();
        FragmentActivity host = host(tips);
        await(() -> "积水".equals(firstTip(tips)));
        // Checking another type's radio button reloads the list with that type's tips.
        tips.baoliaoGroup.check(R.id.baoliao1);
        await(() -> "办证".equals(firstTip(tips)));

        login();
        // The form is opened for result from the edit action; delivering its result back makes the
        // list reload with the new tip first.
        ExposeFormActivity form = openForResult(host, tips.actionEdit);
        form.baoliaoGroup.check(R.id.baoliao1);
        form.inputTitle.setText("井盖丢失");
        form.inputContent.setText("路口的井盖不见了。");
        form.actionSubmit.performClick();
        await(form::isFinishing);
        deliver(host, form);
        await(() -> "井盖丢失".equals(firstTip(tips)));
    }

    @Test
    public void loaderNewsListShowsCarouselAndNewsLoadsOlderAndOpensThem() {
        NewsListFragment fragment = NewsListFragment.newInstance(null);
        // initData gets "24" before the fragment is hosted and its views are made.
        fragment.initData("24");
        FragmentActivity host = host(fragment);
        PullToRefreshListViewEx list = fragment.refreshListView;
        android.support.v4.view.ViewPager carousel = list.findViewById(R.id.viewpager);
        // The first load shows ten news rows and a three-page carousel in the list.
        await(() -> news(list).getCount() == 10 && carousel.getAdapter().getCount() == 3);
        // A pull with false loads older news: three more rows, the last of them at position 12.
        pull(list, false);
        await(() -> news(list).getCount() == 13);
        assertEquals("头条 示例新闻 1", title(list, 12));
        tap(list, 0);
        assertEquals(NewsContentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        carousel.setCurrentItem(2); // the last page wraps around to the second
        assertEquals(1, carousel.getCurrentItem());
    }

    @Test
    public void testFragmentShowsItsLabel() {
        TestFragment fragment = new TestFragment();
        fragment.initData("测试");
        host(fragment);
        assertEquals("测试", fragment.labelView.getText().toString());
    }

    @Test
    public void recommendationCodeIsAcceptedOrRefused() {
        TuiJianMaActivity screen = Robolectric.setupActivity(TuiJianMaActivity.class);
        // One code is accepted and another refused, each checked through the latest toast text.
        screen.editCode.setText("XXCB2015");
        screen.buttonEnter.performClick();
        await(() -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        screen.editCode.setText("XXCB0000");
        screen.buttonEnter.performClick();
        await(() -> "推荐失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
