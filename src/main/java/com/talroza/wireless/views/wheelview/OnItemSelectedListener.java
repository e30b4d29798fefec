/*
 * Receives an in-range index when a LoopView's settle ends without being cancelled.
 */
package com.talroza.wireless.views.wheelview;

/** Told the index of the item a LoopView settles on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
