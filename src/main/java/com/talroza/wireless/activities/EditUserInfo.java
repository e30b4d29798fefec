/*
 * Lets the signed-in user edit nickname, gender and avatar, then posts all three to the server as
 * one multipart form. initView fills the fields from UserAccount. Tapping the avatar opens a
 * chooser; a camera or gallery image goes through CropImageActivity, and its result path becomes
 * avatarFile and the preview. The camera file path is also written to PersistentUtil, so a result
 * that arrives after the activity is recreated can still find the photo. Saving needs a non-empty
 * nickname and a network connection, and every exit sends a refresh broadcast.
 */
package com.talroza.wireless.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.ConfigManager;
import com.talroza.wireless.common.ConfigManager.CropType;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.MyInputFilter;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 修改用户信息
 *
 */
public class EditUserInfo extends BaseActivity{

	private ImageView avatarView;
	private RelativeLayout avatarLayout;
	private LinearLayout femaleLayout,maleLayout;
	private RadioButton maleRadio,femaleRadio;
	private EditText nickNameEdit;
	private TextView saveButton;

	private UserAccount userAccount;


	/**
	 * Cropped avatar taken from the crop result. It stays null until a crop succeeds, and the
	 * upload adds an icon part only when it is set and the file exists.
	 */
	private File avatarFile;

	private File photoFile;//存储手机拍照的临时文件

	/**
	 * Camera file path read back from persisted storage when the activity is recreated, because
	 * photoFile does not survive recreation. isRestoringPhoto tells onActivityResult to prefer
	 * this path.
	 */
	private String lastPhotoPath = null;
	private boolean isRestoringPhoto = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		ThemeManager.getInstance().apply(this);

		// A non-null bundle means the system recreated this activity, possibly while the camera
		// was open, so the path saved by startCameraCapture is reloaded.
		if (savedInstanceState != null) {
			isRestoringPhoto = true;
			lastPhotoPath = PersistentUtil.getGlobalValue("last_load_pic", null);
		}

		initView();
	}



	@Override
	protected void initView() {
		setActivityTitle("编辑资料");

		saveButton = (TextView) getViewById(R.id.title_rightButton);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		avatarView = (ImageView) getViewById(R.id.headIcon);
		avatarLayout = (RelativeLayout) getViewById(R.id.avatar_layout);
		nickNameEdit = (EditText) getViewById(R.id.nicknameEditText);
		maleLayout = (LinearLayout) getViewById(R.id.male_layout);
		femaleLayout = (LinearLayout) getViewById(R.id.female_layout);
		maleRadio = (RadioButton) getViewById(R.id.mRadio);
		femaleRadio = (RadioButton) getViewById(R.id.fRadio);

		avatarLayout.setOnClickListener(this);
		nickNameEdit.setFilters(new InputFilter[]{new MyInputFilter(12)});
		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		userAccount = UserAccount.getInstance();
		if(!StringUtils.isEmpty(userAccount.getAvater()))
			ImageLoaderUtil.loadImg(userAccount.getAvater(), avatarView,ImageLoaderUtil.IMG_HEAD);
		nickNameEdit.setText(userAccount.getUserNick());
		// Both the Chinese label and the code "f" count as female; any other value, including
		// null, falls through to male.
		if("女".equals(userAccount.getGender())||"f".equals(userAccount.getGender()))
			femaleRadio.setChecked(true);
		else
			maleRadio.setChecked(true);

	}

	/**
	 * 调相机功能
	 */
	final void startCameraCapture(){
		Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		File f = new File(AppConfig.IMAGE_CACHE_DIR);
		if(!f.exists()) f.mkdirs();

		// The file name is the current time in milliseconds plus ".jpg", for example 12345.jpg, so
		// each capture gets a new file.
		photoFile = new File(AppConfig.IMAGE_CACHE_DIR, String.valueOf(System.currentTimeMillis() + ".jpg"));
		if(!photoFile.exists()){
			try {
				photoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// Without a file to write into, the camera is not launched at all.
				return;
			}
		}

		// A fresh capture clears the restore flag so the result uses this in-memory photoFile. The
		// path is still persisted in case the activity is recreated before the result returns.
		isRestoringPhoto = false;
		PersistentUtil.setGlobalValue("last_load_pic", photoFile.getAbsolutePath());
		// The "output" extra asks the camera app to write the full image to this file; request
		// code 6 routes the result to the camera branch.
		localIntent.putExtra("output", Uri.fromFile(photoFile));
		startActivityForResult(localIntent, 6);
	}

	private void uploadUserInfo(){
		BkzRequestParams params = new BkzRequestParams();

		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("alias", new StringBody((nickNameEdit.getText().toString())));
			// Gender is sent as "m" when the male radio is checked and "f" otherwise.
			entity.addPart("gender", new StringBody((maleRadio.isChecked()?"m":"f")));
			if(avatarFile!=null&&avatarFile.exists())
				entity.addPart("icon", new FileBody(avatarFile));
		} catch (UnsupportedEncodingException e) {
			// If a part fails to encode, the parts already added are still sent.
			e.printStackTrace();
		}
		params.setBodyEntity(entity);

		HttpUtil httpUtil = new HttpUtil();

		// The response goes to SaveUserInfoListener, which is given this activity.
		httpUtil.send(HttpMethod.POST, AppConfig.URL_INFO_EDIT, params, new SaveUserInfoListener(this));


	}

	public void createSelector() {
		// These are static ConfigManager fields, so the 400 limits and the square crop stay set
		// for any later code that reads them.
		ConfigManager.AVATAR_IMAGE_SIZE_LIMIT = 400;
		ConfigManager.AVATAR_IMAGE_SIZE_LIMIT_WIDTH = 400;
		ConfigManager.mImageTypeCrop = CropType.SQUARE;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("设置头像");
		// The dialog passes the tapped index to the listener: 0 for taking a photo, 1 for picking
		// a local image.
		builder.setItems(new String[]{"拍照","选择本地图片"}, new EditUserInfoDialogListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 5: 相册选图, 6: 拍照, 7: 裁剪
		if(requestCode == 5 && resultCode == RESULT_OK){
			if(data != null){

				Uri originalUri = data.getData();
				// 解析图片真实的路径
				if (!TextUtils.isEmpty(originalUri.getAuthority())) {
					Cursor cursor = this.getContentResolver().query(originalUri,
							new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					if (cursor == null) {
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					} else {
						int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						String imgPath = null;
						// A missing DATA column (index -1) or an empty cursor leaves imgPath null,
						// which ends in the not-found toast.
						if (columnIndex != -1 && cursor.moveToFirst())
							imgPath = cursor.getString(columnIndex);
						cursor.close();
						if (imgPath == null) {
							Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
							return;
						}

						Intent cropIntent = new Intent(this,CropImageActivity.class);
						cropIntent.putExtra("path", imgPath);
						startActivityForResult(cropIntent, 7);
					}
				} else {
					Intent cropIntent = new Intent(this,CropImageActivity.class);
					cropIntent.putExtra("path", originalUri.getPath());
					startActivityForResult(cropIntent, 7);
				}

			}
		}else if(requestCode == 6 && resultCode == RESULT_OK){
			// After recreation photoFile is null, so the persisted path is used; otherwise the
			// file created in startCameraCapture is cropped.
			if(!StringUtils.isEmpty(lastPhotoPath) && isRestoringPhoto)
				photoFile = new File(lastPhotoPath);

			if(photoFile!=null){
				Intent cropIntent = new Intent(this,CropImageActivity.class);
				cropIntent.putExtra("path", photoFile.getAbsolutePath());
				startActivityForResult(cropIntent, 7);
			}
		}else if(requestCode == 7 && resultCode == RESULT_OK){
			if(data!=null){
				String path = data.getStringExtra("path");

				// The crop screen returns its output file path. Keeping it in avatarFile is what
				// makes the next save include the new avatar.
				avatarFile = new File(path);
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				avatarView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void finish() {
		// Sent on every close, whether or not anything was saved, so receivers can reload the user
		// data.
		sendBroadcast(new Intent("com.talroza.ielts.refresh_user"));
		super.finish();
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.title_rightButton:
				// An empty nickname blocks the save with a toast; otherwise the network check runs
				// before uploadUserInfo.
				if(!TextUtils.isEmpty(nickNameEdit.getText())) {
					if(!isNetworkConnected()){
						showToast(R.string.msg_network_error);
						return;
					}
					uploadUserInfo();
				}else{
					showToast("昵称不能为空！");
				}
				break;
			case R.id.avatar_layout:
				createSelector();
				break;
			case R.id.male_layout:
				// Both radios are set explicitly so only the tapped one stays checked.
				maleRadio.setChecked(true);
				femaleRadio.setChecked(false);
				break;
			case R.id.female_layout:
				maleRadio.setChecked(false);
				femaleRadio.setChecked(true);
				break;
			default:
				break;
		}
	}


}
