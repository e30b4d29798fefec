/*
 * Draws divider lines over the cells after the children are drawn, and measures with a very large
 * AT_MOST height so the grid takes the full height of all its rows. The column count is inferred
 * from the first child's width, and the line colour follows the night theme on every draw.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;

/**
 * 为gridview的Item添加分割线
 */
public class LineGridView extends GridView {
    
    public LineGridView(Context context) {        
        super(context);      
    }
    
    public LineGridView(Context context, AttributeSet attrs) {        
        super(context, attrs);    
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {        
        super(context, attrs, defStyle);    
    }
    
    @Override      
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);    
        View localView = getChildAt(0);
        // With no children or a zero-width first child the column division below would be by zero.
        if (localView == null || localView.getWidth() == 0) {
            return;
        }
        int count = getChildCount();    
        // e.g. a 720 px grid with 240 px cells gives 3 columns.
        int columns = getWidth() / localView.getWidth();    
        Paint localPaint = new Paint();    
        localPaint.setStyle(Paint.Style.STROKE);
        if(ThemeManager.getInstance().isNightTheme()){
            localPaint.setColor(getContext().getResources().getColor(R.color.gray_bg_line_dark));
        }else{
            localPaint.setColor(getContext().getResources().getColor(R.color.gray_bg_line));
        }
        
        for (int i = 0; i < count; i++) {        
            View cellView = getChildAt(i);      
            // Last-column cells get only a bottom line, cells of an incomplete last row only a
            // right line, the rest both; with 7 cells in 3 columns, cell 7 gets a right line and
            // cells 3 and 6 a bottom line.
            if ((i + 1) % columns == 0) {          
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), localPaint);
            }
            else if ((i + 1) > (count - count % columns)) {          
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), localPaint);
            }
            else {    
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), localPaint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), localPaint);   
            }
            
        }
        
        // Adds right edges for the empty slots after the last cell, stepping one cell width; j 0
        // repeats the last cell's own edge.
        if (count % columns != 0) {      
            for (int j = 0; j < (columns - count % columns); j++) {        
                View lastView = getChildAt(count - 1);          
                canvas.drawLine(lastView.getRight() + lastView.getWidth() * j, lastView.getTop(), lastView.getRight() + lastView.getWidth() * j, lastView.getBottom(), localPaint);   
            }
            
        }
    
    }
    
    
    @Override      
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);    
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
