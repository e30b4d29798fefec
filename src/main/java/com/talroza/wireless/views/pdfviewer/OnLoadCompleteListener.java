/*
 * PDFView.load calls it right after opening the file, before the first page is shown.
 */
package com.talroza.wireless.views.pdfviewer;

/** Told by PDFView how many pages the document has once it is open. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
