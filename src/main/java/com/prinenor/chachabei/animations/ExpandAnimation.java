/*
 * Animation that opens or closes a view by moving its LinearLayout bottom margin between 0 and
 * minus its layout height over the given duration. The direction is fixed when the animation is
 * constructed: a zero margin means the view is open and will close, and any other margin means it
 * will open.
 */
package com.prinenor.chachabei.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * 展开与收起的动画：通过列表的底部外边距在给定时间内打开或合上它
 */
public class ExpandAnimation extends Animation {
	private View view;
	private LinearLayout.LayoutParams params;
	private int marginStart;
	private int marginEnd;

	public ExpandAnimation(View view, int duration) {
		setDuration(duration);
		this.view = view;
		// The view's layout params must be LinearLayout.LayoutParams, or this cast throws.
		params = (LinearLayout.LayoutParams) view.getLayoutParams();
		marginStart = params.bottomMargin;
		// 收起时外边距为负的列表高度，展开时为0
		marginEnd = marginStart == 0 ? -params.height : 0;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// When opening, the view is made visible on the first frame so the margin change can be
		// seen.
		if (interpolatedTime == 0 && marginEnd == 0) {
			view.setVisibility(View.VISIBLE);
		}
		// Interpolates linearly from start to end. For example, opening from -200 at time 0.5
		// gives -200 + 200 × 0.5 = -100.
		params.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
		if (interpolatedTime >= 1 && marginEnd != 0) {
			// When closing, the view is hidden only once the last frame is reached.
			view.setVisibility(View.GONE);
		}
		view.requestLayout();
	}
}
