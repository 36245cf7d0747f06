/*
 * When a response arrives, collects the Cid value, the device IMEI, today's date, the app version
 * code and a token into an activation record, and hands it to the session manager to submit. The
 * response text itself is never read, only its arrival matters. Any exception while collecting or
 * submitting is caught and printed, so onData never throws to its caller.
 */
package com.video.ka.music.player.allformat.player.glory;

import com.video.ka.music.player.allformat.player.glory.core.bean.ActiveBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.SessionManager;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

class ActiveCallback extends ResultCallback {
    final MainActivity activity;
    final SessionManager reporter;

    ActiveCallback(MainActivity activity, SessionManager reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public void onData(String data) {
        try {
            ActiveBean activeBean = new ActiveBean();
            activeBean.setCid(AppUtils.getCid());
            activeBean.setImei(AppUtils.getImei(activity));
            activeBean.setDate(AppUtils.getCurrentDate("yyyy-MM-dd"));
            activeBean.setVscode(AppUtils.getVersionCode());
            activeBean.setToken("");
            reporter.submitActive(activeBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
