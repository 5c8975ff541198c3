/*
 * Lets an AppBarLayout take part in nested scrolling inside a CoordinatorLayout while limiting how
 * far downward pre-scroll can push the bar. scrollRange is measured lazily on the first
 * pre-scroll. scrollOffset then keeps a running total of dy while the scrolling target sits at its
 * top, and dy is trimmed so the total never passes scrollRange. Every other callback delegates to
 * AppBarLayout.Behavior, except two: touch interception is always declined, and start acceptance
 * depends only on the vertical axis bit.
 */
package com.sylevia.camerascan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior that only accepts vertical nested scrolls and caps how much pre-scroll
 * reaches the bar while the target sits at its top. The AppBarLayout-typed overrides all forward
 * to the public helpers below, which call super.
 */
public class AppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Running sum of pre-scroll dy, taken only while the target's scrollY is 0 or less. Stop and
     * layout callbacks leave it untouched, so it carries over from one gesture to the next.
     */
    int scrollOffset = 0;
    /**
     * Zero means not measured yet. If the measured value is itself 0, it is measured again on
     * every pre-scroll.
     */
    private int scrollRange = 0;

    public AppBarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AppBarBehavior() {
        super();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Calls AppBarLayout.Behavior directly, skipping any override of onNestedScrollAccepted in
     * this class or a subclass; the helpers below do the same for their callbacks.
     */
    public void acceptNestedScrollSuper(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View directTargetChild, View target, int nestedScrollAxes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, appBarLayout, directTargetChild, target, nestedScrollAxes, type);
    }


    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {

        if (scrollRange == 0) {
            // Measures how far the layout overflows the coordinator. For example, a 1500 px target
            // plus a 300 px bar in a 1600 px coordinator gives 200.
            scrollRange = target.getHeight() + child.getHeight() - coordinatorLayout.getHeight();
        }

        // Keep the accumulated offset within [0, scrollRange] and pass on only the part of dy that fits
        if (target.getScrollY() <= 0) {
            scrollOffset += dy;
            if (dy > 0 && scrollOffset >= scrollRange) {
                // With range 200, offset 180 and dy 50, the offset becomes 230, so dy shrinks by
                // 30 to 20 and the offset is pinned at 200.
                dy += scrollRange - scrollOffset;
                scrollOffset = scrollRange;
            }

            // Unlike the upper bound, an upward step past zero drops the whole dy. With offset 10
            // and dy -30 the offset would be -20, so dy becomes 0 rather than -10.
            if (dy < 0 && scrollOffset <= 0) {
                dy = 0;
                scrollOffset = 0;
            }

        }
        // Once the target has scrolled away from its top, dy passes through unchanged and the
        // offset does not move.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    public void nestedScrollSuper(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }


    public boolean nestedPreFlingSuper(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    public boolean nestedFlingSuper(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public boolean touchEventSuper(CoordinatorLayout coordinatorLayout, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(coordinatorLayout, child, ev);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    public boolean handleInterceptTouch(CoordinatorLayout coordinatorLayout, AppBarLayout child, MotionEvent ev) {
        // Ignores the event and always returns false, so the coordinator never intercepts a
        // gesture on behalf of the bar.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, View directTargetChild, int nestedScrollAxes, int type) {
        // Super is not consulted, so the bar accepts any vertical nested scroll whatever its own
        // scroll range or the input type.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout child, MotionEvent ev) {
        return handleInterceptTouch(coordinatorLayout, child, ev);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return nestedFlingSuper(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        return nestedPreFlingSuper(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        nestedScrollSuper(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        acceptNestedScrollSuper(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return touchEventSuper(parent, child, ev);
    }
}
