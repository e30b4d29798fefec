/*
 * Shows the user's wrong-question statistics. initView builds a header with a circular bar sized
 * from the screen width, then loadWrongReport fetches the counts and wrong items for the current
 * user. handleResponse fills the bar with the correct rate, stores the wrong count in preferences
 * and binds the list. Item taps open RealExamDetail with the tapped item's id, and a RESULT_OK
 * from an activity started for a result triggers a fresh load.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.StudyStatisticsAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.WrongItem;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.CircleProgressBar2;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机经错题统计
 * 
 */
public class StudyStatisticsActivity extends BaseActivity {

	EmptyLayout emptyLayout;
	private CircleProgressBar2 progressBar;
	private ListView wrongList;
	private List<WrongItem> wrongItems;
	private View noWrongTip;
	/**
	 * Both counts come from the last reply; the displayed rate is computed from them here, not
	 * read from the server.
	 */
	private int wrongCount=0, totalCount=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_statistics);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	private void loadWrongReport() {
		HttpUtil util = new HttpUtil();
		util.cacheInMemory(false);
		util.cacheOnDisc(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", UserAccount.getInstance().getUserId());
		util.send(HttpMethod.GET, AppConfig.URL_REPORT_WRONG, params, new StudyStatisticsLoadListener(this));
	}

	final void handleResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			emptyLayout.setErrorType(1);
		}else {
			LogUtils.d(response);
			JSONObject obj;
			try {
				obj = new JSONObject(response);
				if (obj.getBoolean("success")) {
					JSONObject data = obj.getJSONObject("data");
					// The wrong count is stored under "wrongcount" in preferences before the
					// totals are checked, so it is saved even when totalCount is 0.
					PreferenceUtils.setPrefInt(this, "wrongcount", data.getInt("wrongCount"));
					wrongCount = data.getInt("wrongCount");
					totalCount = data.getInt("totalCount");
					if (totalCount > 0) {
						// Integer arithmetic truncates the rate: 10 wrong of 40 gives 30*100/40 =
						// 75, and 1 wrong of 3 gives 200/3 = 66. The totalCount > 0 check keeps
						// this from dividing by zero.
						progressBar.setProgress((totalCount - wrongCount) * 100 / totalCount);
						progressBar.setRightPercent((totalCount - wrongCount) * 100 / totalCount + "%");
						// noWrongTip is hidden when nothing was answered wrongly or nothing was
						// answered at all; otherwise it keeps its layout visibility.
						if (wrongCount == 0) {
							noWrongTip.setVisibility(View.GONE);
						}
					}else {
						progressBar.setProgress(0);
						progressBar.setRightPercent(0 + "%");
						noWrongTip.setVisibility(View.GONE);
					}
					wrongItems =  JSON.parseArray(data.getString("wrongItems"), WrongItem.class);
					wrongList.setAdapter(new StudyStatisticsAdapter(this, wrongItems));
					// The item listener is attached only after wrongItems is assigned, which
					// onItemClick indexes into.
					wrongList.setOnItemClickListener(this);
				} else {
					showToast(obj.getString("messages"));
					emptyLayout.setErrorType(1);
				}
			} catch (JSONException e) {
				emptyLayout.setErrorType(1);
				showToast(R.string.tip_network_error);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("机经错题库");
		wrongList = (ListView) getViewById(R.id.report_list);
		emptyLayout = (EmptyLayout) getViewById(R.id.empty_layout,true);
		emptyLayout.setErrorType(2);
		View headerLayout = View.inflate(this, R.layout.wrong_data_headerview, null);
		ThemeManager.getInstance().addSkinViews(headerLayout);
		noWrongTip = ViewHolder.get(headerLayout, R.id.no_wrong_tip);
		progressBar = ViewHolder.get(headerLayout, R.id.progressBar);
		progressBar.setRightPercentColor(getResources().getColor(R.color.study_report_text_color8));
		// The bar is a square half the screen width across, and its stroke is the screen width
		// less one dp, divided by 24.
		progressBar.setLayoutParams(new LinearLayout.LayoutParams(TDevice.getScreenWidth()/2,TDevice.getScreenWidth()/2));
		progressBar.setColorScheme(getResources().getColor(R.color.study_report_text_color8), 
				getResources().getColor(R.color.study_report_text_color7));
		progressBar.setmCpbStrokeWidth((TDevice.getScreenWidth()-TDevice.dpToPixel(1))/24);
		wrongList.addHeaderView(headerLayout);
		loadWrongReport();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK result reloads the statistics, whatever the request code.
		if (resultCode == RESULT_OK) {
			loadWrongReport();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.empty_layout:// 加载数据
			// Reloads only from error state 1, then switches the layout back to state 2.
			if (emptyLayout.getErrorState() == 1) {
				loadWrongReport();
				emptyLayout.setErrorType(2);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a connection a tap only shows the network-error toast.
		if (!TDevice.hasInternet()) {
			showToast(R.string.tip_network_error);
			return;
		}
		// Position 0 is the header view, so positions are shifted by one: position 1 opens
		// wrongItems.get(0). The range check also ignores the header and any position past the
		// last item.
		if (position > 0 && position <= wrongItems.size()) {
			umengEvent("a_87");
			Bundle bundle = new Bundle();
			bundle.putInt("tag", 4);
			bundle.putString("id", wrongItems.get(position-1).getId()+"");
			openActivity(RealExamDetail.class, bundle);
		}
	}
}
