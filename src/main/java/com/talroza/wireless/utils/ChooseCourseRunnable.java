package com.talroza.wireless.utils;

/**
 * 选择课程的Runnable
 */
class ChooseCourseRunnable implements Runnable {
    
    final ChooseCourseDialog dialog;
    
    ChooseCourseRunnable(ChooseCourseDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        // Wraps chooseCourse so it can be posted to run later.
        dialog.chooseCourse();
    }
}
