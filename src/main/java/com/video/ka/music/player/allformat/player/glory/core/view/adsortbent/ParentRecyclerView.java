/*
 * An outer RecyclerView that shares vertical scrolling with the lists nested inside it. When
 * conflict handling is on, a move is not intercepted while a RecyclerView under the finger can
 * still scroll in that direction. As a nested-scrolling parent, it scrolls itself to its end
 * before an inner list moves up, and takes the leftover downward scroll once the inner list
 * reaches its top.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 外层列表，内部还有可滚动的子列表：
 * conflict 手指下的子列表还能朝手势方向滚动时交给它处理；
 * parentChain 自己的嵌套滚动是否传给上层；childChain 是否接收子列表传来的嵌套滚动
 */
public class ParentRecyclerView extends RecyclerView {
    private boolean enableConflict;
    private boolean enableChildChain = true;
    /**
     * Y of the last ACTION_DOWN, the reference that every later move is compared with.
     */
    private float downY;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableConflict(boolean enableConflict) {
        this.enableConflict = enableConflict;
    }

    public void setEnableParentChain(boolean enableParentChain) {
        // Parent chaining is just the view's nested-scrolling flag, which decides whether this
        // list passes its own scrolls up to its parent.
        setNestedScrollingEnabled(enableParentChain);
    }

    public void setEnableChildChain(boolean enableChildChain) {
        this.enableChildChain = enableChildChain;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (enableConflict && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger above its down point pushes content up, which scrolls toward the end (1);
            // at or below the down point counts as -1.
            int direction = e.getY() < downY ? 1 : -1;
            if (childCanScroll(this, e.getRawX(), e.getRawY(), direction)) return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean childCanScroll(ViewGroup group, float rawX, float rawY, int direction) {
        // Walks the view tree depth-first and checks only children whose screen rectangle holds
        // the touch point; it returns true at the first RecyclerView that can scroll in the given
        // direction.
        int[] location = new int[2];
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.getLocationOnScreen(location);
            if (rawX < location[0] || rawX > location[0] + child.getWidth()
                    || rawY < location[1] || rawY > location[1] + child.getHeight()) continue;
            if (child instanceof RecyclerView && child.canScrollVertically(direction)) return true;
            if (child instanceof ViewGroup && childCanScroll((ViewGroup) child, rawX, rawY, direction)) return true;
        }
        return false;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return enableChildChain && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    // 子列表向上滑时先把外层滚到底
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // For example, with dy 40 while this list can still scroll down, the list moves by 40 and
        // reports all 40 as consumed, so the inner list does not move.
        if (dy > 0 && canScrollVertically(1)) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    // 子列表回到顶部后，剩下的下滑交给外层
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }
}
