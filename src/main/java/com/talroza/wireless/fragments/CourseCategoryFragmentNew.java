/*
 * Lists the sections of a course passed under "KEY_COURSE" and starts playback of a tapped
 * section. onActivityCreated reads the course, shows the loading state (EmptyLayout error type 2)
 * and posts initView after 300 ms. initView attaches RecordCategoryAdapter over the sections,
 * hides the loading view and sets error type 4. onItemClick checks whether the course is off sale,
 * bought or free, and has a video, and only then broadcasts a play intent.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.RecordCategoryAdapter;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.views.EmptyLayout;

import java.util.List;

public class CourseCategoryFragmentNew extends BaseFragment implements AdapterView.OnItemClickListener{

	private CourseInfo course;
    private List<SectionInfo> sections;
    private ListView listView;
    private EmptyLayout emptyLayout;
    private View loadingView;
    
    
    @Override
    protected void initView() {
        super.initView();
        // The 300 ms delay means the host may already be finishing when this runs.
        if(getActivity() == null || getActivity().isFinishing()){
        	//如果宿主已经不存在了，就直接返回得了
        	return;
        }
        listView = (ListView) getViewById(R.id.lv_sections);
        listView.setOnItemClickListener(this);
        // The same list is given to the adapter, so a click position maps straight to a section.
        sections = course.getSections();
        listView.setAdapter(new RecordCategoryAdapter(getActivity(), course, course.getSections()));
        loadingView.setVisibility(View.GONE);
		emptyLayout.setErrorType(4);
        
    }
  	@Override  
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {  
	 super.onActivityCreated(savedInstanceState);
	 course =(CourseInfo) getArguments().getSerializable("KEY_COURSE");
	 emptyLayout = (EmptyLayout) getViewById(R.id.empty_layout);
	 emptyLayout.setErrorType(2);
	 loadingView = getViewById(R.id.rl_loading);
	 // initView runs after 300 ms on the thread that posted it.
	 new Handler().postDelayed(new Runnable() {
		
		@Override
		public void run() {
			initView();
		}
	}, 300);
		
}

	@Nullable  
    @Override  
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {  
        return inflater.inflate(R.layout.activity_course_category, null);  
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An off-sale course blocks every section before any other check.
		if(course.isSaledown()){
			showToast("该课程已下架");
			return;
		}
		SectionInfo section=sections.get(position);
		// A zero price lets anyone play; a paid course needs isIbuyed, and the toast differs for
		// sold-out courses.
		float cost=Float.parseFloat(course.getPrice());
		if(!course.isIbuyed()&&cost!=0){
			if(course.isSaleout()){
				showToast("该课程已经售罄，您可以看看其他课程哦");
			}else{
				showToast("购买之后即可参加课程");
			}
		}else{
			if(section.getVideo()==null){
				showToast("课程还没准备好，敬请期待");
				
			}else{
				Intent intent=new Intent();
				intent.setAction("com.talroza.ielts.play_video");
				intent.putExtra("videoUrl", section.getVideo());
				intent.putExtra("videoTitle", section.getTitle());
				intent.putExtra("position", position);
				intent.putExtra("SectionId", section.getId());
				// Sends the video url, title, list position and section id to whoever listens for
				// the play action.
				getActivity().sendBroadcast(intent);
			}
		}
	}
}
