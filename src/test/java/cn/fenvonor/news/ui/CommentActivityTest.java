/*
 * Checks the comment screen reached from the right menu. Logged in as the server's member 1, it
 * lists that member's two comments with formatted times. A freshly registered account on a server
 * of its own lists none of them.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.server.NewsServer;
import cn.fenvonor.news.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.TestServer.await;
import static cn.fenvonor.news.ui.AccountScreens.login;
import static cn.fenvonor.news.ui.AccountScreens.open;
import static cn.fenvonor.news.ui.AccountScreens.openForResult;
import static cn.fenvonor.news.ui.AccountScreens.register;
import static cn.fenvonor.news.ui.AccountScreens.rightMenu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void listsTheLoggedInUsersComments() {
        TestServer.start();
        // Sets the login user directly, so the comment row starts CommentActivity instead of the
        // login screen.
        login();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        rightMenu(main).layoutComment.performClick();
        CommentActivity comments = open(shadowOf(main).getNextStartedActivity());
        ListAdapter adapter = comments.listView.getAdapter();
        // The comments arrive through a loader, so the test waits for the adapter to reach two
        // rows before reading them.
        await(() -> adapter.getCount() == 2);
        View row = adapter.getView(1, null, comments.listView);
        assertEquals("写得好。", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
        // The time field shows the seconds string formatted by DataUtil.convert2Date.
        assertEquals(DataUtil.convert2Date("1700020000"), ((TextView) row.findViewById(R.id.comment_time)).getText().toString());
    }

    @Test
    public void aNewAccountListsNoCommentOfAnotherMember() throws Exception {
        // serverWith with a no-op edit gives this test its own server with unchanged data. The
        // finally block stops it even when an assertion fails.
        NewsServer server = TestServer.serverWith(data -> { });
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // No one is logged in, so the comment row opens the login screen for a result instead.
            LoginActivity login = openForResult(main, rightMenu(main).layoutComment);
            register(main, login, "new@news.example");
            // After register hands both results back, main goes on to start CommentActivity, the
            // screen the row asked for.
            CommentActivity comments = open(shadowOf(main).getNextStartedActivity());
            // Waiting for the loaders and then idling the main looper lets the loaded result reach
            // the adapter before its count of 0 is checked.
            await(() -> !comments.getSupportLoaderManager().hasRunningLoaders());
            shadowOf(getMainLooper()).idle();
            assertEquals(0, comments.listView.getAdapter().getCount());
        } finally {
            server.stop();
        }
    }
}
