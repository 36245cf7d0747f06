/*
 * Handles responses in a ResultBean envelope without going through HttpCallback. onResult gets the
 * raw text; code 1 passes the data string to onData, and any other code reaches onFailure with
 * message, or with msg when message is empty. Network errors go to onFailure with the request id
 * and may also trigger onTimeout.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.video.ka.music.player.allformat.player.glory.core.bean.ResultBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.ResponseMarker;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ResultCallback extends Callback<String> implements ResponseMarker {

    @Override
    public void onResponse(String response, int id) {
        try {
            onResult(response);
            if (TextUtils.isEmpty(response)
                    || response.equals("null")) {
                onFailure(-1, new Exception("response is null."));
                return;
            }

            // InitStringFieldAsEmpty makes absent string fields come back empty instead of null.
            ResultBean result = JSON.parseObject(response, ResultBean.class, Feature.InitStringFieldAsEmpty);
            if (result != null) {
                int code = result.getCode();

                if (code == 1) {
                    onData(result.getData());
                } else {
                    String message = result.getMessage();
                    if (TextUtils.isEmpty(message)) {
                        message = result.getMsg();
                    }
                    onFailure(code, new Exception(message));
                }
            } else {
                onFailure(-1, new Exception("response is null."));
            }
        } catch (Exception e) {
            // Exceptions from parsing, or from an overriding onResult or onData, are reported with
            // code -1.
            onFailure(-1, e);
            e.printStackTrace();
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(id, e);
        if (e != null && e.getMessage() != null) {
            // The first test is needed because SocketTimeoutException has a capital T that the
            // lowercase "timeout" match misses; host failures must contain both phrases of the
            // resolve error text.
            if ((e.getMessage().contains(
                    "java.net.SocketTimeoutException")
                    || e.getMessage().contains("timeout"))
                    ||(e.getMessage().contains(
                    "Unable to resolve host") && e.getMessage().contains("No address associated with hostname"))) {
                onTimeout();
            }
        }
    }

    // 请求超时或无法解析主机时回调
    public void onTimeout() {

    }

    public void onFailure(int errorcode, Exception e) {

    }

    public void onResult(String json) {

    }

    public void onData(String data) {

    }
}
