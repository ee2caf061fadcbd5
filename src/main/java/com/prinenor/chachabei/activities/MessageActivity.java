/*
 * Message list merging server messages held by the manager with messages stored locally through
 * DBHelper. A background thread loads the database rows into queryList and posts 0, while server
 * results arrive through isDownload as MESSAGE_OK or MESSAGE_ERROR. Each handler case rebuilds
 * list with server messages first, then local ones. On destroy the merged list is written to the
 * database and the manager's list is cleared, so later visits show those messages from local
 * storage.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.adapters.MessageAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.MessageBean;
import com.prinenor.chachabei.db.DBHelper;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提示界面
 */
@SuppressLint("HandlerLeak")
public class MessageActivity extends BaseActivity implements View.OnClickListener {
	private TitleView title_mssage;
	private ListView lv_mssage;
	/**
	 * Static and public, so it is reachable without an instance. init replaces it with a new list
	 * each time the activity is created.
	 */
	public static List<MessageBean> list;
	private MessageAdapter adapter;
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_OK:
				// When isLogin is false, nothing is re-added and the adapter is not notified, so
				// the list stays empty unless message 0 from the local query rebuilds it
				// afterwards.
				list.clear();
				if (isLogin) {
					list.clear();
					list.addAll(manager.getMessageList());
					list.addAll(queryList);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				} 
				break;
			case MESSAGE_ERROR:
				list.clear();
				list.addAll(queryList);
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				break;
			case 0:
				list.clear();
				list.addAll(manager.getMessageList());
				list.addAll(queryList);
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				break;
			}
		}
		
	};
	private DBHelper helper;
	private List<MessageBean> queryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		InitActivityViews.initActivityViews(this);
		init();
	}

	private void init() {
		list=new ArrayList<MessageBean>();
		queryList=new ArrayList<MessageBean>();
		manager.setListener(this);
		
		helper=DBHelper.getInstance(this);
		//从服务器获取消息
		if (isLogin) {
			// The server is queried only for a logged-in user whose update flag at index 0 is 1.
			// The local query below always runs.
			int[] updateOrNot = manager.getUpdateOrNot();
			if (updateOrNot[0]==1) {
				manager.getMessages(uid);
			}
		}
		
		//从本地获取创查备消息
		queryLocalMessage(uid);
		
		title_mssage.setMiddleText(getString(R.string.message_box));
		title_mssage.setLeftImage(R.drawable.app_back);
		title_mssage.setRightImage(R.drawable.app_home);
		title_mssage.setRightVisibility(View.VISIBLE);
		title_mssage.setListener(this);

		adapter = new MessageAdapter(this);
		adapter.setList(list);
		lv_mssage.setAdapter(adapter);
		lv_mssage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MessageActivity.this,
						MessageInfoActivity.class);
				intent.putExtra(INDEX, position);
				startActivity(intent);
				
				//更新状态
				list.get(position).setNew(0);
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// An empty list writes nothing and leaves the manager's list untouched.
		if (list!=null&&list.size()!=0) {
			//删除集合中全部数据
			manager.getMessageList().clear();
			helper.insertMessages(list);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		}
	}
	
	/**
	 * Intent extra key carrying the tapped position to MessageInfoActivity.
	 */
	public static final String INDEX="index";
	
	/**
	 * 访问数据库对象
	 */
	public void queryLocalMessage(final String uid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// queryList is filled on this worker thread and read on the main thread once
				// message 0 arrives.
				queryList.clear();
				queryList.addAll(helper.queryMessages());
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	@Override
	public void isDownload(int status) {
		handler.sendEmptyMessage(status);
	}
}
