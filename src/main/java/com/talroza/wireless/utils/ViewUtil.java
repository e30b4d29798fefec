/*
 * Static view helpers: a pressed/selected variant of a bitmap drawable, image view sizing from a
 * bitmap's aspect ratio, and binding reply images into a grid inside a list row. setPostReplyData
 * finds the row's views and picks the column count and width from the number of images. It then
 * attaches a picture adapter and click handlers built from the same URL list.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.GridPicAdapter;
import com.talroza.wireless.adapters.ViewHolder;

import java.util.ArrayList;

public class ViewUtil {
    public static StateListDrawable getStateListDrawable(Drawable drawable) {
        StateListDrawable states = new StateListDrawable();
        // The drawable must be a BitmapDrawable, otherwise this cast throws.
        Bitmap b = ((BitmapDrawable)drawable).getBitmap();
        Bitmap greyedImage = Bitmap.createBitmap(b.getWidth(),b.getHeight(),Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        // Each RGB channel is lowered by 67 and alpha is kept, so a channel value of 200 becomes
        // 133 and values under 67 clamp to 0.
        cm.set(new float[]{
          1,0,0,0,-67,
          0,1,0,0,-67,
          0,0,1,0,-67,
          0,0,0,1,
          0
        });
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        Canvas canvas = new Canvas(greyedImage);
        canvas.drawBitmap(b,0,0,paint);
        Drawable greyImage = new BitmapDrawable(greyedImage);
        // StateListDrawable uses the first state that matches, so pressed and selected must come
        // before enabled or the darker image would never show.
        states.addState(new int[] {
            android.R.attr.state_pressed
        } , greyImage);
        states.addState(new int[] {
            android.R.attr.state_selected
        } , greyImage);
        states.addState(new int[] {
            android.R.attr.state_enabled
        } , drawable);
        return states;
    }
    
    public static void resetImageViewL(View view,Bitmap bitmap,int width) {
        // r is width over height. For example, 300x200 gives 1.5, so a landscape image takes half
        // of width and its height is w/1.5.
        double r = bitmap.getWidth() / (double)bitmap.getHeight();
        int w = 0;
        if(r >= 1) {
            w = width/2;
        }else {
            w = width/3;
        }
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w,(int)(w/r));
        
        param.topMargin = TDevice.dpToPixel(6f);
        view.setLayoutParams(param);
    }
    public static void resetImageViewR(View view,Bitmap bitmap,int width) {
        double r = bitmap.getWidth() / (double)bitmap.getHeight();
        int w = 0;
        if(r >= 1) {
            w = width/2;
            System.out.println("是横图");
        }else if(r < 0.3){
            // Very tall images, whose width is under 0.3 of their height, use twice the bitmap's
            // own width instead of a share of the container.
            w = (int)(bitmap.getWidth()*2);
            System.out.println("竖图"+w);
        }else {
            w = width/4;
        }
        view.setLayoutParams(new RelativeLayout.LayoutParams(w,(int)(w/r)));
        
    }
    public static void setPostReplyData(Context context,ViewHolder vh,View contentView,ArrayList<String> imgurls) {
        // A supplied contentView takes priority, and the holder's convert view is used only when
        // none is passed.
        if(vh != null && contentView == null) {
            contentView = vh.getConvertView();
        }
        View botline = contentView.findViewById(R.id.botline);
        ImageView jiajing = (ImageView)contentView.findViewById(R.id.jiajing);
        //如果回复中有图片
        //绑定预览大图
        View rlPicOutLayout =  contentView.findViewById(R.id.pic_out_layout);
        rlPicOutLayout.setOnClickListener(new ShowBigImageClickListener(context, imgurls));
        GridView viewContentGv = (GridView) contentView.findViewById(R.id.view_content_gv);
        LinearLayout.LayoutParams param = null;
        if(imgurls != null && imgurls.size() > 0){
            viewContentGv.setVisibility(View.VISIBLE);
            // One image gets one column at 150dp; two or four images get two columns at 163dp;
            // three, five or more get three columns at 246dp.
            if(imgurls.size() == 1){
                viewContentGv.setNumColumns(1);
                param = new LinearLayout.LayoutParams(TDevice.dpToPixel(150f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }else if(imgurls.size() == 2 || imgurls.size() == 4){
                viewContentGv.setNumColumns(2);
                param = new LinearLayout.LayoutParams(TDevice.dpToPixel(163f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }else{
                viewContentGv.setNumColumns(3);
                param = new LinearLayout.LayoutParams(TDevice.dpToPixel(246f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            if(param != null) {
                param.topMargin = TDevice.dpToPixel(6f);
                viewContentGv.setLayoutParams(param);
                botline.setVisibility(View.GONE);
            }
        }else{
            viewContentGv.setVisibility(View.GONE);
            botline.setVisibility(View.GONE);
        }
        // The adapter and item listener are set even when the list is null or empty and the grid
        // is hidden.
        viewContentGv.setAdapter(new GridPicAdapter(context,imgurls));
        viewContentGv.setOnItemClickListener(new ShowBigImageItemClickListener(context,imgurls));
        
    }
}
