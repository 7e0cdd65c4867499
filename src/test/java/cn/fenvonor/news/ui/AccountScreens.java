package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.User;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** What the account and settings screen tests share. */
final class AccountScreens {

    static RightMenuFragment rightMenu(MainActivity main) {
        return (RightMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two);
    }

    static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view of the activity and opens the screen that it started for a result. */
    static <T extends Activity> T openForResult(Activity activity, View view) {
        view.performClick();
        return open(shadowOf(activity).peekNextStartedActivityForResult().intent);
    }

    /** Hands the finished screen's result back to the activity that started it. */
    static void deliver(Activity activity, Activity finished) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Registers email on the register screen that the login screen opens, and returns to main. */
    static void register(MainActivity main, LoginActivity login, String email) {
        RegisterActivity register = openForResult(login, login.actionRegister);
        register.email.setText(email);
        register.password.setText("abcdef");
        register.actionFinish.performClick();
        TestServer.await(register::isFinishing);
        deliver(login, register);
        deliver(main, login);
    }

    /** Logs the app in as the server's member reader@news.example (user id 1). */
    static void login() {
        NewsApp.getInstance().setLoginUser(
                User.instanceOfLoginSuccess("1", "reader@news.example", "reader@news.example", null), false);
    }
}
