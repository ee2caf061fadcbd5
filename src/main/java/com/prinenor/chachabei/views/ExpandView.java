/*
 * Shows a header strip and a list under it that opens and closes when the strip is tapped.
 * setListAdapter measures the full list height and hides the list while collapsed by giving it a
 * negative bottom margin equal to that height. Each tap builds a fresh ExpandAnimation, starts it
 * on this view and flips the state. When an expand finishes, the listener gets a window position
 * worked out from this view's order in the static viewList. A view joins that list when
 * constructed and leaves it when detached.
 */
package com.prinenor.chachabei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.animations.ExpandAnimation;
import com.prinenor.chachabei.interfaces.OnExpandListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的可伸缩的控件
 */
public class ExpandView extends LinearLayout implements OnClickListener {
	private Context context;
	/** view 的列表 */
	public static List<ExpandView> viewList = new ArrayList<ExpandView>();
	/**
	 * View的信息条
	 */
	private InformationStripView isv;

	/**
	 * 展开的listview
	 */
	private ListView lv;

	/**
	 * 动画
	 */
	private ExpandAnimation animation;

	/**
	 * 展开的listview的高度
	 */
	private int height = 0;

	/**
	 * 是否展开
	 */
	private int state = 0;
	
	/**
	 * 展开的动画时间
	 */
	private int duration=200;

	/**
	 * 展开后所在的位置
	 */
	private int[] location = new int[2];

	/**
	 * Every instance is appended to the static viewList and removed when its screen takes it off
	 * the window. Its index there drives the offset sent in onAnimationEnd.
	 */
	public ExpandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
		// The order of viewList is the construction order, and onAnimationEnd relies on it.
		viewList.add(this);
	}

	public ExpandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandView(Context context) {
		this(context, null);
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_expand_layout, this);
		isv = (InformationStripView) view.findViewById(R.id.informationStripView1);
		lv = (ListView) view.findViewById(R.id.listView1);
		isv.setOnClickListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Leaving the window drops this view from the shared list, which shifts the indexes of the
		// views after it.
		viewList.remove(this);
	}

	public void setSelfOnClickListener(OnClickListener l) {
		// This replaces this view as the strip's click handler, so taps no longer expand or
		// collapse the list.
		isv.setOnClickListener(l);

	}

	public void setText(String leftText, String rightText) {
		isv.setLeftText(leftText);
		isv.setRightText(rightText);
	}

	public void setListAdapter(ListAdapter listAdapter) {
		if (listAdapter != null) {
			lv.setAdapter(listAdapter);
			// The height must be computed before the margin below is set, since the margin depends
			// on it.
			height = setListViewHeightBasedOnChildren(lv);

			LayoutParams params = (LayoutParams) lv.getLayoutParams();
			
			// While collapsed (state 0), the negative margin cancels the list's space. For
			// example, a height of 122 gives bottomMargin = -122 along with GONE.
			if (state == 0) {
				params.bottomMargin = -height;
				lv.setVisibility(View.GONE);
			} else {
				params.bottomMargin = 0;
				lv.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 设置动画的时间
	 * @param duration 时间 
	 */ 
	public void setDuration(int duration){
		this.duration=duration;
		// onClick replaces this animation with a new one built from duration, so only the stored
		// duration lasts.
		animation=new ExpandAnimation(lv, duration);
	}

	/**
	 * 计算高度
	 * @param listView 对应的list
	 * @return
	 */ 
	private int setListViewHeightBasedOnChildren(ListView listView) {
		// get listview's adapter
		int height = 0;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// With no adapter, the strip's click handler is cleared so there is nothing to expand,
			// and 0 is returned.
			isv.setOnClickListener(null);
			return height;
		}

		int totalHeight = 0;
		final int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			// A null convertView makes the adapter build each row fresh. measure(0, 0) passes
			// unspecified specs, so each row reports its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight(); // get heights of all
															// items
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		// For example, 3 items of 40px with a 1px divider give 120 + 2 = 122; no items give 0.
		height = totalHeight
				+ (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		// A fixed height equal to the sum of the rows lets every row show at once inside this
		// view.
		params.height = height;
		listView.setLayoutParams(params);
		return height;
	}

	@Override
	public void onClick(View v) {
		// Each tap builds a new animation with the current duration, so an animation set earlier
		// through setDuration is replaced here.
		initAnimation();
		startAnimation(animation);
		// The state flips right after the animation starts, so onAnimationEnd sees the new value.
		// A value of 1 there means the list has just been expanded.
		if (state == 0) {
			state = 1;
		} else {
			state = 0;
		}
	}

	/**
	 * 展开时的回调
	 */
	private OnExpandListener listener;

	public OnExpandListener getListener() {
		return listener;
	}

	public void setListener(OnExpandListener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化动画的监听
	 */

	private void initAnimation() {
		this.animation = new ExpandAnimation(lv, duration);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (state == 1) {
					getLocationInWindow(location);
					int movedItemHeight = isv.getHeight();
					int index = viewList.indexOf(ExpandView.this);
					int movedY = 0;
					// This adds the list height plus 5 for every expanded view that comes before
					// this one in viewList, and stops on reaching this view.
					for (int i = 0; i < viewList.size(); i++) {
						if ((i != index)
								&& (viewList.get(i).state == 1)) {
							movedY += (viewList.get(i).height + 5);
						} else if (index == i) {
							break;
						}
					}
					// This overwrites the y from getLocationInWindow and keeps x. For example,
					// with a strip height of 50, index 3 and one earlier expanded list of height
					// 122: movedY = 127 and y = 50 * 2 + 127 = 227.
					location[1] = movedItemHeight * (index - 1) + movedY;
					// The call is unguarded, so a listener must be set before any expand finishes.
					listener.onExpanded(location);
				}
			}
		});
	}
       

}
