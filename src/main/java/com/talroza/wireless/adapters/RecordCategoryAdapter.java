/*
 * Binds the section rows of a course: a two-digit number, title, free badge, duration and a
 * download control whose icons show idle, downloading or complete. Clicks on the download icon go
 * to a DownloadVideoUtil holding the section, this adapter, the course and the position.
 * Completion is judged from a preference flag and a cached file, both keyed by the video string's
 * hashCode.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.utils.DownloadVideoUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.TDevice;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class RecordCategoryAdapter extends CommonAdapter<SectionInfo>{
	private CourseInfo course;
	
	
	public RecordCategoryAdapter(Context context,CourseInfo course,List<SectionInfo> data) {
		super(context, R.layout.item_expand_child, data);
		this.course = course;
	}

	@Override
	public void convert(ViewHolder holder, SectionInfo item, int position) {
		TextView number = holder.getView(R.id.course_item_child_textNumber);	//序号
		TextView title = holder.getView(R.id.course_item_child_textTitle);		//标题
		TextView isFreeTx = holder.getView(R.id.course_item_child_tvFree);		//是否画质课
		TextView timeTx = holder.getView(R.id.course_item_child_textRecordTime);//录制时间
		TextView cutOff = holder.getView(R.id.course_item_child_text_cutOff);	//截止日期
		// Cleared on every bind so a recycled row shows no stale date.
		cutOff.setText("");
		ImageView imgDown = holder.getView(R.id.course_item_child_imgDown);		//下载到本地的图片标识
		// Position 0 prints 01 and position 11 prints 12.
		number.setText(new DecimalFormat("00").format(position+1));
		title.setText(item.getTitle().trim());
		// The free badge appears only for course type 1 together with a free section.
		if(course.getType() == 1){   
			
			if(item.isForFree()){
				isFreeTx.setVisibility(View.VISIBLE);
			}else{
				isFreeTx.setVisibility(View.GONE);
			}
		}else{
			isFreeTx.setVisibility(View.GONE);
		}
		
		//“画质”与最大限制宽度之间的关系  以此控制   title.setMaxWidth()
		if(isFreeTx.getVisibility() == View.VISIBLE){  //“画质”可见时，title最大宽度120dp或160dp
			// With the badge shown, screens wider than 480 px allow a 160 dp title and others 120
			// dp; without it, the title may use the screen width minus 150 dp.
			if(TDevice.getScreenWidth() > 480){  
				title.setMaxWidth(TDevice.dpToPixel(160));
			}else{
				title.setMaxWidth(TDevice.dpToPixel(120));
			}
		}else{												//“画质”不可见时，title最大宽度占据item整个剩余宽度
			title.setMaxWidth(TDevice.getScreenWidth() - TDevice.dpToPixel(150));
		}
		
		
		timeTx.setText(item.getVideoDuration());
		
		// Shown here, then hidden again below while downloading or once complete.
		imgDown.setVisibility(View.VISIBLE);
		imgDown.setOnClickListener(new DownloadVideoUtil(mContext, item,this,course,position));
		ProgressBar mProgressBar = holder.getView(R.id.course_item_child_progress); //进度条
		if(item.isDownLoading()){
			holder.setViewVisiable(R.id.course_item_child_imgComplete, View.GONE);
			holder.setViewVisiable(R.id.course_item_child_imgDowning, View.VISIBLE);
			holder.setViewVisiable(R.id.course_item_child_imgDown, View.GONE);
			// Max and progress both come from the item's size fields, so the bar fills as progress
			// approaches the file size.
			mProgressBar.setMax((int)item.getFileSize());
			mProgressBar.setProgress((int)item.getDownloadProgress());
			
		}else{
			holder.setViewVisiable(R.id.course_item_child_imgDowning, View.GONE);
			holder.setViewVisiable(R.id.course_item_child_imgDown, View.VISIBLE);
		}
		// This check runs after the downloading branch, so a completed video overrides those
		// icons; it needs both the flag set to true and the file present.
		if(item.getVideo() != null && PreferenceUtils.getPrefBoolean(mContext, item.getVideo().hashCode()+"", false) && new File(AppConfig.IMAGE_CACHE_DIR+"/"+item.getVideo().hashCode()).exists()){
			holder.setViewVisiable(R.id.course_item_child_imgComplete, View.VISIBLE);
			holder.setViewVisiable(R.id.course_item_child_imgDown, View.GONE);
		}else{ //点击后开始下载，要记下这种状态，下次查看时能保持这种状态
			if(item.getVideo() != null){
				// The flag is reset whenever the cached file is missing, so a deleted file stops
				// the row from counting as complete.
				PreferenceUtils.setPrefBoolean(mContext, item.getVideo().hashCode()+"", false);
			}
			holder.setViewVisiable(R.id.course_item_child_imgComplete, View.GONE);
		}
		
	}

}
