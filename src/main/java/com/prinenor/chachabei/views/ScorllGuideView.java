package com.prinenor.chachabei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ScorllGuideView extends HorizontalScrollView {
	/**
	 * Per-position widths, supplied through setGuidWidths, that fromPositionSmoothToPosition sums
	 * up.
	 */
	private int[] guidWidths;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		LinearLayout ll = (LinearLayout) this.getChildAt(0);
		LinearLayout llLine = (LinearLayout) ll.getChildAt(1);
		RelativeLayout rl = (RelativeLayout) ll.getChildAt(0);
		// getWidth returns the width from the last layout pass, so on the first measure it can
		// still be 0.
		int width = rl.getChildAt(0).getWidth();

		int childCount = llLine.getChildCount();
		for (int i = 0; i < childCount; i++) {
			TextView tv = (TextView) llLine.getChildAt(i);
			ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
			layoutParams.width = width;
			tv.setLayoutParams(layoutParams);
		}
		// The labels are resized before the scroll view measures, so the new widths count in this
		// same pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public ScorllGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScorllGuideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScorllGuideView(Context context) {
		this(context, null);
	}

	/**
	 * The scroll target is absolute, not relative to the current position. It is the sum of
	 * guidWidths from the smaller index up to the larger one, excluding the larger. For example,
	 * moving from 3 to 1 with widths {100,120,90,…} sums indices 1 and 2 and scrolls to x = 210.
	 * guidWidths must be set and must cover every index below the larger position.
	 */
	public void fromPositionSmoothToPosition(int fromPosition, int toPosition) {
		
		int startPosition = fromPosition < toPosition ? fromPosition : toPosition;
		int endPosition = startPosition + Math.abs(toPosition - fromPosition);
	
		int smoothDistance = 0;
		for (int i = startPosition;i<endPosition;i++){
			smoothDistance += guidWidths[i];
			
		}
		smoothScrollTo(smoothDistance, 0);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	public int[] getGuidWidths() {
		return guidWidths;
	}

	public void setGuidWidths(int[] guidWidths) {
		this.guidWidths = guidWidths;
	}

}
