/*
 * Simulates a push message reaching the app: it builds the push action's intent with its payload,
 * finds the receiver the manifest declares for that action, and calls its onReceive directly. The
 * activity the receiver starts must load the payload's url and show the payload's title in its
 * action bar.
 */
package cn.fenvonor.news.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    @Test
    public void pushPayloadOpensItsPage() throws Exception {
        String url = TestServer.start() + "/article/2401.html";
        // The payload is JSON text with the page's url and title.
        String payload = "{\"url\":\"" + url + "\",\"title\":\"推送新闻\"}";
        MyApp app = MyApp.getInstance();
        // The payload goes in as UTF-8 bytes, alongside the action code, task id and message id
        // extras the receiver is given.
        Intent push = new Intent("com.igexin.sdk.action.cn.fenvonor.news").putExtra("action", 10001)
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)).putExtra("taskid", "t1").putExtra("messageid", "m1");
        // the push service delivers to the receiver the manifest declares for its action
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(push, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, push);

        // The receiver starts the activity from the application context, so the started intent is
        // read from the app's shadow.
        PushActivity activity = Screens.open(shadowOf(app).getNextStartedActivity());
        assertEquals(url, shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals("推送新闻", activity.getSupportActionBar().getTitle().toString());
    }
}
