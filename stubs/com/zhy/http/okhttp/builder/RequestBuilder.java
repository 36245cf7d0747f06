/* Stand-in for okhttputils' request builders (see OkHttpUtils): url and params. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class RequestBuilder<B extends RequestBuilder<B>> {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B addParams(String key, String value) {
        params.put(key, value == null ? "" : value);
        return self();
    }

    protected abstract Request request();

    public RequestCall build() {
        return new RequestCall(request());
    }
}
