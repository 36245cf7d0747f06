/*
 * Draws a rounded bar along the bottom edge of the view, under the title at the current pager
 * position, sliding toward the next title as the scroll offset grows. onPageScrolled and
 * onPageSelected store position and offset, and onPositionDataProvide stores the title views. Each
 * of these and every setter calls invalidate, so onDraw recomputes from that shared state. In
 * MODE_WRAP_CONTENT a TextView title's bar spans only its measured text, centred; in the default
 * mode it spans the whole title.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.indicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标题下面的一条圆角线
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** 线和标题一样宽 */
    public static final int MODE_MATCH_EDGE = 0;
    /** 线和标题的文字一样宽 */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>();
    private List<View> titles = new ArrayList<>();
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // The default bar height is 3 dp; at density 2.0 that is 6 px.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        // onDraw cycles through these colors by page position.
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    private float left(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float width = text.getPaint().measureText(text.getText().toString());
            // Centres the text width inside the title: a 100 px title at left 40 with 60 px of
            // text gives 40 + 20 = 60.
            return title.getLeft() + (title.getWidth() - width) / 2;
        }
        return title.getLeft();
    }

    private float right(View title) {
        // Mirrors left about the title's centre: with left 40, right 140 and a start of 60, this
        // gives 120, so the bar ends 20 px before the right edge.
        return title.getLeft() + title.getRight() - left(title);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before titles arrive, or when the stored position is past the last
        // title.
        if (titles.isEmpty() || position >= titles.size()) return;
        View current = titles.get(position);
        // At the last title, next is the same view, so the bar stays put whatever the offset.
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        // Linear interpolation: at offset 0.25 between starts 60 and 200, the bar starts at 60 +
        // 140 × 0.25 = 95.
        float l = left(current) + (left(next) - left(current)) * positionOffset;
        float r = right(current) + (right(next) - right(current)) * positionOffset;
        lineRect.set(l, getHeight() - lineHeight, r, getHeight());
        // Uses black when no colors are set. Only the current position's color is used, with no
        // blending during a scroll.
        paint.setColor(colors.isEmpty() ? Color.BLACK : colors.get(position % colors.size()));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection is drawn as a scroll that has settled on the page, with offset zero.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // onDraw reads this list by page position, so entry i must be the title of page i.
        titles = titleViews;
        invalidate();
    }
}
