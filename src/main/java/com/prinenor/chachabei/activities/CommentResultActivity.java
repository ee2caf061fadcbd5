/*
 * Shows the outcome of a company rating. It reads the current company and comment from manager,
 * draws the six ratings on a polygon and sets the overall honesty level from the company bean. It
 * relies on manager already holding both objects when the page opens, and CommentActivity opens it
 * only after manager reports a successful submit. The share button opens the system chooser with a
 * plain-text message, titled with the company name.
 */
package com.prinenor.chachabei.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.CommentBean;
import com.prinenor.chachabei.beans.CompanyBean;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.HonestLevelView;
import com.prinenor.chachabei.views.PolygonView;
import com.prinenor.chachabei.views.TitleView;

/**
 * 评论的结果显示页面，图谱（权重）和总诚信级别
 * 
 */
public class CommentResultActivity extends BaseActivity implements View.OnClickListener {

	private PolygonView pv_comment; // 多边形
	private TextView tv_companyName; // 公司名称
	private HonestLevelView hlv_honest; // 总的诚信级别
	private TextView tv_honestType; // 诚信级别的类型
	private TextView tv_share; // 分享
	private TitleView title_commentrst; // 标题结合

	private CompanyBean bean; // 公司的实体类
	private CommentBean comment; // 评论的实体

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_result);
		InitActivityViews.initActivityViews(this);
		init();
	}

	private void init() {
		bean = manager.getCompanyBean();
		comment = manager.getComment();
		// Same aspect order as in CommentActivity's submit, so each polygon corner matches the
		// rating given for that aspect.
		float[] appraises = new float[] {
				comment.getPlatform(),
				comment.getEnvironment(),
				comment.getDevelopment(),
				comment.getCulture(),
				comment.getHonest(), 
				comment.getReputation() };
		title_commentrst.setListener(this);
		title_commentrst.setMiddleText(getString(R.string.comment_));
		title_commentrst.setLeftImage(R.drawable.app_back);
		title_commentrst.setRightVisibility(View.VISIBLE);
		title_commentrst.setRightImage(R.drawable.app_home);
		// The company name is set only when present; otherwise the label keeps its layout text.
		if (bean.getCompany_name() != null) {
			tv_companyName.setText(bean.getCompany_name());
		}

		Drawable left = getResources().getDrawable(R.drawable.app25);
		tv_honestType.setCompoundDrawablesWithIntrinsicBounds(left, null, null,
				null);
		hlv_honest.setLevel(Integer.valueOf(bean.getIsEvaluate()));
		float[] levels = new float[] { appraises[0], appraises[1],
				appraises[2], appraises[3], appraises[4], appraises[5] };
		pv_comment.setLevels(levels);
		tv_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share: // 分享
			getShareDialog();
			break;
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		}
	}

	private void getShareDialog() {
		// ACTION_SEND with text/plain lets any app that accepts plain text receive the share
		// message.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "share message");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser title is the company name as shown on screen, trimmed of spaces.
		startActivity(Intent.createChooser(intent, tv_companyName.getText()
				.toString().trim()));
	}

	@Override
	public void isDownload(int download_status) {
		
	}
}
