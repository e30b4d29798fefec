/*
 * Receives a broadcast and, at most once, asks the user to switch to the night theme. It does so
 * only when the day theme is active, the app is in the foreground and the local hour is later than
 * 20. A stored global flag records that the prompt was shown.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent arg1) {
		// The "HH" pattern gives the hour as 00 to 23, so the later check "> 20" passes only for
		// 21, 22 and 23.
		SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.getDefault());  
        String date = sdf.format(new Date()); 
        try
        {
	    	boolean isPrompt = PersistentUtil.getGlobalValue("isPromptChangeTheme", false);
	        if (!ThemeManager.getInstance().isNightTheme() && TDevice.isAppOnForeground() && Integer.parseInt(date) > 20 && isPrompt == false) {
	        	// The flag is set before the screen starts and is not cleared here, so later
	        	// broadcasts skip the prompt.
	        	PersistentUtil.setGlobalValue("isPromptChangeTheme", true);
	        	Intent intent = new Intent(context, PromptChangeThemeActivity.class);
	        	// A receiver has no activity task of its own, so Android requires NEW_TASK to
	        	// start an activity from this context.
	        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	context.startActivity(intent);
	        }
        }
        catch(Exception e)
        {
        	
        }
	}
}
