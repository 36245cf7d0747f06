/* Stand-in for okhttputils' request builders (see OkHttpUtils): url, params, headers, id. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class RequestBuilder<B extends RequestBuilder<B>> {
    protected String url;
    protected int id;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B id(int id) {
        this.id = id;
        return self();
    }

    public B addParams(String key, String value) {
        params.put(key, value == null ? "" : value);
        return self();
    }

    public B params(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                addParams(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public B addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    protected Request.Builder start() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    protected abstract Request request();

    public RequestCall build() {
        return new RequestCall(request(), id);
    }
}
