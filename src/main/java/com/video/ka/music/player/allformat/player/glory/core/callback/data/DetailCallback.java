/*
 * Parses a detail response into a DtkDetailBean for onDetail. After the raw text goes to onResult,
 * a non-zero error or an empty data value is reported through onFailure. Otherwise the data string
 * goes to onRawData and is parsed twice: once as the bean and once to read its detailPics array.
 * Codes are the server error, 1 for missing data or bean, and 0 for exceptions.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.video.ka.music.player.allformat.player.glory.core.bean.DetailPics;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.DtkDetailBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.HttpCallback;

import java.util.List;

public class DetailCallback extends HttpCallback<DtkDetailBean> {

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
            int error = jsonObject.getIntValue("error");
            String msg = jsonObject.getString("msg");

            if (error != 0) {
                onFailure(error, new Exception(msg));
                return;
            }

            String data = jsonObject.getString("data");
            if (TextUtils.isEmpty(data) || data.equals("null")) {
                onFailure(1,
                        new Exception("data is null"));
                return;
            }

            onRawData(data);

            DtkDetailBean bean = JSON.parseObject(data, DtkDetailBean.class);
            // data is parsed again because detailPics arrives as an array of objects, while the
            // bean stores it as one string.
            List<DetailPics> detailPics = JSON.parseArray(JSON.parseObject(
                    data).getString("detailPics"), DetailPics.class);
            if (detailPics != null) {
                String imgs = "";
                for (DetailPics pics : detailPics) {
                    // Joins image URLs with a trailing comma: images a and b give "a,b,", and an
                    // empty array gives an empty string.
                    imgs += pics.getImg() + ",";
                }
                bean.setDetailPics(imgs);
            }
            if (bean != null) {
                onDetail(bean);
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

    public void onDetail(DtkDetailBean bean) {

    }

    @Override
    public void onResult(String response) {

    }

    public void onRawData(String data) {

    }
}
