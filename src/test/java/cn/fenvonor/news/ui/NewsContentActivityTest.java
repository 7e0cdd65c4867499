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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {

    @Test
    public void collectButtonCollectsTheArticleAndSecondPressRemovesIt() {
        NewsInfo news = new NewsInfo();
        news.setId("7");
        news.setTitle("Seven");
        news.setDatetime("1430980799");
        news.setUrl("http://127.0.0.1/7.html");
        NewsApp app = NewsApp.getInstance();
        Intent intent = new Intent(app, NewsContentActivity.class).putExtra(NewsContentActivity.ID, news);

        NewsContentActivity activity = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        activity.findViewById(R.id.action_collect_mask).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Seven", app.getCollections().get(0).getTitle());
        assertEquals(1, app.getCollectionCount());

        activity = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        CheckedTextView collected = activity.findViewById(R.id.action_titlebar_collect);
        assertTrue(collected.isChecked());
        activity.findViewById(R.id.action_collect_mask).performClick();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(collected.isChecked());
        assertEquals(0, app.getCollections().size());
        assertEquals(0, app.getCollectionCount());
    }
}
