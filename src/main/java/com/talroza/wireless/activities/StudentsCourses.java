/*
 * Shows a paged list of courses: the signed-in user's own courses, or another user's class history
 * when a user id arrives in the intent. Each load moves the page counter forward and sends a GET
 * request, and handleCoursesResponse parses the JSON reply, clearing the list on page one and
 * appending on later pages. A tapped row opens course details or a web page and records its index
 * in courseSelectedIndex. A registered receiver marks a course as bought when the refresh
 * broadcast arrives, and after phone binding it either opens paid sign-up or places a free order
 * whose success is broadcast back to the same receiver.
 */
package com.talroza.wireless.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.CourseListAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.OrderCreateUtil;
import com.talroza.wireless.utils.OrderCreateUtil.OnOrderCreater;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentsCourses extends BaseActivity implements AdapterView.OnItemClickListener, OnOrderCreater, OnLoadMoreListener, OnRefreshListener{
	private String userId;
	private String userName;
	private View emptyView;
	List<CourseInfo> courses;
	CourseListAdapter adapter;
	private RefreshListView refreshListView;
	private View loadingView;
	/**
	 * Static, so every instance of this activity shares it; -1 means no row is selected, and the
	 * receiver resets it to -1 after it updates the selected course.
	 */
	public static int courseSelectedIndex=-1;
	ProgressDialog progressDialog2;
	private PaySuccessReceiver payReceiver;
	@Override
	protected void initView() {
		super.initView();
		// An empty or absent user id selects the signed-in user's own courses; any other value
		// selects that user's class history.
		userId = getIntent().getStringExtra("KEY_USER_ID");
		userName=getIntent().getStringExtra("KEY_USER_NAME");
		emptyView = getViewById(R.id.courses_empty_view);
		refreshListView = (RefreshListView) getViewById(R.id.my_courses_refresh_list_view);
		loadingView = getViewById(R.id.my_courses_loading_view);
		courses = new ArrayList<CourseInfo>();
		adapter = new CourseListAdapter(this, courses);
		refreshListView.setAdapter(adapter);
		refreshListView.setAutoLoadMore(true);
		// Pull-to-refresh is turned off, but onRefresh is still wired and resets paging when it is
		// called.
		refreshListView.setCanRefresh(false);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);
		refreshListView.setOnItemClickListener(this);
		payReceiver = new PaySuccessReceiver();
		IntentFilter filter = new IntentFilter("com.talroza.ielts.refresh_teacher_course");
		filter.addAction("com.talroza.ielts.bind_phone_success_all_courses");
		// This registration is paired with the unregister call in onDestroy; onSuccess also sends
		// one of these actions, so a completed order comes back to this receiver.
		registerReceiver(payReceiver, filter);
		if(StringUtils.isEmpty(userId)){
			loadMyCourses();
		}else{
			((TextView)getViewById(R.id.title_name)).setText(userName+"的课程");
			((TextView)getViewById(R.id.empty_title)).setText(userName+"还没有购买任何课程噢");
			// The refresh button is hidden only when viewing another user's history, and the title
			// and empty text show that user's name.
			getViewById(R.id.refresh_btn).setVisibility(View.GONE);
			loadClassHistory();
		}
	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_my_courses);
		ThemeManager.getInstance().apply(this);
		// initView runs after setContentView because getViewById needs the inflated layout.
		initView();
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(payReceiver);
		super.onDestroy();
	}
	private void loadMyCourses() {
		// The page counter goes up before the request is sent, so the first call after a reset to
		// 0 asks for page 1.
		pageid++;
		HttpUtil util = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("pagesize", String.valueOf(pagesize));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));
		util.send(HttpMethod.GET, AppConfig.URL_MY_COURSE, params, new StudentsCoursesRefreshListener(this));
	}
	private void loadClassHistory() {
		pageid++;
		HttpUtil util = new HttpUtil();
		// Turns off in-memory caching for the history request.
		util.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", userId);
		params.addQueryStringParameter("pagesize", String.valueOf(pagesize));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));
		util.send(HttpMethod.GET, AppConfig.URL_CLASS_HIS, params, new StudentsCoursesLoadListener(this));
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and rows map to position minus one, so tapping position 3 selects
		// courses.get(2).
		if (position > 0 && position <= courses.size()) {
			courseSelectedIndex=position-1;
			CourseInfo info = courses.get(courseSelectedIndex);
			// Bought courses, courses without a click URL and courses that are not appointments
			// open the detail screen; only an unbought appointment course with a URL opens the web
			// view.
			if (info.isIbuyed()||StringUtils.isEmpty(info.getClickUrl())||!info.isAppointment()) {
				Bundle bundle = new Bundle();
				bundle.putString("courseId", info.getId()+"");
				openActivity(CourseDetailNew.class, bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("URL", info.getClickUrl());
				openActivity(WebViewActivity.class, bundle);
			}
		}
	}
	@Override
	public void onLoadMore() {
		if (!isNetworkConnected()) {
			// Without a network the list's loading state is ended at once, so its spinner does not
			// stay on.
			finishLoading();
			showToast(R.string.network_unavailable);
		}else if(StringUtils.isEmpty(userId)){
			loadMyCourses();
		}else{
			loadClassHistory();
		}
	}
	@Override
	public void onRefresh() {
		// After the reset the loader moves the counter to 1, and handleCoursesResponse then clears
		// the old rows before adding the new ones.
		pageid = 0;
		if(StringUtils.isEmpty(userId)){
			loadMyCourses();
		}else{
			loadClassHistory();
		}
	}
	private void finishLoading() {
		refreshListView.onRefreshComplete();
		refreshListView.onLoadMoreComplete();
	}
	final void handleCoursesResponse(String response) {
		finishLoading();
		loadingView.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(response)) {
			LogUtils.d(response);
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.getBoolean("success")) {
					List<CourseInfo> tmp = JSON.parseArray(jObject.getString("data"), CourseInfo.class);
					// A null or empty page stops further loading, and the empty view is shown only
					// if no rows were loaded earlier.
					if (tmp==null||tmp.size() == 0) {
						showToast(R.string.no_coures_text);
						refreshListView.setCanLoadMore(false);
						if(courses.size()==0){
							refreshListView.setEmptyView(emptyView);
						}
					} else {
						if (pageid == 1) {
							courses.clear();
						}
						courses.addAll(tmp);
						adapter.setData(courses);
						// A short page means there is no more data: with pagesize 10 and pageid 2,
						// a count of 15 is below 20, so load-more is switched off.
						if (adapter.getCount() < pagesize * pageid) {
							refreshListView.setCanLoadMore(false);
						}
					}
				} else {
					// Error text comes from the "messages" field when "success" is false.
					showToast(jObject.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// An empty response undoes the increment, so the next load asks for the same page
			// again; for example, pageid 2 drops back to 1 and the next load requests page 2.
			pageid--;
		}
	}
	@Override
	public void onFailure(String err) {
		if(progressDialog2!=null&&progressDialog2.isShowing()){
			progressDialog2.dismiss();
		}
		showToast(err);
	}
	@Override
	public void onSuccess(String message,int courseId,boolean isCourseInfo) {
		if(progressDialog2!=null&&progressDialog2.isShowing()){
			progressDialog2.dismiss();
		}
		showToast("购买成功");
		Intent intent2 = new Intent("com.talroza.ielts.refresh_teacher_course");
		intent2.putExtra("KEY_COURSE_ID", courseId);
		// The broadcast carries the course id, and PaySuccessReceiver uses it to mark the matching
		// row as bought.
		sendBroadcast(intent2); 
	}
	protected class PaySuccessReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals("com.talroza.ielts.refresh_teacher_course")) {
				int courseId = intent.getIntExtra("KEY_COURSE_ID", -1);
				// Checks the remembered row first, and only when it matches the id does it reset
				// the selection.
				if(courseId!=-1&&courseSelectedIndex>=0&&courseSelectedIndex<courses.size()&&courses.get(courseSelectedIndex).getId()==courseId){
					courses.get(courseSelectedIndex).setIbuyed(true);
					courses.get(courseSelectedIndex).setCountEnroll(courses.get(courseSelectedIndex).getCountEnroll()+1);
					adapter.setData(courses);
					courseSelectedIndex=-1;
				}else if(courseId!=-1){
					// Otherwise it scans for the first course with this id, marks it bought, adds
					// one to its enroll count and stops; the selection is left unchanged.
					Iterator<CourseInfo> iterator = courses.iterator();
					while (iterator.hasNext()) {
						CourseInfo courseInfo = iterator.next();
						if(courseInfo.getId()==courseId){
							courseInfo.setIbuyed(true);
							courseInfo.setCountEnroll(courseInfo.getCountEnroll()+1);
							adapter.setData(courses);
							break;
						}
					}
				}
			}else if (intent != null && intent.getAction().equals("com.talroza.ielts.bind_phone_success_all_courses")) {
				// The bind-phone action acts only on the last tapped course, so with no selection
				// it does nothing.
				if(courseSelectedIndex>=0){
					CourseInfo course=courses.get(courseSelectedIndex);
					// A price above zero goes to the paid sign-up screen. Otherwise the free course is
					// ordered after a 1.5 second delay, and onSuccess marks it as bought.
					if(Float.parseFloat(course.getPrice())>0){
						Intent intent2=new Intent(StudentsCourses.this, CourseSignUp.class);
						intent2.putExtra("KEY_COURSEPRICE", course.getPrice());
						intent2.putExtra("courseId", course.getId()+""); 
						intent2.putExtra("KEY_COURSE", course);
						StudentsCourses.this.startActivity(intent2);
					}else{
						// The dialog is created once and reused for later free orders; onSuccess
						// and onFailure dismiss it.
						if(progressDialog2==null){
							progressDialog2 = new ProgressDialog(StudentsCourses.this);
							progressDialog2.setMessage("生成订单中，请稍后...");
						}
						progressDialog2.show();
						//处理免费的课程：下单成功后 onSuccess 广播刷新，列表标记为已购买
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								// Passes this activity as the order callback.
								OrderCreateUtil.createOrder(course.getId() + "", true, null, StudentsCourses.this);
							}
						}, 1500);
					}
				}
			}
		}
	}
}
