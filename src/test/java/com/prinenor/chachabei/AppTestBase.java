package com.prinenor.chachabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.prinenor.chachabei.activities.LoginActivity;
import com.prinenor.chachabei.activities.MainActivity;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.contents.CityContent;
import com.prinenor.chachabei.db.DBHelper;
import com.prinenor.chachabei.managers.HttpManager;
import com.prinenor.chachabei.util.ToastInstence;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * Runs the app as its host does: the API stand-in on a free loopback port, reached through the
 * JVM's proxy settings, and the screens started one from another as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	public static final String DEMO_PHONE = "13800138000";
	public static final String DEMO_PASSWORD = "abc123";
	protected static ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The app's singletons and login state start afresh, as in a new process. */
	@Before
	public void freshProcess() throws Exception {
		HttpManager.getInstance(RuntimeEnvironment.getApplication()).clearManager();
		setStatic(DBHelper.class, "helper", null);
		setStatic(BaseActivity.class, "allActivity", new java.util.ArrayList<Activity>());
		setStatic(CityContent.class, "content", null);
		setStatic(ToastInstence.class, "toast", null);
		setStatic(ToastInstence.class, "appContext", null);
		BaseActivity.account = null;
		BaseActivity.password = null;
		BaseActivity.uid = null;
		BaseActivity.imei = null;
		BaseActivity.isLogin = false;
	}

	private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs the main looper until the condition holds; HttpManager answers on its own threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until the activity starts another screen, then builds and shows that screen. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(expected, started[0]);
		// The screen is up before any answer comes back, as over a real network: HttpManager's
		// threads wait on this lock while the screen is created and resumed.
		synchronized (HttpManager.getInstance(from)) {
			controller.setup();
		}
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	/** The screen closes: it is finished and destroyed. */
	protected static void close(Activity act) {
		act.finish();
		controllers.get(act).pause().stop().destroy();
	}

	/** Back on a screen that another one covered: it pauses and resumes as the host would. */
	protected static void backTo(Activity act) {
		controllers.get(act).pause().resume();
	}

	/** The shown list whose adapter is of the given type. */
	protected static ListView listWith(Activity act, Class<?> adapterType) throws Exception {
		final ListView[] found = new ListView[1];
		waitFor(() -> (found[0] = findList(act.getWindow().getDecorView(), adapterType)) != null);
		return found[0];
	}

	private static ListView findList(View v, Class<?> adapterType) {
		if (v instanceof ListView && adapterType.isInstance(((ListView) v).getAdapter())) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((ViewGroup) v).getChildAt(i), adapterType);
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	protected static void type(Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	protected static void click(Activity act, int id) {
		View v = act.findViewById(id);
		assertNotNull(v);
		v.performClick();
	}

	/** The device has a browser, but not the stock one, and a start that no activity takes fails. */
	protected static void onlyAnotherBrowser() throws Exception {
		android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
		android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(browser);
		pm.addIntentFilterForActivity(browser, filter);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The app's start: the guide (first start) or straight to login. */
	protected static LoginActivity start() throws Exception {
		controllers.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LoginActivity login;
		if (main.isFinishing()) {
			login = next(main, LoginActivity.class);
		} else {
			android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main);
			vp.setCurrentItem(3);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < vp.getChildCount(); i++) {
				if (vp.getChildAt(i).hasOnClickListeners()) {
					vp.getChildAt(i).performClick();
				}
			}
			login = next(main, LoginActivity.class);
		}
		return login;
	}

	/** Logs in with the given account from the login screen; returns the home screen's intent target. */
	protected static void login(LoginActivity login, String phone, String password) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return HttpManager.getInstance(RuntimeEnvironment.getApplication()).temporaryAes != null;
			}
		});
		type(login, R.id.et_account, phone);
		type(login, R.id.et_pwd, password);
		click(login, R.id.tv_login);
	}
}
