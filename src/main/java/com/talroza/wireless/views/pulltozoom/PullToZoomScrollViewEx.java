/*
 * Builds its one scroll child itself: a vertical LinearLayout with a FrameLayout header holding
 * the zoom view behind the header view, followed by the content. When a downward drag starts while
 * scrolled to the top, it is intercepted and turned into a taller header container, half the
 * finger distance. On release, a 200 ms animator brings the height back to the height remembered
 * when the pull began. A new pull during that animation cancels it and keeps the same rest height.
 */
package com.talroza.wireless.views.pulltozoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scroll view with a header over a zoom view, then the content. Pulled down while at the top,
 * the header area grows, so the zoom view behind it (an image) grows with it; let go, it springs back.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private final LinearLayout root;
    private final FrameLayout headerContainer;
    private final int touchSlop;
    /**
     * Height to spring back to. It is captured at the start of a pull, unless a spring-back was
     * still running.
     */
    private int headerHeight;
    private float startY;
    private boolean zooming;
    private ValueAnimator backAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        // The container starts as WRAP_CONTENT. After the first pull, setHeaderHeight leaves it at
        // a fixed pixel height.
        root.addView(headerContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderView(View headerView) {
        headerContainer.addView(headerView);
    }

    public void setZoomView(View zoomView) {
        // Index 0 draws the zoom view beneath the header view, and MATCH_PARENT makes it stretch
        // as the container grows.
        headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        root.addView(contentView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here because onTouchEvent may never see the down when a child consumes it.
            startY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollY() == 0
                && ev.getY() - startY > touchSlop) {
            // Only a downward pull past touch slop at the very top is stolen from the children;
            // any other move goes through the normal ScrollView interception.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() > 0) {
                    // While scrolled down, the start keeps following the finger, so the pull
                    // distance counts only from when the top was reached.
                    startY = ev.getY();
                } else if (zooming || ev.getY() > startY) {
                    if (!zooming) {
                        zooming = true;
                        if (backAnimator != null && backAnimator.isRunning()) {
                            backAnimator.cancel();
                        } else {
                            // Not taken while a spring-back runs, because the container is still
                            // taller than its rest height then.
                            headerHeight = headerContainer.getHeight();
                        }
                    }
                    // Example: with rest 300 and a 120 px pull, the height is 360. The max(0)
                    // keeps the header from shrinking below rest when the finger moves back above
                    // startY.
                    setHeaderHeight(headerHeight + (int) Math.max(0, (ev.getY() - startY) / 2));
                    // Consumed so ScrollView does not also scroll for this move.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    ValueAnimator back = ValueAnimator.ofInt(headerContainer.getHeight(), headerHeight).setDuration(200);
                    back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setHeaderHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    // Kept so a pull that starts during the spring-back can cancel it.
                    backAnimator = back;
                    back.start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }
}
