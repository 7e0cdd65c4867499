package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.ListView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebColumnFragmentTest {

    @Test
    public void loadsItsPageAndGoesBackAndRefreshes() {
        TestServer.start();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ListView) main.findViewById(R.id.menu_list)).performItemClick(null, 7, 66666);
        shadowOf(getMainLooper()).idle();
        WebColumnFragment web = (WebColumnFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ShadowWebView page = shadowOf(web.mWebView);
        assertEquals("http://mobile-portal.example/?mobile=1", page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(web.mWebView, page.getLastLoadedUrl());
        assertEquals(View.GONE, web.mProgressBar.getVisibility());

        page.setCanGoBack(true);
        web.actionBack.performClick();
        assertEquals(1, page.getGoBackInvocations());
        web.actionRefresh.performClick();
        assertEquals(1, page.getReloadInvocations());
        assertEquals(View.VISIBLE, web.mProgressBar.getVisibility());
        web.actionTitlebarMenu.performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());
    }
}
