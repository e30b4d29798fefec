/*
 * Collects a nickname, gender and optional avatar and posts them as a multipart form, either to
 * register a new phone account or to edit the current user's profile. The mode is fixed in
 * initView by the "name" extra. When it is present, onClick sends register with the phone,
 * password and code extras. When it is absent, onCreate pre-fills the form from UserAccount and
 * onClick sends updateInfo. The avatar reaches mTempImageFile only through onActivityResult, which
 * hands a picked or photographed image to CropImageActivity under request code 7 and keeps the
 * cropped file.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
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
import android.util.Log;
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
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.ConfigManager;
import com.talroza.wireless.common.ConfigManager.CropType;
import com.talroza.wireless.common.utils.StringUtils;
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
import java.io.UnsupportedEncodingException;

/**
 * 完善用户信息页面 包括注册和修改用户信息
 * 
 */
public class PerfectInformation extends BaseActivity {
	private TextView confirmButton;
	private ImageView avatarView;
	private EditText aliasInput;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	private LinearLayout maleLayout;
	private LinearLayout femaleLayout;
	private RelativeLayout avatarLayout; // 设置头像的布局

	private String phoneNumber; // 用户的手机号
	private String password; // 用户的密码
	private String mcode; // 验证码
	protected File mTempImageFile; // 上传的头像路径
	
	/**
	 * Read when a camera result arrives under request code 6. A recreated activity starts with
	 * this null, which is why onCreate restores savedImagePath.
	 */
	File cameraImageFile; // 拍照获取到的图片
	String defaultValue = "";
	private String logTag="PerfectInformation";

	/**
	 * 是否是用户自己更换了头像
	 */
	boolean avatarChanged;
	/**
	 * Set in onCreate only when a saved state exists, from the persisted value under
	 * last_load_pic. Used with stateRestored to rebuild cameraImageFile.
	 */
	private String savedImagePath=null;
	boolean stateRestored=false;


	/**
	 * 从userAccount中加载用户信息
	 */
	private void loadUserInfo() {
		// Runs only in edit mode, because onCreate calls it when phoneNumber is null. With no user
		// in UserAccount the form stays blank.
		User user = UserAccount.getInstance().getUser();
		if (user != null) {
			ImageLoaderUtil.loadImg(user.getIcon(), avatarView,
					ImageLoaderUtil.IMG_HEAD);//默认加载头像
			aliasInput.setText(user.getAlias());
			// Female is chosen for "女" or "f"; any other value, including null, falls to male, so
			// exactly one button ends up checked. Example: gender "m" checks male.
			if ("女".equals(user.getGender()) || "f".equals(user.getGender())) {
				femaleButton.setChecked(true);
				maleButton.setChecked(false);
			} else {
				maleButton.setChecked(true);
				femaleButton.setChecked(false);
			}
		}
	}

	/**
	 * 用户注册功能
	 */
	private void register(String name, String password, String alias) {
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity bodyparams = new MultipartEntity();
		try {
			// Every part is sent as text except icon. Gender is encoded from the radio state as m
			// or f.
			bodyparams.addPart("mcode", new StringBody(mcode));
			bodyparams.addPart("mobile", new StringBody(name));
			bodyparams.addPart("password", new StringBody(password));
			bodyparams.addPart("alias", new StringBody(alias));
			bodyparams.addPart("gender", new StringBody(maleButton.isChecked() ? "m"
					: "f"));
      
			// 验证上传的路径是否存在
			if (mTempImageFile != null && mTempImageFile.exists()) {
				bodyparams.addPart("icon", new FileBody(mTempImageFile));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(bodyparams);

		HttpUtil http = new HttpUtil();
		http.send(HttpMethod.POST, AppConfig.URL_REGISTER_PHONE, params,
				new RegisterLoadListener(this));
	}

	/**
	 * 修改用户信息功能
	 */
	private void updateInfo() {
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity bodyparams = new MultipartEntity();
		try {
			// Unlike register, no phone, password or code parts are sent: only alias, gender and
			// the optional icon.
			bodyparams.addPart("alias",
					new StringBody(aliasInput.getText().toString()));
			bodyparams.addPart("gender", new StringBody(maleButton.isChecked() ? "m"
					: "f"));
			// 文件上传
			if (mTempImageFile != null && mTempImageFile.exists()) {
				bodyparams.addPart("icon", new FileBody(mTempImageFile));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(bodyparams);
		HttpUtil http = new HttpUtil();
		http.send(HttpMethod.POST, AppConfig.URL_INFO_EDIT, params,
				new ProfileSaveListener(this));
	}

	// 创建选择图片对话框
	public void createSelector() {

		// These are static fields of ConfigManager, so the 400 limits and the square crop stay set
		// for every later reader until something else changes them.
		ConfigManager.AVATAR_IMAGE_SIZE_LIMIT = 400;
		ConfigManager.AVATAR_IMAGE_SIZE_LIMIT_WIDTH = 400;
		ConfigManager.mImageTypeCrop = CropType.SQUARE;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("设置头像");
		builder.setItems(new String[] { "拍照", "选择本地图片" },
				new PhotoPickDialogListener(PerfectInformation.this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	@Override
	protected void initView() {
		super.initView();
		// These extras decide the mode. A null name means profile editing, and password and mcode
		// are then not used.
		phoneNumber = getIntent().getStringExtra("name");
		password = getIntent().getStringExtra("password");
		mcode = getIntent().getStringExtra("mcode");
		confirmButton = getViewById(R.id.register_commit);
		confirmButton.setOnClickListener(this);
		avatarView = getViewById(R.id.head);
		aliasInput = getViewById(R.id.alias);
		aliasInput.setFilters(new InputFilter[]{new MyInputFilter(12)});
		maleLayout = getViewById(R.id.male_layout);
		femaleLayout = getViewById(R.id.female_layout);
		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		maleButton = getViewById(R.id.male);
		femaleButton = getViewById(R.id.female);
		avatarLayout = getViewById(R.id.select_photo);
		avatarLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 5 carries a chosen image URI. A URI with an authority is resolved to a file
		// path through the MediaStore DATA column; one without an authority is used as a plain
		// path.
		if (requestCode == 5
				&& resultCode == Activity.RESULT_OK) { // 如果是直接从相册获取
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						// 没找到图片
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// 光标移动至开头 获取图片路径
					if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) == -1) {
						cursor.close();
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					String path = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));

					cursor.close();
					Log.i(logTag, "path=" + path);
					Intent intent = new Intent(PerfectInformation.this,
							CropImageActivity.class);
					intent.putExtra("path", path);
					// Both branches hand the file path to CropImageActivity and wait for its
					// result under code 7.
					PerfectInformation.this.startActivityForResult(intent,
							7);
				} else {
					Log.i(logTag, "path=" + uri.getPath());
					Intent intent = new Intent(PerfectInformation.this,
							CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					PerfectInformation.this.startActivityForResult(intent,
							7);
				}
			}
		} else if (requestCode == 6
				&& resultCode == Activity.RESULT_OK) { // 如果是 拍照返回头像
		
			// After recreation cameraImageFile is null again, so the path restored in onCreate
			// rebuilds it. Without either, the camera result is ignored.
			if (!StringUtils.isEmpty(savedImagePath) && stateRestored==true) {
				cameraImageFile = new File(savedImagePath);
			}
			if (cameraImageFile != null) {
				Intent intent = new Intent(PerfectInformation.this,
						CropImageActivity.class);
				intent.putExtra("path", cameraImageFile.getAbsolutePath());
				PerfectInformation.this.startActivityForResult(intent,
						7);
			}
		} else if (requestCode == 7
				&& resultCode == Activity.RESULT_OK && data != null) {
			
			// Code 7 is the crop result. Its path becomes the file that register or updateInfo
			// uploads, and the decoded bitmap shows it as a preview.
			String path = data.getStringExtra("path");
			mTempImageFile = new File(path);
			Log.i(logTag, "截取到的图片路径是 = " + path);
			Bitmap bitmap = BitmapFactory.decodeFile(path);

			avatarView.setImageBitmap(bitmap);
			avatarChanged = true;
		}

	}


	@Override
	public void onBack(View v) {
		super.onBack(v);
		// Both back paths log out after the base handling, in registration and edit mode alike.
		UserAccount.getInstance().doLogout();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UserAccount.getInstance().doLogout();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.register_commit:
			// 如果昵称为空 提示
			if (!TextUtils.isEmpty(aliasInput.getText())) {
				if (!isNetworkConnected()) {
					showToast(R.string.network_not_connected);
				} else
				{
					if(phoneNumber!=null)
					{
						// 发送注册请求
						register(phoneNumber, password, aliasInput.getText()
							.toString());
					}
					else
					{
						// 修改用户信息
						updateInfo();
					}
					
				}

			} else {
				showToast("昵称不能为空！");
			}

			break;
		case R.id.select_photo:// 选择头像
			createSelector();
			break;
		case R.id.female_layout:
			// Taps on the whole row set both radio buttons by hand, keeping exactly one checked.
			maleButton.setChecked(false);
			femaleButton.setChecked(true);
			break;
		case R.id.male_layout:
			maleButton.setChecked(true);
			femaleButton.setChecked(false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registner);
		// A non-null bundle means the activity was recreated. The camera photo path is then read
		// back from persistent storage for the code 6 result.
		if(savedInstanceState!=null)
		{
			stateRestored=true;
			savedImagePath=PersistentUtil.getGlobalValue("last_load_pic", null);
		}
		initView();
		// Edit mode only: pre-fill from the current user. This must follow initView, which sets
		// phoneNumber and the views.
		if (phoneNumber == null) {
			loadUserInfo();
		}
	}

}
