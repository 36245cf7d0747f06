/*
 * A RadioButton that draws a red circle with a white count near its top right once
 * setUnreadMessage stores a positive number; zero or less draws nothing extra.
 */
package com.video.ka.music.player.allformat.player.glory.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航按钮，右上角显示未读消息数
 */
public class BadgeButton extends RadioButton {
    private int unreadCount;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeButton(Context context) {
        this(context, null);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnreadMessage(int count) {
        unreadCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The button's own content is drawn first so that the badge sits on top of it.
        super.onDraw(canvas);
        if (unreadCount <= 0) return;
        // The radius is 8dp. At density 3 it is 24px, the circle's center lies 36px right of the
        // middle and 26px down, and the text is 28.8px tall.
        float radius = 8 * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f + radius * 1.5f;
        float cy = radius + 2;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        textPaint.setTextSize(radius * 1.2f);
        // Counts over 99 are shown as "99+" so the text fits inside the circle.
        String text = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
        // Shifting the baseline by half of descent plus ascent centers the glyphs vertically on
        // cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
