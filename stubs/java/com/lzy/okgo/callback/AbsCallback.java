/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): a request's callback. convertSuccess runs on a worker
 * thread for a network reply (on the caller's thread for a cached one), every on* method on the main
 * thread: onBefore, [onCacheSuccess], onSuccess or onError, then onAfter.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onBefore(BaseRequest request) {
    }

    public void onCacheSuccess(T t, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }
}
