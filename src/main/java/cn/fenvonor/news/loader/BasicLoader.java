package cn.fenvonor.news.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * A loader that keeps its last result. Callers start each request with forceLoad (UiUtil.loadData);
 * a restart only hands back the kept result, so a request is not sent again on its own.
 */
public abstract class BasicLoader<T> extends AsyncTaskLoader<T> {
    private T result;

    public BasicLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T data) {
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        result = null;
    }
}
