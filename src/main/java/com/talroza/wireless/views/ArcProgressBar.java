/*
 * Draws a circular gauge: a 270-degree track arc, with a second arc over it whose sweep is
 * proportional to progress over maximum. The progress appears as a whole number in the centre,
 * with the unit text above it and the chart name below. Colours, starting values and texts come
 * from XML attributes. onMeasure fixes the size, centre and radius that drawing relies on, and
 * setCurrentProgress triggers a redraw.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talroza.ielts.R;

public class ArcProgressBar extends View {
	/**
	 * Field initialisers run after the View constructor, so getContext() is already available; 10
	 * dp, 15 sp and 30 sp are converted to pixels for the current display.
	 */
	private float strokeWidth = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources()
					.getDisplayMetrics()); // 圆环的宽度
	private float labelTextSize = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_SP, 15, getContext().getResources()
					.getDisplayMetrics());
	private float valueTextSize = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_SP, 30, getContext().getResources()
					.getDisplayMetrics());

	private final float radiusRatio = 0.30f; // 圆环半径的比例
	
	/**
	 * Canvas angles run clockwise from three o'clock, so the arc starts at the lower left and a
	 * 270-degree sweep ends at the lower right, leaving the bottom quarter open.
	 */
	private final int startAngle = 135; // 圆环的角度
	private int sweepAngle = 270;

	private int trackColor = Color.parseColor("#bd2e2e"); // 轨迹的颜色
	private int progressColor = Color.parseColor("#FFFFFF"); // 覆盖部分的颜色
	private int valueColor = Color.parseColor("#FFFFFF");
	private int labelColor = Color.parseColor("#FFFFFF");
	
	private final int backgroundColor = Color.parseColor("#00000000");

	private Paint trackPaint, progressPaint, valuePaint, labelPaint;

	private float labelBaselineY; // labelTextPaint绘制的基线
	private float unitWidth; // 单位文字的宽度，用于居中绘制unit

	private String chartName = "", unit = "";

	private float currentProgress = 0; // 当前进度
	private float maxProgress = 8.0f; // 最大进度值

	private int radius; // 圆环半径(作用于重绘时使用)
	private int centerX, centerY;

	private RectF arcBounds;
	private int viewSize;

	public ArcProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ArcProgressBar);

		// Attributes are read by position, so indexes 0 to 7 must follow the attribute order of
		// the ArcProgressBar styleable; zero, negative or empty values keep the field defaults.
		float xml_progress = typedArray.getFloat(0, 0);
		String xml_chartName = typedArray.getString(1);
		float xml_maxProgress = typedArray.getFloat(2, 0);
		String xml_unit = typedArray.getString(3);

		valueColor = typedArray.getColor(4, valueColor);
		trackColor = typedArray.getColor(5, trackColor);
		progressColor = typedArray.getColor(6, progressColor);
		labelColor = typedArray.getColor(7, labelColor);

		if (xml_progress > 0)
			currentProgress = xml_progress;
		if (xml_maxProgress > 0)
			maxProgress = xml_maxProgress;
		if (!TextUtils.isEmpty(xml_chartName))
			chartName = xml_chartName;
		if (!TextUtils.isEmpty(xml_unit))
			unit = xml_unit;

		typedArray.recycle();

		initPaints();
	}

	private void initPaints() {
		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setColor(trackColor);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);

		labelPaint = new Paint();
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(labelTextSize);
		labelPaint.setColor(labelColor);
		unitWidth = labelPaint.measureText(unit);

		valuePaint = new Paint();
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(valueTextSize);
		valuePaint.setColor(valueColor);
	}

	private void drawChart(Canvas canvas, int currentProgress2) {
		canvas.drawColor(backgroundColor);
		
		// Built on the first draw from the centre and radius computed in onMeasure, then reused on
		// every later draw.
		if (null == arcBounds) {
			int arcBoundsLeft = centerX - radius;
			int arcBoundsTop = centerY - radius;
			int arcBoundsRight = centerX + radius;
			int arcBoundsBottom = centerY + radius;

			arcBounds = new RectF(arcBoundsLeft, arcBoundsTop, arcBoundsRight,
					arcBoundsBottom);
		}

		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint);
		
		// Example: progress 6 of maximum 8 sweeps 270 × 0.75 = 202.5 degrees; the check avoids
		// dividing by a zero maximum.
		if (maxProgress > 0)
			canvas.drawArc(arcBounds, startAngle, (sweepAngle)
					* (currentProgress2 / maxProgress), false, progressPaint);

		float chartNameLen = labelPaint.measureText(chartName);
		Paint.FontMetrics labelFontMetrics = labelPaint.getFontMetrics();
		float labelPaintSizeHeight = labelFontMetrics.descent
				- labelFontMetrics.ascent;
		// labelBaselineY is the height of the arc's end points, so the chart name sits one and a
		// half label heights below the gap, centred on centerX.
		float labelTextY = labelBaselineY + 1.5f * labelPaintSizeHeight;
		float labelTextX = centerX - chartNameLen / 2;
		canvas.drawText(chartName, labelTextX, labelTextY, labelPaint);
		
		float valueTextLen = valuePaint.measureText(String
				.valueOf(currentProgress2));
		float valuePaintSizeHeight = valuePaint.getFontMetrics().bottom
				- valuePaint.getFontMetrics().top;
		// The value baseline sits half the value font height below the centre so the number
		// straddles it. The unit baseline is the same distance above, which places the unit over
		// the number.
		float valueY = centerY + valuePaintSizeHeight / 2 + labelPaintSizeHeight
				/ 4;
		float valueX = centerX - valueTextLen / 2;
		canvas.drawText(String.valueOf(currentProgress2), valueX, valueY,
				valuePaint);

		float unitX = centerX - unitWidth / 2;
		float unitY = centerY - valuePaintSizeHeight / 2 + labelPaintSizeHeight
				/ 4;
		canvas.drawText(unit, unitX, unitY, labelPaint);
	}

	public String getChartName() {
		return chartName;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Progress is truncated to an int, so 6.9 is drawn and swept as 6.
		drawChart(canvas, (int) currentProgress);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Under AT_MOST specs the size becomes 200 dp on both sides; the measured view is always
		// square at the smaller side.
		if (modeWidth == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.AT_MOST) {
			float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getContext().getResources().getDisplayMetrics());
			sizeWidth = (int) dimension;
			sizeHeight = (int) dimension;
		}
		setMeasuredDimension(Math.min(sizeWidth,sizeHeight), Math.min(sizeWidth,sizeHeight));
		
		// 侧视图大小
		viewSize = sizeWidth;
		// Radius and centre come from the width alone: a 400 px width gives radius 120, centre
		// (200, 200) and labelBaselineY ≈ 120 × 0.7071 + 200 ≈ 284.9.
		radius = (int) (viewSize * radiusRatio);

		// 中心点坐标
		centerX = viewSize / 2;
		centerY = viewSize / 2;

		labelBaselineY = (float) (radius * Math.sin(0.7853982f) + centerY); // 基线的y坐标(45°)
	}

	public void refresh() {
		invalidate();
	}

	public void setChartName(String chartName) {
		this.chartName = chartName;
	}

	/**
	 * 设置当前进度值
	 */
	public ArcProgressBar setCurrentProgress(float progress) {
		// Clamps to the range 0 to maxProgress, so 9.5 with maximum 8 becomes 8, then invalidates
		// so onDraw picks it up.
		if (progress < 0)
			currentProgress = 0;
		else if (progress > maxProgress)
			currentProgress = maxProgress;
		else
			currentProgress = progress;
		refresh();
		return this;
	}

	/**
	 * 设置最大进度值 <=0时不作处理
	 */
	public ArcProgressBar setMaxProgress(float max) {
		if (max <= 0)
			return this;

		// A maximum below the current progress is raised to that progress, so the filled arc never
		// exceeds the track. Unlike setCurrentProgress this does not redraw, so call refresh
		// afterwards.
		if (max < currentProgress)
			maxProgress = currentProgress;
		else
			maxProgress = max;
		return this;
	}

	/**
	 * 设置进度提示单位
	 * 
	 * @return
	 */
	public ArcProgressBar setProgressUnit(String progressUnit) {
		// A non-empty value replaces chartName, the text drawn below the value; unit and unitWidth
		// are not changed.
		if (!TextUtils.isEmpty(progressUnit))
			chartName = progressUnit;
		return this;
	}
}
