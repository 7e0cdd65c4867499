/*
 * Drives the app's real screens inside a Robolectric JVM and fails at once unless news.server is
 * set. It builds the launch activity and then polls in 100 ms steps. Each step advances the main
 * looper's clock and builds the activity whose Intent was started most recently. The text of each
 * visible screen is gathered from its view tree and printed.
 */
package cn.fenvonor.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.fenvonor.news.ui.StartActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher against the news server named by -Dnews.server (see README): the
 * host's part only. It starts StartActivity, runs the main looper, follows each started activity
 * and prints the text each screen shows. Not part of the normal test run (run it by -Dtest=AppRun).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        org.junit.Assert.assertNotNull("run with -Dnews.server=http://127.0.0.1:<port>", System.getProperty("news.server"));
        System.out.println("server: " + System.getProperty("news.server"));
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(activity);
        // quiet counts the steps without a new activity and is reset to 0 on each one. The run
        // therefore ends after 50 quiet steps, about 5 s with no new screen. At quiet step 20 the
        // current screen is printed again, once its loading has had time to finish.
        for (int quiet = 0; quiet < 50; quiet++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The activity is built from the component class and the Intent that was started,
                // so the extras reach the new screen.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                quiet = 0;
            } else if (quiet == 20) {
                show(activity);
            }
        }
    }

    private static void show(Activity activity) {
        // Insertion-ordered, so texts print in view-tree order and a repeated text prints once.
        Set<String> texts = new LinkedHashSet<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, Set<String> texts) {
        // A view that is not visible hides its whole subtree, so none of its text is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
