/*
 * Draws a line chart: a baseline row with value labels on the left, a vertical axis topped by an
 * icon, and a series scaled against a total and joined by curves or straight segments, with the
 * last point marked by a dot and a dashed drop line. setData supplies the series and scale, and
 * onSizeChanged fixes the geometry once. Each onDraw paints the axes first, because drawXAxis
 * refills the xPositions list that computePoints then reads to place every point.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.TDevice;

import java.util.ArrayList;

public class LineGraphicView extends View {

	private static final int TEXT_PADDING = 10;
	// data
	private Point[] points;
	private Point[] pointsSecondary;
	private ArrayList<Double> values;
	private ArrayList<Double> secondaryValues;
	private int totalValue;
	private int pjValue;
	/**
	 * Band count from setData; band i's grid y is bHeight - (bHeight / segmentCount) * i +
	 * marginTop, e.g. bHeight 300, 4 bands and margin 20 give 320 for i 0 and 95 for i 3.
	 */
	private int segmentCount;
	private LineType lineStyle;

	private int dataColorRes;
	private int axisLabelWidth;
	/**
	 * Used as the x coordinate of the plot's right end, not as a span.
	 */
	private int plotWidth;
	private int plotHeight;
	private int plotLeft;

	private boolean needsLayout;
	private int marginTop = 20;
	private int marginBottom;
	/**
	 * Data area height in pixels; 0 means onSizeChanged derives it from the view height.
	 */
	private int bHeight;
	private ArrayList<Integer> xPositions;

	// paints
	private Paint dataPaint;
	private Paint gridPaint;
	private Paint textPaint;

	private String textYMax = "100%";
	private String textYType = "正确率";
	private String textYMidValue = "50%";

	private int textColorRes;
	private Resources resources;
	private Context context;
	private DisplayMetrics displayMetrics;
	private int xAxisIconRes;
	private int yAxisIconRes;

	public LineGraphicView(Context context) {
		this(context, null);
	}

	public LineGraphicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		dataColorRes = R.color.green_text_color;
		axisLabelWidth = TDevice.dpToPixel(40);
		lineStyle = LineType.Curve;
		bHeight = (int) 0;
		needsLayout = true;
		marginBottom = TDevice.dpToPixel(20);
		xPositions = new ArrayList<Integer>();
		xAxisIconRes = R.drawable.ic_line_x_axis_icon;
		yAxisIconRes = R.drawable.ic_line_y_axis_icon;

		// Loads the display metrics that dpToPx scales by, so it must run before any dpToPx call.
		initPaints();
	}

	private int dpToPx(float pixel) {
		// Rounds to nearest, e.g. density 1.5 turns 1 dp into int(2.0) = 2 px.
		return (int) (displayMetrics.density * pixel + 0.5f);
	}

	private void initPaints() {
		resources = context.getResources();
		dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		textColorRes = R.color.gray_text_color;

		gridPaint.setAntiAlias(true);
		gridPaint.setColor(resources.getColor(textColorRes));
		gridPaint.setStrokeWidth(2);

		displayMetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displayMetrics);

		textPaint.setColor(resources.getColor(textColorRes));
		textPaint.setTextAlign(Align.LEFT);
	}

	/**
	 * Draws at most three bands: index 0 gets the grid line, zero label and icon, the top band the
	 * maximum and type labels, and the middle band its label. With 2 bands index 1 is both top and
	 * middle and the top branch wins, so no middle label appears.
	 */
	private void drawYAxis(Canvas canvas) {
		Bitmap bm;
		for (int i = 0; i < segmentCount; i++) {
			if (i == 0) {
				bm = BitmapFactory.decodeResource(getResources(), yAxisIconRes);
				// Below a 400 px right edge the icon is halved in both directions.
				if (plotWidth < 400) {
					bm = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2,
							bm.getHeight() / 2, true);
				}
				canvas.drawLine(plotLeft, bHeight - (bHeight / segmentCount)
						* i + marginTop, plotWidth, bHeight
						- (bHeight / segmentCount) * i + marginTop, gridPaint);

				FontMetrics fm = textPaint.getFontMetrics();
				int textH = (int) Math.ceil(fm.descent - fm.top);
				int textW = (int) textPaint.measureText("0");
				// Right-aligned to the axis by shifting left by the text width plus 10 px.
				drawLabel("0", -textW + plotLeft - 10,
						bHeight - (bHeight / segmentCount) * i + marginTop,
						canvas);
				canvas.drawBitmap(bm, plotWidth - bm.getWidth() / 4,
						(bHeight - (bHeight / segmentCount) * i + marginTop)
								- bm.getHeight() / 2, dataPaint);
				continue;
			} else if (i == segmentCount - 1) {
				FontMetrics fm = textPaint.getFontMetrics();
				int textH = (int) Math.ceil(fm.descent - fm.top);
				int textW = (int) textPaint.measureText(textYMax);
				int typeW = (int) textPaint.measureText(textYType);

				drawLabel(textYMax, -textW + plotLeft - 10, textH
						/ 2
						+ ((bHeight - (bHeight / segmentCount) * i) + marginTop)
						- 7, canvas);
				// One band above the top line, which lands exactly on marginTop when bHeight
				// divides evenly by segmentCount.
				drawLabel(textYType,
						-typeW + plotLeft - 10,
						bHeight - (bHeight / segmentCount) * (i + 1)
								+ marginTop, canvas);
				continue;
			} else if (i == segmentCount / 2) {
				FontMetrics fm = textPaint.getFontMetrics();
				int textH = (int) Math.ceil(fm.descent - fm.top);
				int textW = (int) textPaint.measureText(textYMidValue);

				drawLabel(textYMidValue,
						-textW + plotLeft - 10,
						textH
								/ 2
								+ ((bHeight - (bHeight / segmentCount) * i) + marginTop)
								- 7, canvas);
			}
		}
	}

	private void drawLabel(String text, int x, int y, Canvas canvas) {
		canvas.drawText(text, x, y, textPaint);
	}

	/**
	 * Places each value at its xPositions entry and bHeight * value / totalValue above the
	 * baseline; bHeight 300, total 100, margin 20 and value 50 give y = 170. xPositions must hold
	 * an entry per value; null or empty input gives null.
	 */
	private Point[] computePoints(ArrayList<Double> values) {
		Point[] dataPoints;
		if ((values == null) || (values.size() == 0)) {
			dataPoints = null;
		} else {
			dataPoints = new Point[values.size()];
			for (int k = 0; k < values.size(); k++) {
				int bPart = (int) (bHeight * (values.get(k) / totalValue));
				dataPoints[k] = new Point(xPositions.get(k), bHeight - bPart
						+ marginTop);
			}
		}
		return dataPoints;
	}

	/**
	 * Spreads indices from plotLeft to the right end less axisLabelWidth; plotLeft 80, right end
	 * 685, label width 25 and 5 values give a step of 580 / 4 = 145, so 80, 225, 370, 515, 660.
	 * The step is truncated before multiplying.
	 */
	private void drawXAxis(Canvas canvas) {
		// positions are recomputed on every draw
		xPositions.clear();
		for (int i = 0; ((values != null) && (i < values.size())); i++) {
			xPositions.add(plotLeft + (plotWidth - plotLeft - axisLabelWidth)
					/ (values.size() - 1) * i);
			FontMetrics fm = textPaint.getFontMetrics();
			int textH = (int) Math.ceil(fm.descent - fm.top);
			if (i == 0) {
				// 绘制X轴起始点的图标
				Bitmap bm = BitmapFactory.decodeResource(getResources(),
						xAxisIconRes);
				if (plotWidth < 400) {
					bm = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2,
							bm.getHeight() / 2, true);
				}
				// For i 0 the x term reduces to plotLeft; the line runs from the icon's vertical
				// middle down to the baseline.
				canvas.drawLine(plotLeft + (plotWidth - plotLeft)
						/ values.size() * i, bm.getHeight() / 2, plotLeft
						+ (plotWidth - plotLeft) / values.size() * i, bHeight
						+ marginTop, gridPaint);
				canvas.drawBitmap(bm, plotLeft + (plotWidth - plotLeft)
						/ values.size() * i - bm.getWidth() / 2, 0, dataPaint);

			}
			if (i == values.size() - 1) {
				int dateLableW = (int) textPaint.measureText("今天");
				drawLabel(
						"今天",
						plotLeft
								+ (plotWidth - plotLeft - axisLabelWidth)
								/ (values.size() - 1) * i - dateLableW / 2,
						bHeight + textH + dpToPx(10), canvas);
			}
		}
	}

	/**
	 * Draws the left axis and its icon regardless of data, so they show even with no values, and
	 * puts the date label near the right end.
	 */
	private void drawDateAxis(Canvas canvas) {
		FontMetrics fm = textPaint.getFontMetrics();
		int textH = (int) Math.ceil(fm.descent - fm.top);
		Bitmap bm = BitmapFactory.decodeResource(getResources(), xAxisIconRes);
		if (plotWidth < 400) {
			bm = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2,
					bm.getHeight() / 2, true);
		}
		canvas.drawLine(plotLeft, bm.getHeight() / 2, plotLeft, bHeight
				+ marginTop, gridPaint);
		canvas.drawBitmap(bm, plotLeft - bm.getWidth() / 2, 0, dataPaint);
		int dateLableW = (int) textPaint.measureText("今天");
		drawLabel("日期", plotWidth - dateLableW / 2, bHeight + textH
				+ dpToPx(10), canvas);
	}

	/**
	 * Control points share each segment's mid x and take the near end's y, so every segment leaves
	 * and enters its points horizontally.
	 */
	private void drawCurve(Canvas canvas) {
		Point cp1 = new Point(), cp2 = new Point(), p1 = new Point(), p2 = new Point();
		for (int k = 0; ((points != null) && (k < points.length)); k++) {
			if (k < points.length - 1) {
				p1 = points[k];
				p2 = points[k + 1];
			}
			int midW = (p1.x + p2.x) / 2;
			cp1 = new Point();
			cp2 = new Point();
			cp1.y = p1.y;
			cp1.x = midW;
			cp2.y = p2.y;
			cp2.x = midW;
			Path path = new Path();
			path.moveTo(p1.x, p1.y);
			path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, p2.x, p2.y);
			canvas.drawPath(path, dataPaint);
		}
	}

	/**
	 * n points give n - 1 segments.
	 */
	private void drawStraightLines(Canvas canvas) {
		Point cp1 = new Point(), cp2 = new Point(), p1 = new Point(), p2 = new Point();
		for (int k = 0; k < (points.length - 1); k++) {
			p1 = points[k];
			cp1 = points[k + 1];
			canvas.drawLine(p1.x, p1.y, cp1.x, cp1.y, dataPaint);
		}
	}

	/**
	 * Type 1 picks dark colours and icons, any other value the light ones; textColorRes then
	 * reaches only the dashed line in onDraw, and the icon ids the next axis draw.
	 */
	public void changeTheme(int type) {
		if (type == 1) {
			this.textColorRes = R.color.gray_text_color_dark;
			this.xAxisIconRes = R.drawable.ic_line_x_axis_icon_dark;
			this.yAxisIconRes = R.drawable.ic_line_y_axis_icon_dark;
			this.textPaint.setColor(this.resources
					.getColor(R.color.title_bg_dark));
			this.gridPaint.setColor(this.resources
					.getColor(R.color.title_bg_dark));
		} else {
			this.textColorRes = R.color.gray_text_color;
			this.xAxisIconRes = R.drawable.ic_line_x_axis_icon;
			this.yAxisIconRes = R.drawable.ic_line_y_axis_icon;
			this.textPaint.setColor(this.resources
					.getColor(R.color.gray_text_color));
			this.gridPaint.setColor(this.resources
					.getColor(R.color.gray_text_color));
		}
		invalidate();
	}

	public String getTextYMax() {
		return textYMax;
	}

	public String getTextYMidValue() {
		return textYMidValue;
	}

	public String getTextYType() {
		return textYType;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		dataPaint.setAntiAlias(true);
		dataPaint.setColor(resources.getColor(dataColorRes));
		// Replaces the constructor's value each frame so the last x position leaves room for its
		// centred label.
		axisLabelWidth = (int) textPaint.measureText("今天");

		drawYAxis(canvas);
		drawXAxis(canvas);
		drawDateAxis(canvas);
		// draw the lines
		points = computePoints(values);
		pointsSecondary = computePoints(secondaryValues);

		dataPaint.setStrokeWidth(dpToPx(1));
		dataPaint.setStyle(Paint.Style.STROKE);
		if (this.lineStyle == LineType.Curve) {
			drawCurve(canvas);
		} else {
			drawStraightLines(canvas);
		}

		if ((points != null) && (points.length != 0)) {
			dataPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(points[points.length - 1].x,
					points[points.length - 1].y, 5, dataPaint);

			if ((values != null) && (values.size() != 0)) {
				PathEffect effects = new DashPathEffect(new float[] { 1, 2 }, 1);
				Paint paint = new Paint();
				paint.reset();
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(resources.getColor(textColorRes));
				paint.setStrokeWidth(dpToPx(1));
				paint.setAntiAlias(true);
				paint.setPathEffect(effects);

				Path path = new Path();

				// The last point's x, from drawXAxis's formula with i = n - 1; the dash rises from
				// the baseline to 5 px below the dot centre, which is the dot's lower edge.
				path.moveTo(plotLeft + (plotWidth - plotLeft - axisLabelWidth)
						/ (values.size() - 1) * (values.size() - 1), bHeight
						+ marginTop);
				path.lineTo(plotLeft + (plotWidth - plotLeft - axisLabelWidth)
						/ (values.size() - 1) * (values.size() - 1),
						points[points.length - 1].y + 5);
				canvas.drawPath(path, paint);
			}

		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int mTextHeight;
		int textSize;
		// Runs once: sizes are the view size less 35 px, bHeight is derived unless setBheight set
		// it, and text size is plotWidth / 50 capped at 10 dp, e.g. 685 gives 13, so 10 dp.
		if (needsLayout) {
			plotHeight = getHeight() - 35;
			plotWidth = getWidth() - 35;
			if (bHeight == 0) {
				bHeight = plotHeight - marginBottom;
			}

			plotLeft = dpToPx(40);

			needsLayout = false;

			mTextHeight = plotWidth / 50;
			textSize = Math.min(mTextHeight, 10);
			textPaint.setTextSize(dpToPx(textSize));
		}
	}

	/**
	 * Overrides the derived height only if called before the first size change.
	 */
	public void setBheight(int bHeight) {
		this.bHeight = bHeight;
	}

	/**
	 * Does not invalidate; value1 + 1 becomes the divisor and that divided by value2 the band
	 * count, e.g. 99 and 25 give 100 and 4 bands.
	 */
	public void setData(ArrayList<Double> values1,
			ArrayList<Double> values2, int value1, int value2) {
		this.totalValue = value1 + 1;
		this.pjValue = value2;
		this.points = new Point[values1.size()];
		this.values = values1;
		this.secondaryValues = values2;
		this.segmentCount = (this.totalValue / value2);
	}

	public void setMarginb(int marginb) {
		this.marginBottom = marginb;
	}

	public void setMargint(int marginTop) {
		this.marginTop = marginTop;
	}

	public void setMstyle(LineType style) {
		this.lineStyle = style;
	}

	public void setPjvalue(int pjvalue) {
		this.pjValue = pjvalue;
	}

	public void setTextYMax(String textYMax) {
		this.textYMax = textYMax;
	}

	public void setTextYMidValue(String textYMidValue) {
		this.textYMidValue = textYMidValue;
	}

	public void setTextYType(String textYType) {
		this.textYType = textYType;
	}

	public void setTotalvalue(int totalvalue) {
		this.totalValue = totalvalue;
	}

}
