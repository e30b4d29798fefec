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
        // Wraps chooseCategory so it can be posted to run later.
        dialog.chooseCategory();
    }
}
