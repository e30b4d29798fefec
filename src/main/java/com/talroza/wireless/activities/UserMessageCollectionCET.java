/*
 * Collects a student's personal details, English test type and score, and an ID photo, checks each
 * field, and posts them as one multipart form. Clicks reach onClick and onItemClick, which open
 * date pickers or photo dialogs, pick a score type, or call submitInfo. The photo comes from the
 * camera (request 4353, written to photoFile) or from AlbumActivity (request 4354), and
 * onActivityResult turns either into photoItem, which submitInfo requires. The camera file path is
 * saved in onSaveInstanceState and read back in onCreate, so a recreated activity can still find
 * the captured file.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ScoreTypeAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.DialogUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.GridViewExtend;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息收集界面
 */
public class UserMessageCollectionCET extends BaseActivity{
	String selectedDate;

	ScrollView scrollView;
	
	private EditText nameInput;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	// 出生年月
	TextView birthText;

	private EditText phoneInput;
	private EditText collegeInput;
	// 入校日期
	TextView entryDateText;
	// 毕业日期
	TextView leaveDateText;

	private GridViewExtend scoreGrid;
	private List<String> scoreTypes;
	private ScoreTypeAdapter scoreTypeAdapter;
	/**
	 * -1 means no score type is chosen yet, and submitInfo rejects it; otherwise it is the grid
	 * position, used as an index into scoreTypes.
	 */
	private int selectedScoreIndex = -1;
	private View scoreLayout;
	private TextView scoreLabel;
	private EditText scoreInput;

	private Dialog photoDialog;
	private Dialog removePhotoDialog;
	private ImageView photoView;
	private TextView photoHint;
	/**
	 * 上传的照片item
	 */
	private ImageItem photoItem;

	// 年月日
	protected int mYear = 1990;
	/**
	 * Start date for every DatePickerDialog; the month is zero-based as DatePickerDialog expects,
	 * so the defaults open on 1 January 1990.
	 */
	protected int mMonth = 0;
	protected int mDay = 1;
	
	/**
	 * True when onCreate received saved state; the camera result then rebuilds photoFile from
	 * lastLoadPicPath. takePhoto sets it back to false so that a capture made in the same instance
	 * uses the in-memory photoFile.
	 */
	private boolean pendingRestore = false;
	
	/**
	 * 上一次加载图片路径,用来在Activity重启后获取
	 */
	private String lastLoadPicPath = null;
	
	/**
	 * 拍照图片文件
	 */
	private File photoFile;
	
	/**
	 * 拍照图片保存路径
	 */
	private String photoPath = "";
	
	/**
	 * The ids looked up with the extra true flag are the same ids that onClick handles.
	 */
	@Override
	protected void initView() {
		super.initView();
		scrollView = (ScrollView) getViewById(R.id.collect_scrollview);
		
		nameInput = (EditText) getViewById(R.id.et_collection_name);
		maleRadio = (RadioButton) getViewById(R.id.rb_collection_male);
		femaleRadio = (RadioButton) getViewById(R.id.rb_collection_female);
		birthText = (TextView) getViewById(R.id.tv_collection_birth, true);

		phoneInput = (EditText) getViewById(R.id.et_collection_phone);
		collegeInput = (EditText) getViewById(R.id.et_collection_college);
		entryDateText = (TextView) getViewById(R.id.tv_collection_entry_date, true);
		leaveDateText = (TextView) getViewById(R.id.tv_collection_leave_date, true);

		scoreGrid = (GridViewExtend) getViewById(R.id.grid_collection_score_type);
		
		scoreLayout = getViewById(R.id.layout_collection_score);
		scoreLabel = (TextView) getViewById(R.id.tv_collection_socre_label);
		scoreInput = (EditText) getViewById(R.id.et_collection_score);
		
		photoView = (ImageView) getViewById(R.id.iv_collection_photo, true);
		photoHint = (TextView) getViewById(R.id.tv_collection_photo_hint);
		
		// These are looked up only for the true flag; their clicks are handled in onClick.
		getViewById(R.id.bt_collection_submit, true);
		//个人照片选择
		getViewById(R.id.layout_collection_photo, true);
		
		//英语成绩选择
		scoreTypes = new ArrayList<String>();
		// Order matters: the last entry is the no-score option, found by index size()-1 in
		// onItemClick and submitInfo, so it must stay last.
		scoreTypes.add("CET4");
		scoreTypes.add("CET6");
		scoreTypes.add("雅思");
		scoreTypes.add("托福");
		scoreTypes.add("无");
		
		scoreTypeAdapter = new ScoreTypeAdapter(UserMessageCollectionCET.this, scoreTypes);
		
		scoreGrid.setAdapter(scoreTypeAdapter);
		// Grid taps go to onItemClick, which sets selectedScoreIndex and shows or hides the score
		// input.
		scoreGrid.setOnItemClickListener(this);
		scoreGrid.setFocusable(false);
		
		// The phone field is prefilled from the logged-in account's mobile number when that number
		// is non-empty.
		User user = UserAccount.getInstance().getUser();
		
		if(!StringUtils.isEmpty(user.getMobile())){
			phoneInput.setText(user.getMobile());
		}
	}
	
	/**
	 * 提交个人详细信息
	 */
	private void submitInfo(){
		// Fields are checked in a fixed order: name, gender, birth, college, entry date, leave
		// date, phone, score type, score, photo. The first failure shows a toast and returns, so
		// at most one message appears per tap.
		String name = nameInput.getText().toString().trim();
		
		if(StringUtils.isEmpty(name)){
			showToast("您还没有填写姓名哦");
			return;
		}
		
		if(!maleRadio.isChecked() && !femaleRadio.isChecked()){
			showToast("您还选择性别哦");
			return;
		}
		
		String birth = birthText.getText().toString().trim();
		
		if(StringUtils.isEmpty(birth)){
			showToast("您还没有填写出生年月哦");
			return;
		}

		String college = collegeInput.getText().toString().trim();
		if(StringUtils.isEmpty(college)){
			showToast("您还没有填写就读院校哦");
			return;
		}
		
		String entryDate = entryDateText.getText().toString().trim();
		if(StringUtils.isEmpty(entryDate)){
			showToast("您还没有选择入校时间哦");
			return;
		}

		String leaveDate = leaveDateText.getText().toString().trim();
		if(StringUtils.isEmpty(leaveDate)){
			showToast("您还没有选择毕业时间哦");
			return;
		}
		
		String phone = phoneInput.getText().toString().trim();
		if(StringUtils.isEmpty(phone)){
			showToast("您还没有填写联系电话哦");
			return;
		}
		
		if(selectedScoreIndex == -1){
			showToast("您还没有选择英语成绩哦");
			return;
		}
		
		String score = scoreInput.getText().toString().trim();
		
		//除了最后一项选填，其余的都必须填写成绩
		if(selectedScoreIndex != scoreTypes.size()-1){
			if(StringUtils.isEmpty(score)){
				showToast("您还没有填写英语成绩哦");
				return;
			}
		}
		
		// A photo is required; removePhoto sets this back to null.
		if(photoItem == null){
			showToast("您还没有上传身份证照片哦");
			return;
		}
		
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("name", new StringBody(name));
			// The earlier check guarantees one radio button is checked, so this is always "m" or
			// "f".
			entity.addPart("gender", new StringBody(maleRadio.isChecked() ? "m" : "f"));
			entity.addPart("birth", new StringBody(birth));
			entity.addPart("mobile_contact", new StringBody(phone));
			entity.addPart("college_prof", new StringBody(college));
			entity.addPart("entry_date", new StringBody(entryDate));
			entity.addPart("leave_date", new StringBody(leaveDate));
			// The label text itself is sent, e.g. index 1 sends "CET6".
			entity.addPart("ed_score_type", new StringBody(scoreTypes.get(selectedScoreIndex)));
			
			// For the last option, ed_score is left out of the form entirely.
			if(selectedScoreIndex != scoreTypes.size()-1){
				entity.addPart("ed_score", new StringBody(score));
			}
			
			//添加文件参数
			File file = new File(photoItem.getSourcePath());
			// If the file no longer exists on disk, id_pic is left out and the request is still
			// sent.
			if(file.exists()){
				entity.addPart("id_pic", new FileBody(file));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		params.setBodyEntity(entity);
		
		// The server response is handled by UserMessageCollectionCETSaveListener, which is given
		// this activity.
		new HttpUtil().send(HttpMethod.POST, AppConfig.URL_INFO_EDIT, params, new UserMessageCollectionCETSaveListener(this));
	}
	
	/**
	 * 当点击出生年月或入校时间或毕业时间时，显示日期选择器
	 */
	private void showDatePicker(int type){
		// The type comes from onClick (1 birth, 2 entry date, 3 leave date) and is passed to the
		// listener. Every picker opens at mYear/mMonth/mDay.
		new DatePickerDialog(UserMessageCollectionCET.this, 
				new UserMessageDateListener(UserMessageCollectionCET.this, type), mYear, mMonth, mDay).show();
	}
	
	/**
	 * 当点击照片区域时，显示拍照|从相册选择的窗口
	 */
	private void showPhotoDialog() {
		//当从相册选择照片时，可选照片的张数最多为1张
		AppConfig.IMAGE_NUM_LEFT = 1;
		
		// The dialog is built once and reused; its three buttons route back through onClick.
		if (photoDialog == null) {
			photoDialog = new Dialog(UserMessageCollectionCET.this, R.style.Base_Theme_Dialog);
			View view = View.inflate(UserMessageCollectionCET.this, R.layout.layout_album_type_select, null);
			photoDialog.setContentView(view);
			ThemeManager.getInstance().addSkinViews(view);
			
			Window dialogWindow = photoDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.theme_dialogStyle);
			// The dialog spans the full width and sits at the bottom of the screen.
			dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Button takePhotoBtn = (Button) view.findViewById(R.id.btn_album_take_photo);
			Button fromAlbumBtn = (Button) view.findViewById(R.id.btn_album_from_album);
			Button cancelBtn = (Button) view.findViewById(R.id.btn_album_select_cancel);

			takePhotoBtn.setOnClickListener(this);
			fromAlbumBtn.setOnClickListener(this);
			cancelBtn.setOnClickListener(this);
		}
		photoDialog.show();
	}
	
	/**
	 * 当点击已选照片时，显示移除照片的窗口
	 */
	private void showRemovePhotoDialog() {
		// Unlike photoDialog, this dialog is rebuilt on every call; onClick nulls the field after
		// dismissing it.
		removePhotoDialog = new Dialog(UserMessageCollectionCET.this, R.style.Base_Theme_Dialog);
		View view = View.inflate(UserMessageCollectionCET.this, R.layout.layout_only_modify_photo, null);
		removePhotoDialog.setContentView(view);
		ThemeManager.getInstance().addSkinViews(view);
		
		Window dialogWindow = removePhotoDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.theme_dialogStyle);

		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		Button removePhotoBtn = (Button) view.findViewById(R.id.modify_user_photo_btn);
		Button fromAlbumBtn = (Button) view.findViewById(R.id.album_btn);
		Button cancelBtn = (Button) view.findViewById(R.id.modify_photo_cancel);

		// The shared layout's album button is hidden, so only the remove and cancel buttons are
		// offered.
		fromAlbumBtn.setVisibility(View.GONE);
		
		removePhotoBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		removePhotoDialog.show();
	}
	
	/**
	 * 拍照
	 */
	private void takePhoto(){
		// Creates the cache directory if needed, then names the capture file after the current
		// time in milliseconds.
		File parentFile = new File(AppConfig.IMAGE_CACHE_DIR);
		if(!parentFile.exists()){
			parentFile.mkdirs();
		}
		photoFile = new File(AppConfig.IMAGE_CACHE_DIR, System.currentTimeMillis() + ".jpg");
		if(!photoFile.exists()){
			try {
				photoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the file cannot be created, the method returns and the camera is not
				// launched.
				return;
			}
		}
		Uri uri = Uri.fromFile(photoFile);
		// A capture made in this instance should use this photoFile, not a path restored from
		// saved state.
		pendingRestore = false;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //android.media.action.IMAGE_CAPTURE
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// 4353 is the camera request code that onActivityResult matches.
		startActivityForResult(intent, 4353);
	}
	
	/**
	 * 照片选择完成之后，将照片显示在界面上
	 */
	private void showPhotoPreview() {
		// Does nothing when there is no photo.
		if (photoItem != null) {
			photoHint.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			ImageLoaderUtil.loadBigImg("file://" + photoItem.getSourcePath(), photoView,null);
		}
	}
	
	/**
	 * 例如点击的是移除照片按钮，就移除照片
	 */
	private void removePhoto() {
		// Clearing photoItem makes submitInfo ask for a photo again. It also lets a tap on the
		// photo layout reopen the picker dialog.
		photoItem = null;
		photoHint.setVisibility(View.VISIBLE);
		photoView.setVisibility(View.GONE);
	}
	
	/**
	 * 拍照或从相册选择完毕之后,返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, which keeps any existing photoItem.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 4353:
				//Activity重启后，从保存的路径恢复拍照文件
				if (!StringUtils.isEmpty(lastLoadPicPath)) {
					if(pendingRestore){
						photoFile = new File(lastLoadPicPath);
					}
				}
				// photoFile can be null when the activity was recreated and no path was saved.
				if(photoFile != null){
					photoPath = photoFile.getAbsolutePath();
					//生成缩略图并保存
					ImageItem item = new ImageItem();
					item.setSourcePath(photoPath);
					try {
						// A thumbnail is written to the cache directory as a JPEG at quality 80,
						// named after the current time in milliseconds with no extension.
						Bitmap bitmap = decodeFileWithSizeLimite(200, photoPath);
						String path = AppConfig.IMAGE_CACHE_DIR + "/" + System.currentTimeMillis();
						File file = new File(path);
						OutputStream out = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
						out.close();
						
						item.setThumbnailPath(path);
					} catch (Exception e) {
						// If any thumbnail step fails, the full photo path is used as the
						// thumbnail instead.
						item.setThumbnailPath(photoPath);
						e.printStackTrace();
					}
					photoItem = item;
					
					showPhotoPreview();
				}
				break;
			case 4354:
				// Only the first image in "img_list" is used, which matches IMAGE_NUM_LEFT being
				// set to 1 in showPhotoDialog.
				if(data != null){
					@SuppressWarnings("unchecked")
					List<ImageItem> cacheList = (List<ImageItem>) data.getSerializableExtra("img_list");
					if(cacheList != null && cacheList.size() > 0){
						photoItem = cacheList.get(0);
						showPhotoPreview();
					}
				}
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {
		// The superclass handling runs first, then this activity's own ids are dispatched.
		super.onClick(v);
		switch(v.getId()){
		//个人信息提交
		case R.id.bt_collection_submit:
			//提交个人信息
			submitInfo();
			break;
		//当点击出生年月时
		case R.id.tv_collection_birth:
			showDatePicker(1);
			break;
		//当点击入校时间时
		case R.id.tv_collection_entry_date:
			showDatePicker(2);
			break;
		//当点击毕业时间时
		case R.id.tv_collection_leave_date:
			showDatePicker(3);
			break;
		case R.id.layout_collection_photo:
			// When a photo is already chosen, tapping the layout does nothing; tapping the photo
			// view opens the remove dialog instead.
			if(photoItem == null){
				showPhotoDialog();
			}
			break;
		case R.id.iv_collection_photo:
			showRemovePhotoDialog();
			break;
		//拍照
		case R.id.btn_album_take_photo:
			// The dialog is dismissed after the camera intent has been started.
			takePhoto();
			if(photoDialog != null){
				photoDialog.dismiss();
			}
			break;
		//从相册选择
		case R.id.btn_album_from_album:
			Intent fromIntent = new Intent(UserMessageCollectionCET.this, AlbumActivity.class);
			startActivityForResult(fromIntent, 4354);
			if(photoDialog != null){
				photoDialog.dismiss();
			}
			break;
		//选择取消
		case R.id.btn_album_select_cancel:
			if(photoDialog != null){
				photoDialog.dismiss();
			}
			break;
		//当点击移除照片时
		case R.id.modify_user_photo_btn:
			removePhoto();
			if(removePhotoDialog != null){
				removePhotoDialog.dismiss();
				removePhotoDialog = null;
			}
			break;
		case R.id.modify_photo_cancel:
			if(removePhotoDialog != null){
				removePhotoDialog.dismiss();
				removePhotoDialog = null;
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up the views. Saved state is read before
		// initView runs.
		setContentView(R.layout.activity_user_message_collection_cet);
		ThemeManager.getInstance().apply(this);
		
		// A non-null bundle means the activity was recreated, for example while the camera app was
		// in front.
		if (savedInstanceState != null) {
			pendingRestore = true;
			lastLoadPicPath = savedInstanceState.getString("last_load_pic");
		}
		initView();
		DialogUtil.showPromptDialog(this, "我们需要知道你的详细信息，以便于给你制定个性化的学习方案和课程，请仔细填写并提交");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		
		//当点击最后一项成绩时，隐藏成绩，否则显示成绩输入框目
		if(position != scoreTypes.size()-1){
			scoreLayout.setVisibility(View.VISIBLE);
			// For example, position 2 gives the label "雅思成绩 : ".
			scoreLabel.setText(scoreTypes.get(position)+"成绩 : ");
			//当英语成绩展开后，让ScrollView也滚到底部
			Handler handler = new Handler();
			// The 300 ms delay gives the newly shown score row time to lay out before the
			// ScrollView scrolls to the bottom.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 300);
		}else{
			scoreLayout.setVisibility(View.GONE);
		}
		
		selectedScoreIndex = position;
		
		// The adapter is told the chosen position so that the grid can redraw its selection.
		scoreTypeAdapter.refresh(position);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A path is saved only after takePhoto has set photoFile; onCreate reads the
		// "last_load_pic" key back.
		if(photoFile != null){
			outState.putString("last_load_pic", photoFile.getAbsolutePath());
		}
	}
}
