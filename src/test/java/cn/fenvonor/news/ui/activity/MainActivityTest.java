/*
 * Tests MainActivity with the test server: its tabs, the right arrow and avatar, exit by two back
 * presses, the update dialog with its download, and the network failure snackbar. Server replies
 * arrive off the main thread, so checks wait with TestServer.await. The update case compares the
 * downloaded package with the server's reply. Other server states are made with
 * TestServer.serverWith, or by pointing the news.server property at a closed port.
 */
package cn.fenvonor.news.ui.activity;

import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.server.NewsServer;
import cn.fenvonor.news.update.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsArrowAndAvatar() {
        MainActivity activity = open();
        ViewGroup tabs = (ViewGroup) activity.mTab.getChildAt(0);
        // The tabs are the children of the tab strip's first child, one TextView per channel
        // title, in this order.
        String[] titles = {"首页", "长沙", "湖南", "经济", "周末", "评论", "天下", "传媒", "爆料"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }

        // The right arrow moves the pager to the next tab and selects that tab.
        Accounts.tap(activity.rLayout_rightIcon);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        Accounts.tap(activity.rLayout_ProfileImage);
        assertEquals(MeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = open();
        activity.onBackPressed();
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        // After two seconds the first press has lapsed, so this press does not finish; the next
        // one, right after, does.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        MainActivity activity = open();
        // The version check answers in the background, so the test waits until the UpdateDialog is
        // showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本：修复已知问题，提升稳定性。",
                ((TextView) dialog.findViewById(R.id.dialog_update_log)).getText().toString());

        // Update closes the dialog and downloads news.apk into the app's external Downloads
        // folder; the wait ends when its length matches the served body.
        dialog.findViewById(R.id.dialog_update_button_update).performClick();
        assertFalse(dialog.isShowing());
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "news.apk");
        await(() -> apk.length() == "stand-in package".length());
        assertEquals("stand-in package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        // The served data is edited so versionCode is 1, and no update dialog may appear.
        NewsServer server = TestServer.serverWith(data -> data.getAsJsonObject("version").addProperty("versionCode", 1));
        try {
            open();
            long end = System.currentTimeMillis() + 1000;
            // await serves as a one-second wait here, so any late reply is handled before the
            // check that no dialog appeared.
            await(() -> System.currentTimeMillis() > end);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server.stop();
        }
    }

    @Test
    public void networkFailureOffersTheSettings() throws Exception {
        // a main screen closed before takes no part
        ActivityController<MainActivity> closedScreen = Robolectric.buildActivity(MainActivity.class).setup();
        // Its load settles against the working server before it is destroyed.
        Screens.settle();
        closedScreen.destroy();
        try (ServerSocket closed = new ServerSocket(0)) {
            // Binding port 0 gets a free port; closing the socket leaves nothing listening there,
            // so connections to it fail.
            System.setProperty("news.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        MainActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // The snackbar's action view appears once the failed request is reported.
        await(() -> root.findViewById(android.support.design.R.id.snackbar_action) != null);
        assertEquals("网络连接失败", ((TextView) root.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        TextView action = root.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("网络设置", action.getText().toString());
        action.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
