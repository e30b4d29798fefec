/*
 * Shows one ad's image as a pager page. newInstance stores the ad in the argument bundle and
 * onCreate reads it back into a field. onCreateView inflates the layout and finds the image view.
 * onActivityCreated runs after the view exists and hands the ad's URL and that view to the shared
 * image loader.
 */
package com.talroza.wireless.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.Advs;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AdvsFragment extends Fragment {
	/**
	 * Bundle key under which newInstance stores the ad and onCreate reads it back.
	 */
	private static final String EXTRA_DATA = "extra_data";

	private ImageView imageView;
	private View rootView;

	private Advs adv;
	
	
	/**
	 * 创建fragment实例
	 * 
	 * @param adv
	 *            展示的广告
	 * @return AdvsFragment
	 */
	public static AdvsFragment newInstance(Advs adv) {
		// Passing the ad through arguments rather than a constructor lets the framework restore it
		// when it recreates the fragment.
		AdvsFragment fragment = new AdvsFragment();
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_DATA, adv);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The image view is only set once onCreateView has run.
		if (imageView != null) {
			ImageLoader.getInstance().displayImage(adv.getUrl(), imageView);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment created without arguments leaves the ad null.
		adv = (Advs) (getArguments() != null ? getArguments().getSerializable(EXTRA_DATA) : null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.item_photo_page, container, false);
		imageView = (ImageView) rootView.findViewById(R.id.imageview);
		return rootView;
	}

}
