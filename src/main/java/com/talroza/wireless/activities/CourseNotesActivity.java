/*
 * Shows the paged notes of one course section and lets the user upload a photo as a new note. The
 * course id and SectionInfo come from the intent, and the section must be present because its
 * title and id are read. loadNotes advances the inherited pageid before each request, so refresh
 * and retry reset it to 0 to fetch page 1, while load more keeps counting. A photo goes from the
 * picker dialog through CropHelper's activity-result handling to onCompressed, which posts the
 * file with the course and section ids.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.CourseNotesAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ClassNoteInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.photocropper.CropHandler;
import com.talroza.wireless.photocropper.CropHelper;
import com.talroza.wireless.photocropper.CropParams;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UploadPicDialog;
import com.talroza.wireless.utils.UploadPicDialog.OnChoosePicListener;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程笔记
 * @file    CourseNotesActivity.java
 * @package com.talroza.wireless.activities
 *
 */
public class CourseNotesActivity extends BaseActivity implements CropHandler, OnChoosePicListener,
		OnLoadMoreListener, OnRefreshListener {
	EmptyLayout emptyLayout;
	View tipView;
	private TextView titleView;
	List<ClassNoteInfo> notes = new ArrayList<ClassNoteInfo>();
	CourseNotesAdapter adapter;
	RefreshListView notesListView;
	private SectionInfo section;
	private int courseId;

	private UploadPicDialog picDialog;

	public CropParams mCropParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903054);
		ThemeManager.getInstance().apply(this);
		initView();
		loadNotes();
	}
	
	@Override
	protected void initView() {
		super.initView();
		courseId = getIntent().getIntExtra("CourseId", 0);
		section = (SectionInfo) getIntent().getSerializableExtra("SectionInfo");
		tipView = getViewById(R.id.img_prompt, true);
		// 错误布局
		emptyLayout = (EmptyLayout) getViewById(R.id.emptylayout, true);
		// The layout starts in state 2 while the first page loads, and the retry click below
		// checks for that same state.
		emptyLayout.setErrorType(2);
		// 标题
		titleView = (TextView) getViewById(R.id.tv_activityTitle);
		titleView.setText(section.getTitle());
		getViewById(R.id.btn_upload_pic1, true);
		// 笔记列表
		notesListView = (RefreshListView) getViewById(R.id.listView);
		// 上拉加载更多
		notesListView.setCanLoadMore(true);
		// 下拉刷新
		notesListView.setCanRefresh(true);
		// 自动加载更多
		notesListView.setAutoLoadMore(true);
		// 设置下拉刷新和上啦加载更多监听
		notesListView.setOnLoadListener(this);
		notesListView.setOnRefreshListener(this);
		adapter = new CourseNotesAdapter(this, notes);
		notesListView.setAdapter(adapter);
		adapter.setCourseId(courseId);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.emptylayout: // 错误布局
			// A retry starts only when the layout is not already in state 2, the state set when a
			// load begins, so repeated taps during a load send no extra requests.
			if (emptyLayout.getErrorState() != 2) {
				emptyLayout.setErrorType(2);
				pageid = 0;
				loadNotes();
			}
			break;
		case R.id.btn_upload_pic1:
			showPicDialog();
			break;
		case R.id.img_prompt:
			tipView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	// 下拉刷新回调接口
	@Override
	public void onRefresh() {
		// Without a connection the refresh indicator is ended at once and the current list is
		// kept.
		if (!TDevice.hasInternet()) {
			showToast(R.string.toast_network_fail);
			notesListView.onRefreshComplete();
		} else {
			pageid = 0;
			// Load more is enabled again because a refresh starts paging over from page 1.
			notesListView.setCanLoadMore(true);
			loadNotes();
		}
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		loadNotes();
	}
	
	final void loadNotes() {
		// pageid is incremented before sending, so after a reset to 0 the request asks for page 1.
		// For example, a refresh followed by two loads more requests pages 1, 2 and 3.
		pageid++;
		HttpUtil httpUtil = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", "" + courseId);
		params.addQueryStringParameter("part_id", "" + section.getId());
		params.addQueryStringParameter("pageid", "" + pageid);
		params.addQueryStringParameter("pagesize", "" + pagesize);
		
		httpUtil.send(HttpMethod.GET, AppConfig.URL_CLASS_NOTES_LIST, params, new CourseNotesLoadListener(this));
	}
	
	/** 
	* 上传图片
	* @param path
	*/
	
	private void uploadPhoto(String path) {
		BkzRequestParams params = new BkzRequestParams();

		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("course_id", new StringBody("" + courseId));
			entity.addPart("part_id", new StringBody("" + section.getId()));
			entity.addPart("pics", new FileBody(new File(path)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);

		HttpUtil httpUtil = new HttpUtil();

		httpUtil.send(HttpMethod.POST, AppConfig.URL_UPLOAD_CLASS_NOTE, params, new CourseNotesUploadListener(this));
	}

	// 选择图片来源
	private void showPicDialog() {
		// A new CropParams is made each time the dialog opens and kept in mCropParams, which
		// getCropParams returns to the crop helper.
		mCropParams = new CropParams(this);
		// Cropping is turned off and compression on, and the 400 values set the aspect and output
		// size fields.
		mCropParams.enable = false;
		mCropParams.compress = true;
		mCropParams.aspectX = 400;
		mCropParams.aspectY = 400;
		mCropParams.outputX = 400;
		mCropParams.outputY = 400;
		picDialog = new UploadPicDialog(this);
		picDialog.setOnChoosePicListener(this);
		picDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This activity is passed as the CropHandler, so its callbacks below can be invoked from
		// the result.
		CropHelper.handleResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void OnChoosePic(int option) {
		switch (option) {
		case R.id.pic:
			// The gallery uses request code 127 and the camera uses 128, and both results arrive
			// through onActivityResult.
			startActivityForResult(CropHelper.buildGalleryIntent(mCropParams), 127);
			if(null!=picDialog && picDialog.isShowing()){
				picDialog.dismiss();
			}
			break;
		case R.id.camera:
			startActivityForResult(CropHelper.buildCameraIntent(mCropParams), 128);
			if(null!=picDialog && picDialog.isShowing()){
				picDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCompressed(Uri uri) {
		// A null URI or path is ignored, so nothing is uploaded.
		if (uri != null) {
			if (uri.getPath() != null) {
				uploadPhoto(uri.getPath());
			}
		}
	}

	@Override
	public void handleIntent(Intent intent, int requestCode) {
		// Lets the crop helper launch follow-up activities whose results also come back through
		// onActivityResult.
		startActivityForResult(intent, requestCode);
	}

	@Override
	public CropParams getCropParams() {
		return mCropParams;
	}

	/**
	 * Cropped, cancelled and failed results are ignored, and only onCompressed leads to an upload.
	 */
	@Override
	public void onPhotoCropped(Uri uri) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailed(String message) {
	}
}
