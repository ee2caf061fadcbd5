package com.prinenor.chachabei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinenor.chachabei.activities.AnnualReportActivity;
import com.prinenor.chachabei.activities.CommentActivity;
import com.prinenor.chachabei.activities.CommentResultActivity;
import com.prinenor.chachabei.activities.CompanyDetailActivity;
import com.prinenor.chachabei.activities.DetailInformationActivity;
import com.prinenor.chachabei.activities.HomeeActivity;
import com.prinenor.chachabei.activities.RelationActivity;
import com.prinenor.chachabei.activities.ReportListActivity;
import com.prinenor.chachabei.adapters.AnnualAssetsAdapter;
import com.prinenor.chachabei.adapters.HomeVpHotAdapter;
import com.prinenor.chachabei.adapters.ShareholderAdapter;
import com.prinenor.chachabei.adapters.UpdateRecordsAdapter;
import com.prinenor.chachabei.managers.HttpManager;
import com.prinenor.chachabei.views.ExpandView;
import com.prinenor.chachabei.views.PolygonView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J10 company detail, J11 detail information, J12 annual reports, J13 relation graph, J14 comments. */
public class CompanyTest extends AppTestBase {

	/** From the hot list of a logged-in user, the detail of the hot company at that row. */
	private CompanyDetailActivity openHot(int row) throws Exception {
		HomeeActivity home = HomeTest.loginToHome();
		ListView hot = listWith(home, HomeVpHotAdapter.class);
		hot.performItemClick(null, row, 0);
		CompanyDetailActivity detail = next(home, CompanyDetailActivity.class);
		waitFor(() -> HttpManager.getInstance(detail).getCompanyBean() != null
				&& !text(detail, R.id.tv_companytype).isEmpty());
		return detail;
	}

	private static String text(android.app.Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheCompanyAndFollowsSendsAndShares() throws Exception {
		CompanyDetailActivity detail = openHot(0);
		assertEquals("注册号:330100000012345", text(detail, R.id.tv_registercode));
		assertEquals("王明", text(detail, R.id.tv_legal_person));
		assertEquals("杭州市西湖区文三路100号", text(detail, R.id.tv_address));

		click(detail, R.id.tv_bottom_attention);
		waitFor(() -> detail.currentAttention == 1);
		waitFor(() -> HttpManager.getInstance(detail).getAttentionList().size() == 1);
		click(detail, R.id.tv_bottom_attention);
		waitFor(() -> detail.currentAttention == 2);
		waitFor(() -> HttpManager.getInstance(detail).getAttentionList().isEmpty());

		click(detail, R.id.tv_bottom_send);
		Dialog send = ShadowDialog.getLatestDialog();
		((TextView) send.findViewById(R.id.et_send)).setText("not-an-address");
		send.findViewById(R.id.tv_send).performClick();
		assertEquals("请输入正确的邮箱地址", lastToast());
		((TextView) send.findViewById(R.id.et_send)).setText("me@example.com");
		send.findViewById(R.id.tv_send).performClick();
		waitFor(() -> detail.getString(R.string.send_email).equals(lastToast()));
		assertEquals("me@example.com 杭州西湖信息科技有限公司", server.sentReports().get(0));

		click(detail, R.id.tv_bottom_share);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
		click(detail, R.id.detail_2);
		assertEquals("没有数据哟!请看下其他的吧!", lastToast());
	}

	@Test
	public void registryCompanyLoadsInTheOlderFormat() throws Exception {
		HomeeActivity home = HomeTest.loginToHome();
		Intent intent = new Intent(home, CompanyDetailActivity.class);
		intent.putExtra("company_id", "330100000099001");
		intent.putExtra("company_name", "杭州钱塘建材有限公司");
		intent.putExtra("detail_from", 3);
		intent.putExtra("proviceCode", "330000");
		intent.putExtra("url", "http://registry.example/zj/330100000099001");
		home.startActivity(intent);
		CompanyDetailActivity detail = next(home, CompanyDetailActivity.class);
		waitFor(() -> text(detail, R.id.tv_legal_person).equals("孙伟"));
		assertEquals("2003-04-15", text(detail, R.id.tv_capital));
	}

	@Test
	public void detailInformationTabs() throws Exception {
		CompanyDetailActivity detail = openHot(0);
		click(detail, R.id.detail_1);
		DetailInformationActivity info = next(detail, DetailInformationActivity.class);
		waitFor(() -> "王明".equals(text(info, R.id.textView2)));
		assertEquals(2, listWith(info, ShareholderAdapter.class).getAdapter().getCount());
		click(info, R.id.tv_register5);
		waitFor(() -> ((ViewPager) info.findViewById(R.id.vp_detail)).getCurrentItem() == 4);
		assertEquals(1, listWith(info, UpdateRecordsAdapter.class).getAdapter().getCount());
	}

	@Test
	public void financialDataListsYearsAndOpensTheReport() throws Exception {
		CompanyDetailActivity detail = openHot(0);
		click(detail, R.id.detail_10);
		ReportListActivity years = next(detail, ReportListActivity.class);
		ListView list = (ListView) years.findViewById(R.id.lv_report);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2016", list.getAdapter().getItem(1));
		list.performItemClick(null, 1, 0);
		AnnualReportActivity report = next(years, AnnualReportActivity.class);
		AnnualAssetsAdapter assets = (AnnualAssetsAdapter) listWith(report, AnnualAssetsAdapter.class).getAdapter();
		assertEquals("4100万元", assets.getItem(0).getTotal_assets());
		int kept = ExpandView.viewList.size();
		close(report);
		assertEquals(kept - 8, ExpandView.viewList.size());// a closed report's lists are let go
	}

	@Test
	public void relationGraphShowsTheShareholders() throws Exception {
		CompanyDetailActivity detail = openHot(0);
		click(detail, R.id.detail_11);
		RelationActivity relation = next(detail, RelationActivity.class);
		String graph = text(relation, R.id.tv_content);
		assertTrue(graph.contains("王明") && graph.contains("杭州湖滨投资有限公司"));
	}

	@Test
	public void relationAndReportsWithoutDataSaySo() throws Exception {
		CompanyDetailActivity detail = openHot(2);
		click(detail, R.id.detail_11);
		assertEquals("没有数据哟!请看下其他的吧!", lastToast());
		click(detail, R.id.detail_10);
		ReportListActivity years = next(detail, ReportListActivity.class);
		assertEquals(0, ((ListView) years.findViewById(R.id.lv_report)).getAdapter().getCount());
		assertEquals(years.getString(R.string.not_get_data), lastToast());
	}

	@Test
	public void visitorIsAskedToLogInToComment() throws Exception {
		HomeeActivity home = HomeTest.visitorToHome();
		listWith(home, HomeVpHotAdapter.class).performItemClick(null, 0, 0);
		CompanyDetailActivity detail = next(home, CompanyDetailActivity.class);
		waitFor(() -> "王明".equals(text(detail, R.id.tv_legal_person)));
		click(detail, R.id.tv_bottom_comment);
		CommentActivity comment = next(detail, CommentActivity.class);
		click(comment, R.id.tv_submit);
		android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent login = shadowOf(comment).getNextStartedActivity();
		assertEquals("com.prinenor.chachabei.activities.LoginActivity", login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("login", 0));
	}

	@Test
	public void commentShowsTheCompanyAverages() throws Exception {
		CompanyDetailActivity detail = openHot(0);
		click(detail, R.id.tv_bottom_comment);
		CommentActivity comment = next(detail, CommentActivity.class);
		int[] rows = { R.id.comment_platform, R.id.comment_environmental, R.id.comment_development,
				R.id.comment_culture, R.id.comment_honest, R.id.comment_reputation };
		for (int i = 0; i < 6; i++) {
			((SeekBar) comment.findViewById(rows[i]).findViewById(R.id.sb_comment)).setProgress(i);
		}
		click(comment, R.id.tv_submit);
		CommentResultActivity result = next(comment, CommentResultActivity.class);
		assertEquals("杭州西湖信息科技有限公司", text(result, R.id.tv_companyName));
		assertArrayEquals(new float[] { 0, 1, 2, 3, 4, 5 },
				((PolygonView) result.findViewById(R.id.pv_comment)).getLevels(), 0.01f);
	}
}
