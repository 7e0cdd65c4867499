/*
 * Checks sign-in and registration as the right menu starts them. Each test runs against a freshly
 * started test server. Email login, weibo results, registration and form or server refusals are
 * each checked, and results are handed back with AccountScreens.deliver so that main updates the
 * menu's name and action and starts the screen the menu row asked for.
 */
package cn.fenvonor.news.ui;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.fenvonor.news.TestServer.await;
import static cn.fenvonor.news.ui.AccountScreens.deliver;
import static cn.fenvonor.news.ui.AccountScreens.openForResult;
import static cn.fenvonor.news.ui.AccountScreens.register;
import static cn.fenvonor.news.ui.AccountScreens.rightMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void emailLoginShowsTheUserInTheRightMenu() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RightMenuFragment menu = rightMenu(main);
        // The menu's action view opens login for a result. Main only updates the menu once deliver
        // hands it the finished login's result.
        LoginActivity login = openForResult(main, menu.action);
        login.inputEmail.setText("reader@news.example");
        login.inputPassword.setText("123456");
        login.actionLogin.performClick();
        // Login finishes only after the server accepts the credentials, so the test waits for
        // isFinishing rather than checking at once.
        await(login::isFinishing);
        deliver(main, login);
        assertEquals("reader@news.example", menu.name.getText().toString());
        assertEquals("1", NewsApp.getInstance().getLoginUser().getId());
    }

    @Test
    public void formStopsABadEmailAndTheServerRefusesAWrongPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.inputEmail.setText("reader");
        login.inputPassword.setText("123456");
        // "reader" has no @, so the form sets an error on the email field. That error is checked
        // straight after the click, with no wait for the server.
        login.actionLogin.performClick();
        assertNotNull(login.inputEmail.getError());
        login.inputEmail.setText("reader@news.example");
        login.inputPassword.setText("654321");
        login.actionLogin.performClick();
        // With a well-formed email but the wrong password, the server refuses. The toast comes
        // asynchronously, and afterwards the screen stays open with no login user.
        await(() -> "邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(NewsApp.getInstance().getLoginUser());
    }

    @Test
    public void weiboSignInsReachTheRightMenu() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The QQ button finishes at once with a result intent carrying a "user" of origin
        // OAUTH_QQ_WEIBO.
        login.actionQQ.performClick();
        User user = shadowOf(login).getResultIntent().getParcelableExtra("user");
        assertEquals(User.Origin.OAUTH_QQ_WEIBO, user.getOrigin());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RightMenuFragment menu = rightMenu(main);
        login = openForResult(main, menu.layoutComment);
        // This time the login is opened from the comment row. Delivering the Sina result logs in
        // the user, the menu action turns into the edit-profile label, and main then starts
        // CommentActivity.
        login.actionSina.performClick();
        deliver(main, login);
        assertEquals(User.Origin.OAUTH_SINA_WEIBO, NewsApp.getInstance().getLoginUser().getOrigin());
        assertEquals(main.getString(R.string.home_menu_profile_edit), menu.action.getText().toString());
        assertEquals(CommentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationComesBackLoggedIn() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RightMenuFragment menu = rightMenu(main);
        LoginActivity login = openForResult(main, menu.layoutProfile);
        // nanoTime makes each email new, so the server does not refuse it as already registered.
        String email = "new" + System.nanoTime() + "@news.example";
        register(main, login, email);
        assertEquals(email, menu.name.getText().toString());
        // Registration started from the profile row ends with main starting ProfileActivity.
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationRefusesAShortPasswordAndATakenEmail() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        register.email.setText("reader@news.example");
        // A five-letter password fails the form check before any server call. Six letters pass the
        // form, but the server then refuses the email because it is already taken.
        register.password.setText("abcde");
        register.actionFinish.performClick();
        assertNotNull(register.password.getError());
        register.password.setText("abcdef");
        register.actionFinish.performClick();
        await(() -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }
}
