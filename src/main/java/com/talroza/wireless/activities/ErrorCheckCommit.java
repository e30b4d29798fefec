/*
 * Lets the user report an error in a question by marking up its image on a drawing view and adding
 * an optional description. initView loads the image path and the question id from the intent. The
 * submit button saves the drawing as a JPEG temp file and posts it with the description.
 * ErrorCheckCommitListener passes the reply to onSubmitResult, which closes the screen on success.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.TuYaView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题目纠错
 *
 */
public class ErrorCheckCommit extends BaseActivity{

	/**
	 * Question id from the "id" extra; it is sent as a query parameter only when non-empty.
	 */
	private String questionId;

	private TuYaView drawingView;
	private EditText descEdit;

	private void submitReport(){
		String desc = descEdit.getText().toString().trim();
		final Bitmap bitmap = drawingView.saveImage();
		// Nothing is written or sent when the drawing view returns no bitmap.
		if(bitmap != null) {
			// The temp name is the current time in milliseconds, with no extension.
			String path = AppConfig.IMAGE_TEMP_DIR + System.currentTimeMillis();
			File f = null;
			try {
				f = new File(path);
				f.createNewFile();
				FileOutputStream fOut = new FileOutputStream(f);
				// JPEG quality 80 on the 0 to 100 scale.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			drawingView.setImge();
			
			HttpUtil httpUtil = new HttpUtil();
			httpUtil.cacheOnDisc(false);
			
			BkzRequestParams params = new BkzRequestParams();
			if(!StringUtils.isEmpty(questionId))
				params.addQueryStringParameter("id", questionId);
			MultipartEntity entity = new MultipartEntity();
			try {
				// The description part is added only when it is non-empty after trimming, while
				// the picture part is always added.
				if(!StringUtils.isEmpty(desc))
					entity.addPart("wdesc", new StringBody(desc));
				if(f != null) {
					entity.addPart("pic", new FileBody(f));
				} else {
					f = new File(path);
					entity.addPart("pic", new FileBody(f));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.setBodyEntity(entity);
			httpUtil.send(HttpMethod.POST, AppConfig.URL_ERROR_CHECK, params, new ErrorCheckCommitListener(this));
		}
	}
	
	
	final void onSubmitResult(String result){
		if(!StringUtils.isEmpty(result)) {
			LogUtils.d(result);
			try {
				JSONObject jons = new JSONObject(result);
				// getBoolean throws when "success" is absent. That lands in the catch, so the
				// screen stays open with no message.
				boolean success = jons.getBoolean("success");
				if(success) {
					showToast("提交成功，感谢您的纠错");
					finish();
				} else {
					// On failure the server's "messages" text is shown and the screen stays open.
					showToast(jons.getString("messages"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	

	@Override
	protected void initView() {
		super.initView();
		String imgPath = getIntent().getStringExtra("image_path");
		questionId = getIntent().getStringExtra("id");
		setActivityTitle("题目报错");

		TextView sendButton = (TextView) getViewById(R.id.title_rightButton,true);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setText("提交");
		getViewById(R.id.clear_textview,true);

		descEdit = (EditText) getViewById(R.id.describeEdit);
		drawingView = (TuYaView)getViewById(R.id.tuya);
		// The drawing view loads the image named by the "image_path" extra as the base for the
		// user's marks.
		drawingView.displayImage(imgPath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error_check_commit);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.title_rightButton:
				submitReport();
				break;
			case R.id.clear_textview:
    			drawingView.clear();
    			break;
			default:
				break;
		}
	}

}
