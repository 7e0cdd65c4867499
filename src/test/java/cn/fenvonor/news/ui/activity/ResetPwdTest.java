/*
 * Robolectric tests of password reset across three screens: account entry, SMS code, then the new
 * password, followed by a login with that password from Me. The tests also check that a malformed
 * account is refused and that an email account goes to a mail dialog that closes on its own.
 * Before each test the server is started and the computation scheduler is replaced by a test
 * clock, so each test moves the buttons' three-second throttle itself. tearDown resets the hooks.
 * Each screen is opened from the intent the one before it started.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.server.NewsV2Functions;
import cn.fenvonor.news.ui.dialog.EmailDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.ui.activity.Accounts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The password reset: account, SMS code, new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {
    /** The buttons take one tap in 3 s: the tests move that clock themselves. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        TestServer.start();
        // Every computation scheduler request gets this test's clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void resetsThePasswordInThreeStepsAndLogsInWithTheNewOne() throws Exception {
        // The account exists with the old password "123456".
        Accounts.register("13712345678", "123456");
        // pages closed before must not answer the reset's event
        ResetPwdAcountInputActivity closedAccount = Robolectric.buildActivity(ResetPwdAcountInputActivity.class).setup().destroy().get();
        ResetPwdIdentifyingCodeActivity closedCode = Robolectric.buildActivity(ResetPwdIdentifyingCodeActivity.class,
                new Intent().putExtra("account", "13712345678")).setup().destroy().get();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        tap(me.tv_resetPwdBtn);
        ResetPwdAcountInputActivity account = Screens.open(shadowOf(me).getNextStartedActivity());
        account.et_accountInput.setText("13712345678");
        tap(account.tv_okBtn);
        Screens.settle();

        ResetPwdIdentifyingCodeActivity code = Screens.open(shadowOf(account).getNextStartedActivity());
        // The phone number is shown with its middle four digits masked as ****.
        assertEquals("验证码已发送至 137****5678", code.tv_phone.getText().toString());
        tap(code.tv_sendIdentifyingCode);
        Screens.settle();
        assertTrue(code.tv_sendIdentifyingCode.getText().toString().endsWith("秒后重新获取"));
        code.et_identifyingCode.setText(NewsV2Functions.smsCode("13712345678"));
        tap(code.tv_okBtn);
        Screens.settle();

        ResetPwdActivity password = Screens.open(shadowOf(code).getNextStartedActivity());
        assertEquals("请为账号 137****5678 设置新密码", password.tv_account.getText().toString());
        // the rule of registration: 6 to 20 characters, any of them
        password.et_pwdInput.setText("abc");
        // "abc" has three characters, below the six that are required.
        tap(password.tv_doneBtn);
        Screens.settle();
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        password.et_pwdInput.setText("abc@news.example");
        // The done button was tapped moments ago on the test clock; advancing three seconds lets
        // this tap count.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        tap(password.tv_doneBtn);
        Screens.settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Success finishes all three reset screens at once.
        assertTrue(password.isFinishing() && code.isFinishing() && account.isFinishing());
        // The instances destroyed earlier are not told to finish.
        assertFalse(closedAccount.isFinishing());
        assertFalse(closedCode.isFinishing());

        me.et_account.setText("13712345678");
        me.et_password.setText("abc@news.example");
        // Logging in with the new password shows the reset reached the server.
        tap(me.tv_loginBtn);
        Screens.settle();
        assertTrue(MyApp.getInstance().isLoggedIn());
    }

    @Test
    public void refusesAMalformedAccountAndSendsAnEmailAccountToTheMailDialog() {
        ResetPwdAcountInputActivity account = Robolectric.buildActivity(ResetPwdAcountInputActivity.class).setup().get();
        // A number followed by "@" is neither a phone number nor an email, so it gets this toast
        // and no next screen.
        account.et_accountInput.setText("13712345678@");
        tap(account.tv_okBtn);
        assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).getNextStartedActivity());

        account.et_accountInput.setText("reader@news.example");
        // The clock moves three seconds so the second tap passes the throttle.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        tap(account.tv_okBtn);
        Screens.settle();
        // An email account opens the email dialog instead of the SMS code screen.
        EmailDialog dialog = (EmailDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One second on the main looper closes the dialog and finishes the account screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertTrue(account.isFinishing());
    }
}
