/*
 * Drives the app through Robolectric from the login screen to home, either with the demo account
 * or as a visitor, then checks what home's widgets start or show. One test covers the hot list and
 * its detail intent, the pager and the side menu. Another covers the menu rows a visitor may tap
 * and the two-step back exit. The scan test gives CaptureActivity's own camera a synthetic NV21
 * frame from qrFrame, sized from that camera's preview size, and feeds the capture's result back
 * into home to check the link is opened.
 */
package com.prinenor.chachabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prinenor.chachabei.activities.CompanyDetailActivity;
import com.prinenor.chachabei.activities.HomeeActivity;
import com.prinenor.chachabei.activities.LoginActivity;
import com.prinenor.chachabei.adapters.HomeVpHotAdapter;
import com.prinenor.chachabei.beans.HotCompanyBean;
import com.prinenor.chachabei.qr.CaptureActivity;
import com.teldarix.news.view.slidingmenu.SlidingMenu;

import java.lang.reflect.Field;

import org.junit.Test;

/** J6 home with its tabs and menu, J7 QR scan. */
public class HomeTest extends AppTestBase {

	/**
	 * Logs in with the demo phone and password and returns the HomeeActivity that the login screen
	 * starts next.
	 */
	static HomeeActivity loginToHome() throws Exception {
		LoginActivity login = start();
		login(login, DEMO_PHONE, DEMO_PASSWORD);
		return next(login, HomeeActivity.class);
	}

	static HomeeActivity visitorToHome() throws Exception {
		LoginActivity login = start();
		// The try-it tap waits until HttpManager's noLoginKey is non-null, so the visitor path
		// starts with that key present.
		waitFor(() -> com.prinenor.chachabei.managers.HttpManager.getInstance(login).noLoginKey != null);
		click(login, R.id.tv_try);
		return next(login, HomeeActivity.class);
	}

	@Test
	public void hotCompaniesShowAndARowOpensTheDetail() throws Exception {
		HomeeActivity home = loginToHome();
		ListView hot = listWith(home, HomeVpHotAdapter.class);
		assertEquals(3, hot.getAdapter().getCount());
		HotCompanyBean first = (HotCompanyBean) hot.getAdapter().getItem(0);
		assertEquals("杭州西湖信息科技有限公司", first.getCompanyName());
		// Fires the item-click listener for row 0 with no row view; detail_from 1 marks the hot
		// list here, against 3 for a search result in SearchTest.
		hot.performItemClick(null, 0, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("E1001", detail.getStringExtra("company_id"));
		assertEquals(1, detail.getIntExtra("detail_from", 0));

		// The follows tab turns home's pager to page 1 rather than opening a new screen.
		click(home, R.id.rl_myattention);
		assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
		click(home, R.id.title_left);
		View content = home.findViewById(R.id.ll_homee);
		// Climbs from ll_homee to the ancestor sitting directly in the SlidingMenu, since that
		// view is the one moved when the menu opens.
		while (!(content.getParent() instanceof SlidingMenu)) {
			content = (View) content.getParent();
		}
		// An open menu shifts the content right by its width less 150, so 150 pixels of it stay on
		// screen; a 720-wide content would sit at 570, with half a pixel of slack.
		assertEquals(content.getWidth() - 150, content.getTranslationX(), 0.5);
		// Rules out a zero-width content, where the expected shift would be -150.
		assertTrue(content.getTranslationX() > 0);
	}

	@Test
	public void visitorMenuAsksToLogIn() throws Exception {
		HomeeActivity home = visitorToHome();
		click(home, R.id.rl_msg);
		assertEquals(home.getString(R.string.login_dialog_hint), lastToast());
		click(home, R.id.rl_setting);
		assertEquals("com.prinenor.chachabei.activities.SettingActivity",
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		click(home, R.id.rl_hotspot);
		assertEquals(home.getString(R.string.no_development), lastToast());
		click(home, R.id.rl_service);
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work the dialog button posted to the main looper before the dial intent is
		// looked for.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());

		android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
		// The first back press only shows the exit toast; a second one, with no time passing
		// between, finishes home.
		home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
		assertEquals(home.getString(R.string.exit_out), lastToast());
		home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}

	@Test
	public void qrFrameReturnsItsLinkAndHomeOpensIt() throws Exception {
		HomeeActivity home = loginToHome();
		click(home, R.id.tv_scan_qr);
		// The scan is started for a result, and this same intent is later passed to receiveResult
		// to answer that request.
		Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		CaptureActivity capture = org.robolectric.Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// Reads CaptureActivity's private camera field to reach the camera it opened, whose
		// preview size sets the frame's size.
		Field f = CaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(capture);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Delivers the frame to the preview callback set on that camera; decoding it should finish
		// the capture with RESULT_OK.
		shadowOf(camera).invokePreviewCallback(qrFrame("http://www.chachabei.example/app", size.width, size.height));
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

		onlyAnotherBrowser();
		// Returns capture's result code and intent to home as the answer to the scan, which should
		// start a VIEW of the scanned link.
		shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		Intent view = shadowOf(home).getNextStartedActivity();
		assertNotNull(view);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.chachabei.example/app", view.getDataString());
	}

	/** An NV21 preview frame whose luminance plane holds a QR code of the text. */
	static byte[] qrFrame(String text, int width, int height) throws Exception {
		// The code's side is the shorter preview side less 20, leaving 10 white pixels on each
		// side of it; a 640×480 preview gives side 460.
		int side = Math.min(width, height) - 20;
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		// NV21 holds a width×height luminance plane followed by half as many chroma bytes, so
		// 640×480 needs 460800 bytes.
		byte[] frame = new byte[width * height * 3 / 2];
		// Everything starts white; only the luminance plane is written after this, so the chroma
		// bytes stay 255.
		java.util.Arrays.fill(frame, (byte) 255);
		// Centres the code: for 640×480 and side 460, ox is 90 and oy is 10.
		int ox = (width - side) / 2, oy = (height - side) / 2;
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				if (m.get(x, y)) {
					// Each dark module becomes a black luminance byte, indexed row by row within
					// the first width×height bytes.
					frame[(oy + y) * width + ox + x] = 0;
				}
			}
		}
		return frame;
	}
}
