/*
 * A FrameLayout that paints a colorPrimary shape behind its children. The shape is flat along the
 * top and straight down both sides to half the view's height, then bows downward in a curve whose
 * lowest point touches the bottom edge.
 */
package com.video.ka.music.player.allformat.player.glory.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.video.ka.music.player.allformat.player.glory.core.R;

/**
 * 底边为弧形的背景
 */
public class ArcLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the arc would never be painted.
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h / 2f);
        // Placing the control point at 1.5 times the height puts the curve's midpoint exactly at
        // h: 0.25·h/2 + 0.5·1.5h + 0.25·h/2 = h.
        path.quadTo(w / 2f, h * 1.5f, 0, h / 2f);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
