/*
 * Bottom-anchored action-sheet dialog offering a camera choice and a picture choice. A tap on
 * either reports the clicked view's id to the registered OnChoosePicListener. The layout is
 * inflated, themed and sized in onCreate. Click handlers are wired only after that, because the
 * buttons don't exist before setContentView.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;

public class UploadPicDialog extends Dialog implements View.OnClickListener{
	private OnChoosePicListener listener;
	public UploadPicDialog(Context context) {
		super(context,R.style.ActionSheet) ;
	}
	private void setClickListeners(){
		findViewById(R.id.camera).setOnClickListener(this);
		findViewById(R.id.pic).setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		if(listener != null){
			// The raw view id is passed, so listeners compare it with R.id.camera or R.id.pic.
			listener.OnChoosePic(view.getId());
		}	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.pic_dialog) ;
		View pic = findViewById(R.id.mianlayout) ;
		ThemeManager.getInstance().addSkinViews(pic);
		Window win = getWindow() ;
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
		win.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		setClickListeners() ;
	}
	public void setOnChoosePicListener(OnChoosePicListener listener){
		this.listener = listener;
	}

	public interface OnChoosePicListener {
		void OnChoosePic(int id);
	}

}
