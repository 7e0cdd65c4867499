/*
 * Robolectric tests of the Me screen against the local test server: when the login button takes
 * clicks, phone login and logout, the three social logins, avatar upload through the image picker,
 * and the collect and settings rows. Each test starts the server in setUp, builds a fresh
 * MeActivity with open(), and drives it through its views. Login state is read from the MyApp
 * singleton and stored values from PrefUtils, so a result shows up both on screen and in that
 * shared app state. logIn fills both fields before tapping, then settles so the server's reply is
 * handled before the test asserts.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.util.PrefUtils;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

import static cn.fenvonor.news.ui.activity.Accounts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static MeActivity open() {
        // setup() runs create, start and resume, so the views are bound and their listeners
        // attached before a test touches any field.
        return Robolectric.buildActivity(MeActivity.class).setup().get();
    }

    private static void logIn(MeActivity me, String account, String password) {
        me.et_account.setText(account);
        me.et_password.setText(password);
        // Both fields are filled first because the button takes no click until each holds text;
        // the settle that follows lets the login reply reach the screen.
        tap(me.tv_loginBtn);
        Screens.settle();
    }

    /** True once the avatar shows a picture other than the placeholder. */
    private static boolean avatarLoaded(MeActivity me) {
        // A null drawable counts as not loaded; otherwise the drawable must come from some source
        // other than the person_icon placeholder resource.
        return me.img_avatar.getDrawable() != null
                && shadowOf(me.img_avatar.getDrawable()).getCreatedFromResId() != R.mipmap.person_icon;
    }

    @Test
    public void loginButtonTakesClicksOnlyWhenBothFieldsHoldText() {
        MeActivity me = open();
        assertEquals(View.VISIBLE, me.lLayout_unloign.getVisibility());
        assertFalse(me.tv_loginBtn.isClickable());
        me.et_account.setText("13812345678");
        // A password of only spaces does not count as text, so the button stays unclickable.
        me.et_password.setText("   ");
        assertFalse(me.tv_loginBtn.isClickable());
        me.et_password.setText("123456");
        assertTrue(me.tv_loginBtn.isClickable());
        // Emptying either field again takes the click away.
        me.et_account.setText("");
        assertFalse(me.tv_loginBtn.isClickable());
    }

    @Test
    public void logsInWithPhoneAndPasswordThenLogsOut() throws Exception {
        int userId = Accounts.register("13812345678", "123456");
        // The user id is joined with "" to pass it as a string parameter; storing a picture for
        // this user gives the later login an avatar to load.
        Accounts.call("xxcb.newsv2.member.createavatar", "user_id", "" + userId, "img", "a picture");
        MeActivity me = open();

        logIn(me, "13812345678", "wrong-password");
        // A wrong password shows this toast and leaves the login form on screen.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApp.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, me.lLayout_unloign.getVisibility());

        logIn(me, "13812345678", "123456");
        assertTrue(MyApp.getInstance().isLoggedIn());
        assertEquals(View.GONE, me.lLayout_unloign.getVisibility());
        // The number is shown in 3-4-4 groups: "13812345678" becomes "138 1234 5678".
        assertEquals("138 1234 5678", me.tv_phone.getText().toString());
        // The avatar arrives later than the login reply, so the test polls for it instead of
        // asserting once.
        TestServer.await(() -> avatarLoaded(me));

        tap(me.tv_logoutBtn);
        Screens.settle();
        assertFalse(MyApp.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, me.lLayout_unloign.getVisibility());
        // Logging out also empties the account field.
        assertEquals("", me.et_account.getText().toString());
    }

    @Test
    public void logsInWithWeiboWechatAndQq() {
        MeActivity me = open();
        // a member.quit reply, were one sent, would come in last
        OkHttpClient client = OkGo.client;
        // The wrapped client holds back only requests whose first form value is member.quit, for
        // half a second, so such a reply lands after the next social login has finished.
        OkGo.client = client.newBuilder().addInterceptor(chain -> {
            FormBody form = (FormBody) chain.request().body();
            // A request without a body passes through untouched.
            if (form != null && form.value(0).equals("xxcb.newsv2.member.quit")) {
                LockSupport.parkNanos(500_000_000L);
            }
            return chain.proceed(chain.request());
        }).build();
        try {
            View[] buttons = {me.lLayout_weiboLogin, me.lLayout_wechatLogin, me.lLayout_qqLogin};
            String[] names = {"SINA", "WEIXIN", "QQ"};
            for (int i = 0; i < buttons.length; i++) {
                tap(buttons[i]);
                Screens.settle();
                assertTrue(MyApp.getInstance().isLoggedIn());
                // After a social login, the phone field shows the platform's name instead of a
                // number.
                assertEquals(names[i], me.tv_phone.getText().toString());
                // A user_id of 0 is the default returned when nothing was stored.
                assertNotEquals(0, PrefUtils.get(MyApp.getInstance(), "user_id", 0));
            }
        } finally {
            // The original client is put back even when an assertion fails, so the delay does not
            // reach later tests.
            OkGo.client = client;
        }
    }

    @Test
    public void uploadsTheAvatarPickedInThePicker() throws Exception {
        MeActivity me = open();
        tap(me.img_avatar);
        // Before login, tapping the avatar only shows a toast and starts nothing.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(me).getNextStartedActivity());

        Accounts.logIn("13812340001");
        // A 300 by 200 red PNG in the app's external Pictures folder gives the picker a picture to
        // offer.
        File picture = new File(me.getExternalFilesDir("Pictures"), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(me.img_avatar);
        ShadowActivity.IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker is built from the same intent MeActivity sent for a result.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        // The picker's layout root is the first child of the content frame, and the grid is the
        // first child of that root.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(0);
        // Clicking cell 0 picks the picture; the picker's result code and intent are then handed
        // back to MeActivity as though the picker had returned.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(me).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
        TestServer.await(() -> avatarLoaded(me));
        // the server serves the picture uploaded
        BufferedImage served = ImageIO.read(new URL((String) PrefUtils.get(MyApp.getInstance(), "avatar", "")));
        assertEquals(300, served.getWidth());
        assertEquals(200, served.getHeight());
        // (150, 100) is the centre pixel of the 300 by 200 image; the thresholds accept near-red
        // rather than an exact value.
        java.awt.Color middle = new java.awt.Color(served.getRGB(150, 100));
        assertTrue(middle.getRed() > 200 && middle.getGreen() < 60 && middle.getBlue() < 60);
    }

    @Test
    public void collectRowNeedsALoginAndSettingRowOpensSettings() throws Exception {
        MeActivity me = open();
        tap(me.tv_collect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap(me.tv_setting);
        // The settings row opens SettingActivity even when no one is logged in.
        assertEquals(SettingActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());

        Accounts.logIn("13812340002");
        tap(me.tv_collect);
        // Once logged in, the collect row opens CollectionActivity instead of showing the toast.
        Intent collect = shadowOf(me).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), collect.getComponent().getClassName());
    }
}
