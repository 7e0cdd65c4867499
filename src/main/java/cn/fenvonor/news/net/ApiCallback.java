package cn.fenvonor.news.net;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.context.MyApp;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.OkGoException;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for the enveloped reply {error_type, error_msg, list}: T is the ApiResponse type the
 * subclass names, e.g. new ApiCallback&lt;ApiResponse&lt;User&gt;&gt;(). A reply with error_type
 * other than 0 goes to onError as an OkGoException with the server's message, which is shown as a
 * toast.
 */
public abstract class ApiCallback<T> extends AbsCallback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T convertSuccess(Response response) throws Exception {
        ApiResponse<?> reply = new Gson().fromJson(response.body().string(), replyType());
        if (reply == null) {
            throw new OkGoException("empty reply");
        }
        if (reply.error_type != 0) {
            throw new OkGoException(reply.error_msg);
        }
        return (T) reply;
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        if (e instanceof OkGoException) {
            MyApp.getInstance().showShortToast(e.getMessage());
        }
    }

    /**
     * T as the subclass names it. A raw subclass (new ApiCallback() {...}) names it in the
     * ApiResponse&lt;...&gt; parameter of a method it declares; without one, list stays plain JSON.
     */
    private Type replyType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        for (Method method : getClass().getDeclaredMethods()) {
            for (Type param : method.getGenericParameterTypes()) {
                if (param instanceof ParameterizedType && ((ParameterizedType) param).getRawType() == ApiResponse.class) {
                    return param;
                }
            }
        }
        return ApiResponse.class;
    }
}
