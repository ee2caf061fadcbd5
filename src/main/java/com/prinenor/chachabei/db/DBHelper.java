/*
 * Performs the app's local storage operations on the three DB tables through one shared instance.
 * Rows are scoped by user-identity values read from BaseActivity static fields. Most methods open
 * a database, do their work and close it again, so each call stands alone. deleteAttention keeps a
 * static cache of the user's followed companies, and insertAttention resets that cache.
 */
package com.prinenor.chachabei.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.AttentionBean;
import com.prinenor.chachabei.beans.HestoryKeywordBean;
import com.prinenor.chachabei.beans.MessageBean;
import com.prinenor.chachabei.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据库的帮助类
 */
public class DBHelper {
	/**
	 * Holds the current user's followed companies as deleteAttention last read them. Null means
	 * deleteAttention rebuilds it from the table on its next call.
	 */
	public static List<AttentionBean> deleteList;
	private DB db;
	public Context context;
	private static DBHelper helper;// 静态实例
	public static final String UID = "uid";
	public static final String COMPANY_NAME = "companyname";
	public static final String COMPANY_NUMBER = "companynumber";
	public static final String ATTENTION = DB.DB_ATTENTION;
	public static final String HISTORY = DB.DB_HISTORY;
	public static final String SEARCH_HISTORY = "search_history";
	public static final String SEARCH_AREA = "search_area";

	private DBHelper(Context context) {
		db = new DB(context);
		this.context = context;
	}

	/**
	 * 对外公开的获取helper实例的方法
	 * 
	 * @param context
	 *            上下文
	 * @return DBHelper实例
	 */
	public static DBHelper getInstance(Context context) {
		// The instance is created on the first call and keeps that first context. Later calls
		// return the same instance and ignore their own context argument.
		if (helper == null)
			helper = new DBHelper(context);
		return helper;
	}

	/**
	 * 插入关注
	 * 
	 * @param bean
	 *            AttentionBean对象
	 */
	public void insertAttention(AttentionBean bean) {
		// The guard tests uid, but the stored uid column gets BaseActivity.account. queryAttention
		// and deleteAttention also filter by account, so all three methods agree on which rows
		// belong to the user.
		if (BaseActivity.uid != null) {
			SQLiteDatabase db1 = this.db.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(UID, BaseActivity.account);
			values.put(COMPANY_NAME, bean.getCompanyName());
			values.put(COMPANY_NUMBER, bean.getCompanyNo());
			db1.insert(ATTENTION, null, values);
			deleteList = null;// read again at the next delete, with this follow

			// Both the SQLiteDatabase and the helper are closed, and the next call reopens them
			// through getWritableDatabase or getReadableDatabase.
			db1.close();
			this.db.close();
		}
	}

	/**
	 * 获取关注的所有公司
	 * 
	 * @return 所有关注的公司列表
	 */
	public List<AttentionBean> queryAttention() {
		List<AttentionBean> list = new ArrayList<AttentionBean>();
		// With no uid this returns an empty list, not null.
		if (BaseActivity.uid != null) {
			SQLiteDatabase db1 = this.db.getReadableDatabase();
			Cursor cursor = db1.query(ATTENTION, null, "uid=?",
					new String[] { BaseActivity.account }, null, null, null);
			while (cursor.moveToNext()) {
				String companyName = cursor.getString(cursor
						.getColumnIndex(COMPANY_NAME));
				String companyNo = cursor.getString(cursor
						.getColumnIndex(COMPANY_NUMBER));
				// Both boolean constructor arguments are false for every loaded row.
				AttentionBean attentionBean = new AttentionBean(false,
						companyName, false, companyNo);
				list.add(attentionBean);
			}
			cursor.close();
			db1.close();
			this.db.close();
		}
		return list;
	}

	/**
	 * 删除用户固定的关注
	 * 
	 * @param bean
	 */
	public void deleteAttention(AttentionBean bean) {
		if (BaseActivity.uid != null) {
			SQLiteDatabase db1 = this.db.getWritableDatabase();
			// The cache is rebuilt only when it is null. After that it is reused across calls
			// without reading the table, until insertAttention sets it back to null.
			if (deleteList == null) {
				deleteList = new ArrayList<AttentionBean>();
				Cursor cursor = db1.query(ATTENTION, null, "uid=?",
						new String[] { BaseActivity.account }, null, null, null);
				while (cursor.moveToNext()) {
					String companyName = cursor.getString(cursor
							.getColumnIndex(COMPANY_NAME));
					String companyNo = cursor.getString(cursor
							.getColumnIndex(COMPANY_NUMBER));
					AttentionBean attentionBean = new AttentionBean(false,
							companyName, false, companyNo);
					deleteList.add(attentionBean);
				}
				cursor.close();
			}
			// A row is removed only if the company number is found in deleteList. The delete
			// matches this user's row with that number alone.
			for (AttentionBean bean2 : deleteList) {
				boolean isDelete = bean2.getCompanyNo().equals(
						bean.getCompanyNo());
				if (isDelete) {
					db1.delete(ATTENTION, UID + "=? and " + COMPANY_NUMBER + "=?",
							new String[] { BaseActivity.account, bean.getCompanyNo() });
					break;
				}
			}
			db1.close();
		}
	}

	/**
	 * 插入搜索关键词，已存在的关键词不重复插入
	 * 
	 * @param area
	 *            .
	 */
	public void insertSearchKeyword(String keyword, String area) {
		// A keyword is written only when uid is set and the user is logged in. The duplicate check
		// compares keyword text alone, so an existing ("bank", area A) blocks a later ("bank",
		// area B).
		if (BaseActivity.uid != null && BaseActivity.isLogin) {
			List<HestoryKeywordBean> list = querySearchKeyword(BaseActivity.uid);
			for (HestoryKeywordBean bean : list)
				if (bean.getKeyword().equals(keyword))
					return;
			SQLiteDatabase db1 = this.db.getWritableDatabase();
			ContentValues values = new ContentValues();
			if (BaseActivity.isLogin)
				values.put(UID, BaseActivity.uid);
			else
				values.put(UID, BaseActivity.imei);
			values.put(SEARCH_HISTORY, keyword);
			values.put(SEARCH_AREA, area);
			db1.insert(HISTORY, null, values);
			db1.close();
			this.db.close();
			LogUtil.d("db", "insert");
		}
	}

	/**
	 * 
	 * 根据uid获取所有搜索记录得关键字
	 * 
	 * @param uid
	 *            .
	 * @return 返回当前uid搜索记录
	 */
	public List<HestoryKeywordBean> querySearchKeyword(String uid) {
		// Counts the rows read so the loop can stop at the cap.
		int i = 0;

		List<HestoryKeywordBean> suggestList = new ArrayList<HestoryKeywordBean>();
		if (uid != null) {
			SQLiteDatabase db1 = this.db.getReadableDatabase();
			Cursor cursor = db1.query(HISTORY, null, UID + "=?",
					new String[] { uid }, null, null, null);
			while (cursor.moveToNext()) {
				i++;
				String keyword = cursor.getString(cursor
						.getColumnIndex(SEARCH_HISTORY));
				String area = cursor.getString(cursor
						.getColumnIndex(SEARCH_AREA));
				suggestList.add(new HestoryKeywordBean(keyword, area));
				// 最多取30条
				if (i == 30)
					break;
			}
			cursor.close();
			// The first 30 cursor rows are kept, then their order is reversed. For example, with
			// 40 matching rows, rows 1–30 are read and returned as 30 down to 1. The query has no
			// ORDER BY, so the base order is whatever SQLite returns.
			Collections.reverse(suggestList);
		}
		return suggestList;
	}

	/**
	 * 删除所有记录
	 * 
	 */
	public void deleteSearchKeyword() {
		// With null arguments, delete removes the history rows of every uid, not just the current
		// user's.
		SQLiteDatabase db1 = this.db.getWritableDatabase();
		db1.delete(HISTORY, null, null);
		db1.close();
		this.db.close();

	}

	/**
	 * 查询所有消息
	 * 
	 * @return messages.
	 */
	public List<MessageBean> queryMessages() {
		List<MessageBean> messages = new ArrayList<MessageBean>();
		SQLiteDatabase db1 = this.db.getReadableDatabase();
		// All messages are read with no uid filter.
		Cursor cursor = db1.query(DB.DB_MESSAGE, null, null, null, null, null,
				null);
		// 将查询出来的消息集合添加到messages集合
		while (cursor.moveToNext()) {
			String title = cursor
					.getString(cursor.getColumnIndex("message_title"));
			String time = cursor
					.getString(cursor.getColumnIndex("message_time"));
			String content = cursor.getString(cursor
					.getColumnIndex("message_content"));
			// The _id is read as a string so it can be passed to the MessageBean constructor.
			String _id = cursor.getString(cursor.getColumnIndex("_id"));
			int isNew = cursor.getInt(cursor.getColumnIndex("message_flag"));

			MessageBean bean = new MessageBean(title, isNew, content, time, _id);
			messages.add(bean);
		}
		cursor.close();
		// Reversed so the last row read comes first in the returned list.
		Collections.reverse(messages);
		return messages;
	}

	/**
	 * 向本地数据库插入所有新消息
	 * 
	 */
	public void insertMessages(List<MessageBean> messages) {
		SQLiteDatabase dataBase = db.getWritableDatabase();
		// A null or empty list returns early, so the stored messages stay as they were.
		if (messages == null || messages.size() == 0) {
			return;
		}
		// 先清空旧消息
		dataBase.delete(DB.DB_MESSAGE, null, null);

		// Each bean becomes a new row with a fresh autoincrement _id, and the uid column is not
		// set. After the delete above, the table holds exactly the given list.
		for (int i = 0; i < messages.size(); i++) {
			MessageBean bean = messages.get(i);

			ContentValues values = new ContentValues();
			values.put("message_title", bean.getMessageTitle());
			values.put("message_time", bean.getMessageTime());
			values.put("message_content", bean.getMessageContent());
			values.put("message_flag", Integer.valueOf(bean.isNew()));
			dataBase.insert(DB.DB_MESSAGE, null, values);

		}
		dataBase.close();
	}
}
