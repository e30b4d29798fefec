/*
 * One page of the instruction pager: newInstance stores the position in the arguments, and
 * onCreateView shows CONTENT[position] as a stretched full-size image. Only the last position gets
 * an InstructionClickListener; handleClick passes the tap on to the host activity, which must
 * implement View.OnClickListener or the cast fails.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talroza.wireless.adapters.InstructionFragmentAdapter;

/**
 * 介绍页的一页：显示一张介绍图，最后一页的图片可点击进入下一界面
 */
public class InstructionFragment extends BaseFragment {
	private static final String KEY_POSITION = "position";

	public static InstructionFragment newInstance(int position) {
		InstructionFragment fragment = new InstructionFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_POSITION, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// position must be a valid index into CONTENT, or the lookup below throws.
		int position = getArguments().getInt(KEY_POSITION);
		ImageView image = new ImageView(getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(InstructionFragmentAdapter.CONTENT[position]);
		if (position == InstructionFragmentAdapter.CONTENT.length - 1) {
			image.setOnClickListener(new InstructionClickListener(this));
		}
		return image;
	}

	/** 交给介绍页处理：已登录进入首页，否则进入未登录页 */
	void handleClick() {
		((View.OnClickListener) getActivity()).onClick(getView());
	}
}
