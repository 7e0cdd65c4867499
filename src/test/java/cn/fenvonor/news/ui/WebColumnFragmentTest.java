/*
 * Exercises WebColumnFragment opened from the side menu of MainActivity, through the shadow of its
 * WebView. It checks the loaded URL, the progress bar around page loads, back, refresh, the menu
 * button and the file chooser answers. The WebView client callbacks are called directly. The
 * chooser's activity result is delivered through MainActivity, and its answer reaches the callback
 * passed to onShowFileChooser.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebColumnFragmentTest {

    @Test
    public void loadsItsPageGoesBackRefreshesAndAnswersACancelledChooser() {
        TestServer.start();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ListView) main.findViewById(R.id.menu_list)).performItemClick(null, 7, 66666);
        // Runs the work posted by the menu click, so the fragment is in the content frame.
        shadowOf(getMainLooper()).idle();
        WebColumnFragment web = (WebColumnFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ShadowWebView page = shadowOf(web.mWebView);
        assertEquals("http://mobile-portal.example/?mobile=1", page.getLastLoadedUrl());
        // Finishing the page by hand hides the progress bar.
        page.getWebViewClient().onPageFinished(web.mWebView, page.getLastLoadedUrl());
        assertEquals(View.GONE, web.mProgressBar.getVisibility());

        page.setCanGoBack(true);
        web.actionBack.performClick();
        assertEquals(1, page.getGoBackInvocations());
        web.actionRefresh.performClick();
        assertEquals(1, page.getReloadInvocations());
        // Refresh reloads once and shows the progress bar again.
        assertEquals(View.VISIBLE, web.mProgressBar.getVisibility());
        web.actionTitlebarMenu.performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());

        List<Uri[]> answers = new ArrayList<>();
        page.getWebChromeClient().onShowFileChooser(web.mWebView, answers::add, null);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // A cancelled chooser answers the callback with null.
        assertEquals(Collections.singletonList((Uri[]) null), answers);
        // a picked document that no file path stands for
        page.getWebChromeClient().onShowFileChooser(web.mWebView, answers::add, null);
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud.example/doc/7")));
        // A content URI with no file path also gives a null answer, so both calls answered null.
        assertEquals(Arrays.asList(null, null), answers);
    }
}
