/*
 * Checks the splash screen StartActivity on an app with no columns yet. It syncs channels and
 * saves an opening image in a background task, then starts MainActivity after a delay. Once the
 * image is kept, the next launch goes to WelcomeActivity instead. The test polls for the saved
 * image path for up to ten seconds and idles the main looper between checks, so posted results are
 * handled.
 */
package cn.fenvonor.news.ui;

import android.content.Intent;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.ui.activity.WelcomeActivity;
import cn.fenvonor.news.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashSyncsChannelsKeepsTheOpeningImageThenOpensMainOrWelcome() throws Exception {
        TestServer.start();
        NewsApp app = NewsApp.getInstance();
        assertFalse(app.hasColumns());
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // The background task runs on its own; the main clock stays still until it is done.
        long end = System.currentTimeMillis() + 10000;
        // The welcome preference stays null until the image path is stored, which ends the wait
        // early.
        while (DataUtil.getSharedPreferencesWelcome(app) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(new File(DataUtil.getSharedPreferencesWelcome(app)).length() > 0);
        assertTrue(app.hasColumns());
        // No screen is started until the main clock moves; 1500 ms of it is enough for
        // MainActivity to start and the splash to finish.
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // With the image kept, the next launch goes through WelcomeActivity.
        Robolectric.setupActivity(StartActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
