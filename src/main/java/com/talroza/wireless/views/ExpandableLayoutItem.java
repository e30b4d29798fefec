/*
 * A list row that opens and closes its content child with a height animation. show and hide return
 * at once while an animation is running (isAnimating) or when the row is already in the requested
 * state. Otherwise they set isAnimating, start the animation and post a task to run after duration
 * milliseconds. show posts an icon-resetting task when an expand_icon view exists. onFinishInflate
 * sets a touch listener built from this row, and show clears closedByTouch.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A list row of ExpandableLayoutListView: a head (first child) and a content (second child) that
 * show() opens and hide() closes; a touch on an open row closes it. An ImageView tagged
 * "expand_icon" in the head, if any, shows the close icon while open.
 */
public class ExpandableLayoutItem extends LinearLayout {

    int duration = 300;
    boolean isAnimating;
    boolean opened;
    boolean closedByTouch;
    View headView;
    View contentView;
    ImageView expandIcon;

    public ExpandableLayoutItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = getChildAt(0);
        contentView = getChildAt(1);
        contentView.setVisibility(View.GONE);
        // findViewWithTag returns null when no view has this tag, so expandIcon is optional. A
        // tagged view that is not an ImageView makes this cast throw.
        expandIcon = (ImageView) findViewWithTag("expand_icon");
        setOnTouchListener(new ExpandableLayoutItemTouchListener(this));
    }

    public boolean isOpened() {
        return opened;
    }

    public View getHeaderLayout() {
        return headView;
    }

    public void show() {
        if (isAnimating || opened) {
            return;
        }
        // This is set first, so a second show or hide during the animation returns at the guard
        // above.
        isAnimating = true;
        // opened changes here, at the start of the animation; hide in this class never touches it.
        opened = true;
        closedByTouch = false;
        // The content is measured at the row's width with unlimited height to get its full height,
        // which is the target of the expand animation.
        contentView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentView.getLayoutParams().height = 0;
        contentView.setVisibility(View.VISIBLE);
        Animation animation = new ExpandableLayoutItemExpandAnimation(this, contentView,
                contentView.getMeasuredHeight());
        animation.setDuration(duration);
        contentView.startAnimation(animation);
        // Example: with expandIcon set, the icon task runs 300 ms later; without it, the plain
        // reset task runs instead.
        new Handler().postDelayed(expandIcon != null ? new ExpandableLayoutItemResetIconTask(this)
                : new ExpandableLayoutItemResetTask(this), duration);
    }

    public void hide() {
        if (isAnimating || !opened) {
            return;
        }
        isAnimating = true;
        // The collapse starts from the content's last measured height.
        Animation animation = new ExpandableLayoutItemCollapseAnimation(this, contentView,
                contentView.getMeasuredHeight());
        animation.setDuration(duration);
        contentView.startAnimation(animation);
        new Handler().postDelayed(new ExpandableLayoutItemResetTask(this), duration);
    }
}
