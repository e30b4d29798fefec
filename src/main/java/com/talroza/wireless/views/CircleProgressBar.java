/*
 * Draws a ring-shaped progress indicator with an optional percentage in its centre, using colours
 * and sizes from the RoundProgressBar XML attributes. The constructors read the attributes once.
 * onDraw then strokes the full ring, draws the percentage text, and sweeps an arc whose angle
 * follows progress and max. setProgress stores the value and triggers a redraw.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talroza.ielts.R;

/**
 * 显示百分比的 圆形 进度条
 */
public class CircleProgressBar extends View {
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 是否显示中间的进度
     */
    private boolean showText;
    /**
     * 进度的风格，实心或者空心
     */
    private int style =0;
    /**
     * 画笔
     */
    private Paint paint = new Paint();
    /**
     * Set once in the three-argument constructor from RoundProgressBar attributes; textSize and
     * strokeWidth come from getDimension, so they hold pixel values.
     */
    private int ringColor;
    private int progressColor;
    private int max;
    private int textColor;
    private float textSize;
    private float strokeWidth;
    /**
     * Both shorter constructors chain to the three-argument one, so the attribute defaults apply
     * even when the view is created from code with no attributes.
     */
    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public int getMax() {
        return max;
    }
    public int getProgress() {
        return progress;
    }
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        ringColor = mTypedArray.getColor(
                R.styleable.RoundProgressBar_ringColor, getResources()
                        .getColor(R.color.gray));
        progressColor = mTypedArray.getColor(
                R.styleable.RoundProgressBar_progressColor, getResources()
                        .getColor(R.color.font_blue_3));
        // With no attribute the text colour is 0, a fully transparent colour, so the percentage
        // stays invisible unless textColor is set.
        textColor = mTypedArray.getColor(
                R.styleable.RoundProgressBar_textColor, 0);
        textSize = mTypedArray.getDimension(
                R.styleable.RoundProgressBar_textSize, 15);
        strokeWidth = mTypedArray.getDimension(
                R.styleable.RoundProgressBar_roundWidth, 3.5f);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        showText = mTypedArray.getBoolean(
                R.styleable.RoundProgressBar_textIsDisplayable, true);
        // The TypedArray must be recycled after the last read, so every attribute has to be read
        // before this line.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same value serves as both x and y of the centre, so placement follows the width
        // only. The radius is inset by half the stroke so the ring stays inside the view: width
        // 100 and stroke 3.5 give centre 50 and radius (int) 48.25 = 48.
        int center = getWidth() / 2; //获取圆心的x坐标
        int radius = (int) (center - strokeWidth / 2); //圆环的半径
        paint.setColor(ringColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(center, center, radius, paint); //画出圆环
        Log.e("log",""+center);
        // The paint style is still STROKE here, so the percentage glyphs are drawn as outlines
        // with a hairline stroke.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // For example, progress 1 and max 3 give 0.333 * 100, which truncates to 33.
        int percent = (int)((float)progress / (float)max * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");  //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // The text is skipped at 0% and for the FILL style, even when showText is true.
        if(showText && percent !=0 && style == STROKE){

            // Adding half the text size to the centre lowers the baseline so the digits sit
            // roughly centred vertically.
            canvas.drawText(percent + "%", center - textWidth / 2,  center + textSize / 2, paint); //画出进度百分比
        }
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);  //用于定义的圆弧的形状和大小的界限
        switch (style) {
            case STROKE:{
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic, for example progress 25 and max 100 give 9000
                // / 100 = 90 degrees. Starting at -90 makes the arc grow clockwise from the top.
                canvas.drawArc(oval, -90, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL:{
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if(progress !=0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
        }

    }
    /**
     * No redraw is requested here, so a new max only shows at the next draw, for example after
     * setProgress.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
    /**
     * Values for style that select the arc drawing in onDraw.
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;
}
