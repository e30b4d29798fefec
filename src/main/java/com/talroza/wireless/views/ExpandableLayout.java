/*
 * Opens and closes a content view under a head view with a height animation. onFinishInflate takes
 * the first two children as head and content, hides the content and gives both of them click
 * listeners built from this layout. expand measures the content's full height at the layout's
 * width, starts it from zero height, animates it open and posts a reset task after the animation's
 * duration. collapse animates from the current measured height and posts its own delayed task. The
 * fields are package-visible so the helper listeners, animations and tasks, which all receive this
 * layout, can read and change the state.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * A head with a content below it: a tap on the head opens or closes the content with a height
 * animation. The first child is the head, the second the content (closed at start).
 * setOnClickListener registers a listener told about each head tap.
 */
public class ExpandableLayout extends LinearLayout {

    /** Told whether the content opens, with the layout's Integer tag. */
    public interface OnHeadViewClickListener {
        void OnHeadViewClick(boolean opened, int position);
    }

    /**
     * Animation length in milliseconds; it is also the delay of the posted task, so that task runs
     * about when the animation ends.
     */
    int duration = 300;
    boolean isClicked;
    boolean opened;
    View headView;
    View contentView;
    View.OnClickListener clickListener;
    OnHeadViewClickListener headViewClickListener;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = getChildAt(0);
        contentView = getChildAt(1);
        // The content starts gone, so the layout opens closed. At least two children are required:
        // getChildAt returns null past the last child, and this line then throws.
        contentView.setVisibility(View.GONE);
        contentView.setOnClickListener(new ExpandableLayoutNoOpClickListener(this));
        headView.setOnClickListener(new ExpandableHeadClickListener(this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is only stored in the field and super is not called, so View's own click
        // handling on this layout never reaches it.
        clickListener = listener;
    }

    public void setOnHeadViewClickListener(OnHeadViewClickListener listener) {
        headViewClickListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // headView is null until inflation finishes, so a call made before that only changes this
        // layout.
        if (headView != null) {
            headView.setEnabled(enabled);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    void expand(View view) {
        // The width is fixed to the layout's and the height is unspecified, so the measured height
        // is the full height the content wants at this width.
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // The height is set to zero before the view becomes visible, so the first frame shows
        // nothing and the animation grows it to the measured height.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new ExpandableLayoutExpandAnimation(this, view, height);
        animation.setDuration(duration);
        view.startAnimation(animation);
        new Handler().postDelayed(new ExpandableLayoutResetTask(this), duration);
    }

    void collapse(View view) {
        // The collapse starts from the last measured height, which is the open content's height if
        // it has been laid out since expanding.
        Animation animation = new ExpandableLayoutCollapseAnimation(this, view, view.getMeasuredHeight());
        animation.setDuration(duration);
        view.startAnimation(animation);
        new Handler().postDelayed(new ExpandableLayoutDelayResetTask(this), duration);
    }
}
