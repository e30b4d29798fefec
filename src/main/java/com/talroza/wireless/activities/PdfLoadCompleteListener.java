/*
 * Load-complete callback for PDFDisplayActivity's viewer; it ignores the page count and does
 * nothing when loading finishes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.views.pdfviewer.OnLoadCompleteListener;

class PdfLoadCompleteListener implements OnLoadCompleteListener{
	
	final PDFDisplayActivity activity;

	PdfLoadCompleteListener(PDFDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadComplete(int nbPages) {
	}

}
