/*
 * Shows a no-network notice whose message is always Config.noNet and whose title is the "where"
 * string passed by the launching intent; the back icon and the button both just close the screen.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.cysavik.util.Config;

public class Err extends Activity {
	TextView message;
	Button err_button;
	String where;
	TextView err_title;
	ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.err);
		message = (TextView) this.findViewById(R.id.message);
		message.setText(Config.noNet);
		Intent intent = getIntent();
		where = intent.getExtras().getString("where");
		// If the intent has no "where" entry, getString yields null and the title shows no text.
		err_title = (TextView) this.findViewById(R.id.err_title);
		err_title.setText(where);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		}); 
		// This button only calls finish, like the back icon; no retry is tried here.
		err_button = (Button) this.findViewById(R.id.err_button);
		err_button.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
	}
}
