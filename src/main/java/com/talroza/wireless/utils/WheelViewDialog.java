/*
 * Bottom action-sheet dialog showing a non-looping wheel of strings. Confirm dismisses it and
 * reports the wheel's selected item together with the index given to setOnConfirmListener; cancel
 * only dismisses. Items and the start position come from the constructor and are pushed into the
 * LoopView in initViews, which runs in onCreate after the layout is set.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.wheelview.LoopView;
import com.talroza.wireless.views.wheelview.OnItemSelectedListener;

import java.util.List;

public class WheelViewDialog extends Dialog implements View.OnClickListener, OnItemSelectedListener{

    private List<String> items;
    private LoopView loopView;
    private Context context;
    private OnConfirmListener confirmListener;
    private int initPosition;
    /**
     * Wheel scrolling does not change this value. It holds the number passed to
     * setOnConfirmListener and is handed back unchanged on confirm.
     */
    private int selectedIndex;
    
    public WheelViewDialog(Context context) {
        super(context,R.style.ActionSheet) ;
        this.context = context;
    }
    public WheelViewDialog(Context context,List<String> items) {
        super(context,R.style.ActionSheet) ;
        this.context = context;
        this.items = items;
    }
    public WheelViewDialog(Context context,List<String> items,int initPosition){
        super(context,R.style.ActionSheet) ;
        this.context = context;
        this.items = items;
        this.initPosition = initPosition;
    }
    public WheelViewDialog(Context context,int resourceId) {
        super(context,R.style.ActionSheet) ;
        this.context = context;
    }
    private void initViews(){
        
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        
        loopView = (LoopView) findViewById(R.id.loop_view);
        loopView.setNotLoop();//不循环展示
        loopView.setListener(this);
        loopView.setItems(items);//设置数据
        // initPosition stays 0 with the constructors that don't take one, and items stays null
        // with those that don't take a list.
        loopView.setInitPosition(initPosition);
        loopView.setTextSize(15f);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Dismisses first, then passes the wheel's current selection as the first argument
                // and selectedIndex as the second.
                dismiss();
                if(confirmListener != null){
                    confirmListener.onConfirm(loopView.getSelectedItem(),selectedIndex);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;
        setContentView(R.layout.wheel_view_dialog) ;
        View pic = findViewById(R.id.mianlayout);
        ThemeManager.getInstance().addSkinViews(pic);
        Window win = getWindow() ;
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        win.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }
    @Override
    public void onItemSelected(int index) {
        
    }
    /**
     * The second argument is stored and returned as onConfirm's second parameter.
     */
    public void setOnConfirmListener(OnConfirmListener listener,int i){
        this.confirmListener = listener;
        this.selectedIndex = i;
    }

    public interface OnConfirmListener {
        public void onConfirm(int selectIndex,int index);
    }
    
}
