/*
 * Robolectric test of registration started from the Me screen: sending the SMS code, refusing a
 * wrong code, registering, and being logged in back on Me. RxJavaHooks swaps the computation
 * scheduler for a TestScheduler, so the three-second tap throttle moves only when the test
 * advances it. tearDown resets the hooks for later tests. A Me screen is built and destroyed
 * first, to show that only the live one reacts to the login that registration brings.
 */
package cn.fenvonor.news.ui.activity;

import android.view.View;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.server.NewsV2Functions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.ui.activity.Accounts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void tearDown() {
        // Without the reset, later tests would keep the test clock in place of the computation
        // scheduler.
        RxJavaHooks.reset();
    }

    @Test
    public void registersWithTheSmsCodeAndIsLoggedInBackOnMe() throws Exception {
        TestServer.start();
        // the buttons take one tap in 3 s: the test moves that clock itself
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler request now gets the same test clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // a Me screen closed before must not answer the registration's login event
        Robolectric.buildActivity(MeActivity.class).setup().destroy();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        tap(me.tv_register);
        RegisterActivity register = Screens.open(shadowOf(me).getNextStartedActivity());

        register.et_telephone.setText("13912345678");
        tap(register.tv_identifyingCode);
        Screens.settle();
        // After sending, the code button shows a countdown and takes no clicks.
        assertTrue(register.tv_identifyingCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(register.tv_identifyingCode.isClickable());

        register.et_identifyingCode.setText("0000000");
        register.et_password.setText("654321");
        register.et_confirmPwd.setText("654321");
        tap(register.btn_register);
        Screens.settle();
        // A wrong code shows this toast and keeps the screen open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        // The server's helper gives the code it expects for this number.
        register.et_identifyingCode.setText(NewsV2Functions.smsCode("13912345678"));
        // The register button was tapped under three seconds ago on the test clock, so the clock
        // is moved forward for this tap to count.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        tap(register.btn_register);
        Screens.settle();
        assertTrue(register.isFinishing());
        // A second settle lets the login event reach the Me screen after registration finishes.
        Screens.settle();
        assertTrue(MyApp.getInstance().isLoggedIn());
        // The live Me screen shows the new number in 3-4-4 groups.
        assertEquals("139 1234 5678", me.tv_phone.getText().toString());

        // Sixty seconds on the main looper lets the countdown run out; the button then reads
        // "重新获取验证码" again and takes clicks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", register.tv_identifyingCode.getText().toString());
        assertTrue(register.tv_identifyingCode.isClickable());
    }
}
