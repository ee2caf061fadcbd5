/*
 * Defines the local SQLite database "zhongding.db" at schema version 1, with three tables:
 * followed companies, search history and messages. Each table has an autoincrement _id and a uid
 * column. DBHelper reads and writes all three tables through this helper.
 */
package com.prinenor.chachabei.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库工具类
 */
public class DB extends SQLiteOpenHelper {

	public static final String DB_ATTENTION = "attention";// 关注表名称
	public static final String DB_HISTORY = "history";// 搜索历史表名称
	public static final String DB_MESSAGE = "message";// 消息历史表名称

	public DB(Context context) {
		super(context, "zhongding.db", null, 1);

	}

	/**
	 * SQLiteOpenHelper calls this only when the database file does not exist yet. Schema edits
	 * here reach existing installs only if the version number passed in the constructor changes.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表关注table
		String sql = "create table " + DB_ATTENTION + "("
				+ "_id Integer primary key autoincrement," + "uid varchar,"
				+ "companyname varchar," + "companynumber varchar" + ")";
		db.execSQL(sql);
		// 创建搜索历史表
		sql = "create table " + DB_HISTORY + "("
				+ "_id Integer primary key autoincrement," + "uid varchar,"
				+ "search_history varchar," + "search_area varchar" + ")";
		db.execSQL(sql);
		// 创建表消息messages
		sql = "create table " + DB_MESSAGE + "("
				+ "_id Integer primary key autoincrement," + "uid varchar,"
				+ "message_title varchar," + "message_content verchar,"
				+ "message_flag integer," + "message_time varchar" + ")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
