/*
 * Makes the list measure to the total height of its items while the width spec passes through
 * unchanged.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 用来实现嵌套listview，根据item高度伸缩的listview
 * 
 */
public class ListViewExtend extends ListView {
    public ListViewExtend(Context context) {   
        super(context);  
    }

    public ListViewExtend(Context context, AttributeSet attrs) {  
        super(context, attrs);
    }

    @Override   
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        // Shifted right by 2 so the size fits the 30 bits a MeasureSpec leaves beside its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);       
        super.onMeasure(widthMeasureSpec, expandSpec); 
    } 
}
