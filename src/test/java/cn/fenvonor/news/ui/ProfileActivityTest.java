/*
 * Walks a logged-in user through ProfileActivity, opened for result from the right menu of
 * MainActivity: the shown email, a new head image, then logout. The head pick is answered by
 * registering a content URI with the shadow content resolver and returning it as the activity
 * result. The login user's head path must then point at a file holding those bytes. After logout
 * the right menu must show the logged-out name.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.NewsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import static cn.fenvonor.news.ui.AccountScreens.login;
import static cn.fenvonor.news.ui.AccountScreens.openForResult;
import static cn.fenvonor.news.ui.AccountScreens.rightMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void showsTheUserTakesANewHeadAndLogsOut() throws Exception {
        TestServer.start();
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RightMenuFragment menu = rightMenu(main.get());
        ProfileActivity profile = openForResult(main.get(), menu.action);
        assertEquals("reader@news.example", profile.email.getText().toString());

        profile.actionHead.performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("image/jpeg", pick.getType());
        Uri picked = Uri.parse("content://pictures/head.jpg");
        // The picked image is three known bytes, so the saved head file can be compared byte for
        // byte.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        File head = new File(NewsApp.getInstance().getLoginUser().getHead());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(head.toPath()));

        profile.actionExit.performClick();
        assertTrue(profile.isFinishing());
        assertFalse(NewsApp.getInstance().userIsLogin());
        // Pausing and resuming MainActivity lets the right menu read the login state again and
        // show the logged-out name.
        main.pause().resume();
        assertEquals(main.get().getString(R.string.unlogin_user), menu.name.getText().toString());
    }
}
