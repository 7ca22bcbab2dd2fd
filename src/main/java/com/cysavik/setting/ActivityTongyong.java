/*
 * Shows general account settings: the bound mobile number, whether WeChat is bound, and a
 * search-visibility switch, with links to screens that change them. Loading happens in a chain.
 * onResume starts ThreadGetUser_Info with handler; handler, on what 1, starts ThreadGetUser_BD
 * with handler1; handler1, on what 1, runs initview, which reads Config.User_Info and
 * Config.user_BD. Each thread is started only while its Config field is null.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wegoal.ActivityAction_Review_Set;
import com.example.wegoal.ActivityUpdateweixin;
import com.example.wegoal.R;
import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGetUser_BD;
import com.cysavik.thread.ThreadGetUser_Info;
import com.cysavik.thread.ThreadUpdateSearch;
import com.cysavik.util.Config;

public class ActivityTongyong extends Activity {
    TextView mobile,weixin;
    CheckSwitchButton ck_ys;
    LinearLayout ty_bdsj, ty_bdwx, ty_hgset, ty_temp;
    ImageView back;
    String haoma = "";

    /**
     * The second step of the loading chain. It starts loading binding data once the user info step
     * reports what 1.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    if (Config.threadGetUser_BD == null) {
                        Config.threadGetUser_BD= new ThreadGetUser_BD();
                        Config.threadGetUser_BD.showProcess(ActivityTongyong.this, handler1);
                    }
                    break;

                default:
                    break;
            }

        }

    };

    /**
     * The final step of the loading chain. It fills the views once the binding data step reports
     * what 1.
     */
    public Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    initview();
                    break;

                default:
                    break;
            }

        }

    };



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_tongyong);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This starts the chain only when no user info thread is stored in Config, so a thread
        // still held there stops it from running on resume.
        if (Config.threadGetUser_Info == null) {
            Config.threadGetUser_Info = new ThreadGetUser_Info();
            Config.threadGetUser_Info.showProcess(ActivityTongyong.this, handler);
        }

    }

    void initview() {
        ty_bdsj = (LinearLayout) findViewById(R.id.ty_bdsj);
        ty_bdwx = (LinearLayout) findViewById(R.id.ty_bdwx);
        ty_hgset = (LinearLayout) findViewById(R.id.ty_hgset);
        ty_temp = (LinearLayout) findViewById(R.id.ty_temp);
        ck_ys = (CheckSwitchButton) findViewById(R.id.tx_ys);
        mobile = (TextView) findViewById(R.id.ty_mobile);
         weixin =  (TextView) findViewById(R.id.weixin);

        // The "bound" label is set only when the first binding entry has a WeChat number that is
        // not empty. Otherwise the layout's own text remains.
        if (Config.user_BD.size() > 0 && Config.user_BD.get(0).getWeixinno() != null && !Config.user_BD.get(0).getWeixinno().equals("")){
            weixin.setText("已绑定");
        }

        if (Config.User_Info.size() > 0) {
            mobile.setText(Config.User_Info.get(0).getMobile());
            haoma = Config.User_Info.get(0).getMobile();
            // The switch is inverted: it is checked when IfSearch is "0" and unchecked for any
            // other value. It is set before its listener is attached, so this does not send an
            // update.
            if (Config.User_Info.get(0).getIfSearch().equals("0")) {
                ck_ys.setChecked(true);
            } else {
                ck_ys.setChecked(false);
            }
        }
        ck_ys.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Every change starts a new ThreadUpdateSearch with the switch's new checked
                // state, and replaces whatever thread Config held.
                Config.threadUpdateSearch = new ThreadUpdateSearch();
                Config.threadUpdateSearch.showProcess(arg1);

            }

        });

        ty_bdsj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the mobile number screen with request code 0, passing the current number
                // under the "mobile" key. The number is empty if no user info was loaded.
                Intent intent = new Intent(ActivityTongyong.this,
                        ActivityUpdateMobile.class);
                Bundle b = new Bundle();
                b.putString("mobile", haoma);
                intent.putExtras(b);
                startActivityForResult(intent, 0);

            }

        });

        ty_hgset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {// 回顾设置
                Intent intent = new Intent(ActivityTongyong.this,
                        ActivityAction_Review_Set.class);
                startActivity(intent);

            }
        });

        ty_bdwx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        ActivityTongyong.this,
                        ActivityUpdateweixin.class);
                startActivity(intent);
            }
        });

        ty_temp.setVisibility(View.GONE);

    }

    /**
     * Shows a one-button dialog titled with the given name, with that name followed by "成功！" as
     * its message.
     */
    void success(String name) {
        CustomDialog.Builder builder = new CustomDialog.Builder(ActivityTongyong.this);
        builder.setTitle(name);
        builder.setMessage(name + "成功！");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        final CustomDialog dialog = builder.create(1);
        dialog.show();
    }

}
