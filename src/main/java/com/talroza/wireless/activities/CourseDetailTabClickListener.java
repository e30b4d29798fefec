/*
 * Handles clicks on a course-detail tab. For tab 1, when the first fragment is a
 * CourseBaseFragment, it first copies that fragment's chosen open-time id to the activity. If the
 * course is type 1, not bought, has more than one open time and no time has been chosen, it
 * toasts, animates back to tab 0 and opens the time chooser instead of switching. In every other
 * case it switches to the clicked tab.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.talroza.wireless.beans.OpenTimes;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.fragments.CourseBaseFragment;

import java.util.List;

class CourseDetailTabClickListener implements View.OnClickListener {
    final CourseDetailNavigatorAdapter navigator;
    final int index;

    CourseDetailTabClickListener(CourseDetailNavigatorAdapter navigator, int index) {
        this.navigator = navigator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (navigator.activity.firstFragment instanceof CourseBaseFragment && index == 1) {
            // This overwrites the activity's selection on every click of tab 1, even when the
            // fragment holds an empty id.
            navigator.activity.selectedOpentimeId = ((CourseBaseFragment) navigator.activity.firstFragment).opentimeid;

            List<OpenTimes> theOpenTimesV2 = navigator.activity.courseInfo.getTheOpenTimesV2();
            // For example, an unbought type-1 course with 2 open times and an empty id is blocked.
            // The same course with only 1 open time goes straight to tab 1.
            if (navigator.activity.courseInfo.getType() == 1
                    && !navigator.activity.courseInfo.isIbuyed()  // 并且课程没有购买时
                    && theOpenTimesV2 != null
                    && theOpenTimesV2.size() > 1 // 开课时间大于1
                    && StringUtils.isEmpty(navigator.activity.selectedOpentimeId)) { // 没有选择开课时间
                navigator.activity.showToast("请先选择开课时间");
                navigator.activity.viewPager.setCurrentItem(0, true);
                ((CourseBaseFragment) navigator.activity.firstFragment).showTimeChooseDialog();
                return;
            }
        }
        navigator.activity.viewPager.setCurrentItem(index);
    }
}
