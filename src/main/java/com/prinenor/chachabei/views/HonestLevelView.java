/*
 * Draws an integrity rating as a row of five star slots. The first level slots use the filled
 * bitmap and the rest use the empty one. Slots are spaced 1.2 star widths apart and centred
 * vertically. Under an AT_MOST spec, onMeasure sizes the view to exactly five stars plus padding.
 * Calling setLevel redraws the row.
 */
package com.prinenor.chachabei.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prinenor.chachabei.R;

/**
 * 自定义的诚信等级的自定义view
 */
public class HonestLevelView extends View {

	// 选中的星星图片
	Bitmap realStar;
	// 空的星星图片
	Bitmap empStar;

	// 星星的bitmap的width
	int starWidth;

	// 诚信的级别 星星的个数
	int level;

	public HonestLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		realStar = BitmapFactory.decodeResource(getResources(),
				R.drawable.app28);
		empStar = BitmapFactory.decodeResource(getResources(), R.drawable.app29);
		// The filled star's width is used to lay out both bitmaps.
		starWidth = realStar.getWidth();

	}

	public HonestLevelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HonestLevelView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mWidth;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);// 测量模式
		int tempW = MeasureSpec.getSize(widthMeasureSpec); // 尺寸
		// 测量width的宽度
		mWidth = tempW;
		// Four gaps of 1.2 star widths plus one last star give the width. For example, a 40px star
		// gives 40 * 1.2 * 4 + 40 = 232 plus padding.
		if (widthMode == MeasureSpec.AT_MOST) {
			// 设置成固定宽度
			mWidth = (int) (getPaddingLeft() + getPaddingRight() + starWidth
					* 1.2 * 4 + starWidth);
		}
		int mHeight;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);// 测量模式
		int tempH = MeasureSpec.getSize(heightMeasureSpec); // 尺寸
		// 测量height的高度
		mHeight = tempH;
		// When the height is not fixed, it is one star plus vertical padding.
		if (heightMode == MeasureSpec.AT_MOST) {
			// 设置成固定高度
			mHeight = getPaddingBottom() + getPaddingTop() + starWidth;
		}
		// 设置测量尺寸
		setMeasuredDimension(mWidth, mHeight);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);

		// A level of 0 or less draws five empty stars. A level above 5 draws that many filled
		// stars and no empty ones, past the measured width.
		for (int i = 0; i < level; i++) {
			canvas.drawBitmap(realStar,
					getPaddingLeft() + i * 1.2f * starWidth,
					(getHeight() - starWidth) / 2, paint);
		}
		for (int i = level; i < 5; i++) {
			canvas.drawBitmap(empStar,
					getPaddingLeft() + i * 1.2f * starWidth,
					(getHeight() - starWidth) / 2, paint);
		}

	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
		// Only a redraw is requested, because the measured size does not depend on the level.
		invalidate();
	}
}
