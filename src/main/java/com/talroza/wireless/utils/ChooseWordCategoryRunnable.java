package com.talroza.wireless.utils;

/**
 * 选择单词类别的Runnable
 */
class ChooseWordCategoryRunnable implements Runnable {
    
    final ChooseWordCategoryDialog dialog;
    
    ChooseWordCategoryRunnable(ChooseWordCategoryDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        // Closes the dialog once the collapse animation posted by dismiss() has run.
        dialog.dismissWithoutAnimation();
    }
}
