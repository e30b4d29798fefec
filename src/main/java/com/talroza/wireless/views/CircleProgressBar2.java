/*
 * Draws a circular progress gauge: a background circle, a track arc, a progress arc and centred
 * text, sized from the smaller view dimension. The constructors read XML attributes into fields
 * before init builds the paints and rects. onLayout derives the stroke width, diameter, rects and
 * optional gradient. onDraw then paints the layers in a fixed order, and the centre text shows
 * either a label with a right-percentage string or a count between a title and a total. When
 * animation is enabled, a ticker runnable is posted on a shared main-thread Handler on each
 * measure pass and removed on detach, and progress and angle step survive instance-state saving.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.talroza.ielts.R;
import com.talroza.wireless.common.utils.StringUtils;

public class CircleProgressBar2 extends View {

	/**
	 * Progress is clamped to this value and the sweep is scaled by it, so progress is treated as a
	 * percentage of sweepAngle.
	 */
	private static final float MAX_PROGRESS = 100.0f;

	/**
	 * Bundle keys for onSaveInstanceState and onRestoreInstanceState; both methods must use the
	 * same keys.
	 */
	private static final String KEY_CURRENT_PROGRESS = "state_current_progress";
	private static final String KEY_ANGLE_STEP = "state_angle_step";
	private static final String KEY_NEED_SHOW_TEXT = "state_need_show_text";
	private static final String KEY_NEED_ANIM = "state_need_anim";
	private static final String KEY_INSTANCE_STATE = "instance_state";

	private Paint trackPaint;
	private Paint progressPaint;
	private Paint fillPaint;
	private Paint countPaint;

	private RectF trackRect;
	private RectF progressRect;

	private int[] colorScheme;

	private int fillColor = Color.parseColor("#ffeeeaff");
	private int trackColor = Color.parseColor("#00f5f5f5");
	private int progressColor = Color.parseColor("#0dfb7d");

	private int countColor = Color.parseColor("#8b7f76");
	private int subtextColor = Color.parseColor("#A7A7A7");
	/**
	 * -1 means no width was given; onLayout then uses one seventh of the smaller view side.
	 */
	private int strokeWidth = -1;

	// clock-wise angle from 0 degree
	private int startAngle = -90;
	/**
	 * Animation is kept only when this is a multiple of 360 (see readAttributes).
	 */
	private int sweepAngle = 360;

	private boolean needAnim = false;
	private boolean showText = true;
	private int size;
	private int diameter;

	/**
	 * Package-visible so code in this package, such as the ticker, can read and change them.
	 * angleStep shifts the arc's start angle, and both values are saved with the instance state.
	 */
	int angleStep = 0;
	int currentProgress = 0;

	private CircleProgressBar2Ticker progressAnimator;
	/**
	 * Static, so every instance shares one Handler on the main looper; callbacks are removed per
	 * runnable, not in bulk.
	 */
	static Handler uiHandler = new Handler(Looper.getMainLooper());

	private Context context;
	private String labelText = "";
	private String title = "";
	private String total = "";
	private int counts = 0;
	private RectF innerRect;
	public CircleProgressBar2(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * readAttributes runs before init so that the paints are built with the attribute colours and
	 * widths, not the field defaults.
	 */
	public CircleProgressBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		init();
	}

	/**
	 * Creates a new Paint on every draw and outlines a circle of a fixed colour at the centre of
	 * progressRect with radius half its height, underneath the track and progress arcs.
	 */
	private void drawBackgroundCircle(Canvas canvas) {
		Paint temp = new Paint();
		temp.setStrokeWidth(strokeWidth);
		temp.setColor(Color.parseColor("#B9B9B9"));
		temp.setStyle(Paint.Style.STROKE);
		temp.setAntiAlias(true);

		canvas.drawCircle(progressRect.centerX(), progressRect.centerY(),
				progressRect.height() / 2, temp);
	}

	/**
	 * The count text shares the progress gradient only when its colour equals the progress colour
	 * and text is shown.
	 */
	private void applyShader(Shader shader) {
		progressPaint.setShader(shader);
		if (countColor == progressColor && showText) {
			countPaint.setShader(shader);
		}
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.CircleProgressBar);

		fillColor = ta.getColor(R.styleable.CircleProgressBar_mFillColor,
				fillColor);
		progressColor = ta.getColor(
				R.styleable.CircleProgressBar_mProgressColor, progressColor);
		trackColor = ta.getColor(R.styleable.CircleProgressBar_mTrackColor,
				trackColor);
		countColor = ta.getColor(R.styleable.CircleProgressBar_mCountColor,
				countColor);

		strokeWidth = ta.getInt(R.styleable.CircleProgressBar_mCpbStrokeWidth,
				strokeWidth);
		startAngle = ta.getInt(R.styleable.CircleProgressBar_mStartAngle,
				startAngle);
		sweepAngle = ta.getInt(R.styleable.CircleProgressBar_mSweepAngle,
				sweepAngle);

		showText = ta.getBoolean(R.styleable.CircleProgressBar_mShowText,
				showText);
		needAnim = ta.getBoolean(R.styleable.CircleProgressBar_mNeedAnim,
				needAnim);

		// A sweep that is not a full circle, for example 270, forces needAnim to false regardless
		// of the attribute.
		needAnim = sweepAngle % 360 == 0 ? needAnim : false;
		// A count colour of 0 falls back to the progress colour, which is also what lets
		// applyShader put the gradient on the count text.
		countColor = countColor == 0 ? progressColor : countColor;
		ta.recycle();
	}

	/**
	 * Builds paints from the current field values, so the colours and stroke widths set here are
	 * those read by readAttributes or the defaults.
	 */
	private void init() {
		initFillPaint();
		initTrackPaint();
		initProgressPaint();
		initCountPaint();
		initRects();
		initRefreshTask();
	}
	/**
	 * Chooses one of two layouts. When rightPercent is not empty per StringUtils.isEmpty, the
	 * label mCpbText is drawn above the percentage string. Otherwise the count is drawn in the
	 * middle, with title above and total below. All sizes come from diameter minus stroke, so for
	 * diameter 120 and stroke 20 the label is 100 / 8 = 12 px, the percentage 100 / 6 = 16 px, the
	 * count (int) (100 / 4.5) = 22 px and title and total 100 / 10 = 10 px.
	 */
	private void drawCenterText(Canvas canvas){
		if(!StringUtils.isEmpty(rightPercent)){
			int rightPercent_size = (diameter - strokeWidth) / 8;
			Paint mPercentPaint = new Paint();
			mPercentPaint.setAntiAlias(true);
            mPercentPaint.setColor(rightPercentColor);
            mPercentPaint.setTextSize(rightPercent_size);
            mPercentPaint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics fontMetrics = mPercentPaint.getFontMetrics();
			float fontHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.top);
			float mFontBaseY = (diameter - fontHeight) / 2f - fontHeight / 3f;
	        canvas.drawText(mCpbText,diameter/2+strokeWidth/2,mFontBaseY + strokeWidth,mPercentPaint);
	        float baseheight = 10;
	        // A non-zero rightPercentSize raises the baseline offset from 10 to 15; the text size
	        // is then set again from the diameter on the next line.
	        if(rightPercentSize !=0){
	        	 mPercentPaint.setTextSize(rightPercent_size * 2);
	        	 baseheight = 15;
	        }
            mPercentPaint.setTextSize((diameter - strokeWidth )/ 6);
            canvas.drawText(rightPercent,diameter/2+strokeWidth/2 , ((fontHeight / 2f + diameter) / 2f + baseheight) + strokeWidth,mPercentPaint);
		}else{
			String i = String.valueOf(counts);
	        int countSize = (int) ((diameter - strokeWidth) / 4.5);
	        countPaint.setTextSize(countSize);
	        Paint.FontMetrics fontMetrics = countPaint.getFontMetrics();
	        float fontHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.top);
	        float textWidth = countPaint.measureText(i);
	        // Counts are drawn as their decimal string, centred horizontally by measured width and
	        // shifted right by half the stroke.
	        float mFontBaseY = (diameter - fontHeight) / 2f + fontHeight;
	        canvas.drawText(i, (diameter - textWidth) / 2f + strokeWidth / 2,mFontBaseY, countPaint);

	        int titleSize = (diameter - strokeWidth) / 10;
	        Paint mPercentPaint = new Paint();
	        mPercentPaint.setAntiAlias(true);
            mPercentPaint.setColor(subtextColor);
            mPercentPaint.setTextSize(titleSize);
            Paint.FontMetrics fontMetrics2 = mPercentPaint.getFontMetrics();
            float fontHeight2 = (float) Math.ceil(fontMetrics2.descent - fontMetrics2.top);
            float textWidth2 = mPercentPaint.measureText(title);
            // Title and total baselines are placed relative to the count's font height: the title
            // sits 20 px above the count's top, and the total sits 5 px below its bottom.
            float mFontBaseY2 = (diameter - fontHeight) / 2f + fontHeight - fontHeight2 - 20f;
            canvas.drawText(title, (diameter - textWidth2) / 2f + strokeWidth / 2,mFontBaseY2, mPercentPaint);

            float fontHeight3 = (float) Math.ceil(fontMetrics2.descent - fontMetrics2.top);
            float textWidth3 = mPercentPaint.measureText(total);
            float mFontBaseY3 = fontHeight3 + (fontHeight + (diameter - fontHeight) / 2f) + 5f;
            canvas.drawText(total, (diameter - textWidth3) / 2f + strokeWidth / 2,mFontBaseY3, mPercentPaint);
		}
	}

	private void initFillPaint() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
	}

	private void drawProgressArc(Canvas canvas) {
		int start = startAngle + angleStep;
		// For example, progress 50 and sweepAngle 360 give 50 / 100 * 360 = 180 degrees.
		int sweep = (int) (currentProgress / MAX_PROGRESS * sweepAngle);
		canvas.drawArc(progressRect, start, sweep, false, progressPaint);
	}

	private void initTrackPaint() {
		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setColor(trackColor);
	}

	private void drawTrackArc(Canvas canvas) {
		canvas.drawArc(trackRect, startAngle, sweepAngle, false, trackPaint);
	}

	private void initProgressPaint() {
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setDither(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setColor(progressColor);

	}

	private void initCountPaint() {
		countPaint = new Paint();
		countPaint.setAntiAlias(true);
		countPaint.setColor(countColor);

	}

	private void initRects() {
		trackRect = new RectF();
		progressRect = new RectF();
		innerRect = new RectF();
	}

	/**
	 * The ticker is created only if animation is on during construction; turning needAnim on later
	 * leaves progressAnimator null.
	 */
	private void initRefreshTask() {
		if (needAnim) {
			progressAnimator = new CircleProgressBar2Ticker(this);
		}
	}

	/**
	 * Called only from onLayout when the layout changed, so a colour scheme set afterwards takes
	 * effect at the next changed layout. The gradient runs diagonally from (0, 0) to diameter
	 * minus half the stroke on both axes.
	 */
	private void updateGradient() {
		Shader gradient = null;
		if (colorScheme != null && colorScheme.length != 0) {
			float gradientLength = diameter - strokeWidth/2;
			gradient = new LinearGradient(0, 0, gradientLength, gradientLength,
					colorScheme, null, Shader.TileMode.CLAMP);
		}
		if (gradient != null) {
			applyShader(gradient);
		}
	}

	/**
	 * Any pending post of the ticker is removed before a new post, so repeated measure passes keep
	 * at most one queued copy per view.
	 */
	private void scheduleRefresh() {
		if (progressAnimator != null) {
			uiHandler.removeCallbacks(progressAnimator);
		}
		if (needAnim) {
			uiHandler.post(progressAnimator);
		}
	}

	public String getLabeltext() {
		return labelText;
	}

	public String getRightPercent() {
		return rightPercent;
	}

	public int getRightPercentColor() {
		return rightPercentColor;
	}

	public int getRightPercentSize() {
		return rightPercentSize;
	}

	public String getText() {
		return mCpbText;
	}

	public int getmCpbStrokeWidth() {
		return strokeWidth;
	}

	/**
	 * invalidate may only be called on the UI thread, so calls from other threads use
	 * postInvalidate.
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
	 * Removes the queued ticker so it does not keep running on the shared Handler after the view
	 * leaves the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (progressAnimator != null) {
			uiHandler.removeCallbacks(progressAnimator);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackgroundCircle(canvas);
		drawTrackArc(canvas);
		drawProgressArc(canvas);
		drawCenterText(canvas);
	}

	/**
	 * Geometry is recomputed only when the bounds change. For example, 140 x 160 gives size 140,
	 * stroke 20, diameter 120, arc rect from 30 to 110 on both axes and innerRect from 10 to 110.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (changed) {
			size = Math.min(getWidth(), getHeight());
			if (strokeWidth < 0) {
				strokeWidth = size / 7;
			}
			progressPaint.setStrokeWidth(strokeWidth);
			diameter = Math.min(getWidth(), getHeight()) - strokeWidth;
			int xOffSet = strokeWidth/2 + strokeWidth;
			int yOffSet = strokeWidth/2 + strokeWidth;
			int right_x = diameter - strokeWidth/2;
			int bottom_y = diameter - strokeWidth/2;
			trackRect.set(xOffSet, yOffSet, right_x, bottom_y);
			progressRect.set(xOffSet, yOffSet, right_x, bottom_y);
			innerRect.set(strokeWidth/2, strokeWidth/2, diameter - strokeWidth/2, diameter - strokeWidth/2);
			updateGradient();
		}
	}

	/**
	 * Every measure pass restarts the ticker through scheduleRefresh, so animation begins once the
	 * view is first measured.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		scheduleRefresh();
	}

	/**
	 * A state that is not a Bundle produced by onSaveInstanceState goes straight to the
	 * superclass; otherwise the view's own values are restored and the nested parent state is
	 * unwrapped.
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			currentProgress = bundle.getInt(KEY_CURRENT_PROGRESS);
			angleStep = bundle.getInt(KEY_ANGLE_STEP);

			needAnim = bundle.getBoolean(KEY_NEED_ANIM);
			showText = bundle.getBoolean(KEY_NEED_SHOW_TEXT);
			super.onRestoreInstanceState(bundle.getParcelable(KEY_INSTANCE_STATE));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState());
		bundle.putInt(KEY_CURRENT_PROGRESS, currentProgress);
		bundle.putInt(KEY_ANGLE_STEP, angleStep);
		bundle.putBoolean(KEY_NEED_SHOW_TEXT, showText);
		bundle.putBoolean(KEY_NEED_ANIM, needAnim);
		return bundle;
	}

	/**
	 * The gradient is built from these colours in updateGradient; an empty or null array leaves
	 * the plain progress colour.
	 */
	public void setColorScheme(int... colors) {
		this.colorScheme = colors;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public void setLabeltext(String labelText) {
		this.labelText = labelText;
	}
	public void setLoadingCallBack(LoadingCallBack mLoadingCallBack) {
		this.mLoadingCallBack = mLoadingCallBack;
	}
	/**
	 * Values above 100 are clamped to 100; lower values, including negatives, are stored as given.
	 * The view redraws here only when animation is off.
	 */
	public void setProgress(int progress) {
		currentProgress = progress > MAX_PROGRESS ? (int) MAX_PROGRESS
				: progress;
		if (!needAnim) {
			invalidateUi();
		}
	}
	/**
	 * *********右侧的正确率的设置********
	 */
    private String rightPercent = "";//右侧设置的百分比是：92%，或者是98.5
    private int rightPercentColor = Color.parseColor("#ff5a60");//百分比的颜色
    private int rightPercentSize = 0;//百分比的大小size
    String mCpbText = "正确率";
	public void setRightPercent(String rightPercent) {
		this.rightPercent = rightPercent;
	}

	public void setRightPercentColor(int rightPercentColor) {
		this.rightPercentColor = rightPercentColor;
	}

	public void setRightPercentSize(int rightPercentSize) {
		this.rightPercentSize = rightPercentSize;
	}

	public void setText(String CpbText) {
		this.mCpbText = CpbText;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public void setTotle(String total){
		this.total = total;
	}
	public void setmCpbNeedAnim(boolean mCpbNeedAnim) {
		this.needAnim = mCpbNeedAnim;
	}

	/**
	 * Only the width used at the next changed layout is affected; the paints built in init keep
	 * their earlier width, though onLayout sets the progress paint's width again.
	 */
	public void setmCpbStrokeWidth(int mCpbStrokeWidth) {
		this.strokeWidth = mCpbStrokeWidth;
	}
	LoadingCallBack mLoadingCallBack;
	public interface LoadingCallBack {
		void loadingComplete(View parms);
	}
}
