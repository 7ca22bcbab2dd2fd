/*
 * Registration screen. The button checks that email, nickname and password are filled and that
 * both passwords match, showing a toast for the first failure; it then starts a ThreadRegister
 * with myHandler unless one is already held in Config. Message 0 on myHandler shows a success
 * dialog whose button closes the screen, and message 1 shows a user-exists dialog.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadRegister;
import com.cysavik.util.Config;
import com.cysavik.util.Dialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityRegister extends Activity {
	
	EditText nicheng,email,password0,password1;
	Button register;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.register);
		  
		init();
		
	}
	
	/**
	 * Positive-button action of the success dialog; it closes this screen once the dialog is
	 * confirmed.
	 */
	DialogInterface.OnClickListener windowClose=new DialogInterface.OnClickListener()
	{

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			finish();
		}
		
	};
	
	/**
	 * Runs on the main thread. Messages other than 0 and 1 are ignored.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				CustomDialog.Builder builder = new CustomDialog.Builder(
						ActivityRegister.this);
				builder.setTitle("注册");
				builder.setMessage("注册成功！");			
				builder.setPositiveButton("确  定", windowClose);
				builder.create(1).show();

				break;
			case 1:

				Dialog.showDialog(0, ActivityRegister.this, null, 0, "该用户已存在！", "",
						"");

				break;
			}
		}
	};

	public void init() {
		nicheng =(EditText) findViewById(R.id.registernicheng);
		email =(EditText) findViewById(R.id.registername);
		password0 = (EditText) findViewById(R.id.registerpassword);
		password1 = (EditText) findViewById(R.id.registerpasswordagain);
		register = (Button) findViewById(R.id.register);
		// Add button event listener
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = email.getText().toString();
				String nicheag= nicheng.getText().toString();
				String pword0 = password0.getText().toString();
				String pword1 = password1.getText().toString();
				
				// The checks run in this order and stop at the first failure, so a blank email is
				// reported even when every other field is also blank.
				if (email.getText().toString().equals("")) {
					Toast.makeText(ActivityRegister.this, "邮箱地址不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (nicheng.getText().toString().equals("")) {
					Toast.makeText(ActivityRegister.this, "昵称不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (password0.getText().toString().equals("")) {
					Toast.makeText(ActivityRegister.this, "密码不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (!(password0.getText().toString()
						.equals(password1.getText().toString()))) {
					Toast.makeText(ActivityRegister.this, "两次密码输入不一致！",
							Toast.LENGTH_SHORT).show();
				} else {
					// While Config.threadRegister is non-null, further taps start no new request.
					if (Config.threadRegister == null) {				
						Config.threadRegister = new ThreadRegister();
						Config.threadRegister.showProcess(ActivityRegister.this,
								myHandler, email.getText().toString(),nicheng.getText().toString(), password0
								.getText().toString());
						}
					}
				}
			
		});

	}
	
	public static boolean isEmail(String strEmail) {

		String strPattern = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";

		Pattern p = Pattern.compile(strPattern);

		Matcher m = p.matcher(strEmail);

		return m.matches();

	}

}
