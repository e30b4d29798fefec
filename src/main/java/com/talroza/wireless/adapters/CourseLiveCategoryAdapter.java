/*
 * Feeds an ExpandableListView in which group i is the title groupTitles[i] and its children are
 * the SectionInfo entries in childSections[i]. Children of the group titled "录播课" use the
 * recorded-lesson layout, and all other groups use the live layout. A recycled view is re-inflated
 * when it lacks the id of the expected layout. After the type-specific part, each child gets the
 * playing highlight driven by playingGroup, playingChild and inThePause, a DownloadVideoUtil2
 * click handler, and a downloading or cached state. The two setters change the playing state and
 * call notifyDataSetChanged so every visible row is rebound.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.DownloadVideoUtil2;
import com.talroza.wireless.utils.TDevice;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CourseLiveCategoryAdapter extends BaseExpandableListAdapter{

	Context context;
	CourseInfo courseInfo;
	/**
	 * These two lists are parallel by index: getChildrenCount and getChildView index childSections
	 * with the same groupPosition used on groupTitles.
	 */
	private List<String> groupTitles;
	private List<List<SectionInfo>> childSections;
	//当前正在播放的小节的group,child位置
	private int playingGroup=-1;
	/**
	 * A value of -1 means no section is playing, because real positions are never negative.
	 */
	private int playingChild=-1;
	//是否在暂停视频
	private boolean inThePause=false;



	/**
	 * Stores the lists and the course as passed; later edits to them show up only after a
	 * notifyDataSetChanged.
	 */
	public CourseLiveCategoryAdapter(Context context, List<String> groupTitles,List<List<SectionInfo>> childSections,CourseInfo courseInfo) {
		this.context = context;
		this.groupTitles = groupTitles;
		this.childSections = childSections;
		this.courseInfo=courseInfo;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childSections.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are bare positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final SectionInfo section=childSections.get(groupPosition).get(childPosition);
		ImageView imgSonType;
		TextView txdSonTitle;
		// The layout is chosen by an exact match on the group title string, so any other title
		// takes the live branch.
		if(groupTitles.get(groupPosition).equals("录播课")){
			if(convertView==null){
				convertView = View.inflate(context, R.layout.item_category_son_luobo, null);
				ThemeManager.getInstance().addSkinViews(convertView);
			}
			TextView txdPlay = ViewHolder.get(convertView, R.id.txt_play);
			// The two child layouts share one recycler, so a recycled view without txt_play is
			// taken to be the other layout and is replaced by a fresh inflation.
			if(txdPlay==null){
				convertView = View.inflate(context, R.layout.item_category_son_luobo, null);
				ThemeManager.getInstance().addSkinViews(convertView);
				txdPlay = ViewHolder.get(convertView, R.id.txt_play);
			}
			imgSonType = ViewHolder.get(convertView, R.id.img_son_type);
			TextView txdNum = ViewHolder.get(convertView, R.id.txt_num);
			txdSonTitle = ViewHolder.get(convertView, R.id.txt_son_title);
			TextView txdForFreeUser = ViewHolder.get(convertView, R.id.txt_for_free);
			TextView txdTime = ViewHolder.get(convertView, R.id.txt_time);
			txdPlay.setText("");
			// Shows a two-digit, 1-based number: child 0 shows "01" and child 11 shows "12"; child
			// 99 or later shows three digits.
			txdNum.setText(new DecimalFormat("00").format(childPosition+1));         //小节课顺序
			txdSonTitle.setText(section.getTitle().trim());                  //标题
			// In this group the free tag appears only for courses of type 1, while the live branch
			// shows it for any free section.
			if(courseInfo.getType() == 1){
				if(section.isForFree()){
					txdForFreeUser.setVisibility(View.VISIBLE);
				}else{
					txdForFreeUser.setVisibility(View.GONE);
				}
			}else{
				txdForFreeUser.setVisibility(View.GONE);
			}
			// The title's maximum width shrinks to leave room for the free tag: 160dp when
			// TDevice.getScreenWidth() exceeds 480, 120dp otherwise; without the tag it is the
			// screen width minus 150dp.
			if ( txdForFreeUser.getVisibility() ==View.VISIBLE) {
				if (TDevice.getScreenWidth() > 480) {
					txdSonTitle.setMaxWidth(TDevice.dpToPixel(160));
				}else {
					txdSonTitle.setMaxWidth(TDevice.dpToPixel(120));
				}
			}else {
				txdSonTitle.setMaxWidth(TDevice.getScreenWidth()-TDevice.dpToPixel(150));
			}
			txdTime.setText(section.getVideoDuration());
		}else{
			if(convertView==null){
				convertView = View.inflate(context, R.layout.item_category_son, null);
				ThemeManager.getInstance().addSkinViews(convertView);
			}
			// Same recycled-layout check as above, this time for the live layout, keyed on
			// frame_live_son.
			if(ViewHolder.get(convertView, R.id.frame_live_son)==null){
				convertView = View.inflate(context, R.layout.item_category_son, null);
				ThemeManager.getInstance().addSkinViews(convertView);
			}
			//获取View对象
			imgSonType = ViewHolder.get(convertView, R.id.img_son_type);
			View framePlay = ViewHolder.get(convertView, R.id.frame_play);
			TextView txdNum = ViewHolder.get(convertView, R.id.txt_num);
			txdSonTitle = ViewHolder.get(convertView, R.id.txt_son_title);
			TextView txdForFreeUser = ViewHolder.get(convertView, R.id.txt_for_free);
			TextView txdTime = ViewHolder.get(convertView, R.id.txt_time);
			
			txdNum.setText(new DecimalFormat("00").format(childPosition+1));         //小节课顺序
			txdSonTitle.setText(section.getTitle());                  //标题
			if(section.isForFree()){
				txdForFreeUser.setVisibility(View.VISIBLE);
			}else{
				txdForFreeUser.setVisibility(View.GONE);
			}
			// This icon is provisional; the playing-state block after both branches sets the icon
			// again.
			if ( section.isPrivateClz()) {                               //根据小节课是否为私有课显示不同的图标
				imgSonType.setImageResource(R.drawable.icon_play_private_lesson);
			}else{
				imgSonType.setImageResource(R.drawable.icon_play_open_lesson1);
			}
			if ( txdForFreeUser.getVisibility() ==View.VISIBLE) {
				if (TDevice.getScreenWidth() > 480) {
					txdSonTitle.setMaxWidth(TDevice.dpToPixel(160));
				}else {
					txdSonTitle.setMaxWidth(TDevice.dpToPixel(120));
				}
				
			}else {
				
				txdSonTitle.setMaxWidth(TDevice.getScreenWidth()-TDevice.dpToPixel(150));
			}
			txdTime.setVisibility(View.VISIBLE);
			// The view's original text colors are stored once, under its own id, so the orange
			// live-now color applied below can be undone when the view is bound to another
			// section.
			if (txdTime.getTag(R.id.txt_time) == null) {
				txdTime.setTag(R.id.txt_time, txdTime.getTextColors());
			}
			txdTime.setTextColor((ColorStateList) txdTime.getTag(R.id.txt_time));
			// Watch status 3 or 4 gets a fixed label and skips the start-time logic.
			if (section.getWatchStatus() == 3) {
				txdTime.setText("已结束");
			}else if(section.getWatchStatus() == 4){
				txdTime.setText("回放");
			}else {
				if (!StringUtils.isEmpty(section.getStartTimeStr())) {
					txdTime.setVisibility(View.VISIBLE);
					SimpleDateFormat    sDateFormat    =   new    SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());    
					String date    =    sDateFormat.format(new    Date());      
					// The start hour is read from characters 11 and 12 of the start string, so the
					// string must be at least 13 characters long; this line is outside the try.
					String start =section.getStartTimeStr().substring(11, 13);
					// The default of 10 falls outside the 0–1 window tested below, so a failed
					// hour parse never marks the section as live.
					int nowHour =10;
					try {
						nowHour=Calendar.getInstance().get(Calendar.HOUR_OF_DAY)-Integer.parseInt(start);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A countdown strictly between 0 and 900 counts as live. At exactly 0, the
					// section is live only if characters 1–9 of the current formatted date equal
					// the same characters of the start string and the current hour minus the start
					// hour is 0 or 1. For example, at hour 15 with a start hour of "14", nowHour
					// is 1, which is inside the window.
					if (section.getCountDown()<900&&section.getCountDown()>0) {
						txdTime.setText("正在直播："+section.getStartTimeStr());
						txdTime.setTextColor(context.getResources().getColor(R.color.orange_noft));
					}else if (section.getCountDown()==0&&date.subSequence(1, 10).equals(section.getStartTimeStr().subSequence(1, 10))&&(nowHour<2&&nowHour>=0)) {
						txdTime.setText("正在直播："+section.getStartTimeStr());
						txdTime.setTextColor(context.getResources().getColor(R.color.orange_noft));
					}else {
						txdTime.setText("直播时间："+section.getStartTimeStr());
					}
				}else {
					txdTime.setVisibility(View.GONE);
				}
			}
			
			// The play frame appears only when the section has a non-empty video URL.
			if (!StringUtils.isEmpty(section.getVideo())) {
				framePlay.setVisibility(View.VISIBLE);
			}else{
				framePlay.setVisibility(View.GONE);
			}
		}
		
		//显示状态
		if(groupPosition==playingGroup&&playingChild==childPosition){
			if(inThePause){
				imgSonType.setImageResource(R.drawable.icon_play_stop);
			}else {
				imgSonType.setImageResource(R.drawable.icon_play_playing);
			}
			txdSonTitle.setTextColor(context.getResources().getColor(R.color.app_main_color));
		}else {
			imgSonType.setImageResource(section.isPrivateClz() && !groupTitles.get(groupPosition).equals("录播课") ? R.drawable.icon_play_private_lesson : R.drawable.icon_play_open_lesson1);
			if (ThemeManager.getInstance().isNightTheme()) {
				txdSonTitle.setTextColor(context.getResources().getColor(R.color.skin_theme_home_text_color));
			}else {
				txdSonTitle.setTextColor(context.getResources().getColor(R.color.top_title_numin_list));
			}
		}
		
		final ImageView imgDownload = ViewHolder.get(convertView, R.id.img_download);
		imgDownload.setVisibility(View.VISIBLE);
		
		// A new listener is created on every bind, holding this adapter, the section and the child
		// position.
		imgDownload.setOnClickListener(new DownloadVideoUtil2(context, section,this,courseInfo,childPosition));
			
		final ProgressBar progressBar = ViewHolder.get(convertView, R.id.pb_progress);  
		View frameCached = ViewHolder.get(convertView, R.id.frame_cached);
		View loadingframe= ViewHolder.get(convertView, R.id.frame_downloading);
		// While downloading, the bar's maximum is the file size and its progress is the amount
		// downloaded so far, both cast to int.
		if(section.isDownLoading()){   //正在下载
			frameCached.setVisibility(View.GONE);
			loadingframe.setVisibility(View.VISIBLE);
			imgDownload.setVisibility(View.GONE);
			progressBar.setMax((int)section.getFileSize());
			progressBar.setProgress((int)section.getDownloadProgress());
		}else{
			loadingframe.setVisibility(View.GONE);
			imgDownload.setVisibility(View.VISIBLE);
		}
		if (section.getVideo()!=null) {
			// The cache file name is the hashCode of the video URL under IMAGE_CACHE_DIR. When
			// that file exists, the cached frame replaces the download button and overrides the
			// visibility set above.
			boolean isCached = (new File(AppConfig.IMAGE_CACHE_DIR + "/" + section.getVideo().hashCode())).exists(); //本地是否有缓存文件
			if(isCached){   //本地有缓存文件
				frameCached.setVisibility(View.VISIBLE);
				imgDownload.setVisibility(View.GONE);
			}else{
				frameCached.setVisibility(View.GONE);
			}
			
		}else {
			frameCached.setVisibility(View.GONE);
		}
		

		ViewHolder.get(convertView, R.id.txt_note, new SectionNotesClickListener(this,  section));
	
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childSections.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_course_category, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		TextView txdTitle = ViewHolder.get(convertView, R.id.txt_title);
		txdTitle.setText(groupTitles.get(groupPosition));

		ImageView smTitle = (ImageView) convertView
				.findViewById(R.id.img_son_type);                             //直播课或录播课图标
		ImageView imgTitle = (ImageView) convertView
				.findViewById(R.id.img_title);                                //小节数目展开图标
		if (isExpanded) {
			imgTitle.setImageResource(R.drawable.icon_category_title_select);
		} else {
			imgTitle.setImageResource(R.drawable.icon_category_title);
		}
		// Any title other than the two exact strings gets the talk icon.
		if(groupTitles.get(groupPosition).equals("录播课")){
			smTitle.setImageResource(R.drawable.icon_category_luobo);
		}else if(groupTitles.get(groupPosition).equals("直播课")){
			smTitle.setImageResource(R.drawable.icon_category_zhibo);
		}else{
			smTitle.setImageResource(R.drawable.icon_category_talk);
		}
		View txdTitleNone =ViewHolder.get(convertView, R.id.frame_none_title); //暂无课程显示
		// A group with no children shows the empty-course frame instead of the expand arrow.
		if (getChildrenCount(groupPosition)==0) {
			txdTitleNone.setVisibility(View.VISIBLE);
			imgTitle.setVisibility(View.GONE);
		}else {
			txdTitleNone.setVisibility(View.GONE);
			imgTitle.setVisibility(View.VISIBLE);
		}
		return convertView;
	}


	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Rebinds the whole list so the current playing row switches between the pause and playing
	 * icons.
	 */
	public void setInThePause(boolean inThePause) {
		this.inThePause = inThePause;
		notifyDataSetChanged();
	}

	/**
	 * Pass -1 for both positions to clear the highlight; the list is redrawn at once.
	 */
	public void setPlayingPosition(int playingGroup, int playingChild) {
		this.playingGroup = playingGroup;
		this.playingChild = playingChild;
		notifyDataSetChanged();
	}
}
