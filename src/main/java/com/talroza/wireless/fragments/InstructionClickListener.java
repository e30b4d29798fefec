/*
 * Sends every click on the view it is attached to into the instruction fragment's handleClick.
 */
package com.talroza.wireless.fragments;

import android.view.View;

/**
 * 按钮点击监听
 */
class InstructionClickListener implements View.OnClickListener {
	final InstructionFragment fragment;

	InstructionClickListener(InstructionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.handleClick();
	}
}
