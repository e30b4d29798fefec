/*
 * Shows a teacher's photos in a grid, built from the path list passed in the "KEY_TEACHER_ALBUM"
 * extra. Tapping a photo opens ShowBigImageList with the whole list and the tapped position.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.TeacherAlbumAdapter;
import com.talroza.wireless.theme.ThemeManager;

import java.util.ArrayList;

//教师相册
public class TeacherAlbum extends BaseActivity implements OnItemClickListener{
	private GridView albumGrid;
	private ArrayList<String> photoPaths;
	
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("相册");
		// The list is kept in a field so onItemClick can forward the same paths the grid was built
		// from.
		photoPaths = getIntent().getStringArrayListExtra("KEY_TEACHER_ALBUM");
		albumGrid = getViewById(R.id.gv_album);
		albumGrid.setAdapter(new TeacherAlbumAdapter(this, photoPaths));
		albumGrid.setOnItemClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903125);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// putSerializable accepts the list because ArrayList is Serializable. The full list goes
		// with "INDEX" rather than just the tapped path.
		bundle.putSerializable("PICS",photoPaths);
		bundle.putInt("INDEX", position);
		openActivity(ShowBigImageList.class, bundle);
	}
}
