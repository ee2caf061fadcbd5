package com.prinenor.chachabei.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

/**
 * 类清单：ToastUtil <br/>
 * 类描述：单例toast<br/>
 */
public class ToastUtil {
	public static Toast toast;
	public static boolean flag=false;	
	private static Random random=new Random(); 
	public static String[] texts = {"亲功能还没有实现哟","亲休息一下再点哟","亲不要再乱点咯哟","亲休息一下咯","亲再点我要举报你咯","亲说好了现在没有实现功能哟"};
	public static void makeText(Context context,String text){
		if (text==null) {
			// A null text is replaced by one of the canned messages.
			text = texts[random.nextInt(texts.length)];
		}
		// Nothing is shown while flag is false.
		if (flag) {// 正常环境下改为：true
			// One Toast is reused, so a later call replaces the text instead of queueing. The
			// context from the first call is kept.
			if (toast==null) {
				toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			}
			toast.setText(text);
			toast.show();
		}
	}

}
