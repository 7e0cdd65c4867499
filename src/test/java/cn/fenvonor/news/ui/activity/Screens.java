package cn.fenvonor.news.ui.activity;

import android.app.Activity;
import android.content.Intent;

import cn.fenvonor.news.TestServer;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the main screen tests share. */
final class Screens {

    /** Waits until no request of the app is under way, and its answers have run. */
    static void settle() {
        TestServer.await(() -> OkGo.client.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the activity that the intent names. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
