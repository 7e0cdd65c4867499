/*
 * Seeds two collected articles straight into NewsApp, then checks that the right menu badge counts
 * them and the collection screen lists them. The test also checks that tapping a row starts the
 * article screen, and that deleting a row in edit mode lowers both the list and, once main
 * resumes, the badge.
 */
package cn.fenvonor.news.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.CollectionNews;
import cn.fenvonor.news.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static cn.fenvonor.news.ui.AccountScreens.open;
import static cn.fenvonor.news.ui.AccountScreens.rightMenu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Test
    public void listsOpensAndDeletesCollectedArticlesAndTheCountFollows() {
        TestServer.start();
        NewsApp app = NewsApp.getInstance();
        for (String id : new String[]{"2401", "2402"}) {
            // Both items share one timestamp string, in seconds, and the address is fixed per id.
            // Any difference between the rows therefore cannot come from the date.
            app.collectionNews(id, "标题" + id, "1700363600", "http://127.0.0.1:1/" + id, "摘要", "", false);
            // setCollectionCount(1) is called once per item, and after the loop the badge is
            // expected to read "2".
            app.setCollectionCount(1);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RightMenuFragment menu = rightMenu(main.get());
        assertEquals("2", menu.badge.getText().toString());
        menu.layoutCollection.performClick();
        CollectionActivity collection = open(shadowOf(main.get()).getNextStartedActivity());
        ListView list = collection.listView;
        View row = list.getAdapter().getView(0, null, list);
        // Row 0's day field reads "2", and after one delete the remaining row reads "1". Because
        // the dates are equal, that field follows the number of items rather than the day.
        assertEquals("2", text(row, R.id.news_day));
        assertEquals(DataUtil.convert2Date("1700363600"), text(row, R.id.news_yearMonth));

        // A row click starts NewsContentActivity, passing the CollectionNews itself as the "ID"
        // parcelable extra.
        list.performItemClick(row, 0, 0);
        Intent article = shadowOf(collection).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        CollectionNews first = (CollectionNews) list.getAdapter().getItem(0);
        assertEquals(first.getTitle(), ((CollectionNews) article.getParcelableExtra("ID")).getTitle());

        // Entering edit mode switches the button text to the finish label. Rows built afterwards
        // carry a working delete button.
        collection.actionEdit.performClick();
        assertEquals(collection.getString(R.string.action_edit_finish), collection.actionEdit.getText().toString());
        list.getAdapter().getView(0, null, list).findViewById(R.id.action_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", text(list.getAdapter().getView(0, null, list), R.id.news_day));
        collection.finish();
        // Finishing the collection screen and resuming main makes the badge reread the count,
        // which is now 1.
        main.pause().resume();
        assertEquals("1", menu.badge.getText().toString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
