package cn.fenvonor.news.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.BindInfo;
import cn.fenvonor.news.bean.Collect;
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
        ApiClient.request(this, "xxcb.newsv2.list.get", newsPage("10", "0", "0"), newsCallback());
        NewsList list = (NewsList) await(1);
        assertTrue(list.getNews().get(0).getUrl().startsWith(System.getProperty("news.server")));
        assertEquals(2405, list.getTop().getId());
        assertTrue(list.getScroll().size() > 0);
    }

    @Test
    public void moreNewsStartAfterTheCursor() {
        ApiClient.request(this, "xxcb.newsv2.list.get", newsPage("10", "0", "0"), newsCallback());
        NewsList.NewsInfo last = ((NewsList) await(1)).getNews().get(4);
        ApiClient.request(this, "xxcb.newsv2.list.get", newsPage("20", last.getOrdertime(), "" + last.getId()), newsCallback());
        NewsList.NewsInfo next = ((NewsList) await(2)).getNews().get(0);
        assertTrue(Long.parseLong(next.getOrdertime()) < Long.parseLong(last.getOrdertime()));
    }

    @Test
    public void errorReplyReachesOnErrorWithItsMessage() {
        ApiClient.request(this, "xxcb.newsv2.member.login", params("mobile", "13900000000", "password", "wrong-1"), userCallback());
        assertEquals("手机号或密码错误", ((Exception) await(1)).getMessage());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureReachesOnError() throws Exception {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("news.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            ApiClient.request(this, "xxcb.newsv2.list.get", newsPage("10", "0", "0"), newsCallback());
            assertTrue(await(1) instanceof ConnectException);
        } finally {
            TestServer.start();
        }
    }

    @Test
    public void cachedReplyComesThroughOnCacheSuccessThenTheNetworkOne() {
        ApiClient.requestWithCache(this, "home", CacheMode.FIRST_CACHE_THEN_REQUEST, "xxcb.newsv2.list.get",
                newsPage("10", "0", "0"), newsCallback());
        assertTrue(await(1) instanceof NewsList);
        ApiClient.requestWithCache(this, "home", CacheMode.FIRST_CACHE_THEN_REQUEST, "xxcb.newsv2.list.get",
                newsPage("10", "0", "0"), newsCallback());
        assertTrue(await(3) instanceof NewsList);
        assertEquals("cache", events.get(1));
    }

    @Test
    public void registrationRefusesAnotherSmsCode() {
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000);
        ApiClient.request(this, "xxcb.newsv2.member.registerSms", params("mobile", mobile), userCallback());
        assertTrue(await(1) instanceof User);
        ApiClient.request(this, "xxcb.newsv2.member.reg", params("mobile", mobile, "password", "secret1",
                "repassword", "secret1", "code", "1234567"), userCallback());
        assertEquals("验证码错误", ((Exception) await(2)).getMessage());
    }

    /** The settings screen's raw callback and the uncollect's bare reply. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void rawAndBareCallbacksParseTheirReplies() {
        ApiClient.request(this, "xxcb.newsv2.member.thirdlogin", params("open_id", "qq" + System.nanoTime(),
                "app_type", "qq", "access_token", "", "login_ip", "127.0.0.1", "user_name", "reader"), userCallback());
        String userId = "" + ((User) await(1)).getUser_id();
        ApiClient.post(this, "xxcb.newsv2.member.getbindinfo", params("user_id", userId), new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((ApiResponse) o);
            }

            public void handleSuccess(ApiResponse<List<BindInfo>> apiResponse) {
                events.add(apiResponse.list.get(0).getApp_type());
            }
        });
        assertEquals("qq", await(2));
        ApiClient.request(this, "xxcb.newsv2.member.operatorcollect", params("user_id", userId, "id", "2401",
                "title", "t", "url", "u", "img", "i"), new ApiCallback<ApiResponse<Collect>>() {
            @Override
            public void onSuccess(ApiResponse<Collect> r, Call call, Response response) {
                events.add(r.list.getCo_id());
            }
        });
        Object coId = await(3);
        assertNotEquals(0, coId);
        ApiClient.request(this, "xxcb.newsv2.member.operatorcollect", params("user_id", userId, "co_id", "" + coId,
                "type", "del"), new JsonCallback<Collect>(Collect.class) {
            @Override
            public void onSuccess(Collect collect, Call call, Response response) {
                events.add(collect.getCo_id());
            }
        });
        assertEquals(coId, await(4));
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
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertEquals(count, events.size());
        return events.get(count - 1);
    }

    /** The home channel's news, five to a page. */
    private static Map<String, String> newsPage(String type, String nowInfoId, String id) {
        return params("classid", "24", "type", type, "size", "5", "now_info_id", nowInfoId, "id", id);
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
