/*
 * Shows a row with left text, right text and an arrow image inflated into this layout. The setters
 * pass values straight to those child views.
 */
package com.prinenor.chachabei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenor.chachabei.R;

/**
 * 信息提示栏view
 */
public class InformationStripView extends LinearLayout {


	/**
	 * textview的左边的视图
	 */
	private TextView mViewLeft;
	/**
	 * textview的右边的视图
	 */
	private TextView mViewRight;

	private ImageView img;
	private Context context;

	public InformationStripView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public InformationStripView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InformationStripView(Context context) {
		this(context, null);

	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_information_strip, this);

		mViewLeft = (TextView) view.findViewById(R.id.text_left);
		mViewRight = (TextView) view.findViewById(R.id.text_right);
		img = (ImageView) view.findViewById(R.id.image_arrow);
	}

	/**设置ImageView可见性*/
	public void setImageVisibility(int visibility) {
		// The value is one of the View visibility constants: VISIBLE, INVISIBLE or GONE.
		img.setVisibility(visibility);
	}

	/** 视图的左边设置文字*/
	public void setLeftText(String TextLeft) {
		// ExpandView.setText fills both sides of this strip through this setter and setRightText.
		mViewLeft.setText(TextLeft);
	}

	/** 视图的右边设置文字*/
	public void setRightText(String TextRight) {
		mViewRight.setText(TextRight);
	}

}
