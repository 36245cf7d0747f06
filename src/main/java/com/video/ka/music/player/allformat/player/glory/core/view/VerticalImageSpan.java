/*
 * An ImageSpan that centers its drawable on the middle of the text rather than on the baseline,
 * and makes the line taller when the image is taller than the text.
 */
package com.video.ka.music.player.allformat.player.glory.core.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 和文字垂直居中对齐的图片
 */
public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        // fm is given when the layout measures line height. For example, ascent -30 and descent 10
        // give a center of -10, so a 60px image widens the line to ascent -40 and descent 20.
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int center = (textFm.descent + textFm.ascent) / 2;
            fm.ascent = Math.min(textFm.ascent, center - rect.height() / 2);
            fm.descent = Math.max(textFm.descent, center + rect.height() / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The drawable's right bound is the width the span takes up.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        canvas.save();
        // Moves the origin so the image's top sits half its height above the middle of the text,
        // which lies at y plus the center offset.
        canvas.translate(x, y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
