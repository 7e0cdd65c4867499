/*
 * Sends real asynchronous requests through ApiClient to the local test server. Each callback
 * records what it receives into events, in order of arrival. A test issues a request, then await
 * runs the main looper until the expected number of events has arrived and inspects the last one.
 * The network-failure test points news.server at a port with no listener and restores the shared
 * server afterwards.
 */
package cn.fenvonor.news.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.NewsList;
import cn.fenvonor.news.bean.User;

import com.lzy.okgo.cache.CacheMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** ApiClient and its callbacks against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /** What the callbacks got, in order: a payload, "cache", or the error. */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void envelopedReplyReachesOnSuccess() {
        // The method name and the flat params go to the server. Its enveloped reply is unwrapped,
        // so onSuccess finds the NewsList in list.
        ApiClient.request(this, "xxcb.newsv2.list.get", newsPage("10", "0", "0"), newsCallback());
        NewsList list = (NewsList) await(1);
        assertTrue(list.getNews().get(0).getUrl().startsWith(System.getProperty("news.server")));
        assertEquals(2405, list.getTop().getId());
        assertTrue(list.getScroll().size() > 0);
    }

    @Test
    public void errorReplyReachesOnErrorWithItsMessage() {
        ApiClient.request(this, "xxcb.newsv2.member.login", params("mobile", "13900000000", "password", "wrong-1"), userCallback());
        assertEquals("手机号或密码错误", ((Exception) await(1)).getMessage());
        // The toast comes from ApiCallback's own onError, which each callback here calls before
        // recording the error.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureReachesOnError() throws Exception {
        // Binding port 0 takes a free local port, and closing the socket at the end of the try
        // leaves it unbound. The request is then refused, and a ConnectException reaches onError.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("news.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            ApiClient.request(this, "xxcb.newsv2.list.get", newsPage("10", "0", "0"), newsCallback());
            assertTrue(await(1) instanceof ConnectException);
        } finally {
            // Points news.server back at the shared server, so later tests do not run against the
            // dead port.
            TestServer.start();
        }
    }

    @Test
    public void cachedReplyComesThroughOnCacheSuccessThenTheNetworkOne() {
        // On the first call the "home" cache key holds nothing, so only the network reply arrives
        // as event 1. On the second call the cached copy comes first, as "cache" in event 2, and
        // the network reply follows as event 3.
        ApiClient.requestWithCache(this, "home", CacheMode.FIRST_CACHE_THEN_REQUEST, "xxcb.newsv2.list.get",
                newsPage("10", "0", "0"), newsCallback());
        assertTrue(await(1) instanceof NewsList);
        ApiClient.requestWithCache(this, "home", CacheMode.FIRST_CACHE_THEN_REQUEST, "xxcb.newsv2.list.get",
                newsPage("10", "0", "0"), newsCallback());
        assertTrue(await(3) instanceof NewsList);
        assertEquals("cache", events.get(1));
    }

    private ApiCallback<ApiResponse<NewsList>> newsCallback() {
        return new ApiCallback<ApiResponse<NewsList>>() {
            @Override
            public void onCacheSuccess(ApiResponse<NewsList> r, Call call) {
                events.add("cache");
            }

            @Override
            public void onSuccess(ApiResponse<NewsList> r, Call call, Response response) {
                events.add(r.list);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super keeps the base behaviour, including the toast checked above, before the
                // error is recorded.
                super.onError(call, response, e);
                events.add(e);
            }
        };
    }

    private ApiCallback<ApiResponse<User>> userCallback() {
        return new ApiCallback<ApiResponse<User>>() {
            @Override
            public void onSuccess(ApiResponse<User> r, Call call, Response response) {
                events.add(r.list);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                events.add(e);
            }
        };
    }

    /** Runs the main looper until the count-th event arrived (10 s at most), and returns it. */
    private Object await(int count) {
        TestServer.await(() -> events.size() >= count);
        // Asserting the exact count also catches an extra callback that arrived in the same looper
        // step.
        assertEquals(count, events.size());
        return events.get(count - 1);
    }

    /** The home channel's news, five to a page. */
    private static Map<String, String> newsPage(String type, String nowInfoId, String id) {
        // Channel 24 with five items to a page. type, now_info_id and id are passed as text,
        // because every param is a string.
        return params("classid", "24", "type", type, "size", "5", "now_info_id", nowInfoId, "id", id);
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs, so params("a", "1", "b", "2") gives {a=1, b=2}.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
