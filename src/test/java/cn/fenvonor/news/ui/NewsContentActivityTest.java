/*
 * Checks that collecting an article lasts beyond one screen. A first NewsContentActivity gets a
 * NewsInfo under the NewsContentActivity.ID extra, and its collect mask is clicked. The app's
 * collection list is then read back, and a second activity built from the same intent must open
 * with its collect box checked.
 */
package cn.fenvonor.news.ui;

import android.content.Intent;
import android.widget.CheckedTextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.NewsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {

    @Test
    public void aCollectedArticleOpensAsCollected() {
        NewsInfo news = new NewsInfo();
        news.setId("7");
        news.setTitle("Seven");
        news.setDatetime("1430980799");
        news.setUrl("http://127.0.0.1/7.html");
        NewsApp app = NewsApp.getInstance();
        Intent intent = new Intent(app, NewsContentActivity.class).putExtra(NewsContentActivity.ID, news);

        NewsContentActivity activity = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        activity.findViewById(R.id.action_collect_mask).performClick();
        assertEquals("Seven", app.getCollections().get(0).getTitle());

        // A fresh instance is built, so the checked state must come from the stored collection and
        // not from the first screen's views.
        activity = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        assertTrue(((CheckedTextView) activity.findViewById(R.id.action_titlebar_collect)).isChecked());
    }
}
