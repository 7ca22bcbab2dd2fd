/*
 * Runs sign-in and sign-up from one screen whose two panels, dl for login and cjzh for
 * registration, are swapped by visibility. Email login hands the credentials to a ThreadLogin
 * stored in Config.threadlogin, which reports to mhandler; registration uses Config.threadRegister
 * and reports to myHandler2. QQ and WeChat sign-in first obtain a nickname and openid, then start
 * a ThreadLogin3 that reports to mHandler, whose success case starts a mode "1" ThreadLogin
 * answering to mhandler3f. Each worker is created only while its Config slot is null, so that
 * static slot is the shared state that decides whether a request can start.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadLogin;
import com.cysavik.thread.ThreadLogin3;
import com.cysavik.thread.ThreadRegister;
import com.cysavik.util.Config;
import com.cysavik.util.Dialog;
import com.cysavik.util.ReadInternet;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class ActivityLogin extends Activity {
	/**
	 * The cj_ fields belong to the registration panel cjzh and are read only by the register click
	 * handler set up in init and by myHandler2.
	 */
	EditText cj_nicheng;// 创建用户的昵称
	EditText cj_email;// 创建用户的邮箱
	EditText cj_password0;// 创建密码
	EditText cj_password1;
	EditText et_username;// 用户名
	EditText et_password;// 密码
	/**
	 * Clear buttons for et_username and et_password; the focus listeners show each one only while
	 * its field has focus.
	 */
	LinearLayout et_clear;
	LinearLayout et_clear2;
	TextView tv_dl;
	TextView tv_cjzh2;
	/**
	 * The tv_cjzh2 and tv_dl click handlers and a successful registration swap these two panels,
	 * showing one and hiding the other.
	 */
	LinearLayout cjzh;
	LinearLayout dl;
	ScrollView list;
	TextView login;
	ImageView login_wb;

	/** 选项布局 用来判断点击是否任意点击隐藏输入法 */
	LinearLayout l;

	/** 第三方登录 */
	ImageView login_qq;
	ImageView login_wx;

	/** QQ登录主类 */
	public static QQAuth mQQAuth;
	/**
	 * Static values filled by the QQ listener or the WeChat broadcast, then passed to
	 * ThreadLogin3.
	 */
	public static String openidString;
	public static String nicknameString;
	/** QQappid */
	public static String mQQAppid = "YOUR_QQ_APP_ID";
	public static String TAG = "ActivityLogin";
	public static String t;

	/** 微信登录 */
	public static IWXAPI WXapi;
	public static String weixin_App_ID = "YOUR_WEIXIN_APP_ID";// 开放平台中填写的
	public static String weixin_App_Secret = "YOUR_WEIXIN_APP_SECRET";// 开放平台中填写的

	/** 登录或创建帐号 */
	TextView submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// WXapi is created and registered here, so LoginWX works only after onCreate has run.
		WXapi = WXAPIFactory.createWXAPI(this, weixin_App_ID, false);
		WXapi.registerApp(weixin_App_ID);
		init();

		// Tapping the item layout hides the soft keyboard, using the tapped view's window token.
		l = (LinearLayout) findViewById(R.id.item);
		l.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 隐藏输入法
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						arg0.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		login_qq = (ImageView) this.findViewById(R.id.login_qq);
		login_wx = (ImageView) this.findViewById(R.id.login_wx);

		// One listener serves both third-party icons and picks the login path by view id.
		LoginListenerOther loginlisten = new LoginListenerOther();
		login_qq.setOnClickListener(loginlisten);
		login_wx.setOnClickListener(loginlisten);

		// 用户名
		et_username = (EditText) findViewById(R.id.loginname);
		et_password = (EditText) findViewById(R.id.loginpassword);
		et_clear = (LinearLayout) findViewById(R.id.et_clear);
		et_clear2 = (LinearLayout) findViewById(R.id.et_clear2);
		tv_cjzh2 = (TextView) findViewById(R.id.tv_cjzh2);// 创建帐号
		tv_dl = (TextView) findViewById(R.id.tv_dl);// 返回登录界面
		dl = (LinearLayout) findViewById(R.id.dl);// 登录界面
		cjzh = (LinearLayout) findViewById(R.id.cjzh);
		// 登录
		submit = (TextView) findViewById(R.id.Login);
		tv_cjzh2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cjzh.setVisibility(View.VISIBLE);
				dl.setVisibility(View.GONE);
			}
		});

		tv_dl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cjzh.setVisibility(View.GONE);
				dl.setVisibility(View.VISIBLE);
			}
		});
		// 加载之前保存的登陆状态
		loadLogin();
		/** 输入邮箱地址 */
		et_username.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// While the field has focus, its hint is blanked and its clear button shown; on
				// blur the hint returns and the button hides.
				if (arg1) {
					et_username.setHint("");
					et_clear.setVisibility(View.VISIBLE);
				} else {
					et_username.setHint("在此输入你的电子邮箱地址");
					et_clear.setVisibility(View.GONE);
				}
			}
		});

		/** 用户名的清除 */
		et_clear.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				et_username.setText("");

			}
		});

		/** 密码的清除 */
		et_clear2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				et_password.setText("");
			}
		});

		et_password.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					et_clear2.setVisibility(View.VISIBLE);
					et_password.setHint("");
				} else {
					et_clear2.setVisibility(View.GONE);
					et_password.setHint("在此输入密码");
				}
			}
		});

		// Lets the Enter key on the password field submit the form.
		et_password.setOnKeyListener(onKeyListener);

		/** 点击登录 */
		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				gotologin();
			}
		});
	}

	/***
	 * 信息提示
	 * 
	 * @param string
	 */
	public void showToast(String string) {
		Toast toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 加载登录用户名，并删除已记录的安装包文件
	 * 
	 * */
	public void loadLogin() {
		// Prefills the username from the "login" preferences. If the "apk" key holds a path, that
		// file is deleted and the key blanked, so the cleanup happens once. It writes into
		// et_username, so it must run after that field is looked up in onCreate.
		String username;
		SharedPreferences sp = this.getSharedPreferences("login", 0);
		username = sp.getString("username", "");
		et_username.setText(username);
		String apk = sp.getString("apk", "");
		if (!apk.equals("")) {
			File file = new File(apk);
			if (file.exists()) {
				file.delete();
			}
			Editor editor = sp.edit();
			editor.putString("apk", "");
			editor.commit();
		}
	}

	/**
	 * 保存登陆用户名和密码
	 * 
	 * */
	public void saveLogin() {
		// Stores the credentials that gotologin last read and passes them to Login1 with mode "0".
		Config.usercount = usercount;
		Config.password = pass;
		login1 = new Login1(this);
		login1.saveLogin("0", usercount, pass);
	}

	/** 第3方登陆 */
	public void saveLogin3f() {
		// Mode "1" variant for third-party login; it takes the account from Config, not from this
		// activity's fields.
		login1 = new Login1(this);
		login1.saveLogin("1", Config.usercount, Config.password);
	}

	/*** 跳转到ActivityMain界面 */
	public void starActivity() {

		Intent intent = new Intent(this, ActivityMain.class);
		startActivity(intent);
	}

	/** 自动登录线程 */
	MyThread LoginThread = null;
	public boolean autoLogin = true;

	class MyThread extends Thread {
		public void run() {
			mhandler.sendMessageDelayed(mhandler.obtainMessage(4, 0), 0);
			LoginThread = null;
		}
	}

	/** Handler处理登陆结果 */
	private Handler mhandler = new Handler() {
		// Result of a password login; progressDialog is non-null here because gotologin shows it
		// right after starting ThreadLogin. On what 0 the main screen is started before finish so
		// the user lands there. What 1 also clears the password field, while what 2 keeps it.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 正确
				starActivity();
				saveLogin();
				progressDialog.dismiss();
				finish();
				break;
			case 1: // 错误或密码错误
				Dialog.showDialog(1, ActivityLogin.this, null, 0, "错误！", "用户名或密码错误", "");
				et_password.setText("");
				progressDialog.cancel();
				break;
			case 2: // 错误
				Dialog.showDialog(1, ActivityLogin.this, null, 0, "错误！", "用户名或密码错误", "");
				progressDialog.cancel();
				break;
			}

		}
	};

	/** Handler处理登陆结果 */
	private Handler mhandler3f = new Handler() {
		// The dialog is null-checked because a QQ login reaches here without LoginLoding having
		// run. Only what 0 moves on; any other code just closes the dialog.
		public void handleMessage(Message msg) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			switch (msg.what) {
			case 0: // 正确
				starActivity();
				saveLogin3f();
				finish();
				break;

			}

		}
	};

	/**
	 * Creates the QQ objects on each start and registers wxBroadcast. On API 33 and above a
	 * runtime receiver must declare its export state; RECEIVER_NOT_EXPORTED keeps other apps'
	 * broadcasts from reaching it. Registration pairs with onStop, so the receiver is live only
	 * between onStart and onStop.
	 */
	protected void onStart() {
		Context ctxContext = getApplicationContext();
		mQQAuth = QQAuth.createInstance(mQQAppid, ctxContext);
		mTencent = Tencent.createInstance(mQQAppid, this);

		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(wxbroadcast_action);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(wxBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(wxBroadcast, intentFilter);
		}
	}

	/** 发送登录请求 */
	private void gotologin() {
		// Copies the inputs into Config before validating. An empty username or password only
		// shows a toast. With a network, a ThreadLogin in mode "0" is started only when
		// Config.threadlogin is null, so a second tap during a pending login is ignored and shows
		// no extra dialog.
		usercount = et_username.getText().toString();
		pass = et_password.getText().toString();
		Config.usercount = usercount;
		Config.password = pass;
		if (usercount.equals("") || pass.equals("")) {
			Toast.makeText(getApplicationContext(), "用户名密码不能为空!", Toast.LENGTH_SHORT).show();
		} else {
			if (ReadInternet.isNetworkConnected(this)) {

				if (Config.threadlogin == null) {
					Config.threadlogin = new ThreadLogin();
					Config.threadlogin.showProcess(this, mhandler, usercount, pass, "0");
					LoginLoding();
				}

			} else {
				Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 实现按钮回车登录 */
	private OnKeyListener onKeyListener = new OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean result = false;
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					gotologin();
				}
				result = true;
			}
			return result;
		}
	};

	/** 保存用户名密码 */
	private String usercount;
	private String pass;
	private Login1 login1 = null;
	private ProgressDialog progressDialog = null;

	/**
	 * 第3方登录
	 */
	private void login3f() {
		// Starts a mode "1" ThreadLogin with Config.usercount and an empty password, reporting to
		// mhandler3f, and only if no ThreadLogin is pending.
		if (Config.threadlogin == null) {
			Config.threadlogin = new ThreadLogin();
			Config.threadlogin.showProcess(this, mhandler3f, Config.usercount, "", "1");
		}
	}

	/*** 处理第三方登录结果 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0: // 获取到QQ用户信息
				JSONObject response = (JSONObject) msg.obj;
				if (response.has("nickname")) {
					try {
						nicknameString = response.getString("nickname");
						et_username.setText(nicknameString);
						if (Config.threadlogin3 == null) {
							Config.threadlogin3 = new ThreadLogin3();
							Config.threadlogin3.showProcess(ActivityLogin.this, mHandler, "1", nicknameString,
									openidString);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 1: // 第三方帐号验证成功
				login3f();
				break;
			}
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// Matches the registration in onStart; unregistering without it would throw.
		unregisterReceiver(wxBroadcast);
	}

	/** 接收微信登录结果的广播 */

	private BroadcastReceiver wxBroadcast = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(wxbroadcast_action)) {
				if (!Config.wx_nickname.equals("") && !Config.wx_openid.equals("")) {
					nicknameString = Config.wx_nickname;
					openidString = Config.wx_openid;
					et_username.setText(nicknameString);

					if (Config.threadlogin3 == null) {
						Config.threadlogin3 = new ThreadLogin3();
						Config.threadlogin3.showProcess(ActivityLogin.this, mHandler, "2", nicknameString, openidString);
					}

				}

			}

		}
	};

	/**
	 * The sender of the WeChat result must use this exact action, or the filter in onStart won't
	 * match it.
	 */
	private String wxbroadcast_action = "com.wegoal.action.weixin";

	/**
	 * 创建一个微信登录
	 */
	public void LoginWX() {
		// The snsapi_userinfo scope asks WeChat for user-info access, and the state value comes
		// back unchanged with the response. The progress dialog shown here is closed by
		// mhandler3f.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wegoal";
		WXapi.sendReq(req);
		LoginLoding();
	}

	/** 创建一个QQ登录 */
	private Tencent mTencent;

	public void LoginQQ() {
		// Replaces the instance made in onStart with one built on the application context, then
		// asks for the "all" scope.
		mTencent = Tencent.createInstance(mQQAppid, getApplicationContext());
		mTencent.login(this, "all", new BaseUiListener());

	}

	/**
	 * QQ内部类
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			// Takes the openid from the login response, then asks for user info with the same
			// token; that result goes to mHandler as what 0. Cancel and error do nothing, and this
			// path shows no progress dialog.
			Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
			try {
				openidString = ((JSONObject) response).getString("openid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			QQToken qqToken = mTencent.getQQToken();
			UserInfo info = new UserInfo(getApplicationContext(), qqToken);
			info.getUserInfo(new IUiListener() {

				@Override
				// 获取用户信息成功
				public void onComplete(Object response) {

					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
					mHandler.sendMessage(msg);
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onError(UiError arg0) {
				}
			});
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onError(UiError e) {
		}
	}

	/**
	 * 登录控件点击事件
	 */

	public class LoginListenerOther implements OnClickListener {

		@Override
		public void onClick(View v) {

			// Dispatches on the clicked view's id; any other id is ignored.
			switch (v.getId()) {
			case R.id.login_wx:
				LoginWX();
				break;
			case R.id.login_qq:
				LoginQQ();
				break;
			}
		}
	}

	/** 验证邮箱地址正则表达式 ,检查是否为电子邮件地址 */
	public static boolean isEmail(String strEmail) {
		String strPattern = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	/**
	 * 初始化页面布局
	 */
	Button register;

	/**
	 * Binds the registration fields. The register handler checks, in order, email, nickname, both
	 * passwords, password match, then connectivity. A mismatch clears both password boxes. Only
	 * Wi-Fi or mobile counts as a network, and the mobile entry is null-checked. ThreadRegister
	 * starts only when its Config slot is null and reports to myHandler2.
	 */
	public void init() {
		cj_nicheng = (EditText) findViewById(R.id.registernicheng);
		cj_email = (EditText) findViewById(R.id.registername);
		cj_password0 = (EditText) findViewById(R.id.registerpassword);
		cj_password1 = (EditText) findViewById(R.id.registerpasswordagain);
		register = (Button) findViewById(R.id.register);
		register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean wifi = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
				boolean internet = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
						&& con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();

				if (cj_email.getText().toString().equals("")) {
					Toast.makeText(ActivityLogin.this, "邮箱地址不能为空！", Toast.LENGTH_SHORT).show();
				} else if (cj_nicheng.getText().toString().equals("")) {
					Toast.makeText(ActivityLogin.this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
				} else if (cj_password0.getText().toString().equals("") | cj_password1.getText().toString().equals("")) {
					Toast.makeText(ActivityLogin.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!cj_password0.getText().toString().equals(cj_password1.getText().toString())) {
					cj_password0.setText("");
					cj_password1.setText("");
					Toast.makeText(ActivityLogin.this, "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
				} else if (wifi | internet) {
					if (Config.threadRegister == null) {
						Config.threadRegister = new ThreadRegister();
						Config.threadRegister.showProcess(ActivityLogin.this, myHandler2, cj_email.getText().toString(),
								cj_nicheng.getText().toString(), cj_password0.getText().toString());

					}

				} else {
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/** 关闭对话框 */
	DialogInterface.OnClickListener windowClose = new DialogInterface.OnClickListener() {
		// Shared button listener that just closes the dialog it belongs to.
		public void onClick(DialogInterface dialog, int whichButton) {
			dialog.dismiss();
		}
	};

	/** Handler处理注册结果 */
	private Handler myHandler2 = new Handler() {

		// On what 0 the email and password are copied into the login fields before cj_password0 is
		// cleared; reversing that order would leave an empty password for the auto-login that the
		// OK button runs through gotologin. The screen then returns to the login panel. What 1
		// reports that the user already exists and keeps the form as it was.
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0: // 正确
				CustomDialog.Builder builder = new CustomDialog.Builder(ActivityLogin.this);
				et_username.setText(cj_email.getText().toString());
				et_password.setText(cj_password0.getText().toString());
				builder.setTitle("注册");
				builder.setMessage("注册成功！");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						gotologin();// 注册成功，自动登录
					}
				});
				builder.create(1).show();
				cj_password0.setText("");
				cj_password1.setText("");
				cjzh.setVisibility(View.GONE);
				dl.setVisibility(View.VISIBLE);
				break;
			case 1:
				CustomDialog.Builder builder2 = new CustomDialog.Builder(ActivityLogin.this);
				builder2.setTitle("注册失败");
				builder2.setMessage("该用户已存在！");
				builder2.setPositiveButton("确  定", windowClose);
				builder2.create(1).show();
				break;
			}
		}
	};

	/**
	 * 登录的时候进度条
	 */
	private void LoginLoding() {
		// Each call builds a new dialog and overwrites progressDialog, so the handlers close only
		// the most recent one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在登录,请稍候...");
		progressDialog.setIndeterminate(true);
		progressDialog.show();
	}
}
