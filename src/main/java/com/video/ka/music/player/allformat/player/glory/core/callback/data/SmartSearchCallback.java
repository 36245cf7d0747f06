/*
 * Parses a search response that holds either one smart result or a plain result list. After the
 * raw text goes to onResult, a non-zero error is rejected. search_type 2 reads the total from
 * result and parses data into a SmartSearchBean for onSmartResult. Every other value, including a
 * missing field read as 0, follows the same list path as SearchCallback. On either path, onTotal
 * and onRawData run before the success check, and failure codes are the server error, 1, or 0 for
 * exceptions.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.SmartSearchBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.HttpCallback;

import java.util.List;

public class SmartSearchCallback extends HttpCallback<SmartSearchBean> {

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

            if (search_type == 2) {
                // In this mode the count is read from the result field, not from total_results.
                int total = jsonObject.getIntValue("result");
                onTotal(total);

                String data = jsonObject.getString("data");
                onRawData(data);
                SmartSearchBean bean = JSON.parseObject(data, SmartSearchBean.class);

                // When parsing yields no bean, failure code 1 is reported.
                if (bean != null) {
                    onSmartResult(bean);
                } else {
                    onFailure(1,
                            new Exception("bean is null"));
                }
            } else {
                onTotal(jsonObject.getIntValue("total_results"));

                String result_list = jsonObject.getString("result_list");
                onRawData(result_list);
                List<SearchBean> list = JSON.parseArray(result_list, SearchBean.class);

                // An empty list fails with code 1 even though onTotal has already run.
                if (list != null && list.size() > 0) {
                    onList(list);
                } else {
                    onFailure(1,
                            new Exception("data is null"));
                }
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

    public void onSmartResult(SmartSearchBean bean) {

    }

    @Override
    public void onResult(String response) {

    }

    public void onList(List<SearchBean> list) {

    }

    public void onRawData(String data) {

    }
}
