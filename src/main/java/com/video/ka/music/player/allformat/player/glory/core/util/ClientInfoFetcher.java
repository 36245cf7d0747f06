package com.video.ka.music.player.allformat.player.glory.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** The client's network: whether it is online, and what the server sees of it (cip, cname). */
public class ClientInfoFetcher {

    /** Hands the raw answer to onResult, or the error to onFailure: exactly one of them. */
    public static void fetch(final ResultCallback callback) {
        OkHttpUtils.get().url(UrlConfig.getBaseUrl() + "client/info").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onResult(response);
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
