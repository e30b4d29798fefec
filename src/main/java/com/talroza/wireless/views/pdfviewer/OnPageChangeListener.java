/*
 * Called only when the page actually changes, including the first page shown by load.
 */
package com.talroza.wireless.views.pdfviewer;

/** Told by PDFView the page it shows, counted from 1, and the number of pages. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
