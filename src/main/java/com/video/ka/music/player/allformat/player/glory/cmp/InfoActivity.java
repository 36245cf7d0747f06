/*
 * About screen. Its back view closes it, and its version label reads the app name, " v", and
 * AppUtils.getVersionCode(); a name of "Player" with code 12 gives "Player v12".
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

/**
 * About page: the app name and version, with a short description.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.info_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.info_version)).setText(getString(R.string.my_app_name) + " v" + AppUtils.getVersionCode());
    }
}
