/*
 * Checks the splash screen: once it is set up, it opens MainActivity and finishes after 1.5
 * seconds of main-looper time, and a splash left with Back before then starts nothing.
 */
package cn.fenvonor.news.ui.activity;

import cn.fenvonor.news.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void splashOpensMainAfterItsDelayUnlessLeftWithBack() {
        TestServer.start();
        // This first splash is left with Back and torn down at once, so its pending open must not
        // fire later.
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At 1400 ms no screen has been opened; 100 ms more, 1500 ms in all, opens MainActivity
        // from the second splash.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the splash left with Back opens nothing
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
