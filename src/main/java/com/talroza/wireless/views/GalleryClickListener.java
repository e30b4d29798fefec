/*
 * Forwards a click on a view, together with that view, to the item click listener of the
 * CustomGallery it was built with. Nothing happens when no listener is set. The listener is read
 * at click time, so one set later still receives taps.
 */
package com.talroza.wireless.views;

import android.view.View;

/** Passes a tap on a CustomGallery image to the gallery's item click listener, if one is set. */
class GalleryClickListener implements View.OnClickListener {

    final CustomGallery gallery;

    GalleryClickListener(CustomGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        if (gallery.itemClickListener != null) {
            gallery.itemClickListener.onItemCliecked(v);
        }
    }
}
