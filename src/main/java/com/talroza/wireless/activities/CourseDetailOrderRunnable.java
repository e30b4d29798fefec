/*
 * Creates an order for the current course, passing its id as a string, the chosen open-time id,
 * false and the activity to OrderCreateUtil.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OrderCreateUtil;

class CourseDetailOrderRunnable implements Runnable {
    final CourseDetailNew activity;

    CourseDetailOrderRunnable(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderCreateUtil.createOrder(activity.courseInfo.getId() + "", false, activity.selectedOpentimeId, activity);
    }
}
