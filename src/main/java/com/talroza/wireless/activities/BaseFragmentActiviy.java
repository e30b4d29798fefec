/*
 * Forwards each activity result to every fragment of the support fragment manager and, depth
 * first, to all their nested child fragments, whatever the request code.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class BaseFragmentActiviy extends FragmentActivity {
	private void dispatchResultToFragment(Fragment f, int requestCode,
			int resultCode, Intent data) {
		f.onActivityResult(requestCode, resultCode, data);
		// A fragment receives the result before its children; null entries in either list are
		// skipped.
		List<Fragment> fragments = f.getChildFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null) {
					dispatchResultToFragment(fragment, requestCode, resultCode,
							data);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager fm = getSupportFragmentManager();
		if (fm != null && fm.getFragments() != null) {
			for (int i = 0; i < fm.getFragments().size(); i++) {
				Fragment f = fm.getFragments().get(i);
				if (f != null) {
					dispatchResultToFragment(f, requestCode, resultCode, data);
				}
			}
		}
	}
}
