/*
 * Parses a category response into HdkCat objects, each holding the HdkSubCat entries gathered from
 * its data array. onResponse first passes the raw text to onResult, checks for empty text and
 * requires code 1. It then hands the raw general_classify string to onRawData and builds the list
 * for onCategories. Failures go to onFailure with the server code, 1 for empty results, or 0 for
 * any exception, including ones thrown from subclass hooks inside the try.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkCat;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkSubCat;
import com.video.ka.music.player.allformat.player.glory.core.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class CategoryCallback extends HttpCallback<HdkCat> {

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

            onRawData(jsonObject.getString("general_classify"));

            List<HdkCat> list = new ArrayList<HdkCat>();

            JSONArray jsonArray = jsonObject.getJSONArray("general_classify");
            for (int i = 0; i < jsonArray.size(); i ++) {
                JSONObject object = jsonArray.getJSONObject(i);

                HdkCat bean = new HdkCat();
                // cid arrives as a string; a non-numeric value throws and ends in onFailure(0, e).
                bean.setCid(Integer.parseInt(object.getString("cid")));
                bean.setMainName(object.getString("main_name"));

                JSONArray array = object.getJSONArray("data");

                List<HdkSubCat> subList = new ArrayList<>();

                // Flattens every info array: two data entries with three info items each give one
                // HdkCat holding six subcategories.
                for (int j = 0; j < array.size(); j ++) {
                    JSONObject subObj = array.getJSONObject(j);

                    subList.addAll(JSON.parseArray(subObj.getString("info"), HdkSubCat.class));
                }

                bean.setList(subList);

                list.add(bean);
            }

            // An empty general_classify array is reported as failure code 1 instead of an empty
            // list.
            if (list.size() > 0) {
                onCategories(list);
            } else {
                onFailure(1,
                        new Exception("data is null"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    public void onCategories(List<HdkCat> list) {

    }

    public void onRawData(String data) {

    }

    @Override
    public void onFailure(int errorcode, Exception e) {

    }

    @Override
    public void onResult(String response) {

    }
}
