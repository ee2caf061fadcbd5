/*
 * Provides a bottom bar with four buttons (comment, share, follow and send) for one company. A
 * single click listener picks the action by view id. The host must supply the company id and name,
 * an HttpManager, a send dialog and the current follow state through the setters. Each action does
 * nothing, or shows a toast, when its input is missing or no user is logged in. The follow icon
 * changes only when setCurrentAttention is called.
 */
package com.prinenor.chachabei.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.activities.CommentActivity;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.managers.HttpManager;
import com.prinenor.chachabei.util.ToastInstence;

/**
 * 自定义底部的评论分享关注发布view
 */
public class BottomShareView extends LinearLayout {
	public static final int IS_ATTENTION=1;
	public static final int NOT_ATTENTION=2;
	/*** 公司的id值 **/
	public static final String COMPANY_ID = "company_id";
	private TextView tv_comment;
	private TextView tv_share;
	private TextView tv_attention;
	private TextView tv_send;
	private Context context;
	private String company_id=null;
	private Dialog dialog;
	private HttpManager manager;
	private int currentAttention;
	private String companyName=null;

	public BottomShareView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
		
	}


	public BottomShareView(Context context) {
		this(context, null);
	}

	public BottomShareView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_bottom_share, this);
		tv_comment=(TextView) view.findViewById(R.id.tv_bottom_comment);
		tv_share=(TextView) view.findViewById(R.id.tv_bottom_share);
		tv_attention=(TextView) view.findViewById(R.id.tv_bottom_attention);
		tv_send=(TextView) view.findViewById(R.id.tv_bottom_send);
		// Field initializers run after the super constructor and before the constructor body, so
		// the listener l is already assigned when init uses it.
		setListener(l);
	}

	public void setListener(View.OnClickListener l) {
		tv_comment.setOnClickListener(l);
		tv_share.setOnClickListener(l);
		tv_attention.setOnClickListener(l);
		tv_send.setOnClickListener(l);

	}

	/** 分享公司信息的实现 **/
	private void share() {
		// The shared text comes from a string resource. The company name is used only as the
		// chooser title.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "share message");
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message));
		// This flag lets startActivity work when the stored context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Nothing starts until a company name has been set.
		if(companyName!=null){
			context.startActivity(Intent.createChooser(intent, companyName));

		}
	}

	OnClickListener l = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_bottom_comment:
				// Without a company id, the comment button does nothing.
				if(company_id!=null){
					Intent intent = new Intent(getContext(), CommentActivity.class);
					intent.putExtra(COMPANY_ID, company_id);
					context.startActivity(intent);
				}
				break;
			case R.id.tv_bottom_share:
				share();
				break;
			case R.id.tv_bottom_attention:
				// The static login flag in BaseActivity decides whether a follow request is sent
				// or a toast is shown.
				if(BaseActivity.isLogin){
					payAttentionTo(company_id,companyName);
				}else{
					ToastInstence.makeText(context, "请先登陆再进行关注");
				}
				break;
			case R.id.tv_bottom_send:
				// The send dialog opens only when a user is logged in and a dialog has been
				// supplied. Otherwise the toast appears.
				if(BaseActivity.isLogin&&dialog!=null){
					dialog.show();
				}else{
					ToastInstence.makeText(context, "请先登陆才能发送企业信用报告");
				}
				break;

			default:
				break;
			}
		}
	};

	/***
	 * 判断该公司是否被关注
	 * @param attentionType 1 被关注 2 未被关注
	 */
	public void isOrNotAttention(int attentionType) {
		
		// Any value other than 1 or 2 leaves the current icon unchanged.
		switch (attentionType) {
		case IS_ATTENTION:
			tv_attention.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.attention, 0, 0);
			break;
		case NOT_ATTENTION:
			tv_attention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attention_normal, 0, 0);
			break;
		default:
			break;
		}
	}
	/**
	 * 发送关注信息的请求
	 * @param cid  公司的id值
	 * @param cname 公司的name
	 */
	private void payAttentionTo(String cid,String cname){
		// Without a manager no request is sent. This method changes neither currentAttention nor
		// the icon.
		if(manager!=null){
			String attention="";
			// The request asks for the opposite of the current state. A followed company (1) sends
			// "2", and any other value, including the initial 0, sends "1".
			if(currentAttention==IS_ATTENTION){
				attention="2";
			}else{
				attention="1";
			}
			manager.attentionCompany(BaseActivity.uid, cid, cname, attention);
			
		}
	}
	

	
	public int getCurrentAttention() {
		return currentAttention;
	}

	public void setCurrentAttention(int currentAttention) {
		// Storing the state and redrawing the icon together keep the icon and the next toggle
		// direction in step.
		this.currentAttention = currentAttention;
		isOrNotAttention(currentAttention);
	}
	
	public HttpManager getManager() {
		return manager;
	}

	public void setManager(HttpManager manager) {
		this.manager = manager;
	}
	
	
	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * This dialog is what the send button shows.
	 */
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}


	public String getCompanyName() {
		return companyName;
	}


	/**
	 * Sharing is enabled only once a company name has been set.
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}


	public String getCompany_id() {
		return company_id;
	}


	/**
	 * The comment button opens CommentActivity only after a company id has been set.
	 */
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}


}
