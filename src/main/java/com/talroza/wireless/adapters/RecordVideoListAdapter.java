/*
 * Binds a course's recorded-video sections to rows of audio_video_item, numbering each row from 1,
 * marking the first row as the trial, and flagging rows that have questions. Two kinds of
 * preference entry drive row state. "courseId_<course id>" holds the last played position: onClick
 * writes it and convert reads it. A boolean keyed by the hash of the video URL records a finished
 * download, and convert checks it against a file of the same name in AppConfig.IMAGE_CACHE_DIR.
 * Play clicks go to an outside OnPlayBtnClickListener, and download clicks go to a
 * DownloadVideoUtil built for each row.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.utils.DownloadVideoUtil;
import com.talroza.wireless.utils.PreferenceUtils;

import java.io.File;
import java.util.List;

public class RecordVideoListAdapter extends CommonAdapter<SectionInfo>
{
	/**
	 * Receives play clicks; while it is null, a play click neither saves the position nor redraws
	 * the list.
	 */
	OnPlayBtnClickListener onPlayBtnClickListener;
	private CourseInfo courseInfo;

	public RecordVideoListAdapter(Context context, List<SectionInfo> mList, CourseInfo mCourseInfo)
	{
		super(context, R.layout.audio_video_item, mList);
		this.courseInfo = mCourseInfo;
	}

	@Override
	public void convert(ViewHolder helper, SectionInfo item, int position)
	{
		TextView text = helper.getView(R.id.sectionId);
		text.setText((position + 1) + "");
        helper.setText(R.id.section_name, item.getTitle());
        helper.setText(R.id.date, item.getVideoDuration());
        // The adapter itself handles the pause button, and onClick reads the row position from the
        // R.id.tag_key tag on the clicked view.
        helper.setOnclick(R.id.pause, position, RecordVideoListAdapter.this);
		// 下载
		helper.setOnclick(R.id.download, position, new DownloadVideoUtil(mContext, item, this, courseInfo,position));
		
		if (position == 0)
		{
			helper.setViewVisiable(R.id.trial_video, View.VISIBLE);
		}
		else
		{
			helper.setViewVisiable(R.id.trial_video, View.GONE);
		}
		
		// Only the row whose position equals the stored last-played value gets the finished
		// background, and the default -1 matches no row. Example: course 7 with "courseId_7" set
		// to 2 marks the third row, labelled "3".
		if(position==PreferenceUtils.getPrefInt(mContext, "courseId_"+courseInfo.getId(), -1))
			text.setBackgroundResource(R.drawable.recorded_video_finish);
		else
			text.setBackgroundResource(R.drawable.corner_shape_blue);
		
		if(item.getQuestionCount()>0)
			helper.setViewVisiable(R.id.have_homework, View.VISIBLE);
		else
			helper.setViewVisiable(R.id.have_homework, View.GONE);
		
		ProgressBar mProgressBar = helper.getView(R.id.download_progressbar);
		// While downloading, the progress bar is scaled to the file size, so progress and max are
		// in the same units.
		if(item.isDownLoading()){
			helper.setViewVisiable(R.id.download_finish, View.GONE);
			helper.setViewVisiable(R.id.downlaoding, View.VISIBLE);
			helper.setViewVisiable(R.id.download, View.GONE);
			mProgressBar.setMax((int) item.getFileSize());
			mProgressBar.setProgress((int)item.getDownloadProgress());
		}else {
			helper.setViewVisiable(R.id.downlaoding, View.GONE);
			helper.setViewVisiable(R.id.download, View.VISIBLE);
		}
		
		// This check runs after the downloading branch, so a recorded download whose cached file
		// still exists shows download_finish and hides download even on a row marked as
		// downloading. A stored flag with no file on disk is reset to false.
		if(PreferenceUtils.getPrefBoolean(mContext, item.getVideo().hashCode()+"", false)){
			if(new File(AppConfig.IMAGE_CACHE_DIR+"/"+item.getVideo().hashCode()).exists()){
				helper.setViewVisiable(R.id.download_finish, View.VISIBLE);
				helper.setViewVisiable(R.id.download, View.GONE);
			}else {
				PreferenceUtils.setPrefBoolean(mContext,item.getVideo().hashCode()+"" , false);
				helper.setViewVisiable(R.id.download_finish, View.GONE);
			}
		}else {
			PreferenceUtils.setPrefBoolean(mContext,item.getVideo().hashCode()+"" , false);
			helper.setViewVisiable(R.id.download_finish, View.GONE);
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		int position = (Integer)v.getTag(R.id.tag_key);
		switch (v.getId())
		{
			case R.id.pause:
				if(onPlayBtnClickListener!=null){
					onPlayBtnClickListener.OnPlayBtnClick(v, position);
					// Saved only after the listener has run; notifyDataSetChanged then redraws
					// every row, so convert moves the finished background to this position.
					PreferenceUtils.setPrefInt(mContext, "courseId_"+courseInfo.getId(), position);
					notifyDataSetChanged();
				}

				break;
		}
	}
	
	public void setOnPlayBtnClickListener(OnPlayBtnClickListener onPlayBtnClickListener){
		this.onPlayBtnClickListener=onPlayBtnClickListener;
	}

	public interface OnPlayBtnClickListener{
		
		/**
		 * Called with the clicked view and the row position.
		 */
		public void OnPlayBtnClick(View v,int position);

	}

}
