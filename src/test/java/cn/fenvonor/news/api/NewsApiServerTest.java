/*
 * Calls NewsApi synchronously against the local news server that TestServer starts once per JVM
 * from stubs/server/data.json. Each test checks what comes back, and for channels also what the
 * app's local store keeps afterwards. Every test shares that server's state. The registration test
 * makes its email unique for that reason, and the tip test reads back only the first listed entry.
 */
package cn.fenvonor.news.api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.model.ExposeInfo;
import cn.fenvonor.news.model.IdsInfo;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.server.NewsServer;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.util.UiUtil;

import com.google.gson.JsonNull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NewsApi against the stand-in news server (stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class NewsApiServerTest {
    private NewsApp app;
    private NewsApi api;

    @Before
    public void setUp() {
        TestServer.start();
        app = (NewsApp) RuntimeEnvironment.getApplication();
        api = app.getAppApi();
    }

    @Test
    public void channelSyncStoresChannelsWithDefaultsSubscribed() {
        assertNotNull(api.channelGet());
        // Here getColumnItems(1) is taken as the subscribed channels, 2 as all of them, and 0 as
        // the rest. That is why the sizes for 1 and 0 must add up to the size for 2.
        List<ChannelInfo> subscribed = app.getNewsData().getColumnItems(1);
        List<ChannelInfo> all = app.getNewsData().getColumnItems(2);
        assertEquals(20, all.size());
        assertEquals(subscribed.size() + app.getNewsData().getColumnItems(0).size(), all.size());
        // the app's default channels (a list that the column screen may have changed) are subscribed
        for (ChannelInfo channel : all) {
            assertEquals(DataUtil.getDefaultColumnItems().contains(channel), subscribed.contains(channel));
        }
        assertEquals(1, app.getNewsData().getChildColumnItems(3).size());
    }

    @Test
    public void listPageThenNextPageOfOlderNews() {
        ListGetRequestAction action = new ListGetRequestAction();
        action.setRequestClass("24");
        action.setRequestSize(10);
        action.setRequestType(10);
        List<NewsInfo> first = api.listGet(action).getList();
        assertEquals(10, first.size());

        // The smallest ids of the first page become the cursor. Type 20 with that cursor asks for
        // what lies below it. Channel 24 has only 3 such items, so a page of 10 comes back with 3,
        // none of them repeated from the first page.
        IdsInfo ids = UiUtil.getMinIds(first);
        action.setRequestType(20);
        action.setNowInfoId(ids.getNowInfoId());
        action.setNowImgId(ids.getNowImgId());
        action.setNowSpecialId(ids.getNowSpecialId());
        List<NewsInfo> next = api.listGet(action).getList();
        assertEquals(3, next.size());
        List<String> firstIds = new ArrayList<>();
        for (NewsInfo n : first) {
            firstIds.add(n.getId());
        }
        for (NewsInfo n : next) {
            assertFalse(firstIds.contains(n.getId()));
            assertTrue(Integer.valueOf(n.getOrdertime()) < ids.getNowInfoId());
        }
        // Article links are built on the server's base URL, so they follow whichever port the
        // server was given.
        assertTrue(first.get(0).getUrl().startsWith(System.getProperty("news.server") + "/article/"));
    }

    @Test
    public void registerThenLogInAndWrongPasswordIsRefused() {
        UserRegRequestAction reg = new UserRegRequestAction();
        // nanoTime makes each address new, so a later run against the same server does not collide
        // with an earlier registration.
        String email = "server-test" + System.nanoTime() + "@news.example";
        reg.setEmail(email);
        reg.setPassword("secret1");
        reg.setUserName(email);
        UserRegRequestResult registered = api.userReg(reg);
        assertEquals("0", registered.getErrorType());

        UserLoginRequestAction login = new UserLoginRequestAction();
        login.setEmail(email);
        login.setPassword("secret1");
        UserLoginRequestResult user = api.userLogin(login);
        assertEquals("0", user.getErrorType());
        // The login must return the member id that registration gave, and the email as the user
        // name, because the registration set the user name to the email.
        assertEquals(registered.getUserId(), user.getUserId());
        assertEquals(email, user.getUserName());

        login.setPassword("wrong12");
        UserLoginRequestResult refused = api.userLogin(login);
        assertEquals("1", refused.getErrorType());
        assertEquals("邮箱或密码错误", refused.getErrorMsg());
    }

    @Test
    public void registrationTheServerFailsOnGivesNoResult() throws Exception {
        // a stored member without an email makes the server fail on each registration
        NewsServer server = TestServer.serverWith(data -> data.getAsJsonArray("users").get(0).getAsJsonObject().add("email", JsonNull.INSTANCE));
        try {
            UserRegRequestAction reg = new UserRegRequestAction();
            reg.setEmail("new@news.example");
            reg.setPassword("secret1");
            reg.setUserName("new@news.example");
            // When the server fails on the request, userReg is expected to yield null rather than
            // a result carrying an error type.
            assertNull(api.userReg(reg));
        } finally {
            // The second server is stopped even if the assertion fails, so its port is not left
            // open for later tests.
            server.stop();
        }
    }

    @Test
    public void signedTipIsSubmittedAndListed() {
        OrangesBrokeRequestAction tip = new OrangesBrokeRequestAction();
        tip.setType(1);
        // An ampersand and Chinese text must come back unchanged, so the encoding of both the
        // request and the reply has to carry them through.
        tip.setTitle("站牌 & 路名");
        tip.setContent("公交站牌写错了路名。");
        tip.setUserId("1");
        tip.setUserName("reader@news.example");
        OrangesBrokeRequestResult sent = api.orangesBroke(tip);
        assertEquals("0", sent.getErrorType());

        OrangesGetRequestAction get = new OrangesGetRequestAction();
        get.setType(1);
        get.setPageNum(1);
        get.setSize(5);
        // The tip just sent is expected first on page 1, with status "0".
        ExposeInfo listed = api.orangesGet(get).getList().get(0);
        assertEquals("站牌 & 路名", listed.getTitle());
        assertEquals("公交站牌写错了路名。", listed.getContent());
        assertEquals("0", listed.getStatus());
    }
}
