/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer, which no served registry holds: a plain
 * player view with its thumb, title, back and fullscreen views. It keeps the url and the play
 * state; it renders no video.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final FrameLayout thumb;
    private final TextView title;
    private final ImageView back;
    private final ImageView fullscreen;
    private String url;
    private boolean playing;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(-1, -1));
        back = new ImageView(context);
        back.setBackgroundColor(Color.DKGRAY);
        addView(back, new LayoutParams(96, 96, Gravity.TOP | Gravity.START));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(-2, -2, Gravity.TOP | Gravity.START);
        lp.leftMargin = 110;
        addView(title, lp);
        fullscreen = new ImageView(context);
        fullscreen.setBackgroundColor(Color.DKGRAY);
        addView(fullscreen, new LayoutParams(96, 96, Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(-1, -1));
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    /**
     * Empty in this stub; in GSYVideoPlayer this turns the swipe gestures for progress, volume and
     * brightness on or off.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /**
     * This stub only sets a flag and renders nothing, unlike GSYVideoPlayer, which starts loading
     * and playing the url.
     */
    public void startPlayLogic() {
        playing = url != null;
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        playing = url != null;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }
}
