/*
 * Lets the user view and edit reminder settings: a reminder switch with a lead time of 5, 10, 20
 * or 30 minutes, WeChat and app push switches, and a review reminder switch with a time of day.
 * onResume starts a ThreadGetTixing (unless Config.threadGetTixing is already set) and hands it
 * mHandler; a message with what 0 runs initview. initview copies the first entry of Config.tixing,
 * or defaults when the list is empty, into the string fields, sets up switches and listeners, and
 * hides the temp view. The switches and dialogs only change these fields; the confirm image sends
 * them through ThreadSetTixing, which gets the same handler.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.wegoal.R;
import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGetTixing;
import com.cysavik.thread.ThreadSetTixing;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityTixing extends Activity {
    TextView tv_tixing, tixing_set, time_set, hg_set1, hg_set2;
    CheckSwitchButton kaiguan, kaiguan_hg;
    ImageView bt, back;
    /**
     * type, type_hg, type_wx and type_app hold "1" for on and "0" for off, both when read from
     * Config.tixing and when set by the switches. hg2_text holds the review time as "HH:mm".
     */
    String type, type_hg, time,hg2_text,type_app,type_wx;
    String hg_time = "";
    /**
     * The minute values offered by the review TimePicker. After setNumberPickerTextSize, the
     * picker's minute value is an index into this array, not a real minute.
     */
    String[] minuts={"00","05","10","15","20","25","30","35","40","45","50","55"};
    /**
     * The lead-time choices, in the same order that TiXingListener maps to int_time: index 0 → 5,
     * 1 → 10, 2 → 20, 3 → 30.
     */
    private static final String[] timeData = {
            "5分钟",
            "10分钟",
            "20分钟",
            "30分钟"


    };
    /**
     * Index into timeData of the current lead time, so the list dialog can check that row.
     * initview sets it to 0..3 before any dialog can open.
     */
    int time_postion =10000;
    CheckSwitchButton tx_wx1, tx_app1;
    /**
     * The lead time in minutes that is sent on save. It is static, so its value is shared by every
     * instance of this activity.
     */
    static int int_time = 0;
    RelativeLayout temp;

    /**
     * Rebuilds the whole screen from Config.tixing when it receives what 0. Both the load thread
     * and the save thread get this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initview();
                    break;
                default:
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_tixing);

        // temp is only hidden at the end of initview, so it stays visible until the first load
        // message arrives.
        temp = (RelativeLayout) findViewById(R.id.temp);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new load starts only while the shared Config field is null, so a thread still held
        // there blocks reloads on later resumes.
        if (Config.threadGetTixing == null) {
            Config.threadGetTixing = new ThreadGetTixing();
            Config.threadGetTixing.showProcess(ActivityTixing.this, mHandler);
        }




    }

    /**
     * 让分钟选择器按5分钟间隔显示
     */
    private void setNumberPickerTextSize(ViewGroup viewGroup) {
        // Changes every picker whose toString contains "id/minute" to run 0..11, showing the
        // labels in minuts. Pickers without that marker, such as the hour, are left unchanged.
        List<NumberPicker> npList = findNumberPicker(viewGroup);
        if (npList != null) {
            for (final NumberPicker mMinuteSpinner : npList) {
                if (mMinuteSpinner.toString().contains("id/minute")) {
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(minuts.length - 1);
                    mMinuteSpinner.setDisplayedValues(minuts);
                }

            }

        }
    }

    /**
     * 递归查找布局中的NumberPicker
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        // Searches only children that are LinearLayouts. As soon as a nested layout yields a
        // non-empty list, that list is returned at once. Pickers found earlier at this level are
        // dropped, and later siblings are not searched.
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * Opens the dialog for the review time. It is attached to hg_set2 only while the review switch
     * is on.
     */
    class HgListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {

            final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityTixing.this);
            final View view = View.inflate(ActivityTixing.this,
                    R.layout.timepicker, null);
            final TimePicker timePicker = (TimePicker) view
                    .findViewById(R.id.tmPicker);
            builder.setContentView(view);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // Seeds the picker from the saved "HH:mm" text, and uses the current time when there
            // is none. The minute is rounded up to a 5-minute index by changeminute.
            if (!hg2_text.equals("") && !hg2_text.equals(null)) {
                String[] q1 = hg2_text.split(":");
                timePicker.setCurrentHour(Integer.parseInt(q1[0]));
                // Minutes 56..60 roll over to the next hour at minute 0. For example, 23:58
                // becomes hour 0 and index 0, which shows as 00:00.
                if (Integer.parseInt(q1[1]) > 55&& Integer.parseInt(q1[1]) <= 60 ) {
                    timePicker.setCurrentMinute(0);
                    timePicker.setCurrentHour((Integer.parseInt(q1[0])+1) % 24);
                } else {

                    timePicker.setCurrentMinute(changeminute(Integer.parseInt(q1[1])));
                }

            } else {
                timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
                if (cal.get(Calendar.MINUTE) > 55&& cal.get(Calendar.MINUTE) <=60 ) {
                    timePicker.setCurrentMinute(0);
                    timePicker.setCurrentHour((cal.get(Calendar.HOUR_OF_DAY) + 1) % 24);
                } else {
                    timePicker.setCurrentMinute(changeminute(cal.get(Calendar.MINUTE)));
                }
            }


            // The minute picker is turned into a 12-step index picker here. That is why the
            // setCurrentMinute calls above pass indices from changeminute.
            setNumberPickerTextSize(timePicker);

            timePicker.setIs24HourView(true);

            builder.setTitle("设置回顾提醒时间");
            builder.setPositiveButton("确  定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            StringBuffer sb = new StringBuffer();
                            // Pads hours below 10 with a zero, so 7 becomes "07:" and the text
                            // matches the "HH:mm" form parsed above.
                            if (timePicker.getCurrentHour()< 10) {
                                sb.append("0").append(timePicker.getCurrentHour())
                                        .append(":");
                            }else{
                                sb.append(timePicker.getCurrentHour()).append(":");

                            }



                            // The picker's minute value is an index, so the label is looked up in
                            // minuts. For example, index 5 gives "25".
                            sb.append(minuts[timePicker.getCurrentMinute()]);


                            // The new time is only stored locally and shown. Nothing is sent until
                            // the confirm image is pressed.
                            hg_set2.setText(sb.toString());
                            hg2_text = sb.toString();
                            dialog.cancel();
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // 创建带TimePicker的Dialog
            final CustomDialog dialog = builder.create(1);

            dialog.show();

        }

    }

    // 把分钟数换算成minuts中的下标（按5分钟向上取整）
    private int changeminute(int minute) {
        // Rounds a minute up to the next multiple of 5 and returns its index in minuts. 0 gives 0,
        // 23 gives 5 ("25"), and 56..60 wrap to 0. Values outside 0..60 also return 0.
        int x = 0;
        if (minute ==0 ) {
            x=0;
        } else if (minute > 0 && minute <= 5) {
            x=1;
        } else if (minute >5 && minute <= 10) {
            x=2;
        } else if (minute > 10 && minute <= 15) {
            x=3;
        } else if (minute > 15 && minute <= 20) {
            x=4;
        } else if (minute >20 && minute <= 25) {
            x=5;
        } else if (minute > 25 && minute <= 30) {
            x=6;
        } else if (minute > 30 && minute <= 35) {
            x=7;
        } else if (minute > 35 && minute <= 40) {
            x=8;
        } else if (minute > 40 && minute <= 45) {
            x=9;
        } else if (minute > 45 && minute <= 50) {
            x=10;
        } else if (minute > 50 && minute <= 55) {
            x=11;
        } else if (minute > 55 && minute <= 60) {
            x=0;
        }
        return x;

    }

    /**
     * A click handler that does nothing. It replaces the active listener on time_set and hg_set2
     * when their switch is off, so the row stops responding.
     */
    class KongListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {

        }

    }

    /**
     * Must run after the settings have been loaded into Config.tixing. Because the handler runs it
     * again after each load or save message, every view lookup and listener setup is repeated each
     * time.
     */
    void initview() {
        tv_tixing = (TextView) findViewById(R.id.tixing);
        tixing_set = (TextView) findViewById(R.id.tixing_set);
        time_set = (TextView) findViewById(R.id.time_set);
        hg_set1 = (TextView) findViewById(R.id.hg_set1);
        hg_set2 = (TextView) findViewById(R.id.hg_set2);
        bt = (ImageView) findViewById(R.id.botton_ok);

        // Only the first entry of Config.tixing is used. With an empty list, all switches start
        // off, there is no review time, and the lead time falls back to 30.
        if (Config.tixing.size() > 0) {
            type = Config.tixing.get(0).getMsgRemind_AppPush();

            type_hg = Config.tixing.get(0).getMsgRemind_Review();
            time = Config.tixing.get(0).getMsgRemind_AdTime();
            hg2_text = Config.tixing.get(0).getRemindReview_Time();
            type_wx = Config.tixing.get(0).getMsgRemind_WechatPush();
            type_app = Config.tixing.get(0).getAppPush();

        }else{

            type = "0";
            type_hg = "0";
            time = "";
            hg2_text = "";
            type_app = "0";
            type_wx = "0";
        }

        kaiguan = (CheckSwitchButton) findViewById(R.id.tixing_switch);
        kaiguan_hg = (CheckSwitchButton) findViewById(R.id.hg_switch);
        tx_wx1 = (CheckSwitchButton) findViewById(R.id.tx_wx1);
        tx_app1 = (CheckSwitchButton) findViewById(R.id.tx_app1);
        final TiXingListener txtinglisten = new TiXingListener();
        final HgListener hglisten = new HgListener();
        final KongListener konglisten = new KongListener();
        // The switches are given their initial state before their change listeners are attached,
        // so these calls do not trigger the listeners. The colours and click handlers for that
        // state are set in the blocks near the end.
        if (type.equals("1")) {
            kaiguan.setChecked(true);
        } else {
            kaiguan.setChecked(false);
        }

        if (type_wx.equals("1")) {
            tx_wx1.setChecked(true);
        } else {
            tx_wx1.setChecked(false);
        }

        if (type_app.equals("1")) {
            tx_app1.setChecked(true);
        } else {
            tx_app1.setChecked(false);
        }


        if (type_hg.equals("1")) {
            kaiguan_hg.setChecked(true);
        } else {
            kaiguan_hg.setChecked(false);
        }




        // Any value other than "5", "10" or "20", including an empty string, gives 30 minutes at
        // list index 3.
        if (time.equals("5")) {
            int_time = 5;
            time_postion =0;
        } else if (time.equals("10")) {
            int_time = 10;
            time_postion =1;
        } else if (time.equals("20")) {
            int_time = 20;
            time_postion =2;
        } else {
            int_time = 30;
            time_postion =3;
        }


        time_set.setText(int_time+"分钟");


        hg_set2.setText(hg2_text);




        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });


        // The push switches only update their flags, which are sent when the confirm image is
        // pressed.
        tx_app1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			/*
             * 开关提醒
			 */
            public void onCheckedChanged(CompoundButton buttonView,

                                         boolean isChecked) {
                if (isChecked) {
                    type_app = "1";

                } else {

                    type_app = "0";

                }

            }

        });

        tx_wx1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			/*
             * 开关提醒
			 */
            public void onCheckedChanged(CompoundButton buttonView,

                                         boolean isChecked) {
                if (isChecked) {
                    type_wx = "1";

                } else {

                    type_wx = "0";

                }

            }

        });



        // Turning the reminder on darkens its labels to 0xff666666 and lets time_set open the
        // lead-time list. Turning it off greys the labels to 0xffeeeeee and gives time_set the
        // inert listener.
        kaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			/*
             * 开关提醒
			 */
            public void onCheckedChanged(CompoundButton buttonView,

                                         boolean isChecked) {
                if (isChecked) {
                    type = "1";
                    tixing_set.setTextColor(0xff666666);
                    time_set.setTextColor(0xff666666);
                    time_set.setOnClickListener(txtinglisten);

                } else {
                    type = "0";
                    tixing_set.setTextColor(0xffeeeeee);
                    time_set.setTextColor(0xffeeeeee);
                    time_set.setOnClickListener(konglisten);
                }

            }

        });

        // Does the same for the review row, switching hg_set2 between the time dialog and the
        // inert listener.
        kaiguan_hg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			/*
             * 开关回顾
			 */
            public void onCheckedChanged(CompoundButton buttonView,

                                         boolean isChecked) {
                if (isChecked) {
                    type_hg = "1";
                    hg_set1.setTextColor(0xff666666);
                    hg_set2.setTextColor(0xff666666);
                    hg_set2.setOnClickListener(hglisten);
                } else {
                    type_hg = "0";
                    hg_set1.setTextColor(0xffeeeeee);
                    hg_set2.setTextColor(0xffeeeeee);
                    hg_set2.setOnClickListener(konglisten);

                }

            }

        });

        // Applies the initial enabled or disabled look, because the listeners above were not run
        // for the state loaded earlier.
        if (type.equals("1")) {

            time_set.setOnClickListener(txtinglisten);

        } else {

            tixing_set.setTextColor(0xffeeeeee);
            time_set.setTextColor(0xffeeeeee);

            time_set.setOnClickListener(konglisten);
        }

        if (type_hg.equals("1")) {

            hg_set2.setOnClickListener(hglisten);
        } else {
            hg_set1.setTextColor(0xffeeeeee);
            hg_set2.setTextColor(0xffeeeeee);
            hg_set2.setOnClickListener(konglisten);
        }

        // Hidden only after every view has been filled in.
        temp.setVisibility(View.GONE);
        bt.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {//确定



                // Reads the review time from the label. If hg_set2 is given its text as a plain
                // String, the cast holds.
                hg_time = (String) hg_set2.getText();

                if (ReadInternet.isNetworkConnected(ActivityTixing.this)) {
                    // A save starts only while Config.threadSetTixing is null. It sends the
                    // reminder flag, review flag, lead minutes as text, review time, WeChat flag
                    // and app flag, in that order.
                    if (Config.threadSetTixing == null) {
                        Config.threadSetTixing = new ThreadSetTixing();
                        Config.threadSetTixing.showProcess(ActivityTixing.this,
                                mHandler, type, type_hg, int_time + "",hg_time,type_wx,type_app);
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            Config.noNet, Toast.LENGTH_SHORT).show();
                }

            }

        });

    }

    /**
     * Shows the four lead times as a single-choice list in a custom dialog. Picking a row sets the
     * label, time_postion and int_time, then closes the dialog.
     */
    class TiXingListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {

            final ListView lv = new ListView(ActivityTixing.this);

            ArrayAdapter adapter = new ArrayAdapter(ActivityTixing.this,
                    R.layout.simple_list_item_single_choice, timeData);
            lv.setAdapter(adapter);

            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityTixing.this);


            builder.setTitle("Time");

            builder.setContentView(lv);
            final CustomDialog dialog = builder.create(0);
            dialog.show();

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    time_set.setText(timeData[arg2]);

                    time_postion =arg2;
                    // arg2 is the row index in timeData. It is mapped back to minutes here: row 2,
                    // for example, gives 20.
                    if (arg2 == 0) {

                        int_time = 5;
                    } else if (arg2 == 1) {

                        int_time = 10;
                    } else if (arg2 == 2) {

                        int_time = 20;

                    } else if (arg2 == 3) {

                        int_time = 30;
                    }
                    dialog.dismiss();
                }

            });

            // 列表布局完成后再选中当前项
            lv.post(new Runnable() {
                @Override
                public void run() {
                    lv.requestFocusFromTouch();
                    lv.setItemChecked(time_postion, true);
                }
            });


        }

    }
}
