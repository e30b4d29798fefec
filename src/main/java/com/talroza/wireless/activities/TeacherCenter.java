/*
 * Shows a teacher's profile page and pages in student evaluations below it. The teacher is found
 * from an id extra, from an id inside a uri extra, or from an invite key, and the profile is
 * fetched over HTTP and bound into a pull-to-zoom scroll view. initView has to run first because
 * it finds every view that the loaders and binders write to. handleTeacherResponse and
 * setEvaluateData parse raw response strings into the teacher and evaluations fields. onClick
 * reads those fields to share, open the album, play the video or load more, and finish can hand
 * the teacher back to the caller.
 */
package com.talroza.wireless.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.EvaluationInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.ShareDialog;
import com.talroza.wireless.views.CircleImageView;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.ExpandableLayout;
import com.talroza.wireless.views.pulltozoom.PullToZoomScrollViewEx;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 老师中心
 */
@SuppressLint("InflateParams")
public class TeacherCenter extends BaseActivity {
	private ImageView avatarImage;
	private ImageView genderImage;
	private PullToZoomScrollViewEx scrollView;
	private TextView nameText,nameTitleText,albumCountText,weixinText,scoreText,descriptionFullText;
	private TextView descriptionText,collegeText,educationText,horoscopeText,signsFullText,signsText;
	/**
	 * teacherId takes precedence; inviteKey is used only when no id could be found in the extras
	 * or the uri.
	 */
	private String teacherId,inviteKey;
	private RatingBar scoreRatingBar;
	private LinearLayout evaluationContainer;
	private EmptyLayout emptyLayout;
	private ExpandableLayout descriptionLayout,signsLayout;
	private ImageView signsArrow,descriptionArrow;
	private TextView evaluateButton,shareButton,loadMoreButton;
	private View loadMoreFooter,videoLayout;
	private ImageView videoImage;
	/**
	 * Holds every evaluation page received so far; its size is compared with pageid*pagesize to
	 * detect the last page. Rows added in onActivityResult are shown but not stored here.
	 */
	private List<EvaluationInfo> evaluations;
	private ProgressBar loadingProgress;
	/**
	 * Stays null until a profile response succeeds, so each click handler checks it before use.
	 */
	private User teacher;
	/**
	 * finish returns the teacher to the caller only when this is true.
	 */
	private boolean resultChanged=false;
	private TextView noEvaluationText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_center);
		initView();
	}
	@Override
	public void finish() {
		// A result is set only when the flag is raised and a profile has been loaded; otherwise
		// finish sets no result data.
		if(resultChanged&&teacher!=null){
			Intent data=new Intent();
			data.putExtra("KEY_TEACHER_INFO", teacher);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}
	@Override
	protected void initView() {
		super.initView();
		// The evaluate button in the title bar becomes visible only when the launching intent
		// passes canEvaluate=true.
		boolean comment=getIntent().getBooleanExtra("canEvaluate", false);
		teacherId=getIntent().getStringExtra("id");
		inviteKey=getIntent().getStringExtra("KEY_TEACHER_IK");
		// When there is no id extra, the id query parameter of the uri extra is used instead, e.g.
		// a uri ending in ?id=42 gives teacherId "42".
		if(StringUtils.isEmpty(teacherId)){
			String uri=getIntent().getStringExtra("uri");
			if(!StringUtils.isEmpty(uri)){
				Uri u=Uri.parse(uri);
				teacherId=u.getQueryParameter("id");
			}
		}
		evaluateButton=getViewById(R.id.common_title_right_textview, true);
		if(comment){
			evaluateButton.setVisibility(View.VISIBLE);
		}
		emptyLayout=getViewById(R.id.error_image, true);
		// The empty layout starts at error type 2; handleTeacherResponse switches it to 4 once a
		// response arrives.
		emptyLayout.setErrorType(2);
		shareButton=getViewById(R.id.share_button);
		shareButton.setText("分享");
		shareButton.setVisibility(View.VISIBLE);
		scrollView = (PullToZoomScrollViewEx) getViewById(R.id.zoom_scrollview);
        View headView = LayoutInflater.from(this).inflate(R.layout.head_teacher_center, null, false);
        View zoomView = LayoutInflater.from(this).inflate(R.layout.teacher_center_zoomview, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.teacher_center, null, false);
        
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        
        ThemeManager.getInstance().apply(this);

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);

        nameTitleText=getViewById(R.id.common_title_text);
		avatarImage=getViewById(R.id.avatar_image);
		albumCountText=getViewById(R.id.album_count_text);
		nameText=getViewById(R.id.name_text);
		genderImage=getViewById(R.id.gender_image);
		scoreRatingBar=getViewById(R.id.score_ratingbar);
		scoreText=getViewById(R.id.score_text);
		
		descriptionLayout=getViewById(R.id.description_layout);
		signsLayout=getViewById(R.id.signs_layout);
		
		descriptionText=getViewById(R.id.description_text);
		descriptionFullText=getViewById(R.id.description_text_all);
		collegeText=getViewById(R.id.college_text);
		educationText=getViewById(R.id.education_text);
		horoscopeText=getViewById(R.id.horoscope_text);
		signsText=getViewById(R.id.signs_text);
		descriptionArrow=getViewById(R.id.arrow_down_image);
		signsFullText=getViewById(R.id.signs_text_all);
		signsArrow=getViewById(R.id.arrow_down_image_2);
		
		weixinText=getViewById(R.id.weixin_text);
		evaluationContainer=getViewById(R.id.evaluation_container);
		noEvaluationText=getViewById(R.id.no_evaluation_text);
		loadingProgress=getViewById(R.id.loading_progress);
		loadMoreFooter=getViewById(R.id.load_more_layout);
		loadMoreButton=getViewById(R.id.load_more_button);
		loadMoreButton.setOnClickListener(this);
		
		// The video views are looked up through contentView itself rather than through the
		// activity.
		videoLayout=ViewHolder.get(contentView, R.id.video_container);
		videoImage=ViewHolder.get(contentView, R.id.video_image);
		
		descriptionLayout.setOnClickListener(this);
		signsLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		// The list must exist before loadEvaluations, because setEvaluateData appends to it.
		evaluations=new ArrayList<EvaluationInfo>();
		
		// An id loads both the profile and the first evaluation page. An invite key alone sends
		// only the teacher lookup, and with neither nothing is requested. isFinishing stops
		// requests from starting on a closing activity.
		if(!StringUtils.isEmpty(teacherId)&&!isFinishing()){
			loadTeacherInfo();
			loadEvaluations();
		}else if(!StringUtils.isEmpty(inviteKey)){
			loadTeacherByInviteKey();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK return is handled the same way, whatever the request code, and data must
		// then be non-null. An evaluation extra, when present, is inflated like a fetched row and
		// inserted at index 0, so it appears above the others.
		if(resultCode==RESULT_OK){
			//评价后刷新
			EvaluationInfo info=(EvaluationInfo) data.getSerializableExtra("evaluation");
			if(info!=null){
				View evaluationItem = View.inflate(this, R.layout.item_evaluation, null);
				CircleImageView studentIcon=ViewHolder.get(evaluationItem, R.id.student_icon);
				TextView studentAlias=ViewHolder.get(evaluationItem, R.id.student_alias);
				RatingBar studentScore=ViewHolder.get(evaluationItem, R.id.student_score);
				TextView evaluateTime=ViewHolder.get(evaluationItem, R.id.evaluate_time);
				TextView evaluateContent=ViewHolder.get(evaluationItem, R.id.evaluation_content);
				ImageLoaderUtil.loadBigImg(info.getIcon(),studentIcon, null);
				studentAlias.setText(info.getAlias());
				// The score arrives as a string, and parseFloat throws on null or non-numeric
				// text; e.g. "4.5" gives four and a half stars.
				studentScore.setRating(Float.parseFloat(info.getTotalStudentScore()));
				evaluateTime.setText(StringUtils.formatTimeDate(info.getEvaluateTime()));
				evaluateContent.setText(info.getEvaluationContent());
				evaluationContainer.addView(evaluationItem, 0);
			}
		}
	}
	
	/**
	 * 加载老师信息
	 */
	private void loadTeacherInfo(){
		// A null id closes the screen instead of sending a request.
		if(teacherId==null){
            finish();
            return;
        }
        HttpUtil http=new HttpUtil();
        BkzRequestParams params=new BkzRequestParams();
        params.addQueryStringParameter("id", teacherId);
        http.send(HttpMethod.GET, AppConfig.URL_GET_USERINFO_BYID, params, new TeacherCenterLoadListener(this));
	}
	/**
	 * 显示老师信息
	 * @param teacher
	 */
	private void bindTeacher(User teacher){
		// A response can arrive after the screen began closing; binding into a finishing activity
		// is skipped.
		if(isFinishing()){
			return;
		}
		ImageLoaderUtil.loadImg(teacher.getIcon(), avatarImage, ImageLoaderUtil.IMG_HEAD);
		nameText.setText(teacher.getAlias());
		nameTitleText.setText(teacher.getAlias());
		// Gender must be non-null: "f" or the female character picks the female icon, and any
		// other value picks the male one.
		if(teacher.getGender().equals("f")||teacher.getGender().equals("女")){
			genderImage.setImageResource(R.drawable.famale_icon);
		}else{
			genderImage.setImageResource(R.drawable.male_icon);
		}
		// totalScore must be a numeric string because it drives both the stars and the text; e.g.
		// "3.5" shows three and a half stars next to "3.5".
		scoreRatingBar.setRating(Float.parseFloat(teacher.getTotalScore()));
		scoreText.setText(teacher.getTotalScore());
		if(!StringUtils.isEmpty(teacher.getWeixin())){
			weixinText.setText(teacher.getWeixin());
		}else{
			weixinText.setText("无");
		}
		
		// 头像作为相册的第一张
		List<String> albums=teacher.getAlbums();
		if(albums==null){
			albums=new ArrayList<String>();
		}
		albums.add(0,teacher.getIcon());
		teacher.setAlbums(albums);
		
		if(teacher.getAlbums()!=null){
			albumCountText.setText(teacher.getAlbums().size()+"张图片");
		}else{
			albumCountText.setVisibility(View.GONE);
		}
		
		// An empty description shows placeholder text, hides the arrow and disables the layout so
		// it can't expand. Otherwise the trimmed text fills both the short and the full view.
		if(StringUtils.isEmpty(teacher.getDescription())){
			descriptionText.setText("还没有填写");
			descriptionArrow.setVisibility(View.GONE);
			descriptionLayout.setEnabled(false);
		}else{
			descriptionText.setText(teacher.getDescription().trim());
			descriptionFullText.setText(teacher.getDescription().trim());
		}
		if(StringUtils.isEmpty(teacher.getCollege())){
			collegeText.setText("还没有填写");
		}else{
			collegeText.setText(teacher.getCollege().trim());
		}
		if(StringUtils.isEmpty(teacher.getEducation())){
			educationText.setText("还没有填写");
		}else{
			educationText.setText(teacher.getEducation().trim());
		}
		if(StringUtils.isEmpty(teacher.getHoroscope())){
			horoscopeText.setText("还没有填写");
		}else{
			horoscopeText.setText(teacher.getHoroscope().trim());
		}
		// Signs follow the same pattern as the description, except that the placeholder goes into
		// the full text view.
		if(StringUtils.isEmpty(teacher.getSigns())){
			signsFullText.setText("还没有填写");
			signsArrow.setVisibility(View.GONE);
			signsLayout.setEnabled(false);
		}else{
			signsText.setText(teacher.getSigns().trim());
			signsFullText.setText(teacher.getSigns().trim());
		}
		// Without a video the block is hidden. Otherwise the cover uses iconV2 when it is non-null
		// and falls back to the avatar.
		if(StringUtils.isEmpty(teacher.getVideo())){
			videoLayout.setVisibility(View.GONE);
		}else{
			//设置个人视频封面
			String img;
			if(teacher.getIconV2()!=null){
				img=teacher.getIconV2();
			}else{
				img=teacher.getIcon();
			}
			ImageLoaderUtil.loadBigImg(img, videoImage, null);
		}
	}

	/**
	 * 加载老师信息返回处理
	 */
	void handleTeacherResponse(String data){
		// The type switches as soon as any response is handled, whether or not it parses.
		emptyLayout.setErrorType(4);
		if(!StringUtils.isEmpty(data)){
        	LogUtils.d(data);
    		try {
				JSONObject json=new JSONObject(data);
				// success=false shows the server's messages text and closes the screen. A
				// JSONException, including one from a missing key, is only printed and leaves
				// teacher unchanged.
				boolean success=json.getBoolean("success");
				if(success){
					// fastjson parses the data object into a User and keeps it in the teacher
					// field, which onClick and finish read.
					teacher=JSON.parseObject(json.getString("data"), User.class);
					bindTeacher(teacher);
				}else{
					showToast(json.getString("messages"));
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each evaluation gets its own newly inflated row, appended in list order to the end of the
	 * container, so successive pages stack up.
	 */
	private void addEvaluationViews(List<EvaluationInfo> data){
		for(int i=0;i<data.size();i++){
			View evaluationItem = View.inflate(this, R.layout.item_evaluation, null);
			CircleImageView studentIcon=ViewHolder.get(evaluationItem, R.id.student_icon);
			TextView studentAlias=ViewHolder.get(evaluationItem, R.id.student_alias);
			RatingBar studentScore=ViewHolder.get(evaluationItem, R.id.student_score);
			TextView evaluateTime=ViewHolder.get(evaluationItem, R.id.evaluate_time);
			TextView evaluateContent=ViewHolder.get(evaluationItem, R.id.evaluation_content);
			EvaluationInfo info=data.get(i);
			ImageLoaderUtil.loadImg(info.getIcon(),studentIcon, ImageLoaderUtil.IMG_HEAD);
			studentAlias.setText(info.getAlias());
			studentScore.setRating(Float.parseFloat(info.getTotalStudentScore()));
			evaluateTime.setText(StringUtils.formatTimeDate(info.getEvaluateTime()));
			evaluateContent.setText(info.getEvaluationContent());
			evaluationContainer.addView(evaluationItem);
		}
	}
	/**
	 * 根据邀请码查询老师
	 */
	private void loadTeacherByInviteKey(){
        HttpUtil http=new HttpUtil();
        BkzRequestParams params=new BkzRequestParams();
        params.addQueryStringParameter("invitekey", inviteKey);
        http.send(HttpMethod.GET, AppConfig.URL_TEACHER_BY_IK, params, new TeacherCenterDataListener(this));
	}
	/**
	 * 加载老师评价
	 */
	private void loadEvaluations(){
		// pageid is advanced before sending, so the request asks for the next page.
		// setEvaluateData steps it back when the response string is empty, so that page can be
		// requested again.
		pageid++;
        HttpUtil http=new HttpUtil();
        BkzRequestParams params=new BkzRequestParams();
        params.addQueryStringParameter("id", teacherId);
        params.addQueryStringParameter("pageid", pageid+"");
        params.addQueryStringParameter("pagesize", pagesize+"");
        http.send(HttpMethod.GET, AppConfig.URL_EVALUATION_DETAIL, params, new TeacherCenterEvaluateListener(this));
	}
	
	/**
	 * 设置评价
	 */
	protected void setEvaluateData(String data){
		if(!StringUtils.isEmpty(data)){
			 LogUtils.d(data);
    		try {
				JSONObject json=new JSONObject(data);
				boolean success=json.getBoolean("success");
				if(success){
					List<EvaluationInfo> list=JSON.parseArray(json.getString("data"), EvaluationInfo.class);
					if(list!=null&&list.size()>0){
						noEvaluationText.setVisibility(View.GONE);
						evaluations.addAll(list);
						addEvaluationViews(list);
						// A short page ends paging. With a page size of 10, after page 2 the list
						// holds 10+5=15 items; 15<20, so the footer is hidden. A second full page
						// (20 items) keeps it.
						if(evaluations.size()<pageid*pagesize){
							//没有更多评价
							hideEvaluationFooter();
						}
					}else{
						// An empty page hides the footer. On later pages a toast also reports that
						// there are no more, while an empty first page leaves the no-evaluation
						// text visible.
						if(pageid>1){
							showToast("没有更多评价");
						}
						hideEvaluationFooter();
					}
				}else{
					showToast(json.getString("messages"));
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			// An empty response undoes the increment made in loadEvaluations.
			pageid--;
		}
	}
	
	/**
	 * Brings back the load-more button and hides the spinner; the two are shown alternately.
	 */
	final void showLoadMore(){
		loadMoreButton.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.GONE);
	}
	
	/**
	 * Hides the whole footer once no further page exists.
	 */
	private void hideEvaluationFooter(){
		loadMoreFooter.setVisibility(View.GONE);
		loadMoreButton.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A new bundle is made for each click and is filled only by the branch that opens another
		// screen.
		Bundle bundle=new Bundle();
		switch(v.getId()){
		case R.id.share_button:
			umengEvent("a_101");
			if(teacher!=null){
				// Sharing does nothing until the profile has loaded, because the text, icon and
				// URL all come from teacher.
				String content="号外!号外！重大发现："+teacher.getAlias()+"老师在学习港开班啦！！！";
				new ShareDialog(this,content,teacher.getIcon(),teacher.getOpenShareUrl()).show();
			}
			break;
		case R.id.common_title_right_textview:
			//老师评价
			bundle.putString("teacherid", teacherId);
			openActivity(TeacherEvaluate.class, bundle);
			break;
		case R.id.avatar_image:
			if(teacher!=null){
				// The album opens only when the list has entries; after bindTeacher it holds at
				// least the avatar. The cast requires the stored list to be an ArrayList.
				if(teacher.getAlbums()!=null&&teacher.getAlbums().size()>0){
					bundle.putStringArrayList("KEY_TEACHER_ALBUM", (ArrayList<String>) teacher.getAlbums());
					openActivity(TeacherAlbum.class, bundle);
				}
			}
			break;
		case R.id.load_more_button:
			// The button is swapped for the spinner while the next page loads; showLoadMore or
			// hideEvaluationFooter swaps them back.
			loadMoreButton.setVisibility(View.GONE);
			loadingProgress.setVisibility(View.VISIBLE);
			loadEvaluations();
			break;
		case R.id.video_container:
			if(teacher!=null){
				bundle.putSerializable("MediaUrl", teacher.getVideo());
				bundle.putSerializable("MediaTitle", teacher.getAlias());
				openActivity(MediaPlayerActivity.class, bundle);
			}
			break;
		case R.id.description_layout:
			// The animations follow the layout's state as read at click time. When it reports
			// opened, the short text fades in and the arrow turns from 180 to 360 degrees;
			// otherwise the text fades out and the arrow turns from 0 to 180. Each takes 200 ms.
			if(descriptionLayout.isOpened()){
				ObjectAnimator.ofFloat(descriptionText, "alpha", 0,1).setDuration(200).start();
				ObjectAnimator.ofFloat(descriptionArrow, "rotation", 180,360).setDuration(200).start();
			}else{
				ObjectAnimator.ofFloat(descriptionText, "alpha", 1,0).setDuration(200).start();
				ObjectAnimator.ofFloat(descriptionArrow, "rotation", 0,180).setDuration(200).start();
			}
			break;
		case R.id.signs_layout:
			// Same pattern as the description, but here the fade is applied to the full signs
			// text.
			if(signsLayout.isOpened()){
				ObjectAnimator.ofFloat(signsFullText, "alpha", 0,1).setDuration(200).start();
				ObjectAnimator.ofFloat(signsArrow, "rotation", 180,360).setDuration(200).start();
			}else{
				ObjectAnimator.ofFloat(signsFullText, "alpha", 1,0).setDuration(200).start();
				ObjectAnimator.ofFloat(signsArrow, "rotation", 0,180).setDuration(200).start();
			}
			break;
		}
	}
}
