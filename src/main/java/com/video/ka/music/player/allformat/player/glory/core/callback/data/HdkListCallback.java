/*
 * Parses a list response whose code field must be 1 and whose data array becomes HdkBean objects
 * for onHdkList; the raw text goes to onResult first. Failures reach onFailure with the server
 * code, 1 for empty text or an empty list, or 0 for exceptions, including those thrown by
 * onHdkList.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.HttpCallback;

import java.util.List;

public class HdkListCallback extends HttpCallback<HdkBean> {

    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);

        try {
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1,
                        new Exception("response data is null"));
                return;
            }

            JSONObject jsonObject = JSON.parseObject(response);
            int code = jsonObject.getIntValue("code");
            String msg = jsonObject.getString("msg");

            if (code != 1) {
                onFailure(code, new Exception(msg));
                return;
            }

            List<HdkBean> list = JSON.parseArray(
                    jsonObject.getString("data"), HdkBean.class);

            // A null or empty data array is a failure, so onHdkList always gets at least one item.
            if (list != null && list.size() > 0) {
                onHdkList(list);
            } else {
                onFailure(1,
                        new Exception("data is null"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    public void onHdkList(List<HdkBean> list) {

    }

    @Override
    public void onFailure(int errorcode, Exception e) {

    }

    @Override
    public void onResult(String response) {

    }
}
