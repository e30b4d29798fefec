/*
 * Backs an intro pager with one InstructionFragment per entry of CONTENT, and each fragment is
 * created from its page index. Page titles are empty strings. Because this is a state pager
 * adapter, off-screen fragments may be dropped and rebuilt later through getItem.
 */
package com.talroza.wireless.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroza.wireless.R;
import com.talroza.wireless.fragments.InstructionFragment;

public class InstructionFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Only the length of this array sets the page count, which is four here.
     */
    public static final int[] CONTENT = new int[] {R.drawable.login_bg1, R.drawable.login_bg2, R.drawable.login_bg3, R.drawable.login_bg4};
 
    public InstructionFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
 
    @Override
    public int getCount() {
        return CONTENT.length;
    }
 
    @Override
    public Fragment getItem(int position) {
    	// Only the index is passed, and the fragment gets no drawable from this adapter.
    	return InstructionFragment.newInstance(position);
    }
 
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
