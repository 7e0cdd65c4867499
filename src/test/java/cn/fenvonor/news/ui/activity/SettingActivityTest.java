/*
 * Drives the settings screen under Robolectric against the test news server. It covers binding and
 * unbinding the three sign-in platforms through their toggles, showing and cleaning the cache
 * size, and the rows that start the font, about and feedback screens. Every screen is opened
 * through open(), which waits with Screens.settle() until the app's requests end and their answers
 * run on the main looper, so the assertions see the screen after the server has replied. The two
 * binding tests run on a server from TestServer.serverWith, and in finally they stop it and call
 * TestServer.start() again, whether or not an assertion failed.
 */
package cn.fenvonor.news.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.JsonCallback;
import cn.fenvonor.news.server.NewsServer;
import cn.fenvonor.news.ui.dialog.CleanCacheDialog;
import cn.fenvonor.news.ui.view.RangeBar;
import cn.fenvonor.news.util.PrefUtils;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.ui.activity.Accounts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs the activity through its whole start-up, then settles, so any request the screen makes
     * on creation has answered before the caller looks at its views.
     */
    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    private static ToggleButton[] toggles(SettingActivity settings) {
        return new ToggleButton[]{settings.btn_weiboToggle, settings.btn_weixinToggle, settings.btn_qqToggle};
    }

    /**
     * A toggle counts as bound when its background drawable was created from the open-toggle
     * image; the check reads the drawable's resource id, not the button's checked state.
     */
    private static boolean bound(ToggleButton toggle) {
        return shadowOf(toggle.getBackground()).getCreatedFromResId() == R.mipmap.toggle_btn_open;
    }

    /** Taps the toggle, then the prompt's confirm or cancel. */
    private static void unbind(ToggleButton toggle, int button) {
        // The tap brings up a prompt dialog, which is then the latest dialog, and the button with
        // the given id inside it is tapped.
        tap(toggle);
        tap(ShadowDialog.getLatestDialog().findViewById(button));
        Screens.settle();
    }

    @Test
    public void bindsAndUnbindsEachPlatformAsTheServerKeepsIt() throws Exception {
        // a server of its own: the sign-in stand-in gives every test the same platform accounts
        NewsServer server = TestServer.serverWith(data -> { });
        try {
            Accounts.logIn("13512345678");
            SettingActivity settings = open();
            assertEquals(View.VISIBLE, settings.lLayout_login.getVisibility());
            // The loop runs in the order Weibo, WeChat, QQ; a tap on an unbound toggle binds it
            // once its request settles, with no dialog button tapped.
            for (ToggleButton toggle : toggles(settings)) {
                assertFalse(bound(toggle));
                tap(toggle);
                Screens.settle();
                assertTrue(bound(toggle));
            }
            // A second screen is opened, so the bound state it shows comes from what the server
            // kept, not from the first screen's views.
            for (ToggleButton toggle : toggles(open())) {
                assertTrue(bound(toggle));
                // Cancel must leave the binding as it was; only confirm unbinds, toasts and resets
                // the background.
                unbind(toggle, R.id.prompt_dialog_cancel);
                assertTrue(bound(toggle));
                unbind(toggle, R.id.prompt_dialog_confirm);
                assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
                assertFalse(bound(toggle));
            }
        } finally {
            server.stop();
            TestServer.start();
        }
    }

    @Test
    public void refusesAPlatformAccountBoundToAnotherMemberAndTakesTapsAgain() throws Exception {
        NewsServer server = TestServer.serverWith(data -> { });
        try {
            Accounts.logIn("13512345670");
            tap(open().btn_weiboToggle);
            Screens.settle();
            Accounts.logIn("13512345671");
            SettingActivity settings = open();
            tap(settings.btn_weiboToggle);
            Screens.settle();
            assertEquals("该账号已绑定其他用户", ShadowToast.getTextOfLatestToast());
            assertFalse(bound(settings.btn_weiboToggle));
            // A dialog was shown during the bind attempt, and it must be closed after the refusal
            // so the screen takes taps again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
            TestServer.start();
        }
    }

    @Test
    public void showsTheCacheSizeAndCleansIt() throws Exception {
        // a reply that OkGo keeps, as it keeps the home feed's, is outside what settings count and clean
        TestServer.start();
        ApiClient.requestWithCache(this, "首页", CacheMode.FIRST_CACHE_THEN_REQUEST, "xxcb.newsv2.list.get",
                new HashMap<String, String>(), new JsonCallback<JsonObject>(JsonObject.class) {
                    @Override
                    public void onSuccess(JsonObject reply, Call call, Response response) {
                    }
                });
        Screens.settle();
        // 2048 bytes in Glide's photo cache directory are what the row counts, so it shows 2048 /
        // 1024 = 2.00KB.
        File cached = new File(Glide.getPhotoCacheDir(MyApp.getInstance()), "picture");
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = open();
        assertEquals(View.GONE, settings.lLayout_login.getVisibility());
        assertEquals("2.00KB", settings.tv_cacheValue.getText().toString());

        tap(settings.rLayout_clear);
        // The clean-cache dialog is up at once and the file is already deleted while it shows; the
        // dialog then closes by itself within three seconds of main-looper time.
        CleanCacheDialog dialog = (CleanCacheDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(cached.exists());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        // After the clean the row reads 0.0B, and a freshly opened screen measures the same from
        // disk.
        assertEquals("0.0B", settings.tv_cacheValue.getText().toString());
        assertEquals("0.0B", open().tv_cacheValue.getText().toString());
    }

    @Test
    public void fontAboutAndFeedbackRowsOpenTheirScreens() throws Exception {
        SettingActivity settings = open();
        tap(settings.tv_textSize);
        FontActivity font = Screens.open(shadowOf(settings).getNextStartedActivity());
        assertEquals(110, font.mWebView.getSettings().getTextZoom());
        // Idling lets the range bar finish laying out, so getWidth() is its real width and a touch
        // at its right end selects the position that is stored as 3.
        shadowOf(getMainLooper()).idle();
        RangeBar bar = font.mRangeBar;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth(), 0, 0));
        assertEquals(130, font.mWebView.getSettings().getTextZoom());
        // Pairs seen here: position 3 gives zoom 130 and position 0 gives 90.
        assertEquals(3, PrefUtils.get(MyApp.getInstance(), "position", 1));
        PrefUtils.put(MyApp.getInstance(), "position", 0);
        // A new FontActivity reads the stored position when it starts, so writing 0 first makes it
        // start at 90.
        assertEquals(90, Robolectric.setupActivity(FontActivity.class).mWebView.getSettings().getTextZoom());

        tap(settings.tv_about);
        AboutActivity about = Screens.open(shadowOf(settings).getNextStartedActivity());
        assertEquals("版本 1.0", about.tv_versionName.getText().toString());

        tap(settings.tv_feedback);
        BaoliaoActivity baoliao = Screens.open(shadowOf(settings).getNextStartedActivity());
        assertEquals("http://www.news.example/bbbl/index2.html", shadowOf(baoliao.mWebView).getLastLoadedUrl());
        Uri[][] chosen = new Uri[1][];
        // Calls the page's file chooser directly; the callback stores the chosen Uris in chosen, a
        // one-slot array so that the lambda can write to it.
        shadowOf(baoliao.mWebView).getWebChromeClient().onShowFileChooser(baoliao.mWebView, value -> chosen[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(baoliao).getNextStartedActivityForResult();
        // The started intent is a chooser that wraps an image pick intent as its EXTRA_INTENT.
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri picture = Uri.fromFile(new File(baoliao.getCacheDir(), "tip.png"));
        // Returns a picture as the chooser's result; the activity must hand its Uri to the web
        // view's callback.
        shadowOf(baoliao).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);
    }
}
