/*
 * Parses a convert response. After the raw text goes to onResult, a non-zero error field or an
 * empty data value becomes onFailure; otherwise data is parsed into a ConvertBean for onConvert.
 * Failure codes are the server's error value, 1 for missing data or bean, and 0 for any exception,
 * including those thrown by onRawData or onConvert.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.ConvertBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.HttpCallback;

public class ConvertCallback extends HttpCallback<ConvertBean> {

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
            // fastjson's getIntValue yields 0 for a missing field, so an absent error counts as
            // success and an absent result as no coupon.
            int result = jsonObject.getIntValue("result");
            int error = jsonObject.getIntValue("error");
            String msg = jsonObject.getString("msg");

            String data = jsonObject.getString("data");

            if (error != 0) {
                onFailure(error, new Exception(msg));
                return;
            }

            if (TextUtils.isEmpty(data) || data.equals("null")) {
                onFailure(1,
                        new Exception("data is null"));
                return;
            }

            onRawData(data);

            ConvertBean bean = JSON.parseObject(data, ConvertBean.class);
            if (bean != null) {
                // Only result 1 marks the bean as having a coupon.
                bean.setHascoupon(result == 1);
                onConvert(bean);
            } else {
                onFailure(1,
                        new Exception("bean is null"));
            }
        } catch (Exception e) {
            onFailure(0, e);
        }
    }

    @Override
    public void onFailure(int errorcode, Exception e) {

    }

    public void onConvert(ConvertBean bean) {

    }

    @Override
    public void onResult(String response) {

    }

    public void onRawData(String data) {

    }
}
