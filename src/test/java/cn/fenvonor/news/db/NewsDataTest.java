/*
 * Works on the app's local store directly through NewsApp and NewsData, with no server involved.
 * Each test writes rows, reads them back, and checks order, field mapping and the cases of
 * missing, null or empty input. After every test, Robolectric's close-guard reports are scanned,
 * and the test fails if a cursor was left open inside NewsData.
 */
package cn.fenvonor.news.db;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fenvonor.news.api.ListGetRequestAction;
import cn.fenvonor.news.api.ListGetRequestResult;
import cn.fenvonor.news.api.RotateImgGetRequestAction;
import cn.fenvonor.news.api.RotateImgGetRequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.model.CollectionNews;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.model.RotateImgInfo;
import cn.fenvonor.news.util.DataUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of the local store: collections, the cached lists, and column subscription. */
@RunWith(RobolectricTestRunner.class)
public class NewsDataTest {
    private NewsApp app;
    private NewsData newsData;

    @Before
    public void setUp() {
        app = (NewsApp) RuntimeEnvironment.getApplication();
        newsData = app.getNewsData();
    }

    @After
    public void everyReadClosesItsCursor() {
        // Each close-guard error carries the stack from where the resource was opened. A report
        // counts against NewsData only when its message names AbstractCursor.close and one of its
        // frames belongs to NewsData, so cursors left open elsewhere do not fail these tests.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement frame : open.getStackTrace()) {
                assertFalse("cursor left open in " + frame, String.valueOf(open.getMessage()).contains("AbstractCursor.close")
                        && frame.getClassName().equals(NewsData.class.getName()));
            }
        }
    }

    @Test
    public void collectionsKeepOneRowPerArticleNewestIdFirst() {
        // Ids 9 and 10 sort differently as text and as numbers. The expected order "10", "9"
        // therefore shows the list is ordered by numeric id, descending.
        assertTrue(app.collectionNews("9", "Nine", "1430980799", "http://a/9", "s9", "http://a/9.jpg", false));
        assertTrue(app.collectionNews("10", "Ten", "1430980800", "http://a/10", "s10", "", false));
        // A second save for id 9 is refused and leaves the first row's title and URL in place, as
        // checked below. A null title is refused as well.
        assertFalse(app.collectionNews("9", "Again", "1430980801", "http://a/x", "", "", false));
        assertFalse("title is required", app.collectionNews("11", null, "1430980800", "u", "", "", false));

        List<CollectionNews> list = app.getCollections();
        assertEquals(Arrays.asList("10", "9"), Arrays.asList(list.get(0).getId(), list.get(1).getId()));
        assertEquals("Nine", list.get(1).getTitle());
        assertEquals("http://a/9", list.get(1).getUrl());
        assertTrue(newsData.hasCollect("9"));

        // Removal is tested both through the app with a CollectionNews and through the store by
        // id. Afterwards hasCollect is false and no collection is left.
        assertTrue(app.removeCollectionNews(list.get(1)));
        newsData.removeCollectionNews("10");
        assertFalse(newsData.hasCollect("9"));
        assertEquals(0, app.getCollections().size());
    }

    @Test
    public void cachedListsComeBackPerColumnNewestIdFirst() {
        // The second item leaves out several fields and gives img_list as an empty string instead
        // of an array. Both the parsing and the store must accept that shape.
        ListGetRequestResult news = DataUtil.jsonToObject("{\"error_type\":\"0\",\"list\":["
                + "{\"id\":\"9\",\"title\":\"A\",\"summary\":\"sa\",\"datetime\":\"1\",\"url\":\"u9\",\"img\":\"i9\","
                + "\"type\":\"20\",\"tag\":\"t\",\"img_list\":[\"p1\",\"p2\"],\"ordertime\":\"5\"},"
                + "{\"id\":\"10\",\"title\":\"B\",\"datetime\":\"2\",\"type\":\"10\",\"img_list\":\"\"}]}",
                new TypeToken<ListGetRequestResult>() {}.getType());
        ListGetRequestAction action = new ListGetRequestAction();
        action.setRequestClass("2");
        newsData.saveListGetRequestResult(action, news);
        // Saving a null result must leave the cached rows alone, which is why two rows still come
        // back below.
        newsData.saveListGetRequestResult(action, null);

        List<NewsInfo> list = newsData.getListGet("2");
        assertEquals(2, list.size());
        assertEquals("10", list.get(0).getId());
        // An empty img_list string reads back as null, while the two-element array comes back in
        // order.
        assertNull(list.get(0).getImgList());
        NewsInfo nine = list.get(1);
        assertEquals(Arrays.asList("A", "sa", "u9", "i9", "20", "t"), Arrays.asList(nine.getTitle(),
                nine.getSummary(), nine.getUrl(), nine.getImg(), nine.getType(), nine.getTag()));
        assertEquals(Arrays.asList("p1", "p2"), nine.getImgList());
        // Rows are kept per column class, so column 3 has nothing cached.
        assertEquals(0, newsData.getListGet("3").size());

        // The field summery in this JSON must map through to getSummery, and picurl to getPicurl.
        RotateImgGetRequestResult images = DataUtil.jsonToObject("{\"list\":["
                + "{\"id\":\"3\",\"title\":\"R\",\"summery\":\"rs\",\"datetime\":\"7\",\"url\":\"ru\",\"picurl\":\"rp\"}]}",
                new TypeToken<RotateImgGetRequestResult>() {}.getType());
        RotateImgGetRequestAction rotateAction = new RotateImgGetRequestAction();
        rotateAction.setColumnClass("2");
        newsData.saveRotateImgGetRequestResult(rotateAction, images);

        RotateImgInfo image = newsData.getRotateImg("2").get(0);
        assertEquals(Arrays.asList("3", "R", "rs", "7", "ru", "rp"), Arrays.asList(image.getId(),
                image.getTitle(), image.getSummery(), image.getDatetime(), image.getUrl(), image.getPicurl()));
        assertEquals(0, newsData.getRotateImg("24").size());
    }

    @Test
    public void columnsAreSubscribedAndOrdered() {
        assertFalse(newsData.hasColumns());
        List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
        for (int classid : new int[]{3, 2, 43, 40}) {
            // The third argument is each channel's index as it is added, 0 to 3. dingyue is 1 for
            // classids below 10, so 3 and 2 start out checked.
            ChannelInfo channel = new ChannelInfo(classid, "c" + classid, channels.size());
            channel.fclassname = "";
            channel.dingyue = classid < 10 ? 1 : 0;
            channels.add(channel);
        }
        // Channel 2 is marked as a link, and its extLink must survive the save and the reads.
        channels.get(1).isurl = 1;
        channels.get(1).extLink = "http://at";
        assertTrue(newsData.saveColumnData(channels));
        assertTrue(newsData.hasColumns());
        // getChildColumnItems(0) returns all four channels in saved order. getColumnItems(0)
        // returns only the unchecked 43 and 40.
        assertEquals(Arrays.asList(3, 2, 43, 40), ids(newsData.getChildColumnItems(0)));
        assertEquals(Arrays.asList(3, 2), ids(newsData.getCheckedColumnItems()));
        assertEquals("http://at", newsData.getCheckedColumnItems().get(1).extLink);
        assertEquals(Arrays.asList(43, 40), ids(newsData.getColumnItems(0)));

        ChannelInfo added = channels.get(3);
        added.displayorder = 9;
        // dingyue adds 40 with displayorder 9, and quxiaoDingyue drops 3, which leaves 2 and then
        // 40 checked.
        newsData.dingyue(added);
        newsData.quxiaoDingyue(channels.get(0));
        assertEquals(Arrays.asList(2, 40), ids(newsData.getCheckedColumnItems()));

        // changePosition takes the new order, 40 before 2. getColumnItems(1) then lists the
        // subscribed channels in that order, while getColumnItems(2) still holds all four.
        assertTrue(newsData.changePosition(Arrays.asList(channels.get(3), channels.get(1))));
        assertEquals(Arrays.asList(40, 2), ids(newsData.getColumnItems(1)));
        assertEquals(4, newsData.getColumnItems(2).size());

        newsData.quxiaoDingyue(channels.get(1));
        newsData.quxiaoDingyue(channels.get(3));
        // With no channel subscribed, getCheckedColumnItems returns null rather than an empty
        // list.
        assertNull(newsData.getCheckedColumnItems());
    }

    private static List<Integer> ids(List<ChannelInfo> channels) {
        List<Integer> ids = new ArrayList<Integer>();
        for (ChannelInfo channel : channels) {
            ids.add(channel.classid);
        }
        return ids;
    }
}
