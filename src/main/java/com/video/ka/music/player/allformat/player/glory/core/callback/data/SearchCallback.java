/*
 * Parses a search response. After the raw text goes to onResult, a non-zero error fails and so
 * does any search_type other than 1. Then total_results goes to onTotal, the raw result_list to
 * onRawData and the parsed SearchBean list to onList. Failure codes are the server error, 1 for a
 * rejected type or an empty list, and 0 for exceptions, including those from the hooks.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.HttpCallback;

import java.util.List;

public class SearchCallback extends HttpCallback<SearchBean> {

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

            int search_type = jsonObject.getIntValue("search_type");

            // A missing search_type reads as 0 and is also rejected; the message names type 2
            // whatever the actual value is.
            if (search_type != 1) {
                onFailure(1,
                        new Exception("searchType=2."));
                return;
            }

            int total_results = jsonObject.getIntValue("total_results");
            // onTotal runs before the list is checked, so a response with an empty list still
            // reports its total before onFailure.
            onTotal(total_results);

            String result_list = jsonObject.getString("result_list");
            onRawData(result_list);
            List<SearchBean> list = JSON.parseArray(result_list, SearchBean.class);

            if (list != null && list.size() > 0) {
                onList(list);
            } else {
                onFailure(1,
                        new Exception("data is null"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    public void onTotal(int total_results) {

    }

    @Override
    public void onFailure(int errorcode, Exception e) {

    }

    @Override
    public void onResult(String response) {

    }

    public void onList(List<SearchBean> list) {

    }

    public void onRawData(String data) {

    }
}
