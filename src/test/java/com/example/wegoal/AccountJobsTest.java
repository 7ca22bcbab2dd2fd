/*
 * Robolectric tests that drive the account screens by clicks and typed text against a live
 * backend, then check the toasts, dialogs, next started activity, the "login" preferences and the
 * Config fields they leave behind. These results appear only after a screen's server call answers,
 * so the helpers at the end wait with until before reading an intent, a loaded screen or a dialog.
 * The WeChat flow also needs the wegoal.weixin property, set once before the tests.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.setting.ActivityTongyong;
import com.cysavik.setting.ActivityUpdateMobile;
import com.cysavik.setting.ChangePasswordActivity;
import com.cysavik.setting.SettingActivity;
import com.cysavik.util.Config;
import com.cysavik.util.logintest;
import com.cysavik.webservice.Server;
import com.example.wegoal.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and session: open, register, log in (e-mail, QQ, WeChat), log out, password, profile, phone, privacy. */
public class AccountJobsTest extends JobTest {
	@BeforeClass
	public static void pointWeixinAtStandIn() {
		System.setProperty("wegoal.weixin", backend.weixin());
	}

	@Test
	public void savedLoginOpensHomeAndLogoutReturnsToLogin() throws Exception {
		signUp();
		Activity main = home();
		click(main, R.id.menu_4);
		SettingActivity setting = next(main, SettingActivity.class);
		click(setting, R.id.lin_loginout);
		assertEquals(ActivityLogin.class.getName(), started(setting).getComponent().getClassName());
		assertTrue(setting.isFinishing() && main.isFinishing());
		// Password and reg_source are overwritten with "", not removed: getString with a null
		// default still returns "".
		assertEquals("", login().getString("password", null));
		assertEquals("", login().getString("reg_source", null));
	}

	@Test
	public void logoutOfUnknownAccountFails() {
		// An id the backend does not know makes logout fail, so settings stays open behind an
		// alert.
		Config.userid = "987654321";
		SettingActivity setting = start(SettingActivity.class);
		click(setting, R.id.lin_loginout);
		assertEquals("退出登录失败！", shadowOf(alert()).getTitle().toString());
		assertFalse(setting.isFinishing());
	}

	@Test
	public void registerThenLogsIn() {
		ActivityLogin login = start(ActivityLogin.class);
		click(login, R.id.tv_cjzh2);
		String email = "reg" + System.nanoTime() + "@example.com";
		fill(login, email, "小明", "pw1", "pw1");
		click(login, R.id.register);
		Dialog done = custom();
		assertEquals("注册成功！", text(done.findViewById(R.id.message)));
		// Confirming the success dialog leads to the main screen, with Config.name and the saved
		// username taken from the form.
		done.findViewById(R.id.positiveButton).performClick();
		assertEquals(ActivityMain.class.getName(), started(login).getComponent().getClassName());
		assertEquals("小明", Config.name);
		assertEquals(email, login().getString("username", null));
		assertReceiversReleased(login);
	}

	@Test
	public void registerRefusesEmptyFieldsAndUnequalPasswords() {
		ActivityLogin login = start(ActivityLogin.class);
		// Each row is e-mail, nickname, password, repeat and the expected toast; the third row has
		// an empty repeat yet expects the empty-password toast, so that check covers both fields.
		String[][] cases = { { "", "n", "p", "p", "邮箱地址不能为空！" }, { "a@b.cn", "", "p", "p", "昵称不能为空！" },
				{ "a@b.cn", "n", "p", "", "密码不能为空！" }, { "a@b.cn", "n", "p", "q", "两次密码输入不一致！" } };
		for (String[] c : cases) {
			fill(login, c[0], c[1], c[2], c[3]);
			click(login, R.id.register);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// The mismatch in the last row cleared the repeat field, and no register thread was
		// started for any row.
		assertEquals("", text(login.findViewById(R.id.registerpasswordagain)));
		assertEquals(null, Config.threadRegister);
	}

	@Test
	public void registerExistingEmailIsRefused() throws Exception {
		String email = signUp();
		ActivityLogin login = start(ActivityLogin.class);
		fill(login, email, "n", "p", "p");
		click(login, R.id.register);
		assertEquals("该用户已存在！", text(custom().findViewById(R.id.message)));
	}

	@Test
	public void logInIsSavedForTheNextStart() throws Exception {
		String email = signUp();
		// Cleared preferences force a typed login; afterwards home restores Config.usercount from
		// what that login saved.
		login().edit().clear().commit();
		ActivityLogin login = start(ActivityLogin.class);
		type(login, R.id.loginname, email);
		type(login, R.id.loginpassword, "secret");
		click(login, R.id.Login);
		assertEquals(ActivityMain.class.getName(), started(login).getComponent().getClassName());
		assertEquals("0", login().getString("reg_source", null));
		Config.usercount = "";
		home();
		assertEquals(email, Config.usercount);
	}

	@Test
	public void logInRefusesEmptyFieldsAndWrongPassword() throws Exception {
		String email = signUp();
		ActivityLogin login = start(ActivityLogin.class);
		click(login, R.id.item); // a tap beside the fields hides the keyboard
		type(login, R.id.loginname, email);
		// Without a password the refusal is a toast; a wrong password brings an alert and clears
		// the password field.
		click(login, R.id.Login);
		assertEquals("用户名密码不能为空!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.loginpassword, "wrong");
		click(login, R.id.Login);
		assertEquals("用户名或密码错误", shadowOf(alert()).getMessage().toString());
		assertEquals("", text(login.findViewById(R.id.loginpassword)));
	}

	@Test
	public void qqSignIn() {
		ActivityLogin login = start(ActivityLogin.class);
		click(login, R.id.login_qq);
		assertEquals(ActivityMain.class.getName(), started(login).getComponent().getClassName());
		// QQ accounts are named "qq_" plus the openid, and, as for WeChat, reg_source is saved as
		// "1".
		assertEquals("qq_" + Tencent.OPENID, Config.usercount);
		assertEquals("1", login().getString("reg_source", null));
	}

	@Test
	public void weixinSignInAndAUsedCodeIsRefused() {
		ActivityLogin login = start(ActivityLogin.class);
		click(login, R.id.login_wx);
		// The intent the login screen starts for WeChat is used to start WXEntryActivity and is
		// kept to replay a second time below.
		Intent answer = started(login);
		WXEntryActivity wx = start(WXEntryActivity.class, answer);
		// started(login) now yields the following intent, the main screen.
		assertEquals(ActivityMain.class.getName(), started(login).getComponent().getClassName());
		assertTrue(wx.isFinishing());
		assertTrue(Config.usercount.startsWith("wx_"));
		assertEquals("1", login().getString("reg_source", null));
		// WeChat's code is good once only.
		WXEntryActivity again = start(WXEntryActivity.class, answer);
		until(again::isFinishing);
		assertEquals("微信授权失败，请重新授权！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changePasswordAfterAnAutomaticLogin() throws Exception {
		String email = signUp();
		// Blanking usercount before home means the password change runs on the login that home
		// restores from preferences.
		Config.usercount = "";
		Activity main = home();
		click(main, R.id.menu_4);
		SettingActivity setting = next(main, SettingActivity.class);
		click(setting, R.id.lin_changepw);
		ChangePasswordActivity change = next(setting, ChangePasswordActivity.class);
		passwords(change, "secret", "better", "better");
		until(change::isFinishing);
		assertEquals("修改成功！", shadowOf(alert()).getTitle().toString());
		// The new password is accepted: login no longer answers "1".
		assertNotEquals("1", Server.login(email, "better", "0"));
	}

	@Test
	public void changePasswordRefusals() throws Exception {
		signUp();
		ChangePasswordActivity change = start(ChangePasswordActivity.class);
		// Three refusals are toasts (empty, unequal, unchanged), while a wrong old password ends
		// in an alert and the screen stays open.
		passwords(change, "secret", "", "");
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		passwords(change, "secret", "a", "b");
		assertEquals("两次新密码不一致！", ShadowToast.getTextOfLatestToast());
		passwords(change, "secret", "secret", "secret");
		assertEquals("新密码不能与旧密码一致！", ShadowToast.getTextOfLatestToast());
		passwords(change, "wrong", "better", "better");
		assertEquals("修改失败！", shadowOf(alert()).getTitle().toString());
		assertFalse(change.isFinishing());
	}

	@Test
	public void editProfile() throws Exception {
		String email = signUp();
		// With the cached profile cleared the account screen must fetch it, so the test waits for
		// tv_jy to fill.
		Config.User_Info.clear();
		ActivityAccount account = start(ActivityAccount.class);
		until(() -> !text(account.findViewById(R.id.tv_jy)).isEmpty());
		click(account, R.id.lin_yonghuming);
		ActivityUpdateUserinfo info = next(account, ActivityUpdateUserinfo.class);
		until(() -> email.equals(text(info.findViewById(R.id.tv_zhanghao))));
		click(info, R.id.lin_realname);
		ActivityUpdateRealName name = next(info, ActivityUpdateRealName.class);
		type(name, R.id.mobile, "张三");
		click(name, R.id.wancheng);
		click(info, R.id.lin_sex);
		// The sex picker's ListView is the first child of the dialog's content; item 1 reads back
		// later as 女.
		ListView sexes = (ListView) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0);
		sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
		click(info, R.id.lin_birthday);
		Dialog birthday = ShadowDialog.getLatestDialog();
		((DatePicker) birthday.findViewById(R.id.dpPicker)).updateDate(1990, 4, 7);
		birthday.findViewById(R.id.positiveButton).performClick();
		click(info, R.id.wancheng);
		until(info::isFinishing);
		assertReceiversReleased(info);
		// A fresh ActivityUpdateUserinfo shows the saved name, sex and birthday.
		ActivityUpdateUserinfo again = start(ActivityUpdateUserinfo.class);
		until(() -> "张三".equals(text(again.findViewById(R.id.tv_realname))));
		assertEquals("女", text(again.findViewById(R.id.tv_sex)));
		assertEquals("1990-05-07", text(again.findViewById(R.id.tv_birthday)));
	}

	@Test
	public void bindPhoneNumber() throws Exception {
		signUp();
		SettingActivity setting = start(SettingActivity.class);
		click(setting, R.id.lin_tongyong);
		ActivityTongyong general = loaded(next(setting, ActivityTongyong.class));
		click(general, R.id.ty_bdsj);
		ActivityUpdateMobile mobile = next(general, ActivityUpdateMobile.class);
		type(mobile, R.id.mobile, "13800138000");
		click(mobile, R.id.wancheng);
		until(mobile::isFinishing);
		// The bound number shows on a freshly loaded general settings screen.
		assertEquals("13800138000", text(loaded(start(ActivityTongyong.class)).findViewById(R.id.ty_mobile)));
	}

	@Test
	public void letOthersFindMeIsKept() throws Exception {
		signUp();
		CheckBox find = (CheckBox) loaded(start(ActivityTongyong.class)).findViewById(R.id.tx_ys);
		// The find-me box starts checked; one click clears it, and once Config.threadUpdateSearch
		// is back to null a new screen shows it unchecked.
		assertTrue(find.isChecked());
		find.performClick();
		until(() -> Config.threadUpdateSearch == null);
		assertFalse(((CheckBox) loaded(start(ActivityTongyong.class)).findViewById(R.id.tx_ys)).isChecked());
	}

	@Test
	public void weixinAccountShowsBound() throws Exception {
		// Open_Auth type "2" with a unique openid makes a WeChat account; login with source "1"
		// gives its id.
		Config.usercount = Server.Open_Auth("2", "微信用户", "openid" + System.nanoTime());
		Config.userid = ((logintest) xmlhelp.parseXml(Server.login(Config.usercount, "", "1"), logintest.class).get(0)).getId();
		ActivityTongyong general = loaded(start(ActivityTongyong.class));
		assertEquals("已绑定", text(general.findViewById(R.id.weixin)));
		click(general, R.id.ty_bdwx);
		ActivityUpdateweixin bind = next(general, ActivityUpdateweixin.class);
		assertEquals(Config.usercount, text(bind.findViewById(R.id.tv_gyzh)));
	}

	/** Waits for the screen that from starts next and takes it. */
	static Intent started(Activity from) {
		// peekNextStartedActivity leaves the intent queued while polling; getNextStartedActivity
		// then removes it, so a second started on the same activity returns the one after.
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The general settings once both of its fetches have answered. */
	static ActivityTongyong loaded(ActivityTongyong screen) {
		// Used as the ready signal; reading fields earlier would see the screen before its data
		// arrives.
		until(() -> screen.findViewById(R.id.ty_bdsj).hasOnClickListeners());
		return screen;
	}

	/** The latest AlertDialog once it is not the progress dialog of a running call. */
	static AlertDialog alert() {
		// ProgressDialog is a subclass of AlertDialog, so without the instanceof test the spinner
		// of a call still running would be returned.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The latest CustomDialog, once one is up. */
	static Dialog custom() {
		until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		return ShadowDialog.getLatestDialog();
	}

	static SharedPreferences login() {
		// Mode 0 is MODE_PRIVATE; this is the file the screens save username, password and
		// reg_source in.
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	static void fill(Activity login, String email, String nickname, String password, String again) {
		type(login, R.id.registername, email);
		type(login, R.id.registernicheng, nickname);
		type(login, R.id.registerpassword, password);
		type(login, R.id.registerpasswordagain, again);
	}

	static void passwords(Activity change, String old, String pass, String again) {
		type(change, R.id.oldpassword, old);
		type(change, R.id.newpassword, pass);
		type(change, R.id.newpassword2, again);
		// The change button is clicked after filling, so each call is one full attempt.
		click(change, R.id.botton_change);
	}
}
