/*
 * Drives the search screen from home: a keyword is typed and a province is chosen or guessed. The
 * search is then refused with a toast, starts SearchResultActivity, or first shows a captcha panel
 * answered from the server. The result tests check the company count, the detail intent's extras
 * and the adapter's paging, where pages of 30 rows are switched by tapping a head or foot row. A
 * second captcha search on the result screen refills the same adapter.
 */
package com.prinenor.chachabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.chachabei.activities.CompanyDetailActivity;
import com.prinenor.chachabei.activities.HomeeActivity;
import com.prinenor.chachabei.activities.SearchActivity;
import com.prinenor.chachabei.activities.SearchResultActivity;
import com.prinenor.chachabei.adapters.SearchHistoryAdapter;
import com.prinenor.chachabei.adapters.SearchResultAdapter;
import com.prinenor.chachabei.beans.SearchCompanyBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J8 search with province, history and captcha; J9 search results with paging. */
public class SearchTest extends AppTestBase {

	/**
	 * Logs in, taps the search box on home and returns the search screen it opens.
	 */
	private SearchActivity openSearch() throws Exception {
		HomeeActivity home = HomeTest.loginToHome();
		click(home, R.id.tv_edit);
		return next(home, SearchActivity.class);
	}

	private static String text(android.app.Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void keywordNamingACityFindsItsCompaniesAndJoinsTheHistory() throws Exception {
		SearchActivity search = openSearch();
		type(search, R.id.et_search, "杭州");
		// The keyword is typed again on each try until tv_area reads 浙江, since the province guess
		// from a single typing may not be ready yet.
		waitFor(() -> {
			type(search, R.id.et_search, "杭州");
			return text(search, R.id.tv_area).equals("浙江");
		});
		click(search, R.id.tv_search_text);
		SearchResultActivity result = next(search, SearchResultActivity.class);
		assertEquals("33", text(result, R.id.tv_company_count));

		// The history list lives on the search screen, which stays behind the results.
		ListView history = listWith(search, SearchHistoryAdapter.class);
		waitFor(() -> history.getAdapter().getCount() == 1);
		assertEquals("杭州", ((com.prinenor.chachabei.beans.HestoryKeywordBean) history.getAdapter().getItem(0)).getKeyword());
		backTo(search);
		history.performItemClick(null, 0, 0);// a tap searches again
		next(search, SearchResultActivity.class);

		// Clearing asks for confirmation, and the positive button empties the history.
		click(search, R.id.tv_clear);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> listWith(search, SearchHistoryAdapter.class).getAdapter().getCount() == 0);
	}

	@Test
	public void searchRefusalsSendNothing() throws Exception {
		SearchActivity search = openSearch();
		// With no province chosen or guessed, the search is refused first.
		type(search, R.id.et_search, "某某");
		click(search, R.id.tv_search_text);
		assertEquals(search.getString(R.string.choice_province), lastToast());

		click(search, R.id.tv_area);
		Dialog areas = ShadowDialog.getLatestDialog();
		areas.findViewById(R.id.beijing).performClick();
		assertEquals("北京", text(search, R.id.tv_area));

		// With 北京 chosen, each keyword is refused in turn: one with a % sign, empty text, and a
		// single character.
		type(search, R.id.et_search, "某%公司");
		click(search, R.id.tv_search_text);
		assertEquals(search.getString(R.string.please_change_one), lastToast());
		type(search, R.id.et_search, "");
		click(search, R.id.tv_search_text);
		assertEquals(search.getString(R.string.empty_content), lastToast());
		type(search, R.id.et_search, "某");
		click(search, R.id.tv_search_text);
		assertEquals(search.getString(R.string.please_input_keyword), lastToast());
		// After a second of main-looper time no screen has been started, so no refused search went
		// through.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void unknownKeywordNeedsTheCaptcha() throws Exception {
		SearchActivity search = openSearch();
		click(search, R.id.tv_area);
		ShadowDialog.getLatestDialog().findViewById(R.id.zhejiang).performClick();
		// 钱塘, with Zhejiang chosen, is answered with the captcha panel rather than with results.
		type(search, R.id.et_search, "钱塘");
		click(search, R.id.tv_search_text);
		View panel = search.findViewById(R.id.verification);
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		assertNotNull(((ImageView) search.findViewById(R.id.im_verification)).getDrawable());

		String first = server.captchaAnswer();
		// Types 1000 or 1001, whichever differs from the real answer, so this attempt fails.
		type(search, R.id.et_verification, first.equals("1000") ? "1001" : "1000");
		// the panel slides out before the answer comes, as over a real network
		synchronized (com.prinenor.chachabei.managers.HttpManager.getInstance(search)) {
			click(search, R.id.btn_search);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		}
		// The wrong answer makes the server issue a new captcha, and the panel shows again.
		waitFor(() -> !first.equals(server.captchaAnswer()));
		waitFor(() -> panel.getVisibility() == View.VISIBLE);

		type(search, R.id.et_verification, server.captchaAnswer());
		click(search, R.id.btn_search);
		SearchResultActivity result = next(search, SearchResultActivity.class);
		assertEquals("2", text(result, R.id.tv_company_count));
		ListView list = (ListView) result.findViewById(R.id.lv_search_result);
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(result).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("330100000099001", detail.getStringExtra("company_id"));
		// A row from the search results opens the detail with detail_from 3, plus the province
		// code and the registry URL.
		assertEquals(3, detail.getIntExtra("detail_from", 0));
		assertEquals("330000", detail.getStringExtra("proviceCode"));
		assertEquals("http://registry.example/zj/330100000099001", detail.getStringExtra("url"));
	}

	@Test
	public void resultsPageByThirty() throws Exception {
		SearchActivity search = openSearch();
		click(search, R.id.tv_area);
		ShadowDialog.getLatestDialog().findViewById(R.id.zhejiang).performClick();
		type(search, R.id.et_search, "科技");
		click(search, R.id.tv_search_text);
		SearchResultActivity result = next(search, SearchResultActivity.class);
		ListView list = (ListView) result.findViewById(R.id.lv_search_result);
		// The list is wrapped to hold its head and foot rows, so the adapter is taken from the
		// wrapper.
		SearchResultAdapter adapter = (SearchResultAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// With 33 results, page 0 shows 30 rows plus a foot row, and page 1 shows the last 3.
		assertEquals(33, adapter.getList().size());
		assertEquals(30, adapter.getCount());
		assertEquals(1, list.getFooterViewsCount());

		// The 30 rows come before it, so the foot row sits at position 30.
		list.performItemClick(null, 30, 0);// the foot row: next page
		assertEquals(1, adapter.curPage);
		assertEquals(3, adapter.getCount());
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(0, list.getFooterViewsCount());
		SearchCompanyBean row = adapter.getItem(0);
		// On page 1 the head row takes position 0, so position 1 is the adapter's item 0.
		list.performItemClick(null, 1, 0);// the first row of page 2
		assertEquals(row.getCompanyId(), shadowOf(result).getNextStartedActivity().getStringExtra("company_id"));

		list.performItemClick(null, 0, 0);// the head row: previous page
		assertEquals(0, adapter.curPage);
		assertEquals(30, adapter.getCount());
		assertTrue(list.getFooterViewsCount() == 1 && list.getHeaderViewsCount() == 0);

		type(result, R.id.et_search, "钱塘");// the captcha's answer brings a short list: no paging row
		click(result, R.id.tv_search_text);
		waitFor(() -> result.findViewById(R.id.verification).getVisibility() == View.VISIBLE);
		type(result, R.id.et_verification, server.captchaAnswer());
		click(result, R.id.btn_search);
		// The same adapter is refilled with 2 rows, fewer than 30, so neither paging row is shown.
		waitFor(() -> adapter.getList().size() == 2);
		assertTrue(list.getFooterViewsCount() == 0 && list.getHeaderViewsCount() == 0);
	}
}
