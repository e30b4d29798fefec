package com.talroza.wireless.utils;

/**
 * 选择类别的Runnable
 */
class ChooseCategoryRunnable implements Runnable {
    
    final ChooseCategoryDialog dialog;
    
    ChooseCategoryRunnable(ChooseCategoryDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        // Closes the dialog once the collapse animation posted by dismiss() has run.
        dialog.dismissWithoutAnimation();
    }
}
