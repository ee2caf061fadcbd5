/*
 * Shows the registration agreement as HTML, taken from a cached agreement.html in app-private
 * storage or fetched through the shared manager. onCreate reads the cache when the file exists and
 * the manager's update flag allows it; otherwise it asks the manager to fetch. The fetch result
 * comes back through isDownload, which forwards the condition to the handler. On AGREEMENT_OK,
 * init() loads the text on a worker thread, writes the cache and posts the text, so the TextView
 * is only touched on the main thread.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.util.LogUtil;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.TitleView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/** 注册协议页面 */
@SuppressLint("HandlerLeak")
public class AgreementActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv;
	private TitleView title;
	/**
	 * Runs on the main thread: what 0 carries the agreement string to render as HTML, AGREEMENT_OK
	 * starts the background load, and AGREEMENT_ERROR shows the reget_internet toast.
	 */
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String agreement = (String) msg.obj;
				tv.setText(Html.fromHtml(agreement));
				break;
			case AGREEMENT_OK:
				init();
				break;
			case AGREEMENT_ERROR:
				ToastInstence.makeText(AgreementActivity.this, getString(R.string.reget_internet));
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		tv = (TextView)findViewById(R.id.tv_aggrement);
		title = (TitleView)findViewById(R.id.title_agreement);
		title.setMiddleText(getString(R.string.register_agreement));
		title.setLeftImage(R.drawable.app_back);
		title.setRightVisibility(View.VISIBLE);
		title.setRightImage(R.drawable.app_home);
		title.setListener(this);
		File file = new File(getFilesDir().getPath()+"/agreement.html");
		InputStream in;
		try {
			// The cache is used only when the file exists and the update flag at index 1 is 0; any
			// other value refetches even if a file is present.
			if(file.exists() && (manager.getUpdateOrNot()[1] == 0)){
				in = new FileInputStream(file);
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				String line = null;
				String agreement = "";
				// readLine strips line terminators, so the lines are joined with no separator; the
				// text is rendered as HTML, where newlines would only count as whitespace.
				while ((line = reader.readLine()) != null) {
					agreement += line;
				}
				reader.close();
				in.close();
				// The cached text also goes through the handler, so it is shown by the same what 0
				// path as a fresh download.
				Message message = handler.obtainMessage();
				message.what = 0;
				message.obj = agreement;
				handler.sendMessage(message);
			}else{
				manager.getAgreement(uid, imei);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * @category 在后台线程获取协议，保存后显示
	 */
	private void init() {
		// The manager call runs off the main thread; the file is saved before the text is posted,
		// so the cache is written by the time it is shown.
		new Thread(new Runnable() {
			public void run() {
				String agreement = manager.getAgreement();
				saveAgreement(agreement);
				Message message = handler.obtainMessage();
				message.obj = agreement;
				message.what = 0;
				handler.sendMessage(message);
			}
		}).start();
		
	}
	
	/**
	 * @category 格式化字符串
	 * @param str
	 */
	public void handleString(String str) {
		// For "a#b##c", the first pass gives "a#b\n\r\n\rc\n\r\n\r"; the second pass splits on
		// "#", puts eight spaces before each piece and "\n\r" after it, and the result is posted
		// as what 0.
		String[] split = str.split("##");
		StringBuffer buffer = new StringBuffer();
		String seg = null;
		for (int i = 0, len = split.length; i < len; i++) {
			seg = split[i];
			buffer.append(seg);
			buffer.append("\n\r\n\r");
		}
		split = buffer.toString().split("#");
		buffer = new StringBuffer();
		for (int i = 0, len = split.length; i < len; i++) {
			seg = split[i];
			buffer.append("        ");
			buffer.append(seg);
			buffer.append("\n\r");
		}
		String toString = buffer.toString();
		Message message = handler.obtainMessage();
		message.obj = toString;
		message.what = 0;
		handler.sendMessage(message);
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
	
	private void saveAgreement(String str){
		// A null result writes nothing, so any earlier cache stays in place.
		if (str != null) {
			byte[] buffer = str.getBytes();
			String filePath = getFilesDir().getPath() + "/"+ "agreement.html";
			File file = new File(filePath);
			OutputStream output = null;
			try {
				// FileOutputStream truncates an existing file, so each save fully replaces the
				// cached agreement.
				output = new FileOutputStream(file);
				output.write(buffer);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if(output!=null){
					try {
						output.close();
						LogUtil.d("agreement", "保存");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void isDownload(int condition) {
		// The condition code is used directly as the message what, so it must match one of the
		// handler's cases to have an effect.
		handler.sendEmptyMessage(condition);
	}
}
