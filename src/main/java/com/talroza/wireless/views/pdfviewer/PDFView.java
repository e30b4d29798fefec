/*
 * load closes any earlier document, opens the file read-only through a ParcelFileDescriptor and a
 * PdfRenderer, reports the page count and then jumps to the start page. page holds the shown page
 * counted from 0, or -1 before one is chosen; jumpTo and flings change it. render draws that page
 * into a bitmap as wide as the view, and it runs again on size changes because the width may still
 * be 0 at load. recycle releases the renderer and the descriptor, and it also runs on detach.
 */
package com.talroza.wireless.views.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file one page at a time, as wide as the view; a fling to the left turns to the next
 * page and to the right to the previous one. Android's PdfRenderer draws the pages.
 */
public class PDFView extends ImageView {

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int page;
    private OnPageChangeListener pageChangeListener;
    /**
     * onDown returns true so that the detector receives the rest of the gesture and can report
     * flings.
     */
    private final GestureDetector gestureDetector;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
        setBackgroundColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings that are mostly horizontal turn pages. page counts from 0, so page +
                // 2 is the next page counted from 1 and page is the previous one: on index 3 (page
                // 4) a left fling asks for 5 and a right fling for 3. jumpTo ignores pages outside
                // the document.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    jumpTo(velocityX < 0 ? page + 2 : page);
                }
                return true;
            }
        });
    }

    /**
     * Opens file at defaultPage (from 1); either listener may be null.
     */
    public void load(File file, int defaultPage, OnLoadCompleteListener loadCompleteListener,
            OnPageChangeListener pageChangeListener) throws IOException {
        // Closes the old renderer and descriptor before new ones replace them.
        recycle();
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        renderer = new PdfRenderer(descriptor);
        this.pageChangeListener = pageChangeListener;
        if (loadCompleteListener != null) {
            loadCompleteListener.loadComplete(getPageCount());
        }
        // Resetting page keeps jumpTo from treating defaultPage as already shown when the old
        // document was on that same number.
        page = -1;
        jumpTo(defaultPage);
    }

    /** Shows the given page, counted from 1; a page out of the document is ignored. */
    public void jumpTo(int pageNumber) {
        // Asking for the page already shown does nothing: no new render and no listener call.
        if (renderer == null || pageNumber < 1 || pageNumber > getPageCount() || pageNumber - 1 == page) {
            return;
        }
        page = pageNumber - 1;
        // If the view is not laid out yet, render returns without drawing, and onSizeChanged draws
        // the stored page later.
        render();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(pageNumber, getPageCount());
        }
    }

    public int getCurrentPage() {
        return page + 1;
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /** Closes the document. */
    public void recycle() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            // Close errors are only printed. The fields are cleared anyway, so the view then
            // behaves as if it has no document.
            e.printStackTrace();
        }
        renderer = null;
        descriptor = null;
    }

    private void render() {
        if (renderer == null || page < 0 || getWidth() == 0) {
            return;
        }
        PdfRenderer.Page pdfPage = renderer.openPage(page);
        int width = getWidth();
        // Keeps the page's aspect ratio at the view's width using integer arithmetic, with at
        // least 1px for createBitmap. Example: a 612x792 page at a width of 1080 gives 1397.
        int height = Math.max(1, width * pdfPage.getHeight() / pdfPage.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A new bitmap is transparent, so it is filled with white first; otherwise page areas
        // without a background would not show as white paper.
        bitmap.eraseColor(Color.WHITE);
        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer allows only one open page at a time, so the page must be closed before the
        // next openPage.
        pdfPage.close();
        setImageBitmap(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        render();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ImageView's own touch handling runs only for events the detector does not claim.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window releases the file, so a view that is attached again needs a new call
        // to load.
        recycle();
        super.onDetachedFromWindow();
    }
}
