package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import schoolserver.ServerSetting;

/** Stand-in for OkGo 2.x's request builder: tag, parameters, and an asynchronous execute. */
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        // OkGo requests the URL as given; here it goes through ServerSetting.route once, when the
        // request is made.
        this.url = ServerSetting.route(url);
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map map) {
        if (map != null) {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                params.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
        }
        return (R) this;
    }

    protected abstract Request.Builder build();

    /**
     * Only onSuccess or onError runs here; OkGo's execute also calls onBefore and onAfter around
     * them.
     */
    public void execute(final StringCallback callback) {
        Request request = build().tag(tag).build();
        final OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                okGo.getDelivery().post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    final String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        final Exception e = new IllegalStateException("HTTP " + response.code());
                        okGo.getDelivery().post(() -> callback.onError(call, response, e));
                        return;
                    }
                    okGo.getDelivery().post(() -> callback.onSuccess(body, call, response));
                } catch (final IOException e) {
                    okGo.getDelivery().post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
