/*
 * Creator callbacks that rebuild CustomViewPager.SavedState from a Parcel with the given class
 * loader and allocate SavedState arrays of a requested size; the untyped interface methods
 * delegate to the typed ones.
 */
package com.talroza.wireless.views;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    public CustomViewPager.SavedState createSavedState(Parcel in, ClassLoader loader) {
        return new CustomViewPager.SavedState(in, loader);
    }

    /**
     * The new array holds only nulls for the parcel machinery to fill.
     */
    public CustomViewPager.SavedState[] createSavedStateArray(int size) {
        return new CustomViewPager.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return createSavedState(parcel, classLoader);
    }

    @Override
    public Object[] newArray(int i) {
        return createSavedStateArray(i);
    }

}
