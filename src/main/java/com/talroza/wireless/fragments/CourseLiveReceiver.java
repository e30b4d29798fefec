/*
 * Reacts to course playback broadcasts for the live-course category fragment. It passes start-time
 * changes on, moves to the next section when a video finishes, and copies pause and resume into
 * the adapter and the fragment's isPlaying flag. Completion, pause and resume are handled only
 * while CourseDetailNew is the current activity. playingGroup and playingChild index into
 * childItems, and playingGroup -1 means no section is selected. These fields are shared with the
 * fragment and are both read and changed here.
 */
package com.talroza.wireless.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.PersistentUtil;

class CourseLiveReceiver extends BroadcastReceiver {
	final CourseLiveCategoryFragmentNew fragment;

	CourseLiveReceiver(CourseLiveCategoryFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.talroza.ielts.changestarttime")) {
			int position = intent.getIntExtra("position", 0);
			fragment.changeStartTime(position);
		} else if (intent.getAction().equals("com.talroza.ielts.course_playing_complete")) {
			if (AppManager.getAppManager().currentActivity().getClass().equals(CourseDetailNew.class)) {
				if (fragment.playingGroup != -1) {
					SectionInfo lastSection = fragment.childItems.get(fragment.playingGroup).get(fragment.playingChild);
					// Resets the finished section's saved resume position to 0. The key joins the
					// section id and the hash of its video string, for example
					// lastPosition_12_<hash> for id 12.
					PersistentUtil.setGlobalValue("lastPosition_" + lastSection.getId() + "_" + lastSection.getVideo().hashCode(), 0);
				}
				// Playback moves on only inside the same group. At the last child, for example
				// playingChild 3 of 4 sections, or when no group is set, isPlaying becomes false.
				if (fragment.playingGroup != -1 && fragment.playingChild < fragment.childItems.get(fragment.playingGroup).size() - 1) {
					fragment.playingChild = fragment.playingChild + 1;
					SectionInfo nextSection = fragment.childItems.get(fragment.playingGroup).get(fragment.playingChild);
					if (nextSection != null) {
						// A next section with no video is still selected as playingChild, but
						// nothing is broadcast and isPlaying is left as it was.
						if (!StringUtils.isEmpty(nextSection.getVideo())) {
							fragment.adapter.setPlayingPosition(fragment.playingGroup, fragment.playingChild);
							Intent service = new Intent();
							service.setAction("com.talroza.ielts.play_video");
							service.putExtra("videoUrl", nextSection.getVideo());
							service.putExtra("videoTitle", nextSection.getTitle());
							service.putExtra("SectionId", nextSection.getId());
							service.putExtra("isForFree", nextSection.isForFree());
							// Only sections in group 0 add their child index as the position
							// extra.
							if (fragment.playingGroup == 0) {
								service.putExtra("position", fragment.playingChild);
							}
							fragment.getActivity().sendBroadcast(service);
						}
					}
				} else {
					fragment.isPlaying = false;
				}
			}
		} else if (intent.getAction().equals("com.talroza.ielts.course_pause") && AppManager.getAppManager().currentActivity().getClass().equals(CourseDetailNew.class)) {
			fragment.adapter.setInThePause(true);
			fragment.isPlaying = false;
		} else if (intent.getAction().equals("com.talroza.ielts.course_goon_play") && AppManager.getAppManager().currentActivity().getClass().equals(CourseDetailNew.class)) {
			fragment.adapter.setInThePause(false);
			fragment.isPlaying = true;
		}
	}
}
