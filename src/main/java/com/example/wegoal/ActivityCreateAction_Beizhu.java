/*
 * Lets the user edit a note passed in under the extra key "bz" and hands it back by broadcast. The
 * back button closes the screen without sending anything. The done button broadcasts the action
 * "createaction_beizhu" with the field's current text under "bz", then finishes.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class ActivityCreateAction_Beizhu extends Activity {

	// 应用变量
	String bz = "";

	// 控件变量
	ImageView fanhui, wancheng;
	EditText et_beizhu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createaction_beizhu);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Requires the launching intent to carry extras, since the bundle is used without a null
		// check.
		bz = bundle.getString("bz");
		System.out.println("bz------->" + bundle.getString("bz"));

		view();
	}

	public void view() {
		fanhui = (ImageView) findViewById(R.id.createaction_bz_fanhui);
		wancheng = (ImageView) findViewById(R.id.createaction_bz_wancheng);
		et_beizhu = (EditText) findViewById(R.id.createaction_bz_beizhu);

		// A null or empty note leaves the field with whatever the layout gives it.
		if (bz == null || bz.equals("")) {
		} else {
			et_beizhu.setText(bz);
		}

		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		wancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("createaction_beizhu");
				// Sends the edited text from the field; bz itself is never updated, so the log
				// below prints the original value.
				intent.putExtra("bz", et_beizhu.getText().toString());
				System.out.println("bz::::" + bz);
				// Setting the package limits delivery to receivers inside this app.
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				finish();
			}
		});
	}
}
