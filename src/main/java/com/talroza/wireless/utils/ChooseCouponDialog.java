/*
 * Bottom-anchored dialog that lists coupons with one preselected and reports the chosen position
 * when confirm is tapped. onCreate inflates and skins the layout and positions the window.
 * initViews then gives the coupons and the initial position to ChooseCouponAdapter, whose selected
 * position is read when confirm is tapped.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ChooseCouponAdapter;
import com.talroza.wireless.beans.CouponInfo;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

/**
 * 
 * 优惠券选择弹框
 * 
 */
public class ChooseCouponDialog extends Dialog implements android.view.View.OnClickListener{

	private Context context;
	/**
	 * 优惠券集合
	 */
	private List<CouponInfo> coupons;
	/**
	 * 优惠券列表
	 */
	private ListView listView;

	private ChooseCouponAdapter adapter;
	/**
	 * 初始位置
	 */
	private int initPosition=-1;

	
	private OnConfirmClickListener confirmListener;
	
	/**
	 * This constructor supplies no coupon list, so coupons stays null and initPosition keeps -1.
	 */
	public ChooseCouponDialog(Context context) {
		super(context, R.style.ControlDialogTheme);
		this.context = context;
	}

	public ChooseCouponDialog(Context context,List<CouponInfo> coupons,int initPosition){
		super(context, R.style.ControlDialogTheme);
		this.context = context;
		this.coupons = coupons;
		this.initPosition = initPosition;
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_choose_coupons);
		// The adapter receives initPosition only here, so setInitPosition has an effect only if it
		// is called before onCreate.
		adapter = new ChooseCouponAdapter(context, this.coupons,this.initPosition);
		listView.setAdapter(adapter);

		findViewById(R.id.tv_confirm).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the confirm view reports the adapter's selected position to the listener. Any click
		// routed here then dismisses the dialog.
		switch (v.getId()) {
		
		case R.id.tv_confirm:
			if(confirmListener != null){
				confirmListener.onConfirmClick(adapter.getSelectedPos());
			}
			break;
		}
		
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_choose_coupon);
		View mView = this.findViewById(R.id.whole_view);
		ThemeManager.getInstance().addSkinViews(mView);

		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// Anchored to the bottom edge at full width, with height wrapped to the list and its own
		// window animation.
		dialogWindow.setWindowAnimations(R.style.BottomPopDialogStyle);
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		initViews();
	}

	public void setInitPosition(int initPosition) {
		this.initPosition = initPosition;
	}
	
	/**
	 * 优惠券选择点击监听
	 * @param listener 监听事件
	 */
	public void setOnConfirmClickListener(OnConfirmClickListener listener){
		this.confirmListener = listener;
	}

	public interface OnConfirmClickListener {
		/**
		 * 点击确认按钮时回调
		 * @param position
		 */
		void onConfirmClick(int position);
	}
}
