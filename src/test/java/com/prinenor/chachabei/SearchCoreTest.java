/*
 * Checks the search screen's helpers without its UI: CityContent guesses a province from a
 * keyword, DBHelper keeps search history per logged-in user, and RegularUtil and CommonUtil apply
 * keyword, line and province-code rules. Each test builds only what it needs, either a bare
 * Activity as context or the application itself.
 */
package com.prinenor.chachabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.HestoryKeywordBean;
import com.prinenor.chachabei.contents.CityContent;
import com.prinenor.chachabei.db.DBHelper;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.RegularUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8's core: the province guessed from a keyword and the search history kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class SearchCoreTest {

	@Test
	public void provinceIsGuessedFromTheKeyword() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		CityContent content = CityContent.getInstance(act);
		String province = null;
		// Polls up to 100 times at 20 ms, about two seconds, while getProvince returns null; a
		// keyword with no known city also stays null, so a failure shows up as a null province.
		for (int i = 0; i < 100 && province == null; i++) {
			Thread.sleep(20);
			province = content.getProvince("杭州某某有限公司");
		}
		assertEquals("浙江", province);
		assertEquals("330000", CommonUtil.getProvinceCode(province));
		assertEquals("广东", content.getProvince("深圳某科技公司"));
		assertNull(content.getProvince("某某有限公司"));
	}

	@Test
	public void searchHistoryIsKeptForALoggedInUser() {
		DBHelper helper = DBHelper.getInstance(RuntimeEnvironment.getApplication());
		// DBHelper reads the static uid and isLogin, so they are set here and reset in finally for
		// the other tests.
		BaseActivity.uid = "7";
		BaseActivity.isLogin = true;
		try {
			helper.insertSearchKeyword("杭州", "浙江");
			// The repeated keyword is stored once, which is why four inserts leave three rows.
			helper.insertSearchKeyword("杭州", "浙江");
			helper.insertSearchKeyword("银行", "北京");
			helper.insertSearchKeyword("宁波", "浙江");
			List<HestoryKeywordBean> list = helper.querySearchKeyword("7");
			assertEquals(3, list.size());
			assertEquals("宁波", list.get(0).getKeyword());// newest first
			assertEquals("银行", list.get(1).getKeyword());
			// History is kept per uid, so another user's query finds nothing.
			assertEquals(0, helper.querySearchKeyword("8").size());
			helper.deleteSearchKeyword();
			assertEquals(0, helper.querySearchKeyword("7").size());

			// With isLogin false an insert stores nothing, even though uid is still 7.
			BaseActivity.isLogin = false;
			helper.insertSearchKeyword("银行", "北京");
			assertEquals(0, helper.querySearchKeyword("7").size());
		} finally {
			BaseActivity.uid = null;
			BaseActivity.isLogin = false;
		}
	}

	@Test
	public void keywordAndProvinceLineRules() {
		// Parentheses and empty input pass, while % and angle brackets are refused.
		assertTrue(RegularUtil.inputKeyword("杭州某某(集团)有限公司"));
		assertTrue(RegularUtil.inputKeyword(""));
		assertFalse(RegularUtil.inputKeyword("杭州%公司"));
		assertFalse(RegularUtil.inputKeyword("a<b>"));
		// Splits a line into a code and a name at the space.
		String[] line = RegularUtil.regexString("330100 杭州");
		assertEquals("330100", line[0]);
		assertEquals("杭州", line[1]);
		assertNull(CommonUtil.getProvinceCode("火星"));
	}
}
