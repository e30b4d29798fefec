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
        // Closes the dialog once the collapse animation posted by dismiss() has run.
        dialog.dismissWithoutAnimation();
    }
}
