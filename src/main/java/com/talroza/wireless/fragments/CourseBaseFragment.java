/*
 * Shows a course passed in the fragment arguments under "KEY_COURSE": its price and discount
 * state, teacher cards, a picture strip, group-buy rows and the class open time. onActivityCreated
 * resets the stored "opentime_index" to -1, reads the course and calls initView, which fills the
 * fixed parts and ends by calling bindCourse; update later swaps the course and reruns only
 * bindCourse. Taps on tip icons, teacher heads, group-buy rows and the open-time row are
 * dispatched by view id in onClick. A time picked in the wheel dialog comes back through
 * onConfirm, which stores it, persists it and broadcasts it.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.activities.GroupBuyActivity;
import com.talroza.wireless.activities.MediaPlayerActivity;
import com.talroza.wireless.activities.SignContract;
import com.talroza.wireless.activities.TeacherCenter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.GroupBuyInfo;
import com.talroza.wireless.beans.OpenTimes;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.OnUserHeadClickListener;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.WheelViewDialog;
import com.talroza.wireless.utils.WheelViewDialog.OnConfirmListener;
import com.talroza.wireless.views.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseBaseFragment extends BaseFragment implements OnConfirmListener{
	/**
	 * Id of the selected open time; set by bindCourse when the time is fixed or already bought,
	 * and by onConfirm after a pick; stays empty otherwise.
	 */
	public String opentimeid="";
	/**
	 * Index into openTimes and openTimeStrs, -1 meaning nothing chosen; it is also the initial
	 * selection handed to WheelViewDialog.
	 */
	public int opentimeIndex=-1;
	 CourseInfo course;
    TextView countdownText;
    private TextView priceText;
    private TextView priceOriginText;
    private TextView collectCountText;
    private TextView limitText;
    private TextView courseTimeText;//共1课时
    private TextView descriptionText;
    private View itemBuyAlready;
    private LinearLayout teacherLayout;
    private TextView refuseReasonText;
    private TextView refuseLimitText;
    private TextView deadlineText;
    private LinearLayout groupBuyLayout;
    private LinearLayout groupBuyItemContainer;
    
    private LinearLayout linearPics;
    
    /**
     * Seeded from getCoffCutdown just before the first countdown message is sent.
     */
    int recLen=0;
    /**
     * Countdown messages use what = 1000; onDestroy removes them by that same code.
     */
    Handler handler=new CountDownHandler(this);
    
    @Override
    protected void initView() {
        super.initView();
        // Nothing is bound without a course; onActivityCreated assigns it from the arguments
        // before calling this.
        if(course != null){
        	teacherLayout = (LinearLayout) getViewById(R.id.llyt_course_teachers);
        	TextView titleText = (TextView) getViewById(R.id.tv_course_title);
            priceText = (TextView) getViewById(R.id.tv_course_price);
            priceOriginText = (TextView) getViewById(R.id.tv_course_original_price);
            collectCountText = (TextView) getViewById(R.id.tv_course_count_apply);
            limitText = (TextView) getViewById(R.id.tv_course_limit_count);
            
            courseTimeText = (TextView) getViewById(R.id.tv_course_time);
            descriptionText = (TextView) getViewById(R.id.tv_course_description);
            itemBuyAlready = getViewById(R.id.ll_item_buyalready);
            itemCountLayout = getViewById(R.id.rl_course_enroll_count);
            openedTime = (TextView) getViewById(R.id.tv_course_open_time);
            openTimeLayoutView = getViewById(R.id.rl_course_enroll_time, true);
            arrowOpentime = getViewById(R.id.iv_arr_opentime);
            
            linearPics = (LinearLayout) getViewById(R.id.linear_pics);
            
            hasPriceLayout = getViewById(R.id.ll_item_hasprice);
            hasdiscountLayout = getViewById(R.id.ll_item_hasdiscount);
            countdownText=(TextView) getViewById(R.id.tv_item_countdown);
            refuseReasonText=(TextView) getViewById(R.id.tv_item_refusereason);
            refuseLimitText=(TextView) getViewById(R.id.tv_item_limitone);
            deadlineText=(TextView) getViewById(R.id.tv_item_deadline);
            groupBuyLayout=(LinearLayout) getViewById(R.id.ll_groupbuy);
            groupBuyItemContainer=(LinearLayout) getViewById(R.id.ll_item_group_container);
            emptyGrouponView = getViewById(R.id.rl_item_empty_groupon);
            
            getViewById(R.id.iv_desc_titile1,true);/*线上直播课程*/
            getViewById(R.id.iv_desc_titile2,true);/*助教全程监督*/
            getViewById(R.id.iv_desc_titile3,true);/*小班直播*/

            titleText.setText(course.getTitle());
            // Both prices are parsed as floats, so a null or non-numeric price string throws here;
            // for example "99" and "99" compare equal and take the no-discount branch.
            float priceOrign=Float.parseFloat(course.getPriceOrign());
            float priceNow=Float.parseFloat(course.getPrice());
            // No discount: original price, discount block and countdown are hidden, and a zero
            // price shows the free text instead of an amount.
            if(priceOrign == priceNow){
            	priceOriginText.setVisibility(View.GONE);
            	hasdiscountLayout.setVisibility(View.GONE);
            	countdownText.setVisibility(View.GONE);
            	if(priceOrign == 0){
            		priceText.setText("免费");
            	}else{
            		priceText.setText("￥" + course.getPrice());
            	}
            }else{
            	 priceText.setVisibility(View.VISIBLE);
            	 priceOriginText.setText("原价:￥"+course.getPriceOrign());
            	 // setFlags replaces every paint flag with just strike-through and anti-aliasing,
            	 // which crosses out the original price.
            	 priceOriginText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            	 priceText.setText("现价:￥" + course.getPrice());
            	 // Overrides the text set just above when the discounted price is zero.
            	 if(priceNow==0){
            		 priceText.setText("现价:免费");
            	 }
            	 // A reason is shown in parentheses; its deadline is shown only when nonzero,
            	 // otherwise both the limit label and the deadline are hidden.
            	 if(!StringUtils.isEmpty(course.getCoffReason())){
            		 refuseReasonText.setText("("+course.getCoffReason()+")");
            		 
            		 if(course.getCoffReasonDline()!=0){
            			 deadlineText.setText(StringUtils.formatTimeDate(course.getCoffReasonDline()));
            		 }else{
            			 refuseLimitText.setVisibility(View.GONE);
            			 deadlineText.setVisibility(View.GONE);
            		 }
            	 }else{
            		 refuseReasonText.setVisibility(View.GONE);
            		 refuseLimitText.setVisibility(View.GONE);
            		 deadlineText.setVisibility(View.GONE);
            	 }
            	 // Only a positive countdown starts the handler; for example coffCutdown 3600 sets
            	 // recLen to 3600 and sends message 1000 at once.
            	 if(course.getCoffCutdown()<=0){
            		 countdownText.setVisibility(View.GONE);
            	 }else{
            		 recLen=course.getCoffCutdown();
            		 handler.sendEmptyMessage(1000);
            	 }
            }
            // Hiding the price overrides whatever the discount branches above made visible.
            if(!course.isShowPrice()){
            	getViewById(R.id.ll_item_collection).setVisibility(View.GONE);
                hasdiscountLayout.setVisibility(View.GONE);
                hasPriceLayout.setVisibility(View.GONE);
                countdownText.setVisibility(View.GONE);
            	
            }
           // A duration of 12 shows "共12课时"; zero or less hides the label.
           if(course.getCourseDuration()>0){
        	   courseTimeText.setText("共" + course.getCourseDuration() + "课时");
           }else{
        	   courseTimeText.setVisibility(View.GONE);
           }

           descriptionText.setText(course.getDescription());

           List<User> users=course.getTeachers();
           // The null check in the loop condition skips the loop when there are no teachers.
           for(int i=0;users!=null&&i<users.size();i++){
        	   User user=users.get(i);
        	   View view=View.inflate(getActivity(), R.layout.item_courseinfo_teacher, null);
        	   // The index tag on the card and the head lets onClick find the teacher again with
        	   // getTeachers().get(position).
        	   view.setTag(i);
        	   ImageView teacherHeadView=ViewHolder.get(view, R.id.iv_teacher_head);
        	   teacherHeadView.setTag(i);
               TextView teacherNameView=ViewHolder.get(view, R.id.v_teacher_name);
               TextView teacherInfoView=ViewHolder.get(view, R.id.tv_teacher_info);
               TextView teacherScendView=ViewHolder.get(view, R.id.tv_teacher_description);
               RatingBar teacherRatingBar=ViewHolder.get(view, R.id.rb_score);
               TextView teacherRatingTextView=ViewHolder.get(view, R.id.tv_rating_score);

               // The head is 3/5 by 9/25 of the screen width; on a 1080-pixel screen that is 648
               // by 388 after integer division, inside a 648 by 810 card.
               RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(TDevice.getScreenWidth()*3/5, TDevice.getScreenWidth()*9/25);
               teacherHeadView.setLayoutParams(headParams);

               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TDevice.getScreenWidth()*3/5, TDevice.getScreenWidth()*3/4);
               // The first card gets a 10dp left margin and the last a 15dp right margin; with one
               // teacher only the left margin applies because of the else-if.
               if(i == 0){
            	   params.leftMargin = TDevice.dpToPixel(10);
               }else if(i == users.size() - 1){
            	   params.rightMargin = TDevice.dpToPixel(15);
               }
               view.setLayoutParams(params);

               // Uses iconV2 when present and falls back to icon.
               if(!StringUtils.isEmpty(user.getIconV2())){
            	   ImageLoaderUtil.loadBigImg(user.getIconV2(), teacherHeadView, null);
               }else{
            	   ImageLoaderUtil.loadBigImg(user.getIcon(), teacherHeadView, null);
               }
               teacherNameView.setText(user.getAlias());
               // totalScore is parsed as a float for the bar, so a non-numeric score throws here.
               teacherRatingBar.setRating(Float.parseFloat(user.getTotalScore()));
               teacherRatingTextView.setText(user.getTotalScore());
               // College and education are joined with no separator; education alone is not shown,
               // and with no college the line is hidden.
               if(!StringUtils.isEmpty(user.getCollege()) && !StringUtils.isEmpty(user.getEducation())){
               		teacherInfoView.setText(user.getCollege() + user.getEducation());
               }else if(!StringUtils.isEmpty(user.getCollege())){
               		teacherInfoView.setText(user.getCollege());
               }else{
               		teacherInfoView.setVisibility(View.GONE);
               }
               teacherScendView.setText(user.getDescription());
               // A tap on the card goes to OnUserHeadClickListener, while a tap on the head goes
               // to this fragment's onClick for the video or teacher page.
               view.setOnClickListener(new OnUserHeadClickListener(getActivity(), user));
               teacherHeadView.setOnClickListener(this);
               ThemeManager.getInstance().addSkinViews(view);
               teacherLayout.addView(view);
           }
           // Pictures are built only when the strip is empty, so running initView again does not
           // add them twice.
           if(linearPics.getChildCount() == 0){
        	   if(course.getPics() != null){
        		   for(int i = 0; i < course.getPics().size(); i++){
        			   index = i;
        			   View view = View.inflate(getActivity(), R.layout.item_courseinfo_pic, null);
        			   ImageView picImage = (ImageView) view.findViewById(R.id.iv_courseinfo_pic);
        			   // The index tag becomes the "INDEX" start position when the picture is
        			   // tapped.
        			   picImage.setTag(i);
        			   RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        			   params.topMargin = TDevice.dpToPixel(10);
        			   picImage.setLayoutParams(params);
        			   picImage.setScaleType(ScaleType.FIT_XY);
        			   ImageLoader.getInstance().displayImage(course.getPics().get(i), picImage, new ImageLoadingListener() {

								@Override
								public void onLoadingCancelled(String imageUri, View imageView) {
									
								}

								@Override
								public void onLoadingComplete(String imageUri, View imageView,
										Bitmap loadedImage) {
								}

								@Override
								public void onLoadingFailed(String imageUri, View imageView,
										FailReason failReason) {
									
								}

								@Override
								public void onLoadingStarted(String imageUri,
										View imageView) {
									
								}
							});
        			   linearPics.addView(view);
        			   picImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens the full-size viewer at the tapped index together with the
							// whole picture list.
							int position = (int) v.getTag();
						 	Bundle bundle = new Bundle();
						 	bundle.putInt("INDEX", position);
						 	bundle.putSerializable("PICS", (Serializable) course.getPics());
							openActivity(ShowBigImageList.class, bundle);
						}
					});
        		   }
        	   }else{
        		   // A null picture list hides the strip.
        		   linearPics.setVisibility(View.GONE);
        	   }
           }
           // Called last because it uses the views looked up above.
           bindCourse();
        }
    }
	

	/**
	 * 初始化绑定数据
	 */
	private void bindCourse() {
		// Null or empty group buys show the empty view; otherwise the container is cleared before
		// refilling, so a call from update does not duplicate rows.
		List<GroupBuyInfo> items=course.getGroupBuys();
		
		if(items==null||items.size()==0){
			groupBuyLayout.setVisibility(View.GONE);
			emptyGrouponView.setVisibility(View.VISIBLE);
		}else{
			groupBuyLayout.setVisibility(View.VISIBLE);
			emptyGrouponView.setVisibility(View.GONE);
			groupBuyItemContainer.removeAllViews();
		   for(int i=0;i<items.size();i++){
			   View view=View.inflate(getActivity(), R.layout.item_courseinfo_groupchat, null);
			   ThemeManager.getInstance().addSkinViews(view);
				TextView groupOpenText=ViewHolder.get(view, R.id.tv_group_open);
				TextView groupBuyEndText=ViewHolder.get(view, R.id.tv_group_buyend);
				TextView groupBuyCount=ViewHolder.get(view, R.id.tv_group_count);
				TextView groupBuyTime=ViewHolder.get(view, R.id.tv_item_group_time);
				CircleImageView headImage=ViewHolder.get(view, R.id.iv_head);
				View viewline=ViewHolder.get(view, R.id.v_line);
				// The last row drops its divider line.
				if(i==items.size()-1){
					viewline.setVisibility(View.GONE);
				}
			  GroupBuyInfo item=items.get(i);
			  
			  // Each group buy is expected to carry a user, whose icon and alias head the row.
			  ImageLoaderUtil.loadImg(item.getUser().getIcon(), headImage, ImageLoaderUtil.IMG_HEAD);
			  groupOpenText.setText(item.getUser().getAlias());
			  // Shows the formatted deadline between "截止" and ":00结束".
			  groupBuyEndText.setText("截止"+StringUtils.simpleDate(item.getDeadLine())+":00结束");
			  groupBuyTime.setText("开课时间："+item.getOpenTime());
			  groupBuyCount.setOnClickListener(this);
			  // The row index tag lets onClick pick the matching group buy id.
			  groupBuyCount.setTag(i);
			  groupBuyItemContainer.addView(view);
		   }
		}
		// Type 1 shows countEnroll with the enrollment limit; other types show countEnrollRcd and
		// hide the limit.
		if(course.getType()==1){
			collectCountText.setText("已有" + course.getCountEnroll() + "人报名");
			    limitText.setText("限报" + course.getStudentToplimit() + "人");
		}else{
			collectCountText.setText("已有" + course.getCountEnrollRcd() + "人报名");
		     limitText.setVisibility(View.GONE);
		}
		// Rebuilt on every bind and kept index-aligned with openTimes, since onConfirm reads both
		// lists with the same index.
		openTimeStrs=new ArrayList<String>();
		
		openTimes=course.getTheOpenTimesV2();
		for(int i=0;openTimes!=null&&i<openTimes.size();i++){
			openTimeStrs.add(openTimes.get(i).getOpenTimeStr());
		}
		  if(course.getType()==1){ 
			  // With several times, a buyer or group opener sees the entry marked isBuyChoiced
			  // (the last marked one wins) and the row is locked; anyone else gets a prompt.
			  if(openTimes!=null&&openTimes.size()>1){
				  if(course.isIbuyed()||course.isIopenGroup()){
					  String str=null;
					  if(course.getTheOpenTimesV2()!=null){
						  for(int i=0;i<course.getTheOpenTimesV2().size();i++){
						   if(course.getTheOpenTimesV2().get(i).isBuyChoiced()){
							   	opentimeIndex=i;
							   	opentimeid=openTimes.get(i).getId();
							   	str=course.getTheOpenTimesV2().get(i).getOpenTimeStr();
						   }
						  }
					  }
					 // No marked entry falls back to "随到随学".
					 if(str!=null){
						 openedTime.setText(str);
					 }else{
						 openedTime.setText("随到随学");
					 }   
					  if(course.isIbuyed()|| course.isIopenGroup()){
						  openTimeLayoutView.setEnabled(false);
						   arrowOpentime.setVisibility(View.GONE);
					  }
				 }else{
				  // The row stays enabled here, so tapping it opens the picker.
				  openedTime.setText("请选择开课时间");
				 }
			  }else if(openTimes!=null&&openTimes.size()==1){
				  // A single time is fixed: its id is taken and the row locked, and an empty time
				  // string shows "随到随学".
				  if(StringUtils.isEmpty(openTimes.get(0).getOpenTimeStr())){
					  openedTime.setText("随到随学");
				  }else{
				     openedTime.setText(openTimes.get(0).getOpenTimeStr());
				  }
				  opentimeid=openTimes.get(0).getId();
				  openTimeLayoutView.setEnabled(false);
				  arrowOpentime.setVisibility(View.GONE);
			  }else{
				  // No open times: the course start time or "随到随学" is shown, the row is locked and
				  // opentimeid is left unchanged.
				  if(!StringUtils.isEmpty(course.getStartTime())){
					  openTimeLayoutView.setEnabled(false);
					 	arrowOpentime.setVisibility(View.GONE);
					  openedTime.setText(course.getStartTime());
				  }else{
					  openTimeLayoutView.setEnabled(false);
					 	arrowOpentime.setVisibility(View.GONE);
					openedTime.setText("随到随学");
				  }
			  }
		  }else{
			  // Non-type-1 courses hide the open-time row, the bought item and the count block.
			  openTimeLayoutView.setVisibility(View.GONE);
			  itemBuyAlready.setVisibility(View.GONE);
			  itemCountLayout.setVisibility(View.GONE);
		  }
	 }




	private View emptyGrouponView;
    private View itemCountLayout;
    private TextView openedTime;
    private View openTimeLayoutView;
    private View arrowOpentime;
    private View hasdiscountLayout;
    private View hasPriceLayout;
    private List<String> openTimeStrs;
    /**
     * Created on first use with the time list of that moment and reused after that.
     */
    private WheelViewDialog timeDialog;
    private List<OpenTimes> openTimes;
    /**
     * Shows str in a popup centred under anchorView, closed by a tap on it or after one second.
     */
    private void showTip(View anchorView, String str) {  
        //获取要弹出的view，并设置文字内容  
        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_course_tip, null);  
        tv.setText(str);  
      
        //创建一个PopupWindow，参数1为要弹出的View，参数2、3依次是PopupWindow的宽度和高度  
        final PopupWindow popupWindow = new PopupWindow(tv, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);// 创建PopupWindow实例  
        
        popupWindow.setTouchable(true);  
        
        popupWindow.setTouchInterceptor(new OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                return false;   
                // 这里如果返回true的话，touch事件将被拦截  
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss  
            }  
        });  
        
        tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
      
         
        //设置背景  
        popupWindow.setBackgroundDrawable(getResources().getDrawable(  
                   R.drawable.bg_popup_course_tip));  
      
        //设置popupWindow的显示和消失动画  
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation); 
        
        // Measuring with UNSPECIFIED gives the popup size before it is shown; with the anchor at x
        // 100 and 40 wide and a popup 120 wide, x = 100 + 20 - 60 = 60.
        tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高、宽  
        int windth = tv.getMeasuredWidth();
        int height = tv.getMeasuredHeight();
        int[] location  = new int[2];
        // 获取在整个屏幕内的绝对坐标
        anchorView.getLocationOnScreen(location);
        // 在底部显示
        popupWindow.showAtLocation(anchorView,
                Gravity.NO_GRAVITY, (location[0] +anchorView.getWidth()/2) -(windth / 2),  
                location[1] + anchorView.getHeight());
        
        //停留1秒后消失
        Handler handler = new Handler();
        // Posted on a handler created here, so the dismiss runs one second later on this thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            	popupWindow.dismiss();
            }  
        };
        handler.postDelayed(runnable, 1000);
    }  
	
	
	 @Override  
     public void onActivityCreated(@Nullable Bundle savedInstanceState) {  
		 super.onActivityCreated(savedInstanceState);
		 // Clears any open time stored by an earlier screen before this course is bound.
		 PersistentUtil.setGlobalValue("opentime_index", -1);
		 // The arguments must hold the course; a missing arguments bundle throws here.
		 course =(CourseInfo) getArguments().getSerializable("KEY_COURSE");
		 initView();
	}

	@Nullable  
     @Override  
     public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {  
         return inflater.inflate(R.layout.fragment_course_base, null);  
     }

     @Override  
     public void onClick(View v) {  
         // Ids handled by the base class are left to it first.
         super.onClick(v);  
         switch (v.getId()) {
		case R.id.iv_desc_titile1:/*线上直播课程*/
			showTip(v, "线上直播课程");
			break;
		case R.id.iv_desc_titile2:/*助教全程监督*/
			showTip(v, "助教全程监督");
			break;

		case R.id.iv_desc_titile3:/*小班直播*/
			showTip(v, "小班直播");
			break;
		case R.id.rl_course_enroll_time:
			// The picker opens only for type 1 courses not yet bought.
			if(course.getType()==1&&!course.isIbuyed()){
			if(timeDialog==null){
				// The dialog reports back through onConfirm with the selected row as which.
				timeDialog=new WheelViewDialog(getActivity(), openTimeStrs, opentimeIndex);
				timeDialog.setOnConfirmListener(this, 0);
			}
			timeDialog.show();
			}
			break;
		case R.id.iv_teacher_head:
			// A teacher with a video opens the player with its url and alias; otherwise
			// TeacherCenter opens with the id as a string.
			int position = (int) v.getTag();
			User teacher = (User) course.getTeachers().get(position);
			if(!StringUtils.isEmpty(teacher.getVideo())){
			    Bundle bundle = new Bundle();
			    bundle.putSerializable("MediaUrl", teacher.getVideo());
			    bundle.putSerializable("MediaTitle", teacher.getAlias());
				openActivity(MediaPlayerActivity.class, bundle);
			}else{
	        	Intent intent = new Intent(getActivity(),  TeacherCenter.class);
	        	intent.putExtra("id", teacher.getId()+"");
				startActivity(intent);
			}
			break;
		case R.id.tv_group_count:
			// Bought or already-joined users get a toast; otherwise the tapped group id and the
			// course go to SignContract (flagged isgroupbuy) when isEnsure holds, else to
			// GroupBuyActivity.
			int posi=(Integer) v.getTag();
			if(course.isIbuyed()){
				showToast("您已经购买过该课程了哦");
			}else if(course.isIopenGroup()){
				showToast("您已经参与团购，请等待开团");
			}else{
				Bundle bundle=new Bundle();
				bundle.putString("groupid", course.getGroupBuys().get(posi).getId()+"");
				bundle.putSerializable("KEY_COURSE",course);
				if(course.isEnsure()){
					bundle.putBoolean("isgroupbuy", true);
					openActivity(SignContract.class, bundle);
				}else{
					openActivity(GroupBuyActivity.class, bundle);
				}
			}
			break;
		}
     }

	@Override
	public void onConfirm(int which, int index) {
		// which indexes openTimes and openTimeStrs alike; for example which 2 takes the third
		// time's id and text.
		if(openTimeStrs==null){
			showToast("null");
		}else{
			opentimeid=openTimes.get(which).getId();
			openedTime.setText(openTimeStrs.get(which));
			opentimeIndex=which;
			// The choice is persisted globally and broadcast with its position for other
			// listeners.
			PersistentUtil.setGlobalValue("opentime_index", opentimeIndex);
			if(getActivity() != null){
			    Intent intent = new Intent("com.talroza.ielts.changestarttime");
			    intent.putExtra("position", which);
			    getActivity().sendBroadcast(intent);
			}
		}
	}
	

	 @Override
	    public void onDestroy() {
	    	// Drops pending countdown messages so none reach the handler after the fragment is
	    	// gone.
	    	handler.removeMessages(1000);
	    	super.onDestroy();
	    }

	/**
	 * Triggers the open-time row's click handling as if tapped; initView must have run so the row
	 * exists.
	 */
	public void showTimeChooseDialog() {
		openTimeLayoutView.performClick();
	}
	 
	 /**
	  * Only bindCourse reruns, so the title, prices, teachers and pictures keep showing the
	  * earlier course.
	  */
	 public void update(CourseInfo course){
		 this.course = course;
		 bindCourse();
	 }
     
     
}
