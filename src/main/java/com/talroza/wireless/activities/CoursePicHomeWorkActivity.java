/*
 * Lets a student view an image-type course practice task and upload photos as the answer. onCreate
 * reads back the last camera path when the activity is rebuilt from saved state, then initView
 * reads the task id and finished flag from the intent and loadWorkInfo requests the task.
 * handleResponse parses the reply and calls fillViews, which shows the text and the reference
 * pictures and, for a finished task, the submitted answer pictures. The list selectedImages is
 * shared by the select grid adapter, the camera and album results, the delete dialog and
 * submitHomework. takePhoto saves the camera path and the current selection to preferences before
 * the camera opens, so that onActivityResult can rebuild both after recreation.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.GridPicAdapter;
import com.talroza.wireless.adapters.MultiPicSelectAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseWorkInfo;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.WordTextView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程实践（图片上传类型）
 */
public class CoursePicHomeWorkActivity extends BaseActivity{

	EmptyLayout emptyLayout;
	Button submitButton;
	GridView selectGrid;
	
	private WordTextView contentText;
	private LinearLayout picContainer;
	private GridView answerGrid;//所显示的已上传图片
	
	private Dialog pickDialog;
	private Dialog optionDialog;
	
	/**
	 * Set by handleResponse on a successful reply; fillViews reads it and needs it to be non-null.
	 */
	CourseWorkInfo workInfo;
	
	private MultiPicSelectAdapter selectAdapter;
	/**
	 * Pictures chosen for upload, in display order; onItemClick treats a click at the position
	 * equal to this list's size as the add cell.
	 */
	private List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	
	/**
	 * Camera target created in takePhoto; it is null after recreation, when lastPhotoPath stands
	 * in for it.
	 */
	private File photoFile;
	
	private String photoPath = "";
	/**
	 * Read from preferences in onCreate, and only when a saved state bundle exists.
	 */
	private String lastPhotoPath = null;
	
	private boolean fromSavedState = false;//Activity是否由保存的状态重建，重建时使用上次保存的拍照路径
	private String workId;
	/**
	 * When true, fillViews locks the submit button and replaces the select grid with the answer
	 * pictures.
	 */
	private boolean isFinished;
	
	/**
	 * 提交作业
	 */
	private void submitHomework(){
		// An empty selection returns here, before any progress dialog is shown.
		if (selectedImages == null || selectedImages.size() == 0) {
			showToast("请先选择图片");
			return;	
		}
		
		ShowProgressDialog("提交中...");
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		
		BkzRequestParams params = new BkzRequestParams();
		
		String url = AppConfig.URL_CHECK_TYPE11_PRACTICE;
		
		MultipartEntity multi = new MultipartEntity();
		
		try {
			// hwid carries the id taken from the intent; if a StringBody throws
			// UnsupportedEncodingException, the remaining parts are skipped but the request below
			// is still sent.
			multi.addPart("hwid", new StringBody(workId));
			// Every picture goes into a part with the same name "pics", in selection order.
			for (int i = 0; selectedImages != null && i<selectedImages.size(); i++) {
				File photo = null;
				try {
					// Each image is decoded with a limit of 1280 and re-encoded as JPEG at quality
					// 80 into a temp file named by the current millisecond. If an exception is
					// thrown or the image cannot be decoded, photo is null and the original
					// source file is uploaded instead.
					Bitmap bitmap = decodeFileWithSizeLimite(1280, selectedImages.get(i).getSourcePath());
					if (bitmap == null) {
						throw new IOException("decode failed");
					}
					String tempPath = AppConfig.IMAGE_TEMP_DIR+"/"+System.currentTimeMillis();
					photo = new File(tempPath);
	                photo.createNewFile(); //创建新文件
		            OutputStream outputStream = new FileOutputStream(photo); //创建一个输出流对象
		            if (bitmap != null && outputStream != null) {
	                     bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream); //将图片输出
	                     outputStream.close(); //关闭流
					}
				} catch (Exception e) {
					photo = null;
					e.printStackTrace();
				}
				if(photo!=null){
					multi.addPart("pics", new FileBody(photo));
				}else{
					multi.addPart("pics", new FileBody(new File(selectedImages.get(i).getSourcePath())));
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		params.setBodyEntity(multi);
		
		// The request runs asynchronously, and HomeworkSubmitListener receives the result with
		// this activity.
		httpUtil.send(HttpMethod.POST, url, params, new HomeworkSubmitListener(this));
	}
	
	/**
	 * 已选图片的删除对话框
	 * @param position
	 */
	private void showPicOptions(int position){
		// A new dialog is built on each call; the delete button carries the grid position as a
		// tag, which onClick reads under R.id.photo_album.
		optionDialog = new Dialog(this, R.style.dialog_slide);
		View rootView = View.inflate(this, R.layout.alert_dialog_photo_options, null);
		optionDialog.setContentView(rootView);
		ThemeManager.getInstance().addSkinViews(rootView);
		Window window = optionDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_slide_anim); // 添加动画
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		Button deleteButton = (Button) rootView.findViewById(R.id.photo_album);
		Button cameraButton = (Button) rootView.findViewById(R.id.photo_camera);
		Button cancelButton = (Button) rootView.findViewById(R.id.photo_cancel);
		// Only the album button, used here as delete, and the cancel button remain visible.
		cameraButton.setVisibility(View.GONE);
		deleteButton.setTag(R.id.iteminfo, position);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		optionDialog.show();
	}
	
	/**
	 * Expects a JSON reply with success, data and messages: on success, data is mapped to
	 * CourseWorkInfo and the views are filled; otherwise messages is shown and the empty layout is
	 * set to type 3. An empty result or a JSON parse error leaves the screen unchanged.
	 */
	final void handleResponse(String result){
		if (!StringUtils.isEmpty(result)) {
			LogUtils.d(result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getBoolean("success")) {
					workInfo = JSON.parseObject(jsonObject.getString("data"), CourseWorkInfo.class);	
					fillViews();
				}else {
					showToast(jsonObject.getString("messages"));
					emptyLayout.setErrorType(3);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
	}
	
	/**
	 * 显示已提交的答案图片
	 * @param picUrls
	 */
	private void showAnswerPics(ArrayList<String>picUrls){
		// Column count and grid width follow the picture count: 1 picture gives 1 column at 150dp,
		// 2 or 4 give 2 columns at 163dp, and any other count gives 3 columns at 246dp, so 5
		// pictures fill a row of 3 and a row of 2.
		if (picUrls != null && picUrls.size() > 0) {
			answerGrid.setVisibility(View.VISIBLE);
			LayoutParams layoutParams = null;
			if (picUrls.size() == 1) {
				answerGrid.setNumColumns(1);
				layoutParams = new LayoutParams(TDevice.dpToPixel(150), LayoutParams.WRAP_CONTENT);
			} else if (picUrls.size() == 2 || picUrls.size() == 4) {
				answerGrid.setNumColumns(2);
				layoutParams = new LayoutParams(TDevice.dpToPixel(163), LayoutParams.WRAP_CONTENT);
			}else{
				answerGrid.setNumColumns(3);
				layoutParams = new LayoutParams(TDevice.dpToPixel(246), LayoutParams.WRAP_CONTENT);
			}
			if (layoutParams != null) {
				layoutParams.setMargins(TDevice.dpToPixel(15),TDevice.dpToPixel(15),TDevice.dpToPixel(15),TDevice.dpToPixel(15));
				answerGrid.setLayoutParams(layoutParams);
			}
		} else {
			answerGrid.setVisibility(View.GONE);
		}
		
		// The adapter and click listener are attached even when the list is null or empty and the
		// grid is hidden.
		GridPicAdapter gridAdapter = new GridPicAdapter(this, picUrls);
		answerGrid.setAdapter(gridAdapter);
		answerGrid.setOnItemClickListener(new HomeworkPicItemClickListener(this, picUrls));
	}
	
	/**
	 * 加载作业信息
	 */
	private void loadWorkInfo(){
		HttpUtil httpUtil = new HttpUtil();
		// Memory caching keeps HttpUtil's default here, while submitHomework turns it off.
		httpUtil.cacheOnDisc(false);
		
		BkzRequestParams requestParams = new BkzRequestParams();
		
		String url = AppConfig.URL_COURSE_PRACTICE;
		
		requestParams.addQueryStringParameter("id",workId );
		
		httpUtil.send(HttpMethod.GET,url,requestParams,new HomeworkLoadListener(this));	
	}
	
	/**
	 * 填充页面
	 */
	private void fillViews(){
		// Needs workInfo set by handleResponse.
		if (!StringUtils.isEmpty(workInfo.getText())) {
			contentText.setText(workInfo.getText());
		}else {
			contentText.setVisibility(View.GONE);
		}
		if (workInfo.getPics() != null && workInfo.getPics().size() != 0) {
			// Each picture inflates a new row that is appended to picContainer, and nothing is
			// cleared first, so a second call would add duplicate rows; each image carries its
			// index as a tag.
			for (int i = 0; i < workInfo.getPics().size(); i++) {
				index = i;
				View rootView = View.inflate(this, R.layout.layout_attitem, null);
				ImageView imageView = (ImageView) rootView.findViewById(R.id.header_img);
				
				imageView.setTag(i);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = TDevice.dpToPixel(10);
				imageView.setLayoutParams(layoutParams);
				imageView.setScaleType(ScaleType.FIT_XY);
				
				ImageLoader.getInstance().displayImage(workInfo.getPics().get(i), imageView, new HomeworkPicLayoutListener(this));
				picContainer.addView(rootView);
				
				imageView.setOnClickListener(new HomeworkPicClickListener(this));
			}
		} else {
			picContainer.setVisibility(View.GONE);
		}
		// An unfinished task keeps the select grid and an enabled submit button.
		if (isFinished) {
			submitButton.setText("已提交");
			submitButton.setEnabled(false);
			selectGrid.setVisibility(View.GONE);
			showAnswerPics(workInfo.getAnswerPics());
		}
	}
	
	/**
	 * 照相
	 */
	private void takePhoto() {
		// The cache directory is created on demand; if the empty target file cannot be created,
		// the method returns without launching the camera.
		File path = new File(AppConfig.IMAGE_CACHE_DIR);
		if (!path.exists()) {
			path.mkdirs();
		}
		// The file is named by the current millisecond followed by .jpg.
		photoFile = new File(AppConfig.IMAGE_CACHE_DIR, String.valueOf(System.currentTimeMillis() + ".jpg"));
		if (!photoFile.exists()) {
			try {
				photoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Uri imageUri = Uri.fromFile(photoFile);

		// The path and the selection are saved before the camera starts, so a recreation while the
		// camera is open can restore both in onCreate and onActivityResult.
		fromSavedState = false;
		PreferenceUtils.setPrefString(this, "last_load_pic",
				photoFile.getAbsolutePath());

		PreferenceUtils.setPrefString(this, "pic_array",
		JSON.toJSONString(selectedImages));
		

		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// onActivityResult matches 4353 for camera results and 4354 for album results.
		startActivityForResult(openCameraIntent, 4353);
	}
	
	/**
	 * 显示上传图片对话框
	 */
	private void showPickDialog() {
		// The remaining slots are stored in AppConfig.IMAGE_NUM_LEFT before the dialog opens; with
		// MAX_IMAGE_SIZE 6 and 2 pictures selected, this gives 4.
		AppConfig.IMAGE_NUM_LEFT = AppConfig.MAX_IMAGE_SIZE
				- selectedImages.size();

		// The pick dialog is built once and reused, and all three of its buttons are routed to
		// onClick.
		if (pickDialog == null) {

			pickDialog = new Dialog(this, R.style.dialog_slide);
			View rootView = View.inflate(this,
					R.layout.alert_dialog_photo_pickup, null);
			pickDialog.setContentView(rootView);
			ThemeManager.getInstance().addSkinViews(rootView);

			Window window = pickDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.dialog_slide_anim);
			window.setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			Button button_pics = (Button) rootView
					.findViewById(R.id.btn_pick_photo);
			Button button_camera = (Button) rootView
					.findViewById(R.id.btn_pick_camera);
			Button button_cancel = (Button) rootView
					.findViewById(R.id.btn_pick_cancel);
			button_pics.setOnClickListener(this);
			button_camera.setOnClickListener(this);
			button_cancel.setOnClickListener(this);
		}

		pickDialog.show();
	}
	
	
	@Override
	protected void initView() {
		super.initView();
		// Views are bound only when an id is present.
		workId = getIntent().getStringExtra("id");
		isFinished = getIntent().getBooleanExtra("isFinished", false);
		setActivityTitle("课程作业");
		if (!StringUtils.isEmpty(workId)) {
			submitButton = getViewById(R.id.btn_submit, true);
			emptyLayout = getViewById(R.id.empty_layout, true);
			emptyLayout.setErrorType(2);
			contentText = getViewById(R.id.word_text);
			picContainer = getViewById(R.id.pics_container);
			selectGrid = getViewById(R.id.select_grid);
	
			// Caps the selection at six; the field is static in AppConfig, so any other code that
			// reads it sees this value.
			AppConfig.MAX_IMAGE_SIZE = 6;
			
			selectAdapter = new MultiPicSelectAdapter(this, selectedImages, 39,
					true);
			selectGrid.setAdapter(selectAdapter);
			selectGrid.setOnItemClickListener(this);
			answerGrid = getViewById(R.id.answer_grid);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After recreation the selection saved in takePhoto is read back for the camera result.
		if (requestCode == 4353 && fromSavedState) {
			selectedImages.addAll(JSON.parseArray(PreferenceUtils.getPrefString(this, "pic_array", "[]"), ImageItem.class));
			selectAdapter.setData(selectedImages);
		}
		// The restore above runs before the result code is checked, so the saved selection comes
		// back even if the camera was cancelled.
		switch (resultCode) {
		case Activity.RESULT_OK:

			switch (requestCode) {
			case 4353: // 拍照返回
				// After recreation photoFile is null, so the path restored in onCreate is used
				// instead.
				if (!StringUtils.isEmpty(lastPhotoPath) && fromSavedState) {
					photoFile = new File(lastPhotoPath);
				}

				// Once the selection holds MAX_IMAGE_SIZE pictures, a new photo is not added.
				if (selectedImages.size() < AppConfig.MAX_IMAGE_SIZE
						&& photoFile != null) {
					photoPath = photoFile.getAbsolutePath();

					ImageItem image = new ImageItem();
					image.setSourcePath(photoPath);
					try {
						// A thumbnail decoded with a limit of 200 is written to the cache
						// directory; if decoding or writing throws, the full photo path is also
						// used as the thumbnail.
						Bitmap tmpBitmap = decodeFileWithSizeLimite(200,
								photoPath);
						String tempPhoto = AppConfig.IMAGE_CACHE_DIR
								+ "/" + System.currentTimeMillis();
						File photo = new File(tempPhoto);
						OutputStream os = new FileOutputStream(photo);
						tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
						os.close();
						image.setThumbnailPath(tempPhoto);
					} catch (Exception e) {
						image.setThumbnailPath(photoPath);
						e.printStackTrace();
					}
					selectedImages.add(image);
					selectAdapter.setData(selectedImages);
				}
				break;
			case 4354: // 相册选择返回
				if (data != null) {
					// Album items are appended as returned, with no size check here.
					List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("img_list");
					selectedImages.addAll(list);
					selectAdapter.setData(selectedImages);
				}
				break;
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_submit:
			submitHomework();
			break;
		case R.id.btn_pick_camera:
			takePhoto();
			if (null != pickDialog)
				pickDialog.dismiss();
			break;
		case R.id.btn_pick_photo:
			Intent intent = new Intent(this, AlbumActivity.class);
			startActivityForResult(intent, 4354);
			if (null != pickDialog)
				pickDialog.dismiss();
			break;
		case R.id.btn_pick_cancel:
			if (null != pickDialog)
				pickDialog.dismiss();
			break;
		case R.id.photo_cancel:
			if (null != optionDialog) {
				optionDialog.dismiss();
				optionDialog = null;
			}
			break;
		case R.id.photo_album:
			// The position comes from the tag set in showPicOptions; after removal, later pictures
			// move down by one.
			int position = (Integer) v.getTag(R.id.iteminfo);
			selectedImages.remove(position);
			selectAdapter.setData(selectedImages);
			if (null != optionDialog) {
				optionDialog.dismiss();
				optionDialog = null;
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_pic_check);
		ThemeManager.getInstance().apply(this);
		if (savedInstanceState != null) {
			// A non-null bundle means the activity is being rebuilt, possibly while the camera was
			// open, so the saved camera path is read back.
			fromSavedState = true;
			lastPhotoPath = PreferenceUtils.getPrefString(this,
					"last_load_pic", null);
		}
		initView();
		// Runs after initView so that workId is already set.
		loadWorkInfo();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.select_grid:
			// The position equal to the selection size is the cell after the last picture.
			if (position == selectedImages.size()) {
				showPickDialog();
			} else {
				showPicOptions(position);
			}
			break;
		default:
			break;
		}
	}
}
