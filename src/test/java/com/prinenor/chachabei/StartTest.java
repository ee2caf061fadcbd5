/*
 * Robolectric tests of the app's start-up path: the guide pager on a first launch, then
 * LoginActivity on later launches, logging in with the demo account, the toasts shown when a login
 * is refused, and entering as a visitor. The helpers and the server they use come from
 * AppTestBase.
 */
package com.prinenor.chachabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.prinenor.chachabei.activities.HomeeActivity;
import com.prinenor.chachabei.activities.LoginActivity;
import com.prinenor.chachabei.activities.MainActivity;
import com.prinenor.chachabei.baseclasses.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J1 guide, J2 log in, J3 visitor entry. */
public class StartTest extends AppTestBase {

	@Test
	public void firstStartShowsTheGuideAndLaterStartsGoToLogin() throws Exception {
		// A first launch keeps MainActivity open with a four-page pager. A second launch in the
		// same test finishes at once and starts LoginActivity instead.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(main.isFinishing());
		assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter().getCount());
		main.finish();

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(again.isFinishing());
		next(again, LoginActivity.class);
	}

	@Test
	public void demoAccountLogsInToHome() throws Exception {
		LoginActivity login = start();
		login(login, DEMO_PHONE, DEMO_PASSWORD);
		HomeeActivity home = next(login, HomeeActivity.class);
		assertTrue(BaseActivity.isLogin);
		assertEquals("10001", BaseActivity.uid);
		assertTrue(login.isFinishing());
		assertFalse(home.isFinishing());

		LoginActivity again = start();// the account is filled in again, the password is not kept
		assertEquals(DEMO_PHONE, ((EditText) again.findViewById(R.id.et_account)).getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
	}

	@Test
	public void loginRefusals() throws Exception {
		LoginActivity login = start();
		login(login, DEMO_PHONE, "wrong99");
		// The wrong password only fails after the server's reply, so the toast is polled for. The
		// later account-format and empty-password toasts are asserted at once, with no wait.
		waitFor(() -> login.getString(R.string.username_or_password_error).equals(lastToast()));
		assertNull(shadowOf(login).getNextStartedActivity());

		// A five-digit account is refused by its format, before any request is made.
		type(login, R.id.et_account, "12345");
		click(login, R.id.tv_login);
		assertEquals(login.getString(R.string.please_input_standard_userName), lastToast());

		type(login, R.id.et_account, DEMO_PHONE);
		type(login, R.id.et_pwd, "");
		click(login, R.id.tv_login);
		assertEquals(login.getString(R.string.please_input_password), lastToast());

		server.stop();// the request fails
		type(login, R.id.et_pwd, DEMO_PASSWORD);
		click(login, R.id.tv_login);
		waitFor(() -> login.getString(R.string.please_check_internet).equals(lastToast()));
		// After a request that failed, the static login flag stays false.
		assertFalse(BaseActivity.isLogin);
	}

	@Test
	public void visitorEntersWithTheDeviceId() throws Exception {
		stopServer();// the app and the server are both at 1.0.2: no update is asked for
		System.setProperty("stub.version", "1.0.2");
		startServer();
		System.clearProperty("stub.version");
		// The installed versionName is set to 1.0.2, the same version the server was started with.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.2";
		LoginActivity login = start();
		// The visitor button is pressed only once HttpManager holds a noLoginKey.
		waitFor(() -> com.prinenor.chachabei.managers.HttpManager.getInstance(login).noLoginKey != null);
		click(login, R.id.tv_try);
		HomeeActivity home = next(login, HomeeActivity.class);
		// A visitor reaches HomeeActivity without logging in, so isLogin stays false.
		assertFalse(BaseActivity.isLogin);
		assertFalse(home.isFinishing());
	}
}
