/*
 * Fills an object's View-typed fields by matching each field name to an R.id constant and calling
 * findViewById, and can attach one click listener to all such fields. initActivityViews and
 * initViews(View, Object) stop at the first field with no matching id. initActivityView instead
 * skips such fields by recursing with the static start index. The private initViews advances that
 * index and resets it to 0.
 */
package com.prinenor.chachabei.util;

import android.app.Activity;
import android.view.View;

import com.prinenor.chachabei.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
 * 反射定义成员和View
 */
public class InitActivityViews {
	/**
	 * Shared between initActivityView and the private initViews as the field index to resume from
	 * after a NoSuchFieldException.
	 */
	static int start=0;
	public static void initActivityViews(Activity activity) {
		try {
			Class<?> cls = activity.getClass();
			Class<?> superC = View.class;
			Field[] fields = cls.getDeclaredFields();
			for (Field field : fields) { // 遍历所有的成员变量，即控件的声明部分
				if (superC.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					Method method = cls.getMethod("findViewById", int.class);
					Class<R.id> idCls = R.id.class;
					// Throws NoSuchFieldException when no id has the field's name, and the outer
					// catch then ends the whole loop.
					Field idField = idCls.getDeclaredField(field.getName());
					Object idValue = idField.get(idField);
					Object value = method.invoke(activity, idValue);
					if (value != null) {
						field.set(activity, value);
					}
				}
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up ids in view but assigns the results into obj, so obj's field names must match ids
	 * inside view's layout.
	 */
	public static void initViews(View view, Object obj) {
		try {
			Class<?> cls = obj.getClass();
			Class<?> viewC = view.getClass();
			Class<?> superC = View.class;
			Field[] fields = cls.getDeclaredFields();
			for (Field field : fields) { // 遍历所有的成员变量，即控件的声明部分
				if (superC.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					Method method = viewC.getMethod("findViewById", int.class);
					Class<R.id> idCls = R.id.class;
					Field idField = idCls.getDeclaredField(field.getName());
					Object idValue = idField.get(idField);
					Object value = method.invoke(view, idValue);
					if (value != null) {
						field.set(obj, value);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void setOnClickListeners(Object obj, View.OnClickListener l) {
		try {
			Class<?> cls = obj.getClass();
			Class<?> superC = View.class;
			Field[] fields = cls.getDeclaredFields();
			for (Field field : fields) { // 遍历所有的成员变量，即控件的声明部分
				if (superC.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					// Fields must already hold views. A null value throws on getClass and ends the
					// loop for the remaining fields.
					Object value=field.get(obj);
					Class<?> fcls=value.getClass();
					Method method=fcls.getMethod("setOnClickListener",View.OnClickListener.class);
					method.invoke(value,l);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void initActivityView(Activity activity) {
		try {
			Class<?> cls = activity.getClass();
			Field[] fields=cls.getDeclaredFields();
			initViews(fields, cls,activity);
		} catch (java.lang.NoSuchFieldException e){
			// 跳过没有对应R.id的成员，从下一个继续
			start++;
			// Retries with start one past the failing field. With fields a, b and c where b has no
			// id, the first pass sets a and fails at index 1. The retry starts at index 2, sets c
			// and resets start to 0.
			initActivityView(activity);
		}catch (Exception e) {
			e.printStackTrace();
			start=0;// the next call begins at the first field again
		}
	
	}
	
	private static void initViews(Field[] fields,Class<?> cls,Activity activity) throws Exception{
			Class<?> superC = View.class;
			for (int i = start; i < fields.length; i++) { // 遍历所有的成员变量，即控件的声明部分
			 // Records the index being processed so the caller's catch knows which field failed.
			 start=i;
			 Field field=fields[i];
				if (superC.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					Method method = cls.getMethod("findViewById", int.class);
					Class<R.id> idCls = R.id.class;
					Field idField = idCls.getDeclaredField(field.getName());
					Object idValue = idField.get(idField);
					Object value = method.invoke(activity, idValue);
					if (value != null) {
						field.set(activity, value);
					}
				}
			}
			// Reset after a complete pass so the next activity starts from its first field.
			start=0;
	}
}
