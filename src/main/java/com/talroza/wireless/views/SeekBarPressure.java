/*
 * Draws a horizontal range bar with a low and a high thumb, keeping each position both as a
 * percentage (progressLow, progressHigh, 0 to 100) and as a pixel centre (thumbLowX, thumbHighX).
 * onMeasure works out the usable width and turns the stored percentages into centres; the two
 * progress setters do the same conversion later and ask for a redraw. onDraw paints the track, the
 * span between the thumbs and the thumbs, all shifted right by thumbOffset. It then turns the
 * centres back into percentages, labels each thumb with that value scaled by maxValue, and reports
 * the pair to the listener unless suppressCallback is set. getAreaFlag classifies a touch point
 * against the same unshifted centres.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.TDevice;

import java.math.BigDecimal;

/**
 * 实现双滑块SeekBar
 */
public class SeekBarPressure extends View{
    private static final String TAG = "SeekBarPressure";
    private double thumbLowX = 0; // 左滑块X坐标
    private double thumbHighX = 0; // 右滑块X坐标
    private int trackWidth = 0; // 滑道的宽度
    /**
     * Thumbs are drawn starting at this y; the text labels sit in the space above it, at baseline
     * 15.
     */
    private int barTop = TDevice.dpToPixel(20); // 滑块上面的间距 
    private int viewWidth; // 整个滑动条的宽度
    private int trackHeight; // 滑轨的高度
    private int thumbWidth; // 滑块的宽度
    private int thumbHeight; // 滑块的高度

    private static final int AREA_LOW_THUMB = 1; // 左滑块 
    private static final int AREA_HIGH_THUMB = 2; // 右滑块 
    private static final int AREA_LOW_TRACK = 3; // 靠近左滑块的滑道区域（不包含左滑块）  
    private static final int AREA_HIGH_TRACK = 4; // 靠近右滑块的滑道区域（不包含右滑块）  
    private static final int AREA_OUTSIDE = 5; // 不包括这四个区域
    private static final int AREA_TRACK = 0; // 滑道区域  

    private OnSeekBarChangeListener listener;
    private Drawable trackDrawable;   // 滑道
    private Drawable progressDrawable;  // 滑块已滑动区域 
    private Drawable thumbLowDrawable;   // 左滑块  
    private Drawable thumbHighDrawable;   // 右滑块 
    private int barPadding = 0;
    private static final int[] EMPTY_STATE = new int[] {};
    private static final int[] PRESSED_STATE = new int[] {
            android.R.attr.state_pressed, android.R.attr.state_window_focused };
    private double progressHigh = 100;
    private double progressLow = 0;
    /**
     * When true, onDraw still draws but skips onProgressChanged; both progress setters set it, so
     * a position set from code is not reported.
     */
    private boolean suppressCallback = false;
    private boolean hideRightThumb=false;
    private int maxValue=100;
    /**
     * Added to every drawn x; onMeasure subtracts it from both sides of the available width so the
     * shifted drawing still fits inside the measured width.
     */
    private int thumbOffset=TDevice.dpToPixel(15);//往右偏移距离

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        trackDrawable = res.getDrawable(R.drawable.seek_track);
        progressDrawable = res.getDrawable(R.drawable.seek_prog);
        thumbLowDrawable = res.getDrawable(R.drawable.seek_thumb);
        // Both thumbs load the same resource, and thumbWidth and thumbHeight are read from the low
        // thumb only, so both thumbs share one size.
        thumbHighDrawable = res.getDrawable(R.drawable.seek_thumb);

        thumbLowDrawable.setState(EMPTY_STATE);
        thumbHighDrawable.setState(EMPTY_STATE);

        // The intrinsic track width is only a starting value; onMeasure replaces viewWidth with
        // the width the parent gives.
        this.viewWidth = trackDrawable.getIntrinsicWidth();
        this.trackHeight = trackDrawable.getIntrinsicHeight();
        this.thumbWidth = thumbLowDrawable.getIntrinsicWidth();
        this.thumbHeight = thumbLowDrawable.getIntrinsicHeight();
    }

    private int getSizeFromSpec(int spec) {
        // The mode is read but ignored, so any spec yields its size, including an UNSPECIFIED
        // spec, whose size may be 0.
        MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        return size;
    }

    private void invalidateView() {
        invalidate();
    }

    /**
     * 返回整个滑动条的宽度
     * @param measureSpec
     * @return
     */
    private int resolveMeasuredSize(int measureSpec) {
        // Only an EXACTLY spec gives the spec size; AT_MOST and UNSPECIFIED both fall back to 100.
        int result = 100;
        int specModle = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // 指定确定大小时使用测量值，否则为100
        if (specModle == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }
    
    /**
     *四舍五入小数位数，保留两位小数
     * @param value
     * @return
     */
    public static double formatDouble(double value){
        // new BigDecimal(double) keeps the exact binary value and then rounds half up to two
        // places, so 37.456 becomes 37.46.
        BigDecimal bd=new BigDecimal(value).setScale(2,BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
    
    /**
     * 判断点击位置是在左滑块还是右滑块
     */
    public int getAreaFlag(MotionEvent event) {
        // Despite their names, left and right bound the vertical band from barTop to
        // barTop+thumbHeight where the thumbs are drawn; every result except AREA_OUTSIDE needs y
        // inside it.
        int left = 0+barTop;
        // The x tests use centres without thumbOffset, and the midpoint between the centres splits
        // the two track areas: with centres 20 and 320 and thumbWidth 40, x=100 is AREA_LOW_TRACK,
        // x=200 is AREA_HIGH_TRACK and x=330 is AREA_HIGH_THUMB.
        int right = left+thumbHeight;
        
        // 左滑块  ＝＝＝＝＝＝＝＝＝＝＝＝＝注意：目前左右滑块大小一样，这里只用一套判断，如果变化的话，再写个左划块大小的判断
        if (event.getY() >= left && event.getY() <= right && event.getX() >= (this.thumbLowX - this.thumbWidth / 2)
                        && event.getX() <= (this.thumbLowX + this.thumbWidth / 2))
                return AREA_LOW_THUMB;
        // 右滑块
        if (event.getY() >= left && event.getY() <= right
                        && event.getX() >= (this.thumbHighX - this.thumbWidth / 2)
                        && event.getX() <= (this.thumbHighX + this.thumbWidth / 2))
                return AREA_HIGH_THUMB;
        
        //靠近左滑块的区域
        if (event.getY() >= left && event.getY() <= right && ((event.getX() >=0  && event.getX() <(this.thumbLowX - this.thumbWidth / 2)) || (event.getX() > (this.thumbLowX + this.thumbWidth / 2) &&  event.getX() <=(this.thumbHighX+this.thumbLowX)/2)))
        return AREA_LOW_TRACK;
        
        //靠近右滑块的区域
        if (event.getY() >= left && event.getY() <= right && ((event.getX() > (this.thumbHighX+this.thumbLowX)/2 && event.getX() <(this.thumbHighX - this.thumbWidth / 2)) || (event.getX() > (this.thumbHighX + this.thumbWidth / 2) &&  event.getX() <= viewWidth)))
        return AREA_HIGH_TRACK;
        
        // 滑轨
        if (event.getX() >= 0 && event.getX() <= viewWidth
                        && event.getY() >= left && event.getY() <= right)
                return AREA_TRACK;
            // Reached when y is outside the thumb band or x is outside 0 to viewWidth.
            return AREA_OUTSIDE;
    }
    
    public int getMaxValue() {
        return maxValue;
    }

    public boolean isHideRightThumb() {
        return hideRightThumb;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int curLeft;
        int curRight;
        
        // A new Paint is built on each draw; its colour follows the night theme, and its 15 pixel
        // text is centred on the x passed to drawText.
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        if(ThemeManager.getInstance().isNightTheme()){
            paint.setColor(getResources().getColor(
                    R.color.gray));
        }else{
            paint.setColor(getResources().getColor(
                    R.color.black));
        }
        paint.setTextSize(15);
        
        // 绘制滑轨

        int top = this.barTop + this.thumbHeight/2 - this.trackHeight/2;
        int bottom = top + this.trackHeight;
        // The track runs from the lowest to the highest possible thumb centre, shifted by
        // thumbOffset and centred vertically on the thumbs.
        trackDrawable.setBounds(this.thumbWidth/2+thumbOffset, top, this.viewWidth - this.thumbWidth/2+thumbOffset,  bottom);
        trackDrawable.draw(canvas);

        // 绘制已滑动区域
        progressDrawable.setBounds((int) this.thumbLowX+thumbOffset, top,
                (int) this.thumbHighX+thumbOffset, bottom);
        progressDrawable.draw(canvas);

        // 绘制左划块 第一个是图片中矩形块的左边x点坐标，第二个是图片中矩形块的上边y点坐标,第三个是矩形块的右边x点坐标，第四个是矩形块的下边y点坐标
        curLeft = (int) (this.thumbLowX - this.thumbWidth / 2)+thumbOffset;
        curRight = (int) (this.thumbLowX + this.thumbWidth / 2)+thumbOffset;
        thumbLowDrawable.setBounds(curLeft, barTop, curRight, barTop + thumbHeight);
        thumbLowDrawable.draw(canvas);
        
        // Hiding the right thumb skips only its image and label; thumbHighX still bounds the
        // progress span, and high is still reported.
        if (!hideRightThumb) {
         // 绘制右滑块
            curLeft = (int) (this.thumbHighX - this.thumbWidth / 2)+thumbOffset;
            curRight = (int) (this.thumbHighX + this.thumbWidth / 2)+thumbOffset;

            thumbHighDrawable.setBounds(curLeft, barTop, curRight, barTop + thumbHeight);
            thumbHighDrawable.draw(canvas);
        }
        
        
        // draw listener
        double low = (this.thumbLowX - this.thumbWidth / 2) * 100 / this.trackWidth;
        
        // These undo the mapping in onMeasure: with trackWidth 300 and thumbWidth 40, a centre at
        // 170 gives (170-20)*100/300 = 50.
        double high = (this.thumbHighX - this.thumbWidth / 2) * 100 / this.trackWidth;
        
        low = formatDouble(low);
        // In the labels below, the (int) cast applies to the value before multiplying, so the
        // fraction is dropped first: low 37.46 with maxValue 300 gives 37*300/100 = 111, which is
        // passed to simpleTime.
        high = formatDouble(high);
        
        //绘制左右滑块上的文字
        String lowText = StringUtils.simpleTime((int)low*maxValue/100);
        // With centred alignment, subtracting half the text width ends the low label just left of
        // its thumb centre, while the high label is pushed right, so the two labels spread apart.
        canvas.drawText(lowText, (int)(this.thumbLowX) - 2 - 2 - paint.measureText(lowText)/2+thumbOffset, 15, paint);
        if (!hideRightThumb) {
            String highText = StringUtils.simpleTime((int)high*maxValue/100);
            canvas.drawText(highText, (int)this.thumbHighX-2 + paint.measureText(highText)/2+thumbOffset, 15, paint);
        }
        // Runs on every redraw, so the listener gets the current percentages each time the view is
        // drawn, not only when they change.
        if (this.listener != null && !suppressCallback) {
            this.listener.onProgressChanged(this, low, high);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 初始化onMeasure
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent width minus thumbOffset on each side becomes viewWidth, and trackWidth is
        // what is left after half a thumb at each end: width 400, offset 30 and thumbWidth 40 give
        // viewWidth 340, trackWidth 300, a centre of 20 for 0% and 320 for 100%.
        this.viewWidth = getSizeFromSpec(widthMeasureSpec)-thumbOffset*2;
        this.thumbHighX = this.viewWidth - thumbWidth / 2;
        this.thumbLowX = thumbWidth / 2;
        this.trackWidth = this.viewWidth - this.thumbWidth;
        // These replace the edge positions just set and place the thumbs from the stored
        // percentages, so values set before measuring take effect here.
        this.thumbLowX = formatDouble(this.progressLow / 100 * this.trackWidth) + thumbWidth / 2;
        this.thumbHighX = formatDouble(this.progressHigh / 100 * this.trackWidth) + thumbWidth / 2;
        // The height covers the label band, the thumb and 2 extra pixels; the width adds both
        // offsets back.
        setMeasuredDimension(this.viewWidth+thumbOffset*2, this.thumbHeight+barTop+2);
    }

    public void setHideRightThumb(boolean hideRightThumb) {
        this.hideRightThumb = hideRightThumb;
    }

    /**
     * Scales only the label text; the values sent to the listener stay on 0 to 100.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }
    
    /**
     * 设置右滑快
     * @param progressHigh
     */
    public void setProgressHigh(double progressHigh){
        this.progressHigh = progressHigh;        
        // Uses the current trackWidth, which is 0 before the first measure, so the thumb sits at
        // thumbWidth/2 until onMeasure recomputes it from progressHigh.
        this.thumbHighX = formatDouble(this.progressHigh / 100 * trackWidth) + thumbWidth / 2;
        suppressCallback = true;
        invalidateView();
    }

    /**
     * 设置左滑快
     * @param progressLow
     */
    public void setProgressLow(double progressLow){
        this.progressLow = progressLow;        
        // Same conversion as setProgressHigh, and the same placement before the first measure.
        this.thumbLowX = formatDouble(this.progressLow / 100 * trackWidth) + thumbWidth / 2;
        suppressCallback = true;
        invalidateView();
    }

    /**
     * 滑块滑动监听
     *
     */
    public interface OnSeekBarChangeListener {
        /**
         * 滑动前
         */
        public void onProgressBefore();
        /**
         * 滑动中
         * @param seekBar 
         * @param low 左滑块位置
         * @param high 右滑块位置
         */
        public void onProgressChanged(SeekBarPressure seekBar, double low, double high);
        
        /**
         * 滑动后
         */
        public void onProgressAfter();
    }
}
