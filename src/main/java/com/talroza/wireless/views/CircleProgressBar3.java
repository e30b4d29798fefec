/*
 * Draws a circular progress ring with text in its centre: a grey outline circle, a track arc, a
 * progress arc sized as a share of 100, and one of two centre layouts (an icon with a number and a
 * ratio string, or a count between a title and a total). Colours, stroke width, angles and flags
 * come from field defaults and the CircleProgressBar styleable, and initAll builds the paints from
 * them once. onLayout derives the stroke width, diameter and arc bounds from the view size, and
 * onDraw reads them, so drawing depends on a layout pass having run. Progress, angle step and the
 * two flags survive instance-state save and restore, and when animation is on a ticker runnable is
 * posted to a shared main-thread handler on each measure.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.talroza.ielts.R;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.TDevice;

public class CircleProgressBar3 extends View {
	private Paint bitmapPaint;
	private Bitmap bitmap;
    /**
     * Smaller view side minus one stroke width, set in onLayout; the centre text positions and the
     * gradient end point are computed from it.
     */
    private int diameter;

    private static final String KEY_CURRENT_PROGRESS = "state_current_progress";
    private static final String KEY_ANGLE_STEP = "state_angle_step";
    private static final String KEY_INSTANCE_STATE = "instance_state";
    private static final String KEY_NEED_SHOW_TEXT = "state_need_show_text";
    private static final String KEY_NEED_ANIM = "state_need_anim";

    /**
     * Top of the progress scale: setProgress clamps to it and drawProgressArc divides by it, so a
     * progress of 50 draws half of sweepAngle.
     */
    private static final float MAX_PROGRESS = 100f;

    /**
     * Static, so one handler is shared by every instance; it is bound to the main looper, so
     * posted runnables run on the UI thread.
     */
    static Handler uiHandler = new Handler(Looper.getMainLooper());

    private int minSize;

    /**
     * Created in initAnimation only when needAnim is true at construction; otherwise it stays
     * null.
     */
    private CircleProgressBar3Ticker animRunnable;

    private Paint circlePaint;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;

    /**
     * The three bounds are allocated empty in initBounds and filled in onLayout.
     */
    private RectF trackBounds;
    private RectF progressBounds;
    private RectF strokeBounds;
    private Rect bitmapSrcRect;
    private Rect bitmapDstRect;
    private Context context;

    /**
     * background color.
     */
    private int circleColor = Color.parseColor("#ffeeeaff");

    /**
     * track color.
     */
    private int trackColor = Color.parseColor("#00f5f5f5");

    /**
     * progress color.
     */
    private int progressColor = Color.parseColor("#0dfb7d");

    private int titleColor = Color.parseColor("#A7A7A7");

    /**
     * text color.
     */
    private int countColor = Color.parseColor("#8b7f76");

    /**
     * stroke width for track and progress.
     */
    private int strokeWidth = -1;

    /**
     * start angle.
     */
    private int startAngle = -90;

    /**
     * sweep angle.
     */
    private int sweepAngle = 360;

    /**
     * whether need anim control progress change or not.
     */
    private boolean needAnim = false;

    /**
     * show text in the center or not.
     */
    private boolean needShowText = true;

    /**
     * start angle step.
     */
    int angleStep = 0;

    /**
     * current progress.
     */
    int currentProgress = 0;

    /**
     * label text.
     */
    private String labelText = "";
    
    /**
     * 正确率颜色
     */
    private int rightPercentColor = Color.parseColor("#ff5a60");
    
    /**
     * 正确率（字号）
     */
    private int rightPercentSize = 0;
    
    /**
     * 题目名称
     */
    private String title = "";
    
    /**
     * 题目总数
     */
    private String total = "";
    
    /**
     * 已做题数
     */
    private int counts = 0;
    
    /**
     * 进度比（例如1/10）
     */
    private String wordCount = "";
    /**
     * 正确率
     */
    private String rightWord = "0";

    LoadingCallBack loadingCallBack;

    /**
     * Code-only construction skips readAttributes, so every colour, angle and flag keeps its field
     * default.
     */
    public CircleProgressBar3(Context context) {
        super(context);
        this.context = context;
        initAll();
    }

    /**
     * Attributes are read before initAll because the paints copy colours and the stroke width when
     * they are created.
     */
    public CircleProgressBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initAll();
    }
    /**
     * Builds a new paint on each draw and strokes a full circle centred on progressBounds with
     * half its height as radius, so the outline lies under the track and progress arcs.
     */
    private void drawCenterCircle(Canvas canvas) {
    	Paint paint1=new Paint();
    	paint1.setStrokeWidth(strokeWidth);
    	paint1.setColor(Color.parseColor("#B9B9B9"));
    	paint1.setStyle(Style.STROKE);
    	paint1.setAntiAlias(true);
    	canvas.drawCircle(progressBounds.centerX(), progressBounds.centerY(), progressBounds.height()/2, paint1);
	}
    /**
     * The text paint shares the shader only when the count colour equals the progress colour and
     * text is shown, so the count is painted with the same gradient as the arc.
     */
    private void applyShader(Shader shader) {
        progressPaint.setShader(shader);
        if(countColor == progressColor && needShowText){
            textPaint.setShader(shader);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        circleColor = attributes.getColor(R.styleable.CircleProgressBar_circleColor, circleColor);
        progressColor = attributes.getColor(R.styleable.CircleProgressBar_progressColor, progressColor);
        trackColor = attributes.getColor(R.styleable.CircleProgressBar_trackColor, trackColor);
        countColor = attributes.getColor(R.styleable.CircleProgressBar_countColor, countColor);
        
        strokeWidth = attributes.getInt(R.styleable.CircleProgressBar_strokeWidth, strokeWidth);
        startAngle = attributes.getInt(R.styleable.CircleProgressBar_startAngle, startAngle);
        sweepAngle = attributes.getInt(R.styleable.CircleProgressBar_sweepAngle, sweepAngle);
        needShowText = attributes.getBoolean(R.styleable.CircleProgressBar_showText, needShowText);
        needAnim = attributes.getBoolean(R.styleable.CircleProgressBar_needAnim, needAnim);
        // Animation is kept only for full-circle sweeps: 360 or 720 keep the attribute value,
        // while 270 turns it off even if the attribute was true.
        needAnim = sweepAngle % 360 == 0 && needAnim;
        // A count colour of 0 falls back to the progress colour, which then also lets applyShader
        // give the text the gradient.
        countColor = countColor == 0 ? progressColor : countColor;
        attributes.recycle();
    }

    /**
     * Each init step reads fields that readAttributes may already have set, so it must run after
     * it; the ticker is created only here.
     */
    private void initAll() {
    	initBitmap();
        initFillPaint();
        initTrackPaint();
        initProgressPaint();
        initTextPaint();
        initBounds();
        initAnimation();
    }
    
    /**
     * The layout is chosen by wordCount: a non-empty ratio string gives the icon, number and ratio
     * layout, and an empty one gives the count, title and total layout.
     */
    private void drawCenterText(Canvas canvas) {
		if(!StringUtils.isEmpty(wordCount)){
			// Integer half of the icon width, so left centres the icon on diameter/2; with a
			// 300x300 view and the default stroke (diameter 258) and a 40 px icon, left is 109.
			float dpToPixel = bitmap.getWidth() / 2;
			float left = diameter / 2 - dpToPixel;
			float top = TDevice.dpToPixel( 12);
			canvas.drawBitmap(bitmap, left, top, bitmapPaint);
			int psxY;
			// A third of the inner width: with diameter 258 and stroke 42, (258 - 42) / 3 = 72 px.
			int textSize = (diameter - strokeWidth) / 3;
			Paint textPaint=new Paint();     
			textPaint.setAntiAlias(true);   
			textPaint.setColor(rightPercentColor); 
			textPaint.setTextSize(textSize);
			textPaint.setTextAlign(Align.CENTER);
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			float drawh = (float) Math.ceil(fm.descent - fm.top);

	        // With Align.CENTER this is the horizontal middle of the text: 258/2 + 42/2 = 150 px,
	        // the middle of a 300 px view.
	        float psxX = diameter/2+strokeWidth/2;
	        float psxY1 = TDevice.dpToPixel( 65);
	        canvas.drawText(rightWord, psxX, psxY1, textPaint);
			// psxY is an extra downward offset for the ratio string's baseline: 15 px when
			// rightPercentSize is non-zero, otherwise 10 px.
			if(rightPercentSize != 0){
					textPaint.setTextSize(textSize*2);
			        psxY = 15;
			} else {
			        psxY = 10;
			}
	        
			// The ratio string uses an eighth of the inner width: (258 - 42) / 8 = 27 px.
			textPaint.setTextSize((diameter - strokeWidth) / 8);
			
			float psxX1 = diameter/2+strokeWidth/2;
				
	        // The baseline sits below the icon and centre text: with drawh 80, diameter 258,
	        // stroke 42 and a 40 px icon, (40 + 258) / 2 + 42 + 40 - 10 = 221, and adding psxY of
	        // 10 gives 231.
	        float psxY2 = ((drawh/2)+diameter)/2+strokeWidth+bitmap.getHeight()-10;
			textPaint.setColor(Color.parseColor("#808080"));
			canvas.drawText(wordCount, psxX1, psxY2+psxY, textPaint);
			
		} else {
			
			// The count is drawn with the shared field textPaint, whose text size is reset to a
			// sixth of the inner width on each draw (36 px in the example).
			String countText = String.valueOf(counts);
	        int textSize = (diameter - strokeWidth) / 6;
	        
	        textPaint.setTextSize(textSize);
	        Paint.FontMetrics textFm =textPaint.getFontMetrics();
	        float textHeight = (float) Math.ceil(textFm.descent - textFm.top);
	       
	        float textWidth = textPaint.measureText(countText);
	        // textPaint is left-aligned, so x is found from the measured width: the text is
	        // centred on diameter/2 and shifted by half a stroke.
	        float textX = (diameter - textWidth) / 2 + strokeWidth/2;
	        // Centres the text block vertically: with diameter 258 and textHeight 40, (258 - 40) /
	        // 2 + 40 = 149 is the baseline.
	        float textY = (diameter - textHeight) / 2 + textHeight;
	        
	        canvas.drawText(countText, textX, textY, textPaint);
	        
	        // 画标题
	        int titleSize = (diameter - strokeWidth) / 10;
			Paint titlePaint=new Paint();
			titlePaint.setAntiAlias(true);   
			titlePaint.setColor(titleColor); 
			titlePaint.setTextSize(titleSize);
			Paint.FontMetrics fm = titlePaint.getFontMetrics();
			float drawh = (float) Math.ceil(fm.descent - fm.top);
			
	        float psxX1 = (diameter-titlePaint.measureText(title))/2 + strokeWidth/2;
	        // The title baseline sits one title height plus 20 px above the count baseline.
	        float psxY3 = textY - drawh - 20;
			canvas.drawText(title, psxX1, psxY3, titlePaint);
	        
			// Uses the same title metrics as drawh, so both values are equal.
			float drawh1 = (float) Math.ceil(fm.descent - fm.top);
			
	        float psxX2 = (diameter-titlePaint.measureText(total))/2 + strokeWidth/2;
	        // textHeight + (diameter - textHeight) / 2 equals textY, so the total's baseline is
	        // one title height plus 5 px below the count baseline.
	        float psxY4 = drawh1+(textHeight+(diameter-textHeight)/2)+5;
			canvas.drawText(total, psxX2, psxY4, titlePaint);
		}
        
    }
    
    /**
     * Filtering and dithering smooth the icon when it is drawn; the drawable is cast to
     * BitmapDrawable, so the resource must be a bitmap.
     */
    private void initBitmap() {
    	bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	bitmapPaint.setFilterBitmap(true);
    	bitmapPaint.setDither(true);
    	Resources res = getResources();
        bitmap = ((BitmapDrawable) res.getDrawable(R.drawable.right_icon)).getBitmap();
	}
    
    /**
     * angleStep (also restored from saved state) shifts the start; with startAngle -90 (twelve
     * o'clock) and progress 25 of sweep 360, the arc runs 90 degrees clockwise, and the int cast
     * turns 118.8 into 118 for progress 33.
     */
    private void drawProgressArc(Canvas canvas) {
        int curAngle = angleStep + startAngle;
        float currSweepAngle = currentProgress / MAX_PROGRESS * sweepAngle;
        canvas.drawArc(progressBounds, curAngle, (int) currSweepAngle, false, progressPaint);
    }

    private void initFillPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
    }

    /**
     * The track always covers the full configured sweep from startAngle, with no angleStep shift.
     */
    private void drawTrackArc(Canvas canvas) {
        canvas.drawArc(trackBounds, startAngle, sweepAngle, false, trackPaint);
    }

    private void initTrackPaint() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(trackColor);
    }

    private void initProgressPaint() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Style.STROKE);
        // strokeWidth may still be -1 here; onLayout sets this paint's width again once the value
        // is resolved.
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(countColor);
    }

    private void initBounds() {
        trackBounds = new RectF();
        progressBounds = new RectF();
        strokeBounds = new RectF();
    }

    private void initAnimation() {
        if (needAnim) {
            animRunnable = new CircleProgressBar3Ticker(this);
        }        
    }

    /**
     * The diagonal gradient runs from (0,0) to (end,end), where end is diameter minus half a
     * stroke (258 - 21 = 237). With no positions the colours are spread evenly and CLAMP repeats
     * the end colours beyond the line; a null or empty scheme leaves the solid progress colour.
     */
    private void applyGradient() {
        Shader gradient = null;
		if (colorScheme != null && colorScheme.length != 0) {
			int end = diameter - strokeWidth / 2;
			gradient = new LinearGradient(0.0F, 0.0F, (float) end, (float) end, colorScheme, (float[])null, TileMode.CLAMP);
		}
		
        if (gradient != null) {
            applyShader(gradient);
        }
    }

    /**
     * Removing before posting keeps repeated onMeasure calls from queuing several copies of the
     * ticker.
     */
    private void startAnimation() {
        if (animRunnable != null) {
            uiHandler.removeCallbacks(animRunnable);
        }

        if (needAnim) {
            uiHandler.post(animRunnable);
        }
    }

    public String getLabeltext() {
        return labelText;
    }
    
	/**
	 * Returns the ratio string set by setWordCount.
	 */
	public String getRightPercent(){
		return wordCount;
	}
	
	public int getRightPercentColor(){
		return rightPercentColor;
	}
	
	public int getRightPercentSize(){
		return rightPercentSize;
	}
    
    public int getmCpbStrokeWidth() {
        return strokeWidth;
    }

    /**
     * invalidate may only be called on the UI thread; from other threads postInvalidate queues the
     * redraw instead.
     */
    public void invalidateUi() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public boolean ismCpbNeedAnim() {
        return needAnim;
    }

    /**
     * Drops any pending ticker so it does not run after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animRunnable != null) {
            uiHandler.removeCallbacks(animRunnable);
        }
    }

    /**
     * Draws from back to front, so the progress arc covers the track and the text is drawn on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawCenterCircle(canvas);
        drawTrackArc(canvas);
        drawProgressArc(canvas);
        drawCenterText(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Sizes are recomputed only when the bounds changed; a negative stroke width becomes a
        // seventh of the smaller side (300 / 7 = 42 for a 300x300 view).
        if (changed) {
            minSize = Math.min(getWidth(), getHeight());
            if (strokeWidth < 0) {
                strokeWidth = minSize / 7;
            }

            progressPaint.setStrokeWidth(strokeWidth);

            // For a 300x300 view with stroke 42, diameter = 258.
            diameter = Math.min(getWidth(), getHeight()) - strokeWidth;

            // Left and top start 1.5 strokes in (21 + 42 = 63) and right and bottom end half a
            // stroke inside the diameter (258 - 21 = 237), so the arcs span 63..237 and are
            // centred at 150.
            int left1 = strokeWidth / 2 + strokeWidth;
            int top1 = strokeWidth / 2 + strokeWidth;
            int right1 = diameter - strokeWidth / 2;
            int bottom1 = diameter - strokeWidth / 2;

            trackBounds.set(left1, top1, right1, bottom1);
            progressBounds.set(left1, top1, right1, bottom1);

            strokeBounds.set(strokeWidth / 2, strokeWidth / 2, diameter- strokeWidth / 2, diameter - strokeWidth / 2);
            
            // The gradient is rebuilt for the new diameter, so a colour scheme set after layout
            // takes effect only at the next changed layout.
            applyGradient();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each measure pass removes and reposts the ticker, restarting it.
        startAnimation();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState holds these keys; any other state object
        // goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentProgress = bundle.getInt(KEY_CURRENT_PROGRESS);
            angleStep = bundle.getInt(KEY_ANGLE_STEP);
            needAnim = bundle.getBoolean(KEY_NEED_ANIM);
            needShowText = bundle.getBoolean(KEY_NEED_SHOW_TEXT);

            super.onRestoreInstanceState(bundle.getParcelable(KEY_INSTANCE_STATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so onRestoreInstanceState can pass it
        // back unchanged.
        bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(KEY_CURRENT_PROGRESS, currentProgress);
        bundle.putInt(KEY_ANGLE_STEP, angleStep);
        bundle.putBoolean(KEY_NEED_SHOW_TEXT, needShowText);
        bundle.putBoolean(KEY_NEED_ANIM, needAnim);

        return bundle;
    }

    /**
     * set the color scheme of progress bar.
     *
     * @param colors int array color
     */
    public void setColorScheme(int... colors) {
        // Only stored here; applyGradient reads it during a changed layout, so set it before the
        // view is laid out.
        this.colorScheme = colors;
    }

    /**
     * Send the counts infomation to the view.
     */
    public void setCounts(int c) {
        // No redraw is requested; the new count appears at the next draw.
        this.counts = c;
    }

    private int[] colorScheme;

    /**
     * set the label of the center text field.
     *
     * @param labeltext label
     */
    public void setLabeltext(String labeltext) {
        // Read only by getLabeltext; it is not drawn.
        this.labelText = labeltext;
    }

    /**
     * 要显示的进度比
     * @param wordCount 
     */
	public void setWordCount(String wordCount){
		// A non-empty value switches drawCenterText to the icon and ratio layout.
		this.wordCount = wordCount;
	}
    
    public void setRightPercentColor(int color){
    	this.rightPercentColor = color;
    }
    
    public void setRightPercentSize(int size){
    	this.rightPercentSize = size;
    }
    
    public void setRightWord(int right) {
    	// Stored as its decimal text and drawn as it is, with no percent sign added.
    	this.rightWord = right+"";
	}
    
	public void setTitle(String title) {
		this.title = title;
	}
    
    public void setTotle(String totle) {
		this.total = totle;
	}

    /**
     * set the loading callback.
     *
     * @param loadingCallBack callback
     */
    public void setLoadingCallBack(LoadingCallBack loadingCallBack) {
        this.loadingCallBack = loadingCallBack;
    }

    /**
     * set the progress value.
     *
     * @param progress progress value
     */
    public void setProgress(int progress) {
        // Values above 100 become 100 and lower values are kept as given; a redraw is requested
        // here only when animation is off.
        currentProgress = progress > MAX_PROGRESS ? (int) MAX_PROGRESS : progress;
        if (!needAnim) {
            invalidateUi();
        }
    }

    public void setmCpbNeedAnim(boolean needAnim) {
        // Only the flag changes; the ticker is created only during construction.
        this.needAnim = needAnim;
    }

    public void setmCpbStrokeWidth(int strokeWidth) {
        // Only stored; onLayout applies it to the progress paint at the next changed layout,
        // replacing a negative value.
        this.strokeWidth = strokeWidth;
    }

	/**
	 * Callback type held by setLoadingCallBack; loadingComplete receives a view.
	 */
	public interface LoadingCallBack
	{
	    public abstract void loadingComplete(View view);
	}
}
