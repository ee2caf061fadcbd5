/*
 * Logs in through HomeTest's helper and walks the side menu's screens: follows, messages, the
 * personal center, settings, feedback and about us. Each test asserts the intents, toasts, list
 * counts and stored values a step produces, and where a result comes back later it waits on a
 * condition before asserting. The personal center tests chain edits on one screen, so each step
 * sees what the previous one saved, and the first ends by logging in again with the new phone and
 * password. Gallery is a content provider that answers the avatar picker's lookup with a temporary
 * image file's path.
 */
package com.prinenor.chachabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.chachabei.activities.AboutUsActivity;
import com.prinenor.chachabei.activities.AttentionActivity;
import com.prinenor.chachabei.activities.FeedbackActivity;
import com.prinenor.chachabei.activities.HomeeActivity;
import com.prinenor.chachabei.activities.LoginActivity;
import com.prinenor.chachabei.activities.MainActivity;
import com.prinenor.chachabei.activities.MessageActivity;
import com.prinenor.chachabei.activities.MessageInfoActivity;
import com.prinenor.chachabei.activities.PersonalCenterActivity;
import com.prinenor.chachabei.activities.SettingActivity;
import com.prinenor.chachabei.adapters.AttentionAdapter;
import com.prinenor.chachabei.adapters.MessageAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.managers.HttpManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J15 follows, J16 messages, J17 personal center, J18 settings, J19 feedback, J21 about us. */
public class MenuTest extends AppTestBase {

	/**
	 * Reads a TextView's current text as a String; the cast fails if the id names another kind of
	 * view.
	 */
	private static String text(android.app.Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void followsAreListedEditedAndCancelled() throws Exception {
		HomeeActivity home = HomeTest.loginToHome();
		HttpManager manager = HttpManager.getInstance(home);
		// Each follow runs on its own thread: the second is sent once the stand-in holds the first.
		final List<Integer> held = new CopyOnWriteArrayList<Integer>();
		// The listener records every value HttpManager passes to it, in a list that tolerates
		// being appended to from another thread.
		manager.setListener(held::add);
		manager.attentionCompany(BaseActivity.uid, "E1001", "杭州西湖信息科技有限公司", "1");
		// The second follow is sent only after the first 240 has arrived.
		waitFor(() -> held.contains(240));
		manager.attentionCompany(BaseActivity.uid, "E1002", "宁波港城贸易有限公司", "1");
		// Counting is needed here, since contains is already true after the first follow; two 240s
		// mean both have been held.
		waitFor(() -> Collections.frequency(held, 240) == 2);
		click(home, R.id.rl_attention);
		AttentionActivity follows = next(home, AttentionActivity.class);
		ListView list = listWith(follows, AttentionAdapter.class);
		// The follows screen fills its list after it opens, so the count is waited for rather than
		// asserted.
		waitFor(() -> list.getAdapter().getCount() == 2);

		// Row 1 holds E1002, so rows keep the order in which the follows were made.
		list.performItemClick(null, 1, 0);
		assertEquals("E1002", shadowOf(follows).getNextStartedActivity().getStringExtra("company_id"));

		click(follows, R.id.tv_edit);
		assertEquals(View.VISIBLE, follows.findViewById(R.id.ll_container).getVisibility());
		// Lets the list lay out again, so its rows show the edit-mode checkboxes before getChildAt
		// reads them.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkBox1).getVisibility());
		click(follows, R.id.tv_all);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkBox1)).isChecked());
		// With every row checked, delete empties both the list and HttpManager's own attention
		// list.
		click(follows, R.id.tv_delet);
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertTrue(manager.getAttentionList().isEmpty());
	}

	@Test
	public void messagesFromTheServerAreKeptAndOpened() throws Exception {
		HomeeActivity home = HomeTest.loginToHome();
		// Messages are opened only after the first element of getUpdateOrNot() becomes 1.
		waitFor(() -> HttpManager.getInstance(home).getUpdateOrNot()[0] == 1);
		click(home, R.id.rl_msg);
		MessageActivity messages = next(home, MessageActivity.class);
		ListView list = listWith(messages, MessageAdapter.class);
		waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 0, 0);
		MessageInfoActivity info = next(messages, MessageInfoActivity.class);
		assertEquals("欢迎使用", text(info, R.id.tv_title));
		assertTrue(text(info, R.id.tv_content).startsWith("感谢您注册"));
		// Closes the message screen and goes back to home, so the menu row can be tapped again.
		close(messages);
		backTo(home);

		click(home, R.id.rl_msg);
		MessageActivity again = next(home, MessageActivity.class);
		ListView kept = listWith(again, MessageAdapter.class);
		waitFor(() -> kept.getAdapter().getCount() == 2);
		// One more second on the main looper must leave the count at two, so the reopened screen
		// neither loses nor doubles the kept messages.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(2, kept.getAdapter().getCount());
	}

	@Test
	public void personalCenterSavesNicknamePhoneAndPasswordThenLogsOut() throws Exception {
		HomeeActivity home = HomeTest.loginToHome();
		click(home, R.id.rl_person);
		PersonalCenterActivity me = next(home, PersonalCenterActivity.class);
		assertEquals("演示用户", text(me, R.id.tv_nickname));
		assertEquals(DEMO_PHONE, text(me, R.id.tv_telNo));
		assertEquals("demo@example.com", text(me, R.id.tv_email));

		// Each edit opens its row, types into the dialog field and confirms; the shown nickname
		// changes only once the save comes back.
		click(me, R.id.ll_nickname);
		type(me, R.id.et_nick, "新昵称");
		click(me, R.id.tv_sure_nick);
		waitFor(() -> text(me, R.id.tv_nickname).equals("新昵称"));

		click(me, R.id.ll_telNo);
		type(me, R.id.et_tel, "13700137000");
		click(me, R.id.tv_getcode);
		// The verification code sent for the new number is read from the server and typed back
		// before confirming.
		waitFor(() -> server.smsCode("13700137000") != null);
		type(me, R.id.et_code, server.smsCode("13700137000"));
		click(me, R.id.tv_suer_code);
		// The new number is shown once the success toast has appeared.
		waitFor(() -> "修改绑定电话成功".equals(lastToast()));
		assertEquals("13700137000", text(me, R.id.tv_telNo));

		click(me, R.id.ll_safety);
		type(me, R.id.et_oldpass, DEMO_PASSWORD);
		type(me, R.id.et_newpass, "second2");
		type(me, R.id.et_secpass, "second2");
		// The old password together with matching new and confirm values is accepted.
		click(me, R.id.tv_sure_pass);
		waitFor(() -> "密码修改成功".equals(lastToast()));

		click(me, R.id.tv_exitLogin);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the logout posted by the positive button; afterwards isLogin is false, the screen
		// is finishing and MainActivity has been started.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(!BaseActivity.isLogin && me.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		// the new phone and password now log in
		LoginActivity login = start();
		login(login, "13700137000", "second2");
		next(login, HomeeActivity.class);
	}

	@Test
	public void personalCenterRefusals() throws Exception {
		HomeeActivity home = HomeTest.loginToHome();
		click(home, R.id.rl_person);
		PersonalCenterActivity me = next(home, PersonalCenterActivity.class);
		click(me, R.id.ll_nickname);
		// An empty nickname is refused with a toast and nothing is saved, as the unchanged
		// nickname after the email save shows.
		type(me, R.id.et_nick, "");
		click(me, R.id.tv_sure_nick);
		assertEquals("昵称不能为空", lastToast());
		click(me, R.id.ll_email);
		type(me, R.id.et_email, "new@example.com");// a refused nickname is not sent with the email
		click(me, R.id.tv_sure_email);
		waitFor(() -> text(me, R.id.tv_email).equals("new@example.com"));
		assertEquals("演示用户", text(me, R.id.tv_nickname));
		click(me, R.id.ll_email);
		// An address without an @ is refused.
		type(me, R.id.et_email, "no-at-sign");
		click(me, R.id.tv_sure_email);
		assertEquals("请输入正确的邮箱", lastToast());
		click(me, R.id.ll_nickname);
		type(me, R.id.et_nick, "新昵称");// nor a refused email with the nickname
		click(me, R.id.tv_sure_nick);
		waitFor(() -> text(me, R.id.tv_nickname).equals("新昵称"));
		assertEquals("new@example.com", text(me, R.id.tv_email));
		click(me, R.id.ll_telNo);
		// Rebinding the phone that is already bound is refused with number_is_binding.
		type(me, R.id.et_tel, DEMO_PHONE);
		click(me, R.id.tv_getcode);
		assertEquals(me.getString(R.string.number_is_binding), lastToast());
		click(me, R.id.ll_safety);
		type(me, R.id.et_oldpass, DEMO_PASSWORD);
		type(me, R.id.et_newpass, "second2");
		// Mismatched new and confirm passwords are refused, with the toast asserted here.
		type(me, R.id.et_secpass, "second3");
		click(me, R.id.tv_sure_pass);
		assertEquals("密码输入不能为空", lastToast());
	}

	/** The gallery: the row of each picked image gives its file's path. */
	public static class Gallery extends android.content.ContentProvider {
		/**
		 * Static, so the test sets the file path before the provider is registered, without
		 * needing the provider instance.
		 */
		static String path;
		public boolean onCreate() { return true; }
		/**
		 * Answers every query with one row whose only value is path, placed in the first column
		 * the caller asked for.
		 */
		public android.database.Cursor query(android.net.Uri u, String[] columns, String s, String[] a, String o) {
			android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
			rows.addRow(new Object[] { path });
			return rows;
		}
		/**
		 * The remaining operations do nothing; the avatar flow only queries.
		 */
		public String getType(android.net.Uri u) { return null; }
		public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
		public int delete(android.net.Uri u, String s, String[] a) { return 0; }
		public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void avatarFromTheGalleryIsShownAgainOnReopening() throws Exception {
		java.io.File picture = java.io.File.createTempFile("avatar", ".png");
		// The picture is 30 by 20, so its shorter side is 20, the avatar width expected at the
		// end.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
		Gallery.path = picture.getPath();
		// Registers Gallery under the media authority, the one in the content URI carried by the
		// picked result.
		org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media");
		HomeeActivity home = HomeTest.loginToHome();
		click(home, R.id.rl_person);
		PersonalCenterActivity me = next(home, PersonalCenterActivity.class);
		click(me, R.id.ll_setPhoto);
		// The picker is answered by hand with RESULT_OK and a media URI, which Gallery resolves to
		// the temporary file's path.
		Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
		shadowOf(me).receiveResult(pick, android.app.Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
		// Reopening the personal center checks that the avatar was kept, not only shown once.
		close(me);
		backTo(home);
		click(home, R.id.rl_person);
		PersonalCenterActivity again = next(home, PersonalCenterActivity.class);
		android.widget.ImageView photo = (android.widget.ImageView) again.findViewById(R.id.im_photo);
		waitFor(() -> photo.getDrawable().getIntrinsicWidth() == 20);// the picked picture, cut round
	}

	@Test
	public void settingsTextSizeShareAndRows() throws Exception {
		HomeeActivity home = HomeTest.loginToHome();
		click(home, R.id.rl_setting);
		SettingActivity settings = next(home, SettingActivity.class);
		// The first child of the share row serves as a sample label for measuring the text size
		// before and after.
		TextView label = (TextView) ((android.view.ViewGroup) settings.findViewById(R.id.rl_share)).getChildAt(0);
		float before = label.getTextSize();
		click(settings, R.id.rl_text_size);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_large).performClick();
		// Large text adds 10 to the size, and 10 is also the value text_size_sp stores under
		// textSize.
		assertEquals(before + 10, label.getTextSize(), 0.01);
		assertEquals(settings.getString(R.string.large_text_size), text(settings, R.id.size_of_text));
		assertEquals(10, settings.getSharedPreferences("text_size_sp", 0).getInt("textSize", 0));

		click(settings, R.id.rl_share);
		// Share goes through a chooser, so only the chooser action is checked.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
		click(settings, R.id.rl_protocol);
		assertEquals("com.prinenor.chachabei.activities.AgreementActivity",
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		click(settings, R.id.rl_about_us);
		AboutUsActivity about = next(settings, AboutUsActivity.class);
		assertEquals("v1.0.1", text(about, R.id.versionName));
		click(about, R.id.zd_phone);
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertTrue(text(about, R.id.zd_phone).endsWith(dial.getData().getSchemeSpecificPart()));// the shown number is dialled
		onlyAnotherBrowser();
		click(about, R.id.zd_host);
		// The host of the opened link is the end of the shown host text.
		assertTrue(text(about, R.id.zd_host).endsWith(shadowOf(about).getNextStartedActivity().getData().getHost()));

		click(settings, R.id.rl_trouble_suggest);
		FeedbackActivity feedback = next(settings, FeedbackActivity.class);
		// An empty suggestion is refused first, before any text is typed.
		click(feedback, R.id.btn_submit);
		assertEquals(feedback.getString(R.string.please_input_you_suggest), lastToast());
		type(feedback, R.id.et_suggest, "希望增加导出功能");
		click(feedback, R.id.btn_submit);
		// The server records the suggestion prefixed with 10001 and a colon.
		waitFor(() -> server.suggestions().contains("10001: 希望增加导出功能"));
	}
}
