package cn.fenvonor.news.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * Callback for a bare reply: the whole body is parsed as the given class, with no
 * {error_type, list} envelope.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private final Class<T> type;

    public JsonCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        return new Gson().fromJson(response.body().string(), type);
    }
}
