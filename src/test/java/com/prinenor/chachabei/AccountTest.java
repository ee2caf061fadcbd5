package com.prinenor.chachabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.prinenor.chachabei.activities.AgreementActivity;
import com.prinenor.chachabei.activities.ForgetActivity;
import com.prinenor.chachabei.activities.HomeeActivity;
import com.prinenor.chachabei.activities.LoginActivity;
import com.prinenor.chachabei.activities.RegisterActivity;

import org.junit.Test;

/** J4 register, J5 reset a forgotten password, J20 user agreement. */
public class AccountTest extends AppTestBase {

	private static void fillRegister(RegisterActivity reg, String phone, String code, String pass, String pass2) {
		type(reg, R.id.et_tel, phone);
		type(reg, R.id.et_code, code);
		type(reg, R.id.et_password, pass);
		type(reg, R.id.et_second_pwd, pass2);
		type(reg, R.id.et_email, "new@example.com");
		type(reg, R.id.et_nick, "新用户");
	}

	@Test
	public void registerWithSmsCodeThenLogIn() throws Exception {
		LoginActivity login = start();
		click(login, R.id.tv_register);
		RegisterActivity reg = next(login, RegisterActivity.class);
		type(reg, R.id.et_tel, "13900139000");
		click(reg, R.id.tv_getCode);
		waitFor(() -> server.smsCode("13900139000") != null);
		fillRegister(reg, "13900139000", server.smsCode("13900139000"), "pass123", "pass123");
		((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
		click(reg, R.id.tv_submit);
		waitFor(reg::isFinishing);
		assertEquals(reg.getString(R.string.register_success), lastToast());
		backTo(login);

		login(login, "13900139000", "pass123");
		next(login, HomeeActivity.class);
	}

	@Test
	public void registerRefusals() throws Exception {
		LoginActivity login = start();
		click(login, R.id.tv_register);
		RegisterActivity reg = next(login, RegisterActivity.class);
		CheckBox agree = (CheckBox) reg.findViewById(R.id.checkBox1);

		fillRegister(reg, "1390013", "123456", "pass123", "pass123");
		agree.setChecked(true);
		click(reg, R.id.tv_submit);
		assertEquals(reg.getString(R.string.please_input_true_number), lastToast());

		fillRegister(reg, "13900139000", "123456", "pass123", "pass124");
		click(reg, R.id.tv_submit);
		assertEquals(reg.getString(R.string.two_times_pass_error), lastToast());

		fillRegister(reg, "13900139000", "123456", "pass123", "pass123");
		agree.setChecked(false);
		click(reg, R.id.tv_submit);
		assertEquals(reg.getString(R.string.register_agreement), lastToast());
		assertFalse(reg.isFinishing());

		type(reg, R.id.et_tel, DEMO_PHONE);
		click(reg, R.id.tv_getCode);
		waitFor(() -> reg.getString(R.string.tel_is_registed).equals(lastToast()));
		assertNull(server.smsCode(DEMO_PHONE));
	}

	@Test
	public void resetForgottenPasswordThenLogIn() throws Exception {
		LoginActivity login = start();
		click(login, R.id.tv_forget);
		ForgetActivity forget = next(login, ForgetActivity.class);
		type(forget, R.id.et_tel, DEMO_PHONE);
		click(forget, R.id.tv_getCode);
		waitFor(() -> server.smsCode(DEMO_PHONE) != null);
		type(forget, R.id.et_code, server.smsCode(DEMO_PHONE));
		type(forget, R.id.et_password, "newpass1");
		type(forget, R.id.et_second_pwd, "newpass2");
		click(forget, R.id.tv_submit);
		assertEquals(forget.getString(R.string.two_times_pass_error), lastToast());

		type(forget, R.id.et_second_pwd, "newpass1");
		click(forget, R.id.tv_submit);
		waitFor(forget::isFinishing);
		assertEquals(forget.getString(R.string.update_pass_success), lastToast());
		backTo(login);

		login(login, DEMO_PHONE, "newpass1");
		next(login, HomeeActivity.class);
	}

	@Test
	public void agreementIsFetchedThenReadFromTheCache() throws Exception {
		LoginActivity login = start();
		waitFor(() -> com.prinenor.chachabei.managers.HttpManager.getInstance(login).noLoginKey != null);
		click(login, R.id.tv_register);
		RegisterActivity reg = next(login, RegisterActivity.class);
		click(reg, R.id.tv_register);
		AgreementActivity first = next(reg, AgreementActivity.class);
		TextView text = (TextView) first.findViewById(R.id.tv_aggrement);
		waitFor(() -> text.getText().toString().contains("用户协议"));
		first.finish();

		server.stop();
		click(reg, R.id.tv_register);
		AgreementActivity second = next(reg, AgreementActivity.class);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(((TextView) second.findViewById(R.id.tv_aggrement)).getText().toString().contains("真实的注册信息"));
	}

	@Test
	public void agreementWithTheServerDownAndNoCacheAsksToRetry() throws Exception {
		LoginActivity login = start();
		click(login, R.id.tv_register);
		RegisterActivity reg = next(login, RegisterActivity.class);
		server.stop();
		click(reg, R.id.tv_register);
		AgreementActivity agreement = next(reg, AgreementActivity.class);
		waitFor(() -> agreement.getString(R.string.reget_internet).equals(lastToast()));
		assertFalse(agreement.isFinishing());
	}
}
