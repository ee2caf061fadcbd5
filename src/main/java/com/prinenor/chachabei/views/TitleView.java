package com.prinenor.chachabei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenor.chachabei.R;

public class TitleView extends LinearLayout {

	private ImageView im_left;
	private ImageView im_right;
	private TextView tv_middle;

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Passing this as the parent attaches the inflated layout directly to the bar.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_title_view, this);
		im_left = (ImageView) view.findViewById(R.id.title_left);
		im_right = (ImageView) view.findViewById(R.id.title_right);
		tv_middle = (TextView) view.findViewById(R.id.title_middle);
		
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context) {
		this(context, null);
	}

	
	
	/**
	 * Redirected so that the listener goes to the two images and not to the bar as a whole.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		setListener(l);
	}

	public void setLeftImage(int resourceId) {
		im_left.setImageResource(resourceId);
	}

	public void setRightImage(int resourceId) {
		im_right.setImageResource(resourceId);
	}

	/**
	 * Text must not be null. Over 12 characters sets 14sp, and over 18 then overrides that with
	 * 12sp. Text of 12 characters or fewer keeps whatever size was set before, including a smaller
	 * size left by an earlier long title.
	 */
	public void setMiddleText(String text) {
		tv_middle.setText(text);
		if (text.length() > 12) {
			tv_middle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		}
		if (text.length() > 18) {
			tv_middle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
		}
	}

	public void setRightVisibility(int visibility) {
		im_right.setVisibility(visibility);
	}

	public void setLeftVisibility(int visibility) {
		im_left.setVisibility(visibility);
	}

	public void setMiddleVisibility(int visibility) {
		tv_middle.setVisibility(visibility);
	}

	/**
	 * Both images share one listener, so callers tell them apart by view id.
	 */
	public void setListener(OnClickListener l) {
		im_left.setOnClickListener(l);
		im_right.setOnClickListener(l);
	}

}
