/*
 * Scrolls so that a given child view sits topOffset pixels below the top: scrollToView stores the
 * offset and posts an InnerScrollViewScrollTask for that view, so it runs on the UI thread after
 * the current message.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A scroll view that can bring one of its views to its top, topOffset pixels below the edge. */
public class InnerScrollView extends ScrollView {

    int topOffset;
    int scrollDistance;

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToView(View view, int offset) {
        topOffset = offset;
        // Posted rather than run at once, so the work waits until messages already queued, such as
        // a pending layout, are handled.
        post(new InnerScrollViewScrollTask(this, view));
    }

    public int getScrollDistance() {
        return scrollDistance;
    }
}
