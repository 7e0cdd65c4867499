/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): a GET, or a POST of form fields, run by okhttp3. A reply
 * that converts without error is kept under its cache key (in OkGo's cache directory) unless the
 * mode is NO_CACHE.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.OkGoException;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class BaseRequest {
    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public BaseRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public BaseRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public BaseRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        // Only a POST sends the params here, and a GET drops them, whereas OkGo appends a GET's
        // params to its URL as a query string.
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.post(form.build());
        }
        final Request request = builder.build();
        final Call call = OkGo.client.newCall(request);
        // OkGo keeps its reply cache in a SQLite database, while this stub writes each entry to a
        // plain file named by the hex hash of the cache key.
        final File cache = cacheMode == CacheMode.NO_CACHE || cacheKey == null || OkGo.cacheDir == null ? null
                : new File(OkGo.cacheDir, Integer.toHexString(cacheKey.hashCode()));
        if (cache != null && cache.exists()) {
            try (BufferedSource in = Okio.buffer(Okio.source(cache))) {
                final T cached = callback.convertSuccess(new Response.Builder().request(request)
                        .protocol(Protocol.HTTP_1_1).code(200).message("cache")
                        .body(ResponseBody.create(null, in.readUtf8())).build());
                main.post(() -> callback.onCacheSuccess(cached, call));
            } catch (Exception ignored) {
                // an unreadable cache entry is skipped; the network reply follows
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new OkGoException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    final Response read = response.newBuilder()
                            .body(ResponseBody.create(response.body().contentType(), body)).build();
                    final T data = callback.convertSuccess(read);
                    if (cache != null) {
                        cache.getParentFile().mkdirs();
                        try (BufferedSink out = Okio.buffer(Okio.sink(cache))) {
                            out.writeUtf8(body);
                        }
                    }
                    main.post(() -> {
                        callback.onSuccess(data, call, read);
                        callback.onAfter(data, null);
                    });
                } catch (Exception e) {
                    error(call, response, e);
                }
            }

            private void error(final Call call, final Response response, final Exception e) {
                main.post(() -> {
                    callback.onError(call, response, e);
                    callback.onAfter(null, e);
                });
            }
        });
    }
}
