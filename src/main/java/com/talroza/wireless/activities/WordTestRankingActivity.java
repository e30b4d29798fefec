/*
 * Shows the word test leaderboard. It displays the user's avatar and alias from UserAccount, the
 * rank and percentage passed in the intent, and a list of WordTestRankingInfo rows parsed from the
 * "ranks" JSON extra. If "ranks" or "percent" is empty, the screen finishes right away. The share
 * button scrolls the list to the top, posts WordTestRankingScreenshotTask to run one second later
 * and opens a ShareDialog that is given AppConfig.IMAGE_TEMP_PATH.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.WordTestRankingAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.beans.WordTestRankingInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.ShareDialog;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.EmptyLayout;

import java.util.List;

public class WordTestRankingActivity extends BaseActivity{
	private EmptyLayout emptyLayout;
	private List<WordTestRankingInfo> rankings;
	private WordTestRankingAdapter adapter;
	private TextView percent;
	private TextView rank;
	private ListView listView;
	View headerView;
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("单词测试排名");
		TextView morebutton=(TextView)getViewById(R.id.tv_more,true);
		morebutton.setVisibility(View.VISIBLE);
		morebutton.setText("分享");
		headerView = getViewById(R.id.head_layout);
		emptyLayout = (EmptyLayout) getViewById(R.id.empty_container, true);
		emptyLayout.setErrorType(4);
		rank = (TextView) getViewById(R.id.activity_wordtestrank_count);
		percent = (TextView) getViewById(R.id.activity_wordtestrank_percent);
		ImageView userView = (ImageView) getViewById(R.id.activity_wordtestrank_user_image);
		TextView userName = (TextView) getViewById(R.id.activity_wordtestrank_user_name);
		listView = (ListView) getViewById(R.id.notes_listview);
		User user = UserAccount.getInstance().getUser();
		ImageLoaderUtil.loadImg(user.getIcon(), userView, ImageLoaderUtil.IMG_HEAD);
		userName.setText(user.getAlias());
		// The adapter starts with no data; the parsed rankings are set only after the intent
		// extras pass the check below.
		adapter = new WordTestRankingAdapter(WordTestRankingActivity.this, null);
		listView.setAdapter(adapter);
		String rankingInfos = getIntent().getStringExtra("ranks");
		String youngestPercent = getIntent().getStringExtra("percent");
		String curRank = getIntent().getStringExtra("rank");
		// Only "ranks" and "percent" are required; "rank" is shown as given, even if it is
		// missing.
		if (StringUtils.isEmpty(rankingInfos) || StringUtils.isEmpty(youngestPercent)) {
			// finish() only schedules the close, so initView still returns normally and onCreate
			// carries on.
			finish();
		}else {
			rankings = JSON.parseArray(rankingInfos, WordTestRankingInfo.class);
			adapter.setData(rankings);
			rank.setText(curRank);
			// The percent extra is shown with a sign added, so "85" appears as "85%".
			percent.setText(youngestPercent+"%");
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.empty_container:
			if (emptyLayout.getErrorState() != 2) {
				emptyLayout.setErrorType(2);
			}
			break;
		case R.id.tv_more:
			// Jumping to the first row puts the top of the list on screen before the task posted
			// on the list runs 1000 ms later; the dialog itself is shown at once, before that task
			// has run.
			listView.setSelection(0);
			listView.postDelayed(new WordTestRankingScreenshotTask(
					WordTestRankingActivity.this)
					, 1000);
			ShareDialog dialog=new ShareDialog(WordTestRankingActivity.this,
					"#乐学圈单词测试#",
					AppConfig.IMAGE_TEMP_PATH, null,2);
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wordtest_ranking);
		// The theme is applied after the layout is inflated and before initView fills the views.
		ThemeManager.getInstance().apply(this);
		initView();
	}
}
