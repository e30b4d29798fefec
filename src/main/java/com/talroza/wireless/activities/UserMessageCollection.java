/*
 * Mandatory profile form shown as a prompt dialog over fields that must all be filled before
 * leaving. The back key is swallowed. submitInfo checks fields in form order and stops at the
 * first empty one with a toast. It then POSTs a multipart body to URL_INFO_EDIT, with
 * UserMessageSaveListener built with this activity. A grid of five score types drives whether the
 * score field is shown and required; its last entry means no score.
 */
package com.talroza.wireless.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ScoreTypeAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.DialogUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.GridViewExtend;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息搜集
 */
public class UserMessageCollection extends BaseActivity {
	private EditText nameInput;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private EditText livingAddressInput;
	private EditText contactAddressInput;
	private EditText collegeProfInput;
	private EditText targetCollegeProfInput;
	private RadioButton examTypeOneRadio;
	private RadioButton examTypeTwoRadio;
	private EditText englishScoreInput;
	private EditText mobileInput;
	private GridViewExtend scoreTypeGrid;
	private View scoreLayout;
	private TextView scoreLabel;
	private List<String> scoreTypes;
	private ScoreTypeAdapter scoreTypeAdapter;
	/**
	 * -1 means no score type chosen yet; otherwise it holds the tapped grid position, 0 to 4.
	 */
	private int selectedScoreIndex = -1;
	TextView birthText;
	ScrollView scrollView;
	String pendingText;

	/**
	 * 提交信息
	 */
	private void submitInfo() {
		// Values are trimmed, so input made only of spaces counts as empty and blocks submission.
		String name = nameInput.getText().toString().trim();
		if (StringUtils.isEmpty(name)) {
			showToast("您还没有填写姓名哦");
			return;
		}
		if (!maleRadio.isChecked() && !femaleRadio.isChecked()) {
			showToast("您还选择性别哦");
			return;
		}
		String birth = birthText.getText().toString().trim();
		if (StringUtils.isEmpty(birth)) {
			showToast("您还没有填写出生年月哦");
			return;
		}
		String livingAddress = livingAddressInput.getText().toString().trim();
		if (StringUtils.isEmpty(livingAddress)) {
			showToast("您还没有填写居住地哦");
			return;
		}
		String mobile = mobileInput.getText().toString().trim();
		if (StringUtils.isEmpty(mobile)) {
			showToast("您还没有填写联系电话哦");
			return;
		}
		String contactAddress = contactAddressInput.getText().toString().trim();
		if (StringUtils.isEmpty(contactAddress)) {
			showToast("您还没有填写联系地址哦");
			return;
		}
		String collegeProf = collegeProfInput.getText().toString().trim();
		if (StringUtils.isEmpty(collegeProf)) {
			showToast("您还没有填写就读院校和专业哦");
			return;
		}
		String targetCollegeProf = targetCollegeProfInput.getText().toString().trim();
		if (StringUtils.isEmpty(targetCollegeProf)) {
			showToast("您还没有填写目标院校和专业哦");
			return;
		}
		if (!examTypeOneRadio.isChecked() && !examTypeTwoRadio.isChecked()) {
			showToast("您还没有选择备考科目哦");
			return;
		}
		if (selectedScoreIndex == -1) {
			showToast("您还没有选择英语成绩哦");
			return;
		}
		String englishScore = englishScoreInput.getText().toString().trim();
		// Only the last type ("无", index 4) skips the score text. Picking index 0 (CET4) with an
		// empty score field stops here.
		if (selectedScoreIndex != scoreTypes.size() - 1 && StringUtils.isEmpty(englishScore)) {
			showToast("您还没有填写英语成绩哦");
			return;
		}
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("name", new StringBody(name));
			// Gender is sent as "m" or "f" from maleRadio, and exam_type as the label of whichever
			// exam radio is checked.
			entity.addPart("gender", new StringBody(maleRadio.isChecked() ? "m" : "f"));
			entity.addPart("birth", new StringBody(birth));
			entity.addPart("living_address", new StringBody(livingAddress));
			entity.addPart("mobile_contact", new StringBody(mobile));
			entity.addPart("contact_address", new StringBody(contactAddress));
			entity.addPart("college_prof", new StringBody(collegeProf));
			entity.addPart("target_college_prof", new StringBody(targetCollegeProf));
			entity.addPart("exam_type", new StringBody(examTypeOneRadio.isChecked() ? "英语一" : "英语二"));
			entity.addPart("ed_score_type", new StringBody(scoreTypes.get(selectedScoreIndex)));
			// The same last-index test leaves out "ed_score" entirely when no score type applies.
			if (selectedScoreIndex != scoreTypes.size() - 1) {
				entity.addPart("ed_score", new StringBody(englishScore));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		HttpUtil http = new HttpUtil();
		http.send(HttpMethod.POST, AppConfig.URL_INFO_EDIT, params, new UserMessageSaveListener(this));
	}

	/**
	 * Starting date for the picker: DatePickerDialog months are zero-based, so these open on 1
	 * January 1990.
	 */
	protected int mYear = 1990;
	protected int mMonth = 0;
	protected int mDay = 1;

	/**
	 * 显示生日对话框
	 */
	private void showBirthPicker() {
		new DatePickerDialog(this, new UserMessageDateSetListener(this), mYear, mMonth, mDay).show();
	}

	@Override
	protected void initView() {
		super.initView();
		scrollView = getViewById(R.id.sv_usermessage);
		nameInput = getViewById(R.id.et_name);
		maleRadio = getViewById(R.id.rb_male);
		femaleRadio = getViewById(R.id.rb_female);
		birthText = getViewById(R.id.tv_birth, true);
		livingAddressInput = getViewById(R.id.et_living_address);
		mobileInput = getViewById(R.id.et_mobile);
		contactAddressInput = getViewById(R.id.et_contact_address);
		collegeProfInput = getViewById(R.id.et_college_prof);
		targetCollegeProfInput = getViewById(R.id.et_target_college_prof);
		examTypeOneRadio = getViewById(R.id.rb_exam_one);
		examTypeTwoRadio = getViewById(R.id.rb_exam_two);
		scoreTypeGrid = getViewById(R.id.gv_score_type);
		scoreLayout = getViewById(R.id.ll_english_score_layout);
		scoreLabel = getViewById(R.id.tv_score_label);
		englishScoreInput = getViewById(R.id.et_english_score);
		getViewById(R.id.tv_ed_info_ok, true);
		// Order matters: the last entry must be the no-score choice, because submitInfo and
		// onItemClick both test index size() - 1.
		scoreTypes = new ArrayList<String>();
		scoreTypes.add("CET4");
		scoreTypes.add("CET6");
		scoreTypes.add("雅思");
		scoreTypes.add("托福");
		scoreTypes.add("无");
		scoreTypeAdapter = new ScoreTypeAdapter(this, scoreTypes);
		scoreTypeGrid.setAdapter(scoreTypeAdapter);
		scoreTypeGrid.setOnItemClickListener(this);
		scoreTypeGrid.setFocusable(false);
		// Prefills the mobile field from the logged-in account when it has a number; the user can
		// still edit it.
		User user = UserAccount.getInstance().getUser();
		if (!StringUtils.isEmpty(user.getMobile())) {
			mobileInput.setText(user.getMobile());
		}
	}

	@Override
	public void onBackPressed() {
		// Back is answered with a toast only, so this key cannot leave the screen.
		showToast("请先填选资料哦");
		return;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_birth:
			showBirthPicker();
			break;
		case R.id.tv_ed_info_ok:
			// No break here; control falls into default, which only breaks.
			submitInfo();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_message_collection);
		ThemeManager.getInstance().apply(this);
		initView();
		// The prompt is shown after initView, over the already built form.
		DialogUtil.showPromptDialog(this, "我们需要知道你的详细信息，以便于给你制定个性化的学习方案和课程，请仔细填写并提交");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// A real score type shows the score row, labelled for example "雅思成绩 : " at position 2. A
		// runnable built with this activity is posted on a new main-thread Handler 300 ms later.
		if (position != scoreTypes.size() - 1) {
			scoreLayout.setVisibility(View.VISIBLE);
			scoreLabel.setText(scoreTypes.get(position) + "成绩 : ");
			new Handler().postDelayed(new UserMessageScrollRunnable(this), 300);
		} else {
			scoreLayout.setVisibility(View.GONE);
		}
		selectedScoreIndex = position;
		// The index is stored before the adapter is given the position, so a submit right after a
		// tap sees the new choice.
		scoreTypeAdapter.refresh(position);
	}
}
