package com.prinenor.chachabei.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.prinenor.chachabei.R;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 自定义TextView(使之可以调整字体大小)
 */
public class CrashTextView extends TextView {
	
	
	/**
	 * MODE_LARGE also serves as the pixel offset: it is stored under TEXT_SIZE and added to each
	 * view's size.
	 */
	public static final int MODE_BASE=0;
	public static final int MODE_LARGE=10;
	public static final String ALL_TEXT_SIZE="text_size_sp";
	public static final String TEXT_SIZE="textSize";
	public static final String TEXT_SIZE_TYPE="textSizeType";
	public static int addTextSize=0;
	public static int currentMode=MODE_BASE;
	// 静态的context
	static Context context;
	// 静态list--全局文本内容的集合
	private static Set<TextView> list = Collections.newSetFromMap(new WeakHashMap<TextView, Boolean>());

	/**
	 * Every instance reads the saved offset, applies it, and joins the static list. The list holds
	 * its views weakly, so a closed screen's views and activity can still be freed.
	 */
	public CrashTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		CrashTextView.context = context.getApplicationContext();
		SharedPreferences  sp = context.getSharedPreferences(ALL_TEXT_SIZE, Context.MODE_PRIVATE);
		addTextSize=sp.getInt(TEXT_SIZE, 0);
		if(addTextSize==MODE_LARGE){
			currentMode=MODE_LARGE;
		}else{
			currentMode=MODE_BASE;
		}
		// The offset is added in pixels to the size from attributes, e.g. 30px + 10 = 40px.
		setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextSize()+addTextSize);
		
		// 添加该textView到集合中
		list.add(this);
		
	}


	public CrashTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CrashTextView(Context context) {
		this(context, null);
	}

	/**
	 * 改变全局的字体大小
	 * 
	 * @param mode
	 *            大小: 0 原始大小 ；10 增加10px
	 */

	public  static void setAllCrashTextSize(int mode) {
		// context is set only by a constructor, so at least one CrashTextView must exist before
		// this is called.
		if (list != null) {
			SharedPreferences  sp = context.getSharedPreferences(ALL_TEXT_SIZE, Context.MODE_PRIVATE);
			SharedPreferences.Editor  editor=sp.edit();
			switch (mode) {
			case MODE_BASE:
				editor.putString(TEXT_SIZE_TYPE,context.getString(R.string.text_size_base));
				currentMode=MODE_BASE;
				break;
			
			case MODE_LARGE:
				editor.putString(TEXT_SIZE_TYPE,context.getString(R.string.large_text_size));
				currentMode=MODE_LARGE;
				break;

			default:
				break;
			}
			// The mode value itself is stored as the pixel offset, even for values that match
			// neither case.
			editor.putInt(TEXT_SIZE, mode);
			editor.commit();
			addTextSize=mode;
			// 循环遍历集合中的所有的textView并改变大小
			for (TextView textview : list) {
				// Each view moves 10px from its current size, so two calls with the same mode
				// shift it twice: 30 → 40 → 50.
				if(currentMode==MODE_LARGE){
					textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,textview.getTextSize() + MODE_LARGE);
				}else{
					textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,textview.getTextSize() - MODE_LARGE);
				}
				
				
			}
		}
	}
}
