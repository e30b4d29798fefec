/*
 * Shows the viewer's current page and page count as the activity title; for example, page 3 of 12
 * becomes "3 / 12".
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.views.pdfviewer.OnPageChangeListener;

class PdfPageChangeListener implements OnPageChangeListener{
	
	final PDFDisplayActivity activity;

	PdfPageChangeListener(PDFDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		activity.setActivityTitle(String.format("%s / %s", page, pageCount));
	}

}
