/*
 * Lets the account named by Config.usercount change its password by typing the old one and the new
 * one twice. A tap on the change button validates the three fields locally and then starts a
 * ThreadChangePassword kept in a shared Config field. That worker reports on myHandler, where what
 * 0 shows a success dialog and closes the screen and what 1 shows a failure dialog.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.wegoal.R;
import com.cysavik.thread.ThreadChangePassword;
import com.cysavik.util.Config;
import com.cysavik.util.Dialog;
import com.cysavik.util.ReadInternet;

public class ChangePasswordActivity extends Activity{
	private String name;
	private String pass1,pass2,pass3;
	EditText oldpass,newpass1,newpass2;
	ImageView back;
	ImageView bt;
	private Handler myHandler=new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			//成功
			case 0:
				Dialog.showDialog(0, ChangePasswordActivity.this, null, 0, "修改成功！", "", "");
				finish();
				break;
			//失败
			case 1:
				Dialog.showDialog(0, ChangePasswordActivity.this, null, 0, "修改失败！", "", "");
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		
		// The account name is read once at creation, so a later change to Config.usercount is not
		// seen by this screen.
		name=Config.usercount;
		oldpass=(EditText) findViewById(R.id.oldpassword);
		newpass1= (EditText) findViewById(R.id.newpassword);
		newpass2= (EditText) findViewById(R.id.newpassword2);
		
		bt=(ImageView) findViewById(R.id.botton_change);
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				System.out.println("________修改密码按钮按下______");
				// The fields are read at tap time: pass1 is the old password, pass2 the new one
				// and pass3 its confirmation.
				pass1=oldpass.getText().toString();
				pass2=newpass1.getText().toString();
				pass3=newpass2.getText().toString();
				if(ReadInternet.isNetworkConnected(ChangePasswordActivity.this)){
					// Rules run in order and only the first failing one shows its toast: any empty
					// field, then differing new entries, then new equal to old; for old "a", new
					// "b", confirm "c" the check stops at the mismatch.
					if(pass1.equals("")||pass2.equals("")||pass3.equals(""))
						Toast.makeText(ChangePasswordActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
					else if(!pass2.equals(pass3))
					{
						System.out.println("p1!=p2");
						Toast.makeText(ChangePasswordActivity.this, "两次新密码不一致！", Toast.LENGTH_SHORT).show();
					}
					else if(pass2.equals(pass1))
					{
						Toast.makeText(ChangePasswordActivity.this, "新密码不能与旧密码一致！", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// While Config.threadChangePassword is non-null, further valid taps start
						// nothing, so only one change request runs from here.
						if (Config.threadChangePassword == null) 
						{
							Config.threadChangePassword=new ThreadChangePassword();
							Config.threadChangePassword.showProcess(ChangePasswordActivity.this, myHandler, name, pass1, pass2);
						}
					}
				}else {
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		

		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

}
