/*
 * Shows the invite text, filled with the app name, and sends that same string as plain text
 * through the system share chooser. Back finishes the screen.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;

/**
 * Invites friends: shows the share text and hands it to the system share sheet.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The string is built once, so the screen and the shared message always match.
        final String text = getString(R.string.share_text, getString(R.string.my_app_name));
        ((TextView) findViewById(R.id.share_text)).setText(text);
        findViewById(R.id.share_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_btn).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // Wrapping the intent in a chooser lists every app that accepts text/plain each time,
            // instead of reusing a remembered default.
            startActivity(Intent.createChooser(intent, getString(R.string.share_page_title)));
        });
    }
}
