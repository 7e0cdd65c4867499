package cn.fenvonor.news.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.util.Map;

/**
 * The newer screens' requests to the news server: each is one POST of func_name and the form
 * fields, to the same address as NewsApi (the system property news.server, read at each call,
 * overrides it). The tag is the caller.
 */
public class ApiClient {

    private static String apiUrl() {
        return System.getProperty("news.server", "https://api.news.example") + "/?";
    }

    public static <T> void requestWithCache(Object tag, String cacheKey, CacheMode cacheMode, String funcName,
                                            Map<String, String> params, AbsCallback<T> callback) {
        OkGo.post(apiUrl()).tag(tag).cacheKey(cacheKey).cacheMode(cacheMode)
                .params("func_name", funcName).params(params).execute(callback);
    }

    public static <T> void request(Object tag, String funcName, Map<String, String> params, AbsCallback<T> callback) {
        requestWithCache(tag, null, CacheMode.NO_CACHE, funcName, params, callback);
    }
}
