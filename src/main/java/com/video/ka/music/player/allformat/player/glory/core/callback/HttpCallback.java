/*
 * Adapts the okhttputils string Callback to StringListener. validateReponse accepts every
 * response, then parseNetworkResponse turns non-2xx codes into exceptions; bodies go to onResult
 * and errors to onFailure, with the request id as the code.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpCallback<T> extends Callback<String> implements StringListener<T> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // A 404, for example, becomes Exception "code=404,response=<body>" and is delivered
        // through onError.
        if (response.code() < 200 || response.code() >= 300) {
            throw new Exception("code=" + response.code() +
                    ",response=" + response.body().string());
        } else {
            return response.body().string();
        }
    }

    @Override
    public void onResponse(String response, int id) {
        onResult(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(id, e);
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    public abstract void onFailure(int errorcode, Exception e);
}
