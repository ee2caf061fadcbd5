/*
 * Draws a radar-style hexagon chart with six icons. The constructor decodes the six icon resources
 * and sizes the chart radius r from the screen width. onMeasure reads the icon size to reserve
 * room around the chart. onDraw fills the level hexagon, strokes a grid over it, then places each
 * icon outside its matching vertex. Entry i of levels and of bitmaps refers to the same axis, in
 * the order left, upper-left, upper-right, right, lower-right, lower-left.
 */
package com.prinenor.chachabei.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.prinenor.chachabei.R;

public class PolygonView extends View {

	private float width;
	/**
	 * Chart radius in pixels, fixed at construction to 30% of the screen width, so a
	 * 1080-pixel-wide screen gives r = 324.
	 */
	private float r;
	private Bitmap development;
	private Bitmap platform;
	private Bitmap environment;
	private Bitmap honest;
	private Bitmap reputation;
	private Bitmap culture;

	/**
	 * Icon size, read from the platform bitmap in onMeasure and used for all six icons.
	 */
	private int pictureWidth;

	private int pictureHeight;
	/**
	 * Values on a 0–5 scale; a value of 4 puts its vertex at 4r/5, which lies on the fourth grid
	 * circle.
	 */
	private float[] levels={4,4,4,4,4,4};
	private int[] bitmaps={R.drawable.development, R.drawable.platform,
			R.drawable.environment, R.drawable.honest, R.drawable.reputation,
			R.drawable.culture};

	/**
	 * Vertical offset factor of the upper and lower vertices, which sit at ±60° from the
	 * horizontal axis.
	 */
	private float sin60 = (float) Math.sin(Math.PI / 3);
	
	
	public PolygonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		width = outMetrics.widthPixels;
		// The bitmaps must be decoded before any measuring, because onMeasure reads the platform
		// bitmap's size.
		loadBitmap();
		r = width * 0.6f / 2;
	}

	/**
	 * Re-decodes all six icons from the current resource ids, so it also runs again whenever
	 * setBitmaps replaces them.
	 */
	private void loadBitmap() {
		development = BitmapFactory.decodeResource(getResources(),
				bitmaps[0]);
		platform = BitmapFactory.decodeResource(getResources(),
				bitmaps[1]);
		environment = BitmapFactory.decodeResource(getResources(),
				bitmaps[2]);
		honest = BitmapFactory.decodeResource(getResources(),
				bitmaps[3]);
		reputation = BitmapFactory.decodeResource(getResources(),
				bitmaps[4]);
		culture = BitmapFactory.decodeResource(getResources(),
				bitmaps[5]);
	}

	public PolygonView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PolygonView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		pictureWidth = platform.getWidth();
		pictureHeight = platform.getHeight();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int mWidth = width;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		if (widthMode == MeasureSpec.AT_MOST) {

			// Under AT_MOST, the width is the chart diameter plus one icon width on each side plus
			// a 4-pixel gap on each side, which is where the 8 comes from.
			mWidth = (int) (getPaddingLeft() + getPaddingRight() + 2 * r + 8 + pictureWidth * 2);
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int mHeight = height;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode == MeasureSpec.AT_MOST) {
			// Under AT_MOST, the height covers only the diameter plus padding.
			mHeight = (int) (getPaddingBottom() + getPaddingTop() + 2 * r);
		}

		setMeasuredDimension(mWidth, mHeight);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();
		p.setAntiAlias(true);
		// The centre is the view's own centre.
		float x = getWidth() / 2;
		float y = getHeight() / 2;
		// The fill goes first so that the grid lines are drawn on top of it; each helper sets its
		// own style and colour on the shared Paint.
		drawPath(canvas, p, x, y);
		drawReticular(canvas, p, x, y);

		// 画六个方向的图片
		drawPicture(canvas, p, x, y);
	}

	private void drawPicture(Canvas canvas, Paint p, float x, float y) {
		p.setAlpha(255);
		// Each icon sits 4 pixels outside its vertex. The left and right icons are centred
		// vertically, and the upper ones end 4 pixels above y − r·sin60.
		float left = x - r - pictureWidth - 4;
		float top = y - pictureHeight / 2;
		canvas.drawBitmap(development, left, top, p);

		left = r + x + 4;
		top = y - pictureHeight / 2;
		canvas.drawBitmap(honest, left, top, p);

		left = x - r / 2 - pictureWidth - 4;
		top = y - r * sin60 - pictureHeight - 4;
		canvas.drawBitmap(platform, left, top, p);

		left = r / 2 + x + 4;
		top = r * sin60 + y + 4;
		canvas.drawBitmap(reputation, left, top, p);

		left = x - r / 2 - pictureWidth - 4;
		top = r * sin60 + y + 4;
		canvas.drawBitmap(culture, left, top, p);

		left = r / 2 + x + 4;
		top = y - r * sin60 - pictureHeight - 4;
		canvas.drawBitmap(environment, left, top, p);
	}

	private void drawReticular(Canvas canvas, Paint p, float x, float y) {
		p.setColor(Color.GRAY);
		p.setStrokeWidth(3);
		p.setStyle(Style.STROKE);
		// Five rings spaced r/5 apart, matching the 0–5 scale of levels.
		canvas.drawCircle(x, y, r / 5, p);
		canvas.drawCircle(x, y, r * 2 / 5, p);
		canvas.drawCircle(x, y, r * 3 / 5, p);
		canvas.drawCircle(x, y, r * 4 / 5, p);
		canvas.drawCircle(x, y, r, p);
		
		// 绘制对角线划线
		
		canvas.drawLine(x - r, y, x + r, y, p);
		// Together with the horizontal line, these two lines join opposite vertices at 60° and
		// 120°.
		canvas.drawLine(x - r / 2, y - r*sin60, x + r / 2, y+ r*sin60, p);
		canvas.drawLine(x - r / 2, y + r*sin60, x + r / 2, y- r*sin60, p);
		
		
	}

	private void drawPath(Canvas canvas, Paint p, float x, float y) {
		Path path = new Path();
		// Each vertex lies at distance r·level/5 along its axis; for example, levels[3] = 4 with r
		// = 324 places the right vertex 259.2 pixels right of the centre.
		path.moveTo(x - r * levels[0] / 5, y);
		path.lineTo(x - r / 2 * levels[1] / 5,  y - r * sin60 * levels[1] / 5);
		path.lineTo(r / 2 * levels[2] / 5 + x,  y - r * sin60 * levels[2] / 5);
		path.lineTo(r * levels[3] / 5 + x, y); 
		path.lineTo(r / 2 * levels[4] / 5 + x, r * sin60 * levels[4] / 5 + y);
		path.lineTo(x - r / 2 * levels[5] / 5,  r * sin60 * levels[5] / 5 + y);

		path.close();
		p.setStyle(Style.FILL);
		p.setStrokeWidth(1);
		p.setColor(0x7dcaff);
		// Applying the alpha after the colour makes the fill fully opaque, whatever alpha the
		// colour value carries.
		p.setAlpha(255);
		canvas.drawPath(path, p);
	}

	/**
	 * Returns the live array, so editing it changes the hexagon on the next draw.
	 */
	public float[] getLevels() {
		return levels;
	}

	public void setLevels(float[] levels) {
		this.levels = levels;
	}

	public int[] getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(int[] bitmaps) {
		this.bitmaps = bitmaps;
		loadBitmap();
	}

}
