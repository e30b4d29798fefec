/*
 * Binds ClassNoteInfo rows showing the author's avatar and alias, a friendly timestamp, the like
 * count and state, and up to three picture thumbnails with a "+N" count for extras. The adapter is
 * itself the click listener: the avatar, like area and thumbnails carry the row position under
 * R.id.item_data, and onClick reads it back to find the note. A like updates the item and redraws
 * at once, then sends a request with courseId, so setCourseId must be called before likes are
 * made.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.beans.ClassNoteInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseNotesAdapter extends CommonAdapter<ClassNoteInfo>{
	/**
	 * Stays 0 until setCourseId is called, and that value is what the like request sends.
	 */
	private int courseId;

	public CourseNotesAdapter(Context context, List<ClassNoteInfo> list) {
		super(context, R.layout.item_course_notes, list);
	}

	@Override
	public void convert(ViewHolder helper, ClassNoteInfo item, int position) {
		helper.setImageUrl(R.id.civ_photo, item.getUser().getIcon());
		helper.setOnclick(R.id.civ_photo, position, this);
		helper.setText(R.id.txt_nick_name, item.getUser().getAlias());
		helper.setText(R.id.txt_time, StringUtils.friendly_time(item.getTime()));
		helper.setText(R.id.txt_like_number, item.getCountFaved()+"");
		ImageView imgLike=helper.getView(R.id.img_like);
		if(item.isIfaved()){
			imgLike.setSelected(true);
		}else {
			imgLike.setSelected(false);
		}
		View viewLike = helper.getView(R.id.layout_parise);
		viewLike.setTag(R.id.item_data, position);
		viewLike.setOnClickListener(this);
		
		if(item.getPics()!=null && !item.getPics().isEmpty()){
			helper.setViewVisiable(R.id.txt_pic_more, View.GONE);
			List<String> pics = item.getPics();
			// One or two pictures show that many thumbnails; three or more fill all three slots.
			if(pics.size()==1){
				helper.setViewVisiable(R.id.iv_pic1, View.VISIBLE);
				helper.setViewVisiable(R.id.iv_pic2, View.GONE);
				helper.setViewVisiable(R.id.iv_pic3, View.GONE);
				helper.setImageUrl(R.id.iv_pic1, pics.get(0));
			}else if(pics.size()==2){
				helper.setViewVisiable(R.id.iv_pic1, View.VISIBLE);
				helper.setViewVisiable(R.id.iv_pic2, View.VISIBLE);
				helper.setViewVisiable(R.id.iv_pic3, View.GONE);
				helper.setImageUrl(R.id.iv_pic1, pics.get(0));
				helper.setImageUrl(R.id.iv_pic2, pics.get(1));
			}else{
				helper.setViewVisiable(R.id.iv_pic1, View.VISIBLE);
				helper.setViewVisiable(R.id.iv_pic2, View.VISIBLE);
				helper.setViewVisiable(R.id.iv_pic3, View.VISIBLE);
				helper.setImageUrl(R.id.iv_pic1, pics.get(0));
				helper.setImageUrl(R.id.iv_pic2, pics.get(1));
				// The third picture's URL goes to iv_pic3_image, while visibility is toggled on
				// iv_pic3.
				helper.setImageUrl(R.id.iv_pic3_image, pics.get(2));
			}
			// For example, 5 pictures show the first three and "+2".
			if(pics.size()>3){
				helper.setViewVisiable(R.id.txt_pic_more, View.VISIBLE);
				helper.setText(R.id.txt_pic_more, "+"+(pics.size()-3));
			}
		}else{
			helper.setViewVisiable(R.id.txt_pic_more, View.GONE);
			helper.setViewVisiable(R.id.iv_pic1, View.GONE);
			helper.setViewVisiable(R.id.iv_pic2, View.GONE);
			helper.setViewVisiable(R.id.iv_pic3, View.GONE);
		}
		// The thumbnails are tagged and bound to this listener even when hidden, so each recycled
		// row reports its own position.
		View viewpic1=helper.getView(R.id.iv_pic1);
		viewpic1.setTag(R.id.item_data, position);
		viewpic1.setOnClickListener(this);
		View viewpic2=helper.getView(R.id.iv_pic2);
		viewpic2.setTag(R.id.item_data, position);
		viewpic2.setOnClickListener(this);
		View viewpic3=helper.getView(R.id.iv_pic3);
		viewpic3.setTag(R.id.item_data, position);
		viewpic3.setOnClickListener(this);
	}

	/**
	 * 打开大图
	 * @param item
	 */
	private void openBigImage(ClassNoteInfo item,int currentItem){
		ArrayList<String> picList=new ArrayList<String>();
		// The pictures are copied into an ArrayList because putStringArrayListExtra accepts only
		// that type.
		for (int i = 0; i < item.getPics().size(); i++) {
			picList.add(item.getPics().get(i));
		}
		Intent intent =new Intent(mContext, ShowBigImageList.class);
		intent.putStringArrayListExtra("PICS", picList);
		// The index is the tapped thumbnail, 0 to 2, so the viewer opens on that picture.
		intent.putExtra("INDEX", currentItem);
		mContext.startActivity(intent);
    }
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The position comes from the tag set during convert and selects the note from mList.
		int position=(Integer) v.getTag(R.id.item_data);
		final ClassNoteInfo item =mList.get(position);
		switch (v.getId()) {
		case R.id.civ_photo:
			Intent intent=new Intent(mContext, OtherCenterActivity.class);
			intent.putExtra("id", item.getUser().getId());
			mContext.startActivity(intent);
			break;
		case R.id.layout_parise:  //点赞
			// A like only applies once: taps on a note already liked do nothing. The count is
			// raised and the list redrawn before the request is sent, so the UI does not wait on
			// the network.
			if (!item.isIfaved()) {  //未点赞

				item.setIfaved(true);
				item.setCountFaved(item.getCountFaved() + 1);
				notifyDataSetChanged();
				HttpRequestUtil.classNotePrise(courseId + "", item.getUser().getId() + "");
				
			}
			break;

		case R.id.iv_pic1:  //图片一
			openBigImage(item, 0);
			break;
		case R.id.iv_pic2:
			openBigImage(item, 1);
			break;
		case R.id.iv_pic3:
			openBigImage(item, 2);
			break;
		}
	}
	
	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}
}
