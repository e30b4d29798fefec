/*
 * Lets a list show at most one open ExpandableLayoutItem at a time by handling row clicks. On each
 * click it finds the item inside the clicked row and toggles it, and it remembers the last item it
 * opened so that the next open can close that one first.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows hold an ExpandableLayoutItem (R.id.ell_layout_item): a click on a row opens
 * its item and closes the one open before.
 */
public class ExpandableLayoutListView extends ListView {

    private ExpandableLayoutItem openedItem;

    public ExpandableLayoutListView(Context context) {
        super(context);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // A row without a view of this id, or with a view of another type, skips the toggling and
        // only gets the normal click handling.
        View found = view.findViewById(com.talroza.wireless.R.id.ell_layout_item);
        if (found instanceof ExpandableLayoutItem) {
            ExpandableLayoutItem item = (ExpandableLayoutItem) found;
            if (item.isOpened()) {
                item.hide();
            } else {
                if (openedItem != null && openedItem != item) {
                    openedItem.hide();
                }
                item.show();
                // openedItem is only replaced here and is not cleared when the item closes; a
                // later hide on it relies on hide's own guards.
                openedItem = item;
            }
        }
        // The normal item click still runs afterwards, so the list's OnItemClickListener hears
        // every row click.
        return super.performItemClick(view, position, id);
    }
}
