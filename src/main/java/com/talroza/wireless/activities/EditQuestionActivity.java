/*
 * Lets the user write a question (or edit one passed in the starting intent) with up to four
 * pictures, one voice clip and emoji, then posts it as a multipart request. Typing in a new
 * question runs a server search whose results fill the list below the header, and tapping a result
 * opens its details. Pictures come from the camera or an album screen and are held in one list
 * that feeds both the picture grid and the upload. Before the camera starts, the current selection
 * and the photo path go to preferences, so onCreate and onActivityResult can rebuild them if the
 * activity is recreated meanwhile. Any click other than the emoji toggle closes the emoji panel
 * first.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.huanxin.ExpandGridView;
import com.talroza.huanxin.ExpressionAdapter;
import com.talroza.huanxin.ExpressionPagerAdapter;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.MultiPicSelectAdapter;
import com.talroza.wireless.adapters.OnlineQuestionKeysAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.AudioPlayLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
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
 * Serves as the text watcher for the input, the item click listener for both the result list and
 * the picture grid, and the load-more listener, so each callback branches on which view fired it.
 */
public class EditQuestionActivity extends BaseActivity implements TextWatcher, OnItemClickListener,OnLoadMoreListener{
	EditText editText;
	
	/**
	 * Backs the result list; onItemClick indexes into it by list position.
	 */
	List<OnlineQuestionInfo> onlineQuestions;
    RefreshListView refreshListView;
	OnlineQuestionKeysAdapter keysAdapter;
	private Dialog picDialog;
	private GridView picGrid;

    TextView titleView;
	private MultiPicSelectAdapter picAdapter;
	/**
	 * The same list object is given to picAdapter and read by submitQuestion, so changing it and
	 * then calling picAdapter.setData keeps the grid and the upload in step.
	 */
	private List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	private File cameraFile;
	private String imagePath = "";
	private Dialog optionDialog;
	private static final String KEY_CATEGORY = "key_category";

	private View topicView;
	private TextView questionContentView;
	private QuestionInfo questionInfo;
	private InputMethodManager inputMethodManager;
	private ViewPager expressionPager;
	private LinearLayout expressionLayout;
	private List<String> expressions;
	/**
	 * Camera photo path read from preferences in onCreate when the activity is recreated;
	 * openCamera writes it.
	 */
	private String savedPicPath = null;
	/**
	 * True only when the activity was rebuilt from saved state; openCamera resets it so a normal
	 * camera return does not add the saved selection again.
	 */
	private boolean isRestored = false;
	private ImageView expressionToggle;
	private TextView recordButton;
	private View audioDeleteView;
	private AudioPlayLayout audioPlayLayout;
	/**
	 * Set from the recorder result and cleared by the delete button; submitQuestion attaches the
	 * audio only when this path names a file that exists.
	 */
	private String voicePath;
	private int voiceTime;
	
	private void hideKeyboard() {
		// Skips the call when the window's soft input mode is already the hidden state, and also
		// when nothing has focus, since the window token is taken from the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	
	/**
	 * Bottom-sheet dialog for a picture already in the grid; the rotate button is hidden, and the
	 * grid position is stored as a tag on the edit button so onClick knows which image to drop.
	 */
	private void showOptionDialog(int position) {
		optionDialog = new Dialog(this, R.style.dialog_fullscreen);
		View dialogView = View.inflate(this, R.layout.ask_img_option_dialog, null);
		optionDialog.setContentView(dialogView);
		ThemeManager.getInstance().addSkinViews(dialogView);
		Window window = optionDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_menu_bottom);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Button btnEdit = (Button) dialogView.findViewById(R.id.bn_edit);
		Button btnRotate= (Button) dialogView.findViewById(R.id.bn_rotate);
		Button btnDelete = (Button) dialogView.findViewById(R.id.bn_delete);
		btnRotate.setVisibility(View.GONE);
		btnEdit.setTag(R.id.view_tag_one, position);
		btnEdit.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		optionDialog.show();
	}

	/**
	 * Asks for at most 30 matches for the typed text with disc caching off; the listener also gets
	 * the key.
	 */
	private void searchIntelligent(String key) {
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("pagesize", String.valueOf(30));
		params.addQueryStringParameter("key", key);
		HttpUtil http = new HttpUtil();
		http.cacheOnDisc(false);
		http.send(HttpMethod.GET, AppConfig.URL_INTELLIGENTSEARCH, params,
				new EditQuestionListener(this,key));
		
	}

	/**
	 * Page 1 takes expressions 0 to 19 and page 2 takes 20 to the end; with the 35 names built in
	 * initView that is 20 and 15 icons, and each page then gets a delete entry, making 21 and 16
	 * cells.
	 */
	private View createExpressionPage(int page) {
		View v = View.inflate(this, R.layout.chat_face_gridview, null);
		ExpandGridView gv = (ExpandGridView) v.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (page == 1) {
			list.addAll(expressions.subList(0, 20));
		} else if (page == 2) {
			list.addAll(expressions.subList(20, expressions.size()));
		}
		list.add("delete_expression");
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1,
				list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));
		return v;
	}

	/**
	 * Makes the cache folder if needed and creates an empty file named from the current time in
	 * milliseconds, for example 1700000000000.jpg, which the camera app writes into through
	 * EXTRA_OUTPUT. If the file cannot be created the camera is not started.
	 */
	private void openCamera() {
		File file = new File(AppConfig.IMAGE_CACHE_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		cameraFile = new File(AppConfig.IMAGE_CACHE_DIR, String.valueOf(System.currentTimeMillis() + ".jpg"));

		if (!cameraFile.exists()) {
			try {
				cameraFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Uri uri = Uri.fromFile(cameraFile);
		isRestored = false;
		// Saves the photo path and the current selection as JSON before leaving, so both can be
		// read back if the activity is destroyed while the camera is open.
		PreferenceUtils.setPrefString(this, "last_load_pic", cameraFile.getAbsolutePath());
		PreferenceUtils.setPrefString(this, "pic_array", JSON.toJSONString(selectedImages));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 4353);
	}

	private void showPicDialog() {
		// Stores how many more pictures the album screen may return; with the maximum of 4 set in
		// initView and one picture chosen, that is 3.
		AppConfig.IMAGE_NUM_LEFT = AppConfig.MAX_IMAGE_SIZE - this.selectedImages.size();
		// The dialog is built once and reused on later opens.
		if (picDialog == null) {
			picDialog = new Dialog(this, R.style.dialog_fullscreen);
			View dialogView = View.inflate(this, R.layout.dialog_ask_select_image, null);
			picDialog.setContentView(dialogView);
			ThemeManager.getInstance().addSkinViews(dialogView);
			Window window = picDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.dialog_menu_bottom);
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Button btnCamera = (Button) dialogView.findViewById(R.id.bn_camera);
			Button btnPic = (Button) dialogView.findViewById(R.id.bn_pic);
			Button btnCancle = (Button) dialogView.findViewById(R.id.bn_cancle);
			btnCamera.setOnClickListener(this);
			btnPic.setOnClickListener(this);
			btnCancle.setOnClickListener(this);
		}
		picDialog.show();
	}

	final void focusInput() {
		if ((editText != null)) {
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			// The text box is made focusable again before requesting focus.
			editText.findFocus();
		}
	}
	
	/**
	 * 提交问题
	 * */
	private void submitQuestion(){
		// Whitespace-only text counts as empty, so nothing is sent and a toast is shown.
		String keywords = this.editText.getText().toString().trim();
		if(StringUtils.isEmpty(keywords)){
			showToast("您还没有填写内容哦");
			return;
		}

		BkzRequestParams requestParams = new BkzRequestParams();
		MultipartEntity fileHeaderEntity = new MultipartEntity();
		try {
			StringBody sb = new StringBody(keywords);
			fileHeaderEntity.addPart("title", sb);
			// The question id is sent only when an existing question is being edited; without it
			// the post is a new question.
			if(questionInfo != null){
				fileHeaderEntity.addPart("questionid", new StringBody(""+questionInfo.getId()));
			}
			if(!StringUtils.isEmpty(voicePath) && new File(voicePath).exists()){
				fileHeaderEntity.addPart("audio", new FileBody(new File(voicePath)));
				fileHeaderEntity.addPart("audio_duration", new StringBody(""+voiceTime));
			}
			if(selectedImages != null && selectedImages.size() > 0){
				for (int i = 0; i < selectedImages.size(); i++) {
					File compressFile = null;
					try {
						// Each picture is scaled with a 1280 limit and written as an 80 percent
						// JPEG into the temp folder under a millisecond name.
						Bitmap image = decodeFileWithSizeLimite(1280, selectedImages.get(i).getSourcePath());
						String saveDir = AppConfig.IMAGE_TEMP_DIR + "/"+ System.currentTimeMillis();
						compressFile = new File(saveDir);
						compressFile.createNewFile();
						OutputStream os = new FileOutputStream(compressFile);
						if(image != null && os != null){
							image.compress(Bitmap.CompressFormat.JPEG, 80, os);
							os.close();
						}
					} catch (Exception ex) {
						compressFile = null;
						ex.printStackTrace();
					}

					// If compressing fails or leaves an empty file, the untouched source
					// file is uploaded instead.
					if (compressFile != null && compressFile.length() > 0) {
						fileHeaderEntity.addPart("pics", new FileBody(compressFile));
					} else {
						fileHeaderEntity.addPart("pics", new FileBody(new File(selectedImages.get(i).getSourcePath())));
					}
				}
			}
			// If building a text part throws UnsupportedEncodingException, this line is skipped
			// and the request below is still sent, with no body entity.
			requestParams.setBodyEntity(fileHeaderEntity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Loading status starts just before the POST; EditQuestionCallback receives the result.
		this.startLoadingStatus(false);
		new HttpUtil().send(HttpMethod.POST, AppConfig.URL_QUESTION_SUBMIT, requestParams,
				new EditQuestionCallback(this));
	}

	
	/**
	 * 加载相关问题
	 * */
	private void loadRelatedQuestions() {
		// Uses questionInfo's id, so questionInfo must not be null when this runs.
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("pagesize", String.valueOf(30));
		params.addQueryStringParameter("id", ""+questionInfo.getId());
		HttpUtil http = new HttpUtil();
		http.cacheOnDisc(false);
		http.send(HttpMethod.GET, AppConfig.URL_QLIBSAME, params,
				new OnlineQuestionLoadListener(this));
	}

	/**
	 * 显示软键盘
	 */
	private void showSoftInput2(){
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	    }

	    @Override
	    public void afterTextChanged(Editable editable) {
		// Only a new question triggers search; when editing, or when the box is cleared, the list
		// gets an adapter with no data and focus returns to the input.
		if (null == this.questionInfo && editable.toString().length() > 0) {
			this.searchIntelligent(editable.toString());
		} else {
			keysAdapter = new OnlineQuestionKeysAdapter(getApplicationContext(), null, null);
			this.refreshListView.setAdapter(keysAdapter);
			focusInput();
		}
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }

	    /**
	     * Builds resource names ee_1 to ee_getSum; 35 gives ee_1 through ee_35, and zero or less
	     * gives an empty list.
	     */
	    public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	    }

	    @Override
	    protected void initView() {
		super.initView();
		setActivityTitle("编辑问题");
		// The title bar's spare text view serves as the submit button; its click arrives in
		// onClick as tv_space.
		TextView submitView = (TextView) getViewById(R.id.tv_space, true);
		submitView.setVisibility(View.VISIBLE);
		submitView.setText("提问");
		refreshListView = (RefreshListView) this.getViewById(R.id.listview);
		refreshListView.setOnItemClickListener(this);
		refreshListView.setCanRefresh(false);
		refreshListView.setCanLoadMore(false);

		// All input controls sit in a header view added to the result list, so results scroll
		// beneath the editor.
		View headView = View.inflate(this, R.layout.activity_question_edit_head, null);
		ThemeManager.getInstance().addSkinViews(headView);
		editText = (EditText) ViewHolder.get(headView, R.id.keywords);
		editText.addTextChangedListener(this);
		picGrid = (GridView) ViewHolder.get(headView, R.id.pic_grid);
		topicView = ViewHolder.get(headView, R.id.question_view);
		questionContentView = ViewHolder.get(headView, R.id.question_content);
		titleView = ViewHolder.get(headView, R.id.txt_question_title);
		recordButton = ViewHolder.get(headView,R.id.btn_record);
		expressionToggle = (ImageView) ViewHolder.get(headView, R.id.iv_toggle_expression);
		recordButton.setOnClickListener(this);
		expressionToggle.setOnClickListener(this);
		editText.setOnClickListener(this);
		expressionPager = (ViewPager) this.getViewById(R.id.expression_pager);
		expressionLayout = (LinearLayout) this.getViewById(R.id.expression_layout);
		expressions = getExpressionRes(35);
		List<View> viewList = new ArrayList<View>();
		View gv1 = createExpressionPage(1);
		View gv2 = createExpressionPage(2);
		viewList.add(gv1);
		viewList.add(gv2);
		ExpressionPagerAdapter adapter = new ExpressionPagerAdapter(viewList);
		expressionPager.setAdapter(adapter);

		refreshListView.addHeaderView(headView);
		titleView.setVisibility(View.GONE);
		// The panel showing the original question appears only in edit mode, and tapping it opens
		// that topic.
		if (null == questionInfo) {
			topicView.setVisibility(View.GONE);
		} else {
			questionContentView.setText(questionInfo.getContent());
			topicView.setOnClickListener(this);
		}
		// Sets the shared maximum to four pictures, which showPicDialog and the camera result both
		// check.
		AppConfig.MAX_IMAGE_SIZE = 4;
		picAdapter = new MultiPicSelectAdapter(this, selectedImages, 39,
		true);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(this);
		// The grid and list adapters are set after the header has been added, with the grid
		// receiving the selection list itself.
		keysAdapter = new OnlineQuestionKeysAdapter(getApplicationContext(), onlineQuestions, null);
		this.refreshListView.setAdapter(keysAdapter);
		audioDeleteView = getViewById(R.id.iv_delete_audio, true);
		audioPlayLayout = (AudioPlayLayout)getViewById(R.id.ll_audio_play, true);
		audioDeleteView.setVisibility(View.GONE);
		audioPlayLayout.setVisibility(View.GONE);
	    }

	    @Override
	    protected void onActivityResult(int request, int result, Intent data) {
		// After recreation the selection saved in openCamera is read back for the camera result.
		if (request == 4353 && isRestored) {
			selectedImages.addAll(JSON.parseArray(PreferenceUtils.getPrefString(this, "pic_array", "[]"), ImageItem.class));
			picAdapter.setData(selectedImages);
		}
		if (result == Activity.RESULT_OK) {
			switch (request) {
			case 4353:
				// After recreation cameraFile is a new null field, so the path saved in
				// preferences is used instead.
				if (!StringUtils.isEmpty(savedPicPath) && isRestored) {
					this.cameraFile = new File(savedPicPath);
				}
				// A photo beyond the maximum of four is dropped without notice.
				if (selectedImages.size() < AppConfig.MAX_IMAGE_SIZE && cameraFile != null) {
					imagePath = cameraFile.getAbsolutePath();
					ImageItem mImageItem = new ImageItem();
					mImageItem.setSourcePath(imagePath);
					try {
						// The thumbnail is a 200-limit JPEG in the cache folder; if that fails,
						// the full photo path is used as the thumbnail.
						Bitmap image = decodeFileWithSizeLimite(200, imagePath);
						String saveDir = AppConfig.IMAGE_CACHE_DIR + "/" + System.currentTimeMillis();
						File imagefile = new File(saveDir);
						OutputStream os = new FileOutputStream(imagefile);
						image.compress(Bitmap.CompressFormat.JPEG, 80, os);
						os.close();
						mImageItem.setThumbnailPath(saveDir);
					} catch (Exception ex) {
						mImageItem.setThumbnailPath(imagePath);
						ex.printStackTrace();
					}
					selectedImages.add(mImageItem);
					picAdapter.setData(selectedImages);
				}
				break;
			case 4354:
				if (data != null) {
					// Album picks are appended to the current selection, and the album screen was
					// given the remaining count through IMAGE_NUM_LEFT.
					List<ImageItem> dataList = (List<ImageItem>) data.getSerializableExtra("img_list");
					selectedImages.addAll(dataList);
					picAdapter.setData(selectedImages);
				}
				break;
			case 4355:
				if(data != null){
					// Switches the UI from the record button to the player and delete button, and
					// keeps the path and length for the upload.
					voicePath = data.getStringExtra("VOICEPATH");
					voiceTime = data.getIntExtra("VOICETIME", 0);
					audioPlayLayout.setVisibility(View.VISIBLE);
					audioDeleteView.setVisibility(View.VISIBLE);
					recordButton.setVisibility(View.GONE);
					audioPlayLayout.setAudioTime(voiceTime);
				}
				break;
			}
		}
	    }

	    @Override
	    public void onClick(View v) {
		super.onClick(v);
		// The toggle shows the emoji panel and hides the keyboard, or hides the panel; every other
		// click hides the panel before it is handled below.
		if (v.getId() == R.id.iv_toggle_expression) {
			if (expressionLayout.getVisibility() == View.GONE) {
				expressionLayout.setVisibility(View.VISIBLE);
				expressionToggle.setImageResource(R.drawable.icon_keyboard_selector);
				hideKeyboard();
			}else{
				expressionToggle.setImageResource(R.drawable.chat_face_selector);
				expressionLayout.setVisibility(View.GONE);
			}
		}else{
			expressionToggle.setImageResource(R.drawable.chat_face_selector);
			expressionLayout.setVisibility(View.GONE);
		}

		switch (v.getId()) {
		case R.id.tv_space:
			umengEvent("a_54");
			submitQuestion();
			break;
		case R.id.question_view:
			Intent intent = new Intent(this, TopicDetail.class);
			intent.putExtra("questionInfo", this.questionInfo);
			intent.putExtra("KEY_USERINFO", UserAccount.getInstance().getUser());
			this.startActivity(intent);
			break;
		case R.id.bn_camera:
			openCamera();
			if (picDialog != null) {
				picDialog.dismiss();
			}
			break;
		case R.id.bn_pic:
			Intent cameraintent = new Intent(this, AlbumActivity.class);
			this.startActivityForResult(cameraintent, 4354);
			if (picDialog != null) {
				picDialog.dismiss();
			}
			break;
		case R.id.bn_cancle:
			if (picDialog != null) {
				picDialog.dismiss();
			}
			break;
		case R.id.bn_edit:
			// Removes the tapped picture at the position stored by showOptionDialog and refreshes
			// the grid.
			int pos = (Integer) v.getTag(R.id.view_tag_one);
			selectedImages.remove(pos);
			picAdapter.setData(selectedImages);
			if(optionDialog !=  null) {
				optionDialog.dismiss();
				optionDialog = null;
			}
			break;
		case R.id.bn_delete:
			if(optionDialog !=  null) {
				optionDialog.dismiss();
				optionDialog = null;
			}
			break;
		case R.id.btn_record:
			umengEvent("V414_186");
			Intent recorderIntent = new Intent(this,RecordActivity.class);
			startActivityForResult(recorderIntent, 4355);
			break;
		case R.id.iv_delete_audio:
			audioPlayLayout.setVisibility(View.GONE);
			audioDeleteView.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
			// Stops any playback before the clip is dropped, and clears path and length so
			// submitQuestion sends no audio.
			AudioPlayHelper.getInstence().stop();
			voicePath = null;
			voiceTime = 0;
			break;
		case R.id.ll_audio_play:
			AudioPlayHelper.getInstence().play(audioPlayLayout, voicePath, 0);
			break;
		}
	    }

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_edit);
		ThemeManager.getInstance().apply(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A non-null bundle means the activity was recreated, so the camera photo path saved by
		// openCamera is read back.
		if (savedInstanceState != null) {
			isRestored = true;
			savedPicPath = PreferenceUtils.getPrefString(this, "last_load_pic", null);
		}
		// Must be read before initView, which hides or fills the original-question panel depending
		// on it.
		this.questionInfo = (QuestionInfo) this.getIntent().getSerializableExtra("QuestionInfo");
		initView();
		if (this.questionInfo != null) {
		}
	    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.listview) {
			Intent intent = new Intent(this, PostDetailActivity.class);
			// Subtracts two to skip the rows ahead of the data, so list position 2 opens
			// onlineQuestions index 0.
			intent.putExtra("onlineQuestionInfo", this.onlineQuestions.get(position - 2));
			this.startActivity(intent);
		} else if (parent.getId() == R.id.pic_grid) {
			hideKeyboard();
			// The cell right after the last picture is the add cell, so with two pictures position
			// 2 opens the source picker and 0 or 1 opens the options dialog.
			if (position == selectedImages.size()) {
				showPicDialog();
			} else {
				showOptionDialog(position);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open emoji panel and consumes the key; otherwise the activity
			// finishes and the key still goes to the superclass.
			if(expressionLayout.getVisibility() == View.VISIBLE){
				expressionLayout.setVisibility(View.GONE);
				expressionToggle.setImageResource(R.drawable.chat_face_selector);
				return true;
			}else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Voice playback is stopped whenever the screen leaves the foreground.
		AudioPlayHelper.getInstence().stop();
	}
	
}
