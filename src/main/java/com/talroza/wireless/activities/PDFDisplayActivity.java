/*
 * Downloads a course PDF named by the "URL" extra into the app's cache folder and opens it in
 * PDFView, with a progress dialog covering the download. The file name is the URL's hashCode, so
 * the same URL always maps to the same cache file. The view is loaded only in onSuccess, after the
 * download has finished.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talroza.wireless.R;
import com.talroza.wireless.views.pdfviewer.PDFView;

import java.io.File;
import java.io.IOException;

/**
 * 课程资料（PDF）查看，标题显示 当前页 / 总页数
 */
public class PDFDisplayActivity extends BaseActivity {

	private PDFView pdfView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_display);
		initView();
	}

	@Override
	protected void initView() {
		setActivityTitle("资料");
		pdfView = getViewById(R.id.pdfView);
		String url = getIntent().getStringExtra("URL");
		File file = new File(getCacheDir(), url.hashCode() + ".pdf");
		ShowProgressDialog("资料加载中...");
		new HttpUtils().download(url, file.getPath(), false, new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> info) {
				dismissProgressDialog();
				try {
					// Opening can still fail after a good download by throwing IOException; that
					// case gets its own toast, separate from the download-failure toast below.
					pdfView.load(info.result, 1, new PdfLoadCompleteListener(PDFDisplayActivity.this),
							new PdfPageChangeListener(PDFDisplayActivity.this));
				} catch (IOException e) {
					showToast("资料打开失败");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dismissProgressDialog();
				showToast("资料下载失败");
			}
		});
	}
}
