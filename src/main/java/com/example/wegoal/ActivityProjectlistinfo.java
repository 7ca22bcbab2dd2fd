/*
 * Shows one action, identified by projectid and actionid, together with its child actions in a
 * pull-to-refresh list, and offers completing, flagging, sorting, archiving, moving and deleting
 * them. onCreate reads the intent extras and parses the string ReadInternet.ReadResult returns for
 * "GetProject" into the shared Config.action list. It orders that list into listinfo with status
 * "0" rows first, then calls view(), which binds the header widgets, registers every listener and
 * installs a fresh pictureAdapter. Server work runs through Thread* helpers kept in Config fields,
 * most of them started only while their field is null. They report to handler, mhandler or
 * mhandler1, and each of those paths re-fetches and ends in view() rebuilding the list.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.setting.Err;
import com.cysavik.thread.ThreadCreateAction_maybe2;
import com.cysavik.thread.ThreadDeleteAction;
import com.cysavik.thread.ThreadGetAction;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.thread.ThreadUpdateAction_file;
import com.cysavik.thread.ThreadUpdateAction_flag;
import com.cysavik.thread.ThreadUpdateGroup;
import com.cysavik.util.Action;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityProjectlistinfo extends Activity {
    /**
     * LOAD_SUCCESS is the only code handler acts on, and LOAD_NEW_INFO is the only one
     * Handlerfresh acts on; the other codes here appear in no switch in this class.
     */
    private static final int LOAD_SUCCESS = 1;
    private static final int LOAD_MORE_SUCCESS = 3;
    private static final int NO_MORE_INFO = 4;
    private static final int INTERNET_FAILURE = -1;
    private ProgressBar processBar;
	/**
	 * Assigned at the end of every view() call, so it refers to the instance that most recently
	 * built its list, not necessarily the one on screen.
	 */
	public static Context main;
    RelativeLayout qibiao;
    ImageView qibiaob;
    ImageView qibiaoh;
    ImageView bianji,fanhui,create;
    /**
     * Replaced with a new window on each tap of bianji; the touch listener on its content sets
     * this field to null after dismissing, so later menu code must not assume it is non-null.
     */
    PopupWindow popupWindow = new PopupWindow();
    /**
     * Menu labels: mListStr2 is used when cycle is empty and mListStr when it is not. The item
     * click shifts positions from the shorter array by one so both menus share mListStr2's
     * indexes.
     */
    String[] mListStr = new String[] {"排序"};
    String[] mListStr2 = new String[] {"创建子行动","排序","归档"};
    CheckBox actionbox;
    ImageView actionbox1;
    ImageView actionbox2;
    private static final int LOAD_NEW_INFO = 5;
    TextView projectlist_tv1,projectlist_tv2,name,name2;
    LinearLayout unfind1,unfind2;
    RelativeLayout zxd,biaoti_list;
    /**
     * Index 1 of each array holds 0 instead of a drawable id. pictureAdapter picks an index per
     * row from cycle, nums, flag and status; for example a row with non-empty cycle, nums "0",
     * flag "1" and status "9" gets images1[2], images2[1] and images3[2].
     */
    int[] images1 = new int[] { R.drawable.project_icon13_ha , 0,R.drawable.project_icon13_hga};
    int[] images2 = new int[] { R.drawable.project_icon5 , 0};
    int[] images3 = new int[] { R.drawable.project_icon13_hsa , 0,R.drawable.project_icon13_hsag};
    /**
     * flag starts as "0" and is normalised to "0" by view() when null or empty. id is set to
     * actionid in onCreate and is what the flag toggle sends.
     */
    String biaoti,biaoti_id,projectid,actionid,actionname,folderid,lxrname,qjname,sflag,where,id = "",flag="0";
    /**
     * Status of the row most recently long-pressed. Dialog listeners read this field when clicked,
     * not when created, so a second long press before a click changes what a pending delete sends.
     */
    String zt = "";
    /**
     * Filled from the intent extras. wczt "9" greys the header name and shows actionbox2; type "1"
     * swaps the header title views; an empty cycle enables the create placeholders and the
     * three-item menu.
     */
    String cycle = "",type = "",wczt="";
    /**
     * Rebuilt from Config.action with all status "0" rows first, in their original order, then
     * every other row. Adapter positions and the maps filled for sorting index directly into this
     * list.
     */
    List<Action> listinfo = new ArrayList<Action>();
    RTPullListView lvinfo;
    ProgressDialog progressDialog = null;
    String projectname;
    /**
     * Keyed by listinfo index. Each pictureAdapter constructor writes false for status "0" rows
     * and true for status "9" rows; the map is never cleared, so an index whose row has another
     * status keeps whatever an earlier adapter stored there.
     */
    public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    /**
     * Passed to ThreadGetAction.showProcess. On LOAD_SUCCESS it rebuilds listinfo from
     * Config.action and calls view() to install a new adapter over the new list.
     */
    private Handler handler=new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_SUCCESS:
                    // This check runs before the clear because after the clear the size is always
                    // 0. An empty list here may mean onResume created and showed progressDialog, so
                    // that dialog is cancelled when it exists.
                    if(listinfo.size() ==0 && progressDialog != null){
                        progressDialog.cancel();
                    }
                    listinfo.clear();
                    // Two passes keep the status "0" rows on top. For Config.action statuses [9,
                    // 0, 4, 0], the first pass adds the two "0" rows and the second adds the "9"
                    // and "4" rows, giving [0, 0, 9, 4].
                    for(int i = 0;i<Config.action.size();i++){
                        if(Config.action.get(i).getStatus().equals("0")){
                            listinfo.add((Action) Config.action.get(i));
                        }
                    }
                    for(int i = 0;i<Config.action.size();i++){
                        if(!Config.action.get(i).getStatus().equals("0")){
                            listinfo.add((Action) Config.action.get(i));
                        }
                    }
                    // view() re-finds the widgets and replaces every listener and the adapter, so
                    // repeated calls do not stack handlers.
                    view();
                    break;
            }
        }
    };
    /**
     * Handed to the flag toggle, the long-press archive and the delete confirmation. Its only
     * case, 0, starts a new ThreadGetAction without checking Config.threadGetaction, so the list
     * is re-fetched after each of those calls.
     */
    private Handler mhandler1=new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Config.threadGetaction = new ThreadGetAction();
                    Config.threadGetaction.showProcess(ActivityProjectlistinfo.this, handler,projectid,actionid);
                    break;
            }
        }
    };
    /**
     * Handed to completion (ThreadUpdateGroup, ThreadUpdateAction), menu archiving and
     * ThreadCreateAction_maybe2. Codes 0, 1, 2, 3 and 10 each hide processBar and then re-fetch; 1
     * and 2 show specific refusal toasts, and 3 and 10 show a generic failure toast. Any other
     * code leaves processBar visible and fetches nothing.
     */
    private Handler mhandler=new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // processBar was made visible by the row checkbox click; it is hidden here
                    // before the new fetch replaces the stored ThreadGetAction.
                    processBar.setVisibility(View.GONE);
                    Config.threadGetaction = new ThreadGetAction();
                    Config.threadGetaction.showProcess(ActivityProjectlistinfo.this, handler,projectid,actionid);

                    break;
                case 1:
                    processBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "不能完成明日或明日以后的行动", Toast.LENGTH_SHORT).show();
                    Config.threadGetaction = new ThreadGetAction();
                    Config.threadGetaction.showProcess(ActivityProjectlistinfo.this, handler,projectid,actionid);

                    break;
                case 2:
                    processBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "创建行动至少3分钟后才可完成行动", Toast.LENGTH_SHORT).show();
                    Config.threadGetaction = new ThreadGetAction();
                    Config.threadGetaction.showProcess(ActivityProjectlistinfo.this, handler,projectid,actionid);

                    break;
                case 3:
                    processBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                    Config.threadGetaction = new ThreadGetAction();
                    Config.threadGetaction.showProcess(ActivityProjectlistinfo.this, handler,projectid,actionid);
                    break;
                case 10:
                    processBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                    Config.threadGetaction = new ThreadGetAction();
                    Config.threadGetaction.showProcess(ActivityProjectlistinfo.this, handler,projectid,actionid);

                    break;

            }
        }
    };




    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViewById, and view() relies on the layout being set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectlist);
        findViewById(R.id.kongbai).setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Assumes the intent carries extras. "where" must be present, because equals is called on
        // it below and a null value would throw.
        Bundle bundle=intent.getExtras();
        biaoti = bundle.getString("biaoti");
        biaoti_id = bundle.getString("biaoti_id");
        projectname = bundle.getString("projectname");
        projectid = bundle.getString("projectid");
        actionid = bundle.getString("actionid");
        actionname = bundle.getString("actionname");
        folderid = bundle.getString("folderid");
        where = bundle.getString("where");
        cycle = bundle.getString("cycle");
        type = bundle.getString("type");
        wczt	 = bundle.getString("wczt");
        System.out.println("126+++cycle="+cycle);

        // Arriving from ActivityCreateAction, the flag is read from "sflag" and type and wczt are
        // forced to "0". Callers in this class that start this screen pass "flag" instead.
        if(where.equals("ActivityCreateAction")){
            flag = bundle.getString("sflag");
            type = "0";
            wczt = "0";
        }else{
            flag = bundle.getString("flag");

        }



        // id mirrors actionid for the flag toggle, which sends id rather than actionid.
        id = actionid;
        // The lookup key is projectid followed directly by actionid; for example "12" and "34"
        // give "1234".
        String  result= ReadInternet.ReadResult(this,"GetProject", projectid+actionid);
        // Each parsed object is cast to Action below, so parseXml is expected to return only
        // Action instances for this class argument.
        ArrayList<Object>datalist= xmlhelp.parseXml(result, Action.class);
        // Config.action is static and shared, so clearing it here replaces whatever another screen
        // last stored there.
        Config.action.clear();
        Action app;
        for(Object src:datalist){
            app=(Action)src;//强制转换,obj再复制给app

            Config.action.add(app);
        }
        // Same ordering as handler's LOAD_SUCCESS case, so rows shown from the stored result and
        // rows from a later fetch appear in the same order.
        listinfo.clear();
        for(int i = 0;i<Config.action.size();i++){
            if(Config.action.get(i).getStatus().equals("0")){
                listinfo.add((Action) Config.action.get(i));
            }
        }
        for(int i = 0;i<Config.action.size();i++){
            if(!Config.action.get(i).getStatus().equals("0")){
                listinfo.add((Action) Config.action.get(i));
            }
        }
        // Shows the stored data at once; onResume then starts a network fetch whose LOAD_SUCCESS
        // replaces it.
        view();

        // Only warns: the list built from the stored result stays on screen when offline.
        if(!ReadInternet.isNetworkConnected(ActivityProjectlistinfo.this)) {
            Toast toast = Toast.makeText(ActivityProjectlistinfo.this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);
            toast.show();
        }

    }


    @Override
    protected void onResume() {
        // Reloads the logged-in user from the "login" preferences on every resume, with "" when
        // absent. The flag toggle sends Config.userid.
        SharedPreferences sp = getSharedPreferences("login", 0);
        Config.userid = sp.getString("id", "");
        Config.name = sp.getString("name", "");
        if(ReadInternet.isNetworkConnected(ActivityProjectlistinfo.this)) {
            // The blocking progress dialog appears only when nothing was built from the stored
            // result; handler cancels it when LOAD_SUCCESS arrives while listinfo is still empty.
            if(listinfo.size()==0){
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("正在获取数据,请稍候...");
                progressDialog.setIndeterminate(true);
                progressDialog.show();
            }
            // A fetch starts only when no ThreadGetAction is stored in Config.threadGetaction, so
            // resuming while one is stored starts no new request.
            if(Config.threadGetaction == null) {
                Config.threadGetaction = new ThreadGetAction();
                Config.threadGetaction.showProcess(ActivityProjectlistinfo.this, handler, projectid, actionid);
            }
        }

        super.onResume();
    }

    /**
     * Called from onCreate and from every LOAD_SUCCESS. It binds header state from wczt, type,
     * cycle and flag, registers every listener, and wraps the current listinfo in a new
     * pictureAdapter, whose constructor also refills isSelected.
     */
    private void view(){
        processBar=(ProgressBar)findViewById(R.id.processBar);
        create = (ImageView)findViewById(R.id.create);
        projectlist_tv1 = (TextView)findViewById(R.id.projectlist_tv1);
        projectlist_tv2 = (TextView)findViewById(R.id.projectlist_tv2);
        projectlist_tv1.setText(biaoti);
        qibiao = (RelativeLayout)findViewById(R.id.qibiao);
        qibiaob = (ImageView)findViewById(R.id.qibiao1);
        qibiaoh = (ImageView)findViewById(R.id.qibiao2);
        name = (TextView)findViewById(R.id.name);
        name.setText(actionname);
        name2 = (TextView)findViewById(R.id.name2);
        name2.setVisibility(View.VISIBLE);
        bianji = (ImageView)findViewById(R.id.projectlist_bianji);
        zxd = (RelativeLayout)findViewById(R.id.zxd);
        unfind2 = (LinearLayout)findViewById(R.id.unfind2);
        unfind1 = (LinearLayout)findViewById(R.id.unfind);
        biaoti_list = (RelativeLayout)findViewById(R.id.biaoti_list);
        biaoti_list.setVisibility(View.VISIBLE);
        actionbox = (CheckBox)findViewById(R.id.actionbox);
        actionbox1 = (ImageView)findViewById(R.id.actionbox1);
        actionbox2 = (ImageView)findViewById(R.id.actionbox2);
        lvinfo=(RTPullListView)findViewById(R.id.ad_list);
        // Both views are hidden on every call, so the qibiao and actionbox listeners below take
        // effect only if these views become visible.
        qibiao.setVisibility(View.GONE);
        actionbox.setVisibility(View.GONE);

        // Only "9" greys the header; any other wczt, including "4", shows actionbox1 with the
        // darker name colour.
        if(wczt.equals("9")){
            actionbox1.setVisibility(View.GONE);
            actionbox2.setVisibility(View.VISIBLE);
            name.setTextColor(0xFFBBBBBB);
        }else{
            actionbox1.setVisibility(View.VISIBLE);
            actionbox2.setVisibility(View.GONE);
            name.setTextColor(0xFF666666);
        }
        // For type "1", tv1 is hidden and tv2 shown instead. Otherwise tv1 shows biaoti, which was
        // already set above.
        if(type.equals("1")){
            projectlist_tv1.setVisibility(View.GONE);
            projectlist_tv2 .setVisibility(View.VISIBLE);
        }else{
            projectlist_tv1.setText(biaoti);
        }
        // With an empty cycle, an empty list shows unfind1, whose click opens action creation, and
        // a non-empty list shows the list. Any other cycle, including null, hides both
        // placeholders and the create button and leaves the list's visibility unchanged.
        if(cycle != null && cycle.equals("") ){
            if(listinfo.size()<1){
                lvinfo.setVisibility(View.GONE);
                unfind1.setVisibility(View.VISIBLE);

            }else{
                lvinfo.setVisibility(View.VISIBLE);
                unfind2.setVisibility(View.GONE);
                unfind1.setVisibility(View.GONE);
            }


        }else{
            unfind2.setVisibility(View.GONE);
            unfind1.setVisibility(View.GONE);
            create.setVisibility(View.GONE);
        }

        SharedPreferences sp = getSharedPreferences("login", 0);
        Config.userid = sp.getString("id", "");
        Config.name = sp.getString("name", "");


        // Null, "" and "0" all become "0" and show qibiaob; any other value keeps its text and
        // shows qibiaoh.
        if(flag == null || flag.equals("0") || flag .equals("")){
            flag = "0";
            qibiaob.setVisibility(View.VISIBLE);
            qibiaoh.setVisibility(View.GONE);
        }else{
            qibiaob.setVisibility(View.GONE);
            qibiaoh.setVisibility(View.VISIBLE);
        }



        fanhui = (ImageView)findViewById(R.id.back);
        fanhui.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                finish();
            }
        });

        // The header turns grey and shows actionbox2 before the request runs. wczt becomes "9"
        // only when a ThreadUpdateGroup is actually started; if one is already stored, the view
        // changes but no request is sent and wczt keeps its old value.
        actionbox1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                actionbox1.setVisibility(View.GONE);
                actionbox2.setVisibility(View.VISIBLE);
                name.setTextColor(0xFFBBBBBB);
                if(Config.threadupdategroup == null){
                    Config.threadupdategroup = new ThreadUpdateGroup();
                    Config.threadupdategroup.showProcess(ActivityProjectlistinfo.this, mhandler, actionid, "9");
                    wczt = "9";
                }
            }
        });
        // Reads isSelected key 0, the first row's entry from the adapter, and not a value for this
        // header. The update is sent for actionid only when that entry is false, and the screen
        // finishes either way.
        actionbox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(isSelected.get(0).booleanValue() == false){
                    isSelected.put(0, true);
                    if(Config.threadupdategroup == null){
                        Config.threadupdategroup = new ThreadUpdateGroup();
                        Config.threadupdategroup.showProcess(ActivityProjectlistinfo.this, mhandler, actionid, "9");
                    }
                }
                finish();
            }
        });

        // Clearing and then setting a no-op listener means checked-state changes do nothing; the
        // onClick handler above does all the work.
        actionbox.setOnCheckedChangeListener(null);
        actionbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton t, boolean ischeck) {

            }
        });
        // Opens action creation with actionFid set to this action, so the new action is created
        // under it. The current flag and cycle are passed on, and this screen finishes
        // immediately.
        unfind1.setOnClickListener(new LinearLayout.OnClickListener(){
            @Override
            public void onClick(View v) {
                System.out.println("322actionname==>"+actionname);
                Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityCreateAction.class);
                Bundle b = new Bundle();
                b.putString("where", "ActivityProjectlistinfo");
                b.putString("projectname", projectname);
                b.putString("projectid", projectid);
                b.putString("actionname", actionname);
                b.putString("biaoti", biaoti);
                b.putString("folderid", folderid);
                b.putString("actionFid", actionid);
                b.putString("sflag", flag);
                b.putString("cycle", cycle);

                intent.putExtras(b);
                startActivityForResult(intent, 0);

                finish();
            }
        });
        // Same extras and behaviour as the unfind1 placeholder, including finishing this screen.
        create.setOnClickListener(new ImageView.OnClickListener(){

            @Override
            public void onClick(View v) {
                System.out.println("358actionname==>"+actionname);
                Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityCreateAction.class);
                Bundle b = new Bundle();
                b.putString("where", "ActivityProjectlistinfo");
                b.putString("projectname", projectname);
                b.putString("projectid", projectid);
                b.putString("actionname", actionname);
                b.putString("biaoti", biaoti);
                b.putString("folderid", folderid);
                b.putString("actionFid",actionid);
                b.putString("sflag", flag);
                b.putString("cycle", cycle);

                intent.putExtras(b);
                startActivityForResult(intent, 0);

                finish();
            }
        });
        qibiao.setOnClickListener(new RelativeLayout.OnClickListener(){
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(ActivityProjectlistinfo.this);


                // The request carries the flag value from before the toggle; for flag "0", "0" is
                // sent, then flag becomes "1" and qibiaoh is shown. The local toggle happens even
                // when no request starts because one is already stored, and mhandler1 re-fetches
                // after a request.
                if(Config.threadUpdateaction_flag == null){
                    Config.threadUpdateaction_flag = new ThreadUpdateAction_flag();
                    Config.threadUpdateaction_flag.showProcess(ActivityProjectlistinfo.this, mhandler1,Config.userid,id,flag);
                }

                if(flag.equals("0")){
                    flag = "1";
                    qibiaob.setVisibility(View.GONE);
                    qibiaoh.setVisibility(View.VISIBLE);
                }else{
                    flag = "0";
                    qibiaob.setVisibility(View.VISIBLE);
                    qibiaoh.setVisibility(View.GONE);
                }



            }
        });
        // Builds a new popup on every tap, anchored below bianji. The 360x500 size passed to the
        // constructor is immediately replaced by WRAP_CONTENT.
        bianji.setOnClickListener(new ImageView.OnClickListener(){
            public void onClick(View anchor) {
                View customView = getLayoutInflater().inflate(R.layout.poplist,null,false);
                popupWindow = new PopupWindow(customView,360,500,true);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                ColorDrawable dw = new ColorDrawable(00000000);
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.showAsDropDown(anchor);
                // Any touch delivered to the popup's content view dismisses it and clears
                // popupWindow; returning false leaves the event unconsumed.
                customView.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
                ListView lv = (ListView) customView.findViewById(R.id.poplist);

                // An empty cycle gets the three-item menu (create child, sort, archive); any other
                // cycle gets only sort.
                if(cycle.equals("") || cycle .equals(null)) {
                    lv.setAdapter(new ArrayAdapter( ActivityProjectlistinfo.this,
                                    R.layout.simple_list_item_new,
                                    mListStr2));
                }else{
                    lv.setAdapter(new ArrayAdapter( ActivityProjectlistinfo.this,
                                    R.layout.simple_list_item_new,
                                    mListStr));

                }

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView,
                                            View view, int position, long id) {

                        // The sort-only menu is shifted to mListStr2 order first. Position 0 opens
                        // child action creation and finishes this screen.
                        // Position 1 sorts and position 2 archives, in mListStr2 order.
                        if(!cycle.equals("")){
                            position = position + 1;
                        }
                        if(position == 0){
                            // Unlike the header create button and placeholder, this path passes no
                            // "cycle" extra.
                            Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityCreateAction.class);
                            Bundle b = new Bundle();
                            b.putString("where", "ActivityProjectlistinfo");
                            b.putString("projectname", projectname);
                            b.putString("projectid", projectid);
                            b.putString("actionname", actionname);
                            b.putString("biaoti", biaoti);
                            b.putString("folderid", folderid);
                            b.putString("actionFid", actionid);
                            b.putString("sflag", flag);
                            intent.putExtras(b);
                            startActivityForResult(intent, 0);

                            finish();
                        }else{
                            if(position == 1){
                                // Only status "0" rows are copied. They sit at the front of
                                // listinfo, so the sort keys run 0..n-1 without gaps; for statuses
                                // [0, 0, 9], keys 0 and 1 map to the first two ids and the third
                                // row is skipped.
                                popupWindow.dismiss();
                                Config.sort_action_sort_id.clear();;
                                Config.sort_action_id_name.clear();
                                for(int i = 0;i<listinfo.size();i++){
                                    if(listinfo.get(i).getStatus().equals("0")){
                                        Config.sort_action_sort_id.put(i, listinfo.get(i).getId());
                                        Config.sort_action_id_name.put(listinfo.get(i).getId(), listinfo.get(i).getName());

                                    }
                                }

                                // No extras are attached; the two Config maps filled above carry
                                // the rows for sorting.
                                Intent intent = new Intent(ActivityProjectlistinfo.this,ActivitySortlist.class);
                                startActivity(intent);
                            }else{
                                if(position == 2){
                                    popupWindow.dismiss();
                                    // Archiving starts only when no ThreadUpdateAction_file is
                                    // stored; otherwise the menu closes and nothing is sent. The
                                    // result goes to mhandler.
                                    if(Config.threadUpdateaction_file == null){
                                        Config.threadUpdateaction_file = new ThreadUpdateAction_file();
                                        // Archive sends actionid, the action shown on this
                                        // screen, together with projectid.
                                        Config.threadUpdateaction_file.showProcess(ActivityProjectlistinfo.this, mhandler, projectid,actionid);
                                    }
                                }
                            }
                        }
                    }
                });


            }
        });
        // Opening the header action's details needs a connection. wczt "9" or "4" opens
        // ActivityActionxs and any other value opens ActivityActionsx, both with the same extras;
        // offline, the Err screen opens instead.
        name.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if(ReadInternet.isNetworkConnected(ActivityProjectlistinfo.this)) {
                    if(wczt.equals("9") || wczt.equals("4") ){
                        Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityActionxs.class);
                        Bundle b = new Bundle();
                        b.putString("folderid", folderid);
                        b.putString("projectid", projectid);
                        b.putString("actionid", actionid);
                        b.putString("projectname", projectname);
                        b.putString("where", "ActivityProjectlistinfo");
                        b.putString("flag", flag);
                        b.putString("typefz", type);
                        intent.putExtras(b);
                        startActivityForResult(intent, 0);
                    }else{

                        Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityActionsx.class);
                        Bundle b = new Bundle();
                        b.putString("folderid", folderid);
                        b.putString("projectid", projectid);
                        b.putString("actionid", actionid);
                        b.putString("projectname", projectname);
                        b.putString("where", "ActivityProjectlistinfo");
                        b.putString("flag", flag);
                        b.putString("typefz", type);

                        intent.putExtras(b);
                        startActivityForResult(intent, 0);
                    }
                } else {
                    // Offline, the Err screen is started with a "where" label describing this
                    // screen.
                    Intent intent = new Intent(ActivityProjectlistinfo.this,Err.class);
                    Bundle b = new Bundle();
                    b.putString("where", "行动属性");
                    intent.putExtras(b);
                    startActivityForResult(intent,0);
                }

            }
        });



        // The adapter built next takes listinfo as it is now and copies it into its own pictures
        // list, so later listinfo changes appear only after another view() call builds a new
        // adapter.
        lvinfo=(RTPullListView)findViewById(R.id.ad_list);

        //创建适配器对象，适配器与数据源关联
        pictureAdapter adapter = new pictureAdapter(listinfo,images1,images2,images3,ActivityProjectlistinfo.this);
        //listview列表与适配器关联

        lvinfo.setAdapter(adapter);
        // List positions include any header rows the pull list adds, so subtracting
        // getHeaderViewsCount gives the listinfo index; with one header, tapped position 3 reads
        // listinfo[2]. Config.actionid and Config.actionFid are both set to the tapped row's id.
        lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Config.actionid = "";
                Config.actionFid = "";

                Config.actionid = ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getId();
                Config.actionFid = ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getId();
                if(((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getType().equals("1")){
                    // A type "1" row opens another instance of this screen for that row, with the
                    // current action as its title and title id, so each tap goes one level deeper.
                    Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityProjectlistinfo.class);
                    Bundle b = new Bundle();
                    b.putString("actionid", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getId());
                    b.putString("actionname", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getName());
                    b.putString("folderid", folderid);
                    b.putString("projectname", projectname);
                    b.putString("projectid", projectid);
                    b.putString("biaoti", actionname);
                    b.putString("biaoti_id", actionid);
                    b.putString("flag", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getFlag());
                    b.putString("cycle", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getCycle());
                    b.putString("where", "ActivityProjectlistinfo");
                    b.putString("wczt", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getStatus());
                    b.putString("type", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getType());

                    intent.putExtras(b);
                    startActivity(intent);
                }else{
                    // Other rows with status "9" or "4" open ActivityActionxs; all remaining rows
                    // open ActivityProjectlistinfo_wz with the project as their title.
                    if(((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getStatus().equals("9") || ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getStatus().equals("4") ){
                        Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityActionxs.class);
                        Bundle b = new Bundle();
                        b.putString("projectname", projectname);
                        b.putString("projectid", projectid);
                        b.putString("actionid", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getId());
                        b.putString("flag", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getFlag());
                        intent.putExtras(b);
                        startActivityForResult(intent, 0);
                    }else{
                        Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityProjectlistinfo_wz.class);
                        Bundle b = new Bundle();
                        b.putString("folderid", folderid);
                        b.putString("projectname", projectname);
                        b.putString("projectid", projectid);
                        b.putString("actionname", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getName());
                        b.putString("actionid", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getId());
                        b.putString("biaoti", projectname);
                        b.putString("biaoti_id", projectid);
                        b.putString("where", "ActivityProjectlist");
                        b.putString("flag", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getFlag());
                        b.putString("cycle", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getCycle());
                        b.putString("wczt", ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getStatus());
                        intent.putExtras(b);
                        startActivityForResult(intent, 0);
                    }
                }

            }
        });
        lvinfo.setonRefreshListener(new RTPullListView.OnRefreshListener() {
            public void onRefresh() {
                //后台加载，两秒后结束刷新
                new Thread(new Runnable() {
                    // Runs off the UI thread. A fetch starts only if no ThreadGetAction is stored,
                    // and the refresh indicator ends after a fixed 2000 ms whether or not the
                    // fetch has finished.
                    public void run() {
                        try {
                            if(Config.threadGetaction == null) {
                                Config.threadGetaction = new ThreadGetAction();
                                Config.threadGetaction.showProcess(ActivityProjectlistinfo.this, handler,projectid,actionid);
                            }
                            Thread.sleep(2000);
                            // onRefreshComplete must run on the UI thread, so it is posted through
                            // Handlerfresh instead of being called here.
                            Handlerfresh.sendEmptyMessage(LOAD_NEW_INFO);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's id, name, flag and type are captured as finals for the dialog
                // listeners; its status goes into the zt field instead.
                final String actionId = ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getId();
                final String actionName = ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getName();
                final String actionFlag = ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getFlag();
                final String actionType = ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getType();
                zt = ((Action) listinfo.get(position-lvinfo.getHeaderViewsCount())).getStatus();
                // Rows whose status is not "0" get the short dialog with only the archive entry;
                // status "0" rows get the full menu. Returning true at the end consumes the long
                // press so the item click does not also fire.
                if(!zt.equals("0")){
                    final AlertDialog dialog = new AlertDialog.Builder(ActivityProjectlistinfo.this).create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alert_dialog2);
                    ((TextView) window.findViewById(R.id.tv_title)).setText("" + actionName);

                    ((TextView) window.findViewById(R.id.tv_gd)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Archives the finished actions under actionid, the action shown on
                            // this screen.
                            if(Config.threadUpdateaction_file == null){
                                Config.threadUpdateaction_file = new ThreadUpdateAction_file();
                                // The result goes to mhandler1, which re-fetches the list. Nothing
                                // is sent if a ThreadUpdateAction_file is already stored, but the
                                // dialog still closes.
                                Config.threadUpdateaction_file.showProcess(ActivityProjectlistinfo.this, mhandler1, projectid, actionid);
                            }
                            dialog.cancel();

                        }
                    });
                }else{
                    final AlertDialog dialog = new AlertDialog.Builder(ActivityProjectlistinfo.this).create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alert_dialog);
                    ((TextView)window.findViewById(R.id.tv_item7)).setVisibility(View.VISIBLE);
                    // The tv_item7 entry and its divider are made visible only in this full menu.
                    window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
                    ((TextView) window.findViewById(R.id.tv_title)).setText(""+actionName);

                    ((TextView) window.findViewById(R.id.tv_item1)).setOnClickListener(new View.OnClickListener() {
                        // Opens the details screen for the pressed row. Status "9" or "4" opens
                        // ActivityActionxs; otherwise ActivityActionsx1 opens when online and the
                        // Err screen when offline.
                        public void onClick(View v) {
                            if(zt.equals("9") || zt.equals("4") ){
                                Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityActionxs.class);
                                Bundle b = new Bundle();
                                b.putString("projectname", projectname);
                                b.putString("projectid", projectid);
                                b.putString("actionid", actionId);
                                b.putString("flag", actionFlag);
                                intent.putExtras(b);
                                startActivityForResult(intent, 0);
                            }else{
                                if (ReadInternet.isNetworkConnected(ActivityProjectlistinfo.this)) {
                                    Intent intent = new Intent(ActivityProjectlistinfo.this, ActivityActionsx1.class);
                                    Bundle b = new Bundle();
                                    b.putString("folderid", folderid);
                                    b.putString("projectid", projectid);
                                    b.putString("actionid", actionId);
                                    b.putString("projectname", projectname);
                                    b.putString("where", "ActivityProjectlistinfo");
                                    b.putString("flag", actionFlag);
                                    b.putString("typefz", actionType);

                                    intent.putExtras(b);
                                    startActivityForResult(intent, 0);
                                } else {
                                    Intent intent = new Intent(ActivityProjectlistinfo.this,Err.class);
                                    Bundle b = new Bundle();
                                    b.putString("where", "行动属性");
                                    intent.putExtras(b);
                                    startActivityForResult(intent,0);
                                }
                            }

                            dialog.cancel();

                        }
                    });
                    ((TextView) window.findViewById(R.id.tv_item2)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            // Opens the move screen with the row id under the key "ActionId", not
                            // "actionid".
                            Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityMoveaction.class);
                            Bundle b = new Bundle();
                            b.putString("ActionId", actionId);
                            intent.putExtras(b);
                            startActivityForResult(intent, 0);
                            dialog.cancel();

                        }
                    });
                    // Type "1" rows hide the third entry and its divider. Other rows label it and,
                    // on click, send the row id to ThreadCreateAction_maybe2, reporting to
                    // mhandler.
                    if(actionType.equals("1")){
                        ((TextView) window.findViewById(R.id.tv_item3)).setVisibility(View.GONE);
                        window.findViewById(R.id.line3).setVisibility(View.GONE);
                    }else{
                        ((TextView) window.findViewById(R.id.tv_item3)).setText("放入将来也许");
                        ((TextView) window.findViewById(R.id.tv_item3)).setVisibility(View.VISIBLE);
                        window.findViewById(R.id.line3).setVisibility(View.VISIBLE);
                        ((TextView) window.findViewById(R.id.tv_item3)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if(Config.threadcreateaction_maybe2 == null){
                                    Config.threadcreateaction_maybe2 = new ThreadCreateAction_maybe2();
                                    Config.threadcreateaction_maybe2.showProcess(ActivityProjectlistinfo.this, mhandler, actionId);
                                }
                                dialog.cancel();
                            }
                        });
                    }
                    ((TextView)window.findViewById(R.id.tv_item7)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends status "4" for the pressed row through ThreadUpdateAction when
                            // none is stored; mhandler re-fetches afterwards.
                            if(Config.threadupdateaction == null){
                                Config.threadupdateaction = new ThreadUpdateAction();
                                Config.threadupdateaction.showProcess(ActivityProjectlistinfo.this, mhandler, actionId,"4");
                            }
                            dialog.cancel();
                        }
                    });
                    ((TextView)window.findViewById(R.id.tv_item4)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a confirmation dialog and at once closes the long-press
                            // dialog.
                            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectlistinfo.this);
                            builder.setTitle("删除行动");
                            builder.setMessage("确定删除"+actionName+"及子行动吗？");

                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            // The delete sends the row id and the zt value read at
                                            // confirm time, reporting to mhandler1. The
                                            // confirmation closes only when the delete actually
                                            // starts; if a ThreadDeleteAction is already stored,
                                            // it stays open.
                                            if(Config.threadDeleteaction == null){
                                                Config.threadDeleteaction = new ThreadDeleteAction();
                                                Config.threadDeleteaction.showProcess(ActivityProjectlistinfo.this, mhandler1,actionId,zt);
                                                dialog.dismiss();
                                            }
                                        }
                                    });

                            builder.setNegativeButton("取  消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });

                            builder.create(1).show();
                            dialog.cancel();
                        }
                    });
                }
                return true;
            }
        });
        // Same as the create button except that no "cycle" extra is passed; this screen also
        // finishes.
        zxd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityProjectlistinfo.this,ActivityCreateAction.class);
                Bundle b = new Bundle();
                b.putString("where", "ActivityProjectlistinfo");
                b.putString("projectname", projectname);
                b.putString("projectid", projectid);
                b.putString("actionname", actionname);
                b.putString("biaoti", biaoti);
                b.putString("folderid", folderid);
                b.putString("actionFid", actionid);
                b.putString("sflag", flag);

                intent.putExtras(b);
                startActivityForResult(intent, 0);

                finish();
            }
        });
		main = this;
    }

    /**
     * Turns each Action into a Picture that holds the text fields and three image ids for the row,
     * and binds rows through a ViewHolder. Adapter positions match listinfo indexes because
     * pictures are added one per Action in order.
     */
    class pictureAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Picture> pictures = new ArrayList<Picture>();
        public pictureAdapter(List<Action> strInfos, int[] images1, int[] images2 ,int[] images3,Context context){
            //把主Acitivity的上下文传过来了
            inflater = LayoutInflater.from(context);
            // Image choice: images2 index 1 when nums is "0", otherwise 0. images3 index 1 when
            // flag is not "1"; when flag is "1", index 2 for status "9" or "4" and 0 otherwise.
            // images1 index 1 when cycle is empty; otherwise 2 for status "9" or "4" and 0
            // otherwise.
            for(int i=0;i<strInfos.size();i++){
                if(!strInfos.get(i).getCycle().equals("") && !strInfos.get(i).getCycle().equals(null)){
                    if(strInfos.get(i).getNums().equals("0")){
                        if(strInfos.get(i).getFlag().equals("1")){
                            if(strInfos.get(i).getStatus().equals("9") || strInfos.get(i).getStatus().equals("4") ){
                                // Picture arguments map startTime to titlestime, dueTime to
                                // titletime, context to qingjing and entrust to lianxiren.
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[2],images2[1],images3[2]);
                                pictures.add(picture);
                            }else{
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[0],images2[1],images3[0]);
                                pictures.add(picture);
                            }
                        }else{
                            if(strInfos.get(i).getStatus().equals("9") || strInfos.get(i).getStatus().equals("4") ){
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[2],images2[1],images3[1]);
                                pictures.add(picture);
                            }else{
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[0],images2[1],images3[1]);
                                pictures.add(picture);
                            }
                        }



                    }else{
                        if(strInfos.get(i).getFlag().equals("1")){
                            if(strInfos.get(i).getStatus().equals("9") || strInfos.get(i).getStatus().equals("4") ){
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[2],images2[0],images3[2]);
                                pictures.add(picture);
                            }else{
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[0],images2[0],images3[0]);
                                pictures.add(picture);
                            }
                        }else{
                            if(strInfos.get(i).getStatus().equals("9") || strInfos.get(i).getStatus().equals("4") ){
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[2],images2[0],images3[1]);
                                pictures.add(picture);
                            }else{
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[0],images2[0],images3[1]);
                                pictures.add(picture);
                            }
                        }
                    }
                }else{
                    if(strInfos.get(i).getNums().equals("0")){
                        if(strInfos.get(i).getFlag().equals("1")){
                            if(strInfos.get(i).getStatus().equals("9") || strInfos.get(i).getStatus().equals("4") ){
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[1],images2[1],images3[2]);
                                pictures.add(picture);
                            }else{
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[1],images2[1],images3[0]);
                                pictures.add(picture);
                            }
                        }else{
                            Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[1],images2[1],images3[1]);
                            pictures.add(picture);
                        }
                    }else{
                        if(strInfos.get(i).getFlag().equals("1")){
                            if(strInfos.get(i).getStatus().equals("9") || strInfos.get(i).getStatus().equals("4") ){
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[1],images2[0],images3[2]);
                                pictures.add(picture);
                            }else{
                                Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[1],images2[0],images3[0]);
                                pictures.add(picture);
                            }
                        }else{
                            Picture picture = new Picture(strInfos.get(i).getName(),strInfos.get(i).getNums(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),strInfos.get(i).getStatus(),strInfos.get(i).getEntrust(),strInfos.get(i).getType(),images1[1],images2[0],images3[1]);
                            pictures.add(picture);
                        }
                    }
                }
                // Only status "0" and "9" write an entry, false and true respectively. getView
                // reads these entries for every row whose status is not "4".
                if(strInfos.get(i).getStatus().equals("0")){
                    isSelected.put(i, false) ;
                }else if(strInfos.get(i).getStatus().equals("9")){
                    isSelected.put(i, true) ;
                }
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
            }

        }
        /**
         * Returns 0 when pictures is null; the constructor always sets it, so this normally
         * returns the row count.
         */
        public int getCount() {
            return
                    (pictures != null)
                            ? pictures.size()
                            : 0;
        }

        public Object getItem(int position) {
            return pictures.get(position);
        }

        /**
         * Row ids are just positions, which stay valid because a new adapter is built for each new
         * list.
         */
        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
            final int pos = position;
            ViewHolder viewHolder;
            // A recycled convertView carries its ViewHolder as a tag, so findViewById runs only
            // when a row view is first inflated.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.projectlist_item, null);
                viewHolder = new ViewHolder();
                viewHolder.title = (TextView)convertView.findViewById(R.id.listtxt);
                viewHolder.titlenum = (TextView)convertView.findViewById(R.id.num);
                viewHolder.titlestime = (TextView)convertView.findViewById(R.id.liststime);
                viewHolder.titletime = (TextView)convertView.findViewById(R.id.listtime);
                viewHolder.qingjing = (TextView)convertView.findViewById(R.id.qingjing);
                viewHolder.lianxiren = (TextView)convertView.findViewById(R.id.lianxiren);
                viewHolder.item = (LinearLayout)convertView.findViewById(R.id.list_item_zhongxia);
                viewHolder.tubiao = (LinearLayout)convertView.findViewById(R.id.listtubiao);
                viewHolder.image1 = (ImageView)convertView.findViewById(R.id.listimage1);
                viewHolder.image2 = (ImageView)convertView.findViewById(R.id.listimage2);
                viewHolder.image3 = (ImageView)convertView.findViewById(R.id.listqibiao);
                viewHolder.checkBox_1 = (ImageView)convertView.findViewById(R.id.listbox_1);
                viewHolder.checkBox_2 = (ImageView)convertView.findViewById(R.id.listbox_2);
                viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.listbox);
                viewHolder.xian1 = (TextView)convertView.findViewById(R.id.list_name1);
                viewHolder.xian2 = (TextView)convertView.findViewById(R.id.list_name2);
                viewHolder.wcfz = (LinearLayout) convertView.findViewById(R.id.list_item_fz);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The second check overrides the first, so only the last row shows xian1; with three
            // rows, only position 2 shows it.
            if(listinfo.size()>0){
                if(position==0){
                    viewHolder.xian1.setVisibility(View.GONE);
                }else{
                    viewHolder.xian1.setVisibility(View.VISIBLE);
                }
                if(position==listinfo.size()-1){
                    viewHolder.xian1.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.xian1.setVisibility(View.GONE);
                }
            }

            viewHolder.title.setText(pictures.get(position).getTitle());
            viewHolder.titlenum.setText(pictures.get(position).getTitlenum());
            // Contact and context lines hide for "" or "0"; otherwise the text gets two trailing
            // spaces. lxrname and qjname keep only the value from the last row bound.
            if(pictures.get(position).getLianxiren().equals("0") || pictures.get(position).getLianxiren().equals("")){
                viewHolder.lianxiren.setVisibility(View.GONE);
            }else{
                lxrname = pictures.get(position).getLianxiren();
                viewHolder.lianxiren.setText(lxrname+"  ");
                viewHolder.lianxiren.setVisibility(View.VISIBLE);
            }
            if(pictures.get(position).getQingjing().equals("0") || pictures.get(position).getQingjing().equals("")){
                viewHolder.qingjing.setVisibility(View.GONE);
            }else{
                qjname = pictures.get(position).getQingjing();
                viewHolder.qingjing.setText(qjname+"  ");
                viewHolder.qingjing.setVisibility(View.VISIBLE);
            }
            // The ids come from the constructor's table; index 1 of each source array is 0 rather
            // than a drawable.
            viewHolder.image1.setImageResource(pictures.get(position).getImageId1());
            viewHolder.image2.setImageResource(pictures.get(position).getImageId2());
            viewHolder.image3.setImageResource(pictures.get(position).getImageId3());

            // Status "4" rows turn grey. All other rows set the checkbox from isSelected and are
            // grey when selected, with a darker title when not. Later steps may recolour either
            // case.
            if(pictures.get(position).getStatus().equals("4")){
                viewHolder.title.setTextColor(0xffbbbbbb);
                viewHolder.qingjing.setTextColor(0xffbbbbbb);
                viewHolder.titletime.setTextColor(0xffbbbbbb);
            }
            if(pictures.get(position).getStatus().equals("4")){

            }else{
                viewHolder.checkBox.setChecked(isSelected.get(position));
                if(isSelected.get(position).equals(true)){
                    viewHolder.title.setTextColor(0xffbbbbbb);
                    viewHolder.qingjing.setTextColor(0xffbbbbbb);
                    viewHolder.titletime.setTextColor(0xffbbbbbb);

                }else{
                    viewHolder.title.setTextColor(0xff666666);
                    viewHolder.qingjing.setTextColor(0xffbbbbbb);
                    viewHolder.titletime.setTextColor(0xffbbbbbb);
                }

            }

            // Timestamps are whole seconds, so each value is multiplied by 1000 before building a
            // Date; "90" becomes 90000 ms. The month-day strings in time and stime exist only to
            // compare the two days.
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
            String time;
            String stime;
            // An empty or "0" due time hides the view and sets time to the formatted day of
            // Date(0). An empty start time does the same for stime, so two empty times compare as
            // the same day below.
            if(pictures.get(position).getTitletime().equals("0") || pictures.get(position).getTitletime().equals("")){
                time = sdf.format(new Date(0))+"  ";
                viewHolder.titletime.setVisibility(View.GONE);
            }else{
                viewHolder.titletime.setText(sdf.format(new Date(Long.parseLong( (pictures.get(position).getTitletime()))*1000))+"  ");
                time = sdf.format(new Date(Long.parseLong((pictures.get(position).getTitletime()))*1000))+"  ";

                String a;
                // Compares now, in seconds, with the due time. A past due time tints five fields
                // red unless the status is "4" or "9"; a due time not yet reached turns all five
                // grey, overriding the darker title set above. With now 1000 and due 900, the row
                // turns red.
                Calendar cal = Calendar.getInstance();
                a = String.valueOf(cal.getTimeInMillis()/1000);



                String b = String.valueOf(Long.parseLong( (pictures.get(position).getTitletime())));

                long a1 = Long.parseLong(a);
                long b1 = Long.parseLong(b);
                System.out.println("430+++a="+a1+"+c="+b1);
                if (a1>b1) {
                    if (pictures.get(position).getStatus().equals("4") || pictures.get(position).getStatus().equals("9")) {

                    } else {
                        viewHolder.title.setTextColor(0xfff26177);
                        viewHolder.titletime.setTextColor(0xfff26177);
                        viewHolder.qingjing.setTextColor(0xfff26177);
                        viewHolder.lianxiren.setTextColor(0xfff26177);
                        viewHolder.titlestime.setTextColor(0xfff26177);
                    }
                } else {
                    viewHolder.title.setTextColor(0xffbbbbbb);
                    viewHolder.titletime.setTextColor(0xffbbbbbb);
                    viewHolder.qingjing.setTextColor(0xffbbbbbb);
                    viewHolder.lianxiren.setTextColor(0xffbbbbbb);
                    viewHolder.titlestime.setTextColor(0xffbbbbbb);
                }
                viewHolder.titletime.setVisibility(View.VISIBLE);
            }
            // The start time follows the same rule as the due time: hidden when "" or "0",
            // otherwise shown as month and day.
            if(pictures.get(position).getTitlestime().equals("0") || pictures.get(position).getTitlestime().equals("")){
                stime = sdf.format(new Date(0))+"  ";
                viewHolder.titlestime.setVisibility(View.GONE);
            }else{
                viewHolder.titlestime.setText(sdf.format(new Date(Long.parseLong( (pictures.get(position).getTitlestime()))*1000))+"  ");
                stime = sdf.format(new Date(Long.parseLong((pictures.get(position).getTitlestime()))*1000))+"  ";

                viewHolder.titlestime.setVisibility(View.VISIBLE);
            }
            if(!stime.equals(null)){
                // When start and due fall on the same formatted day, the due time is rewritten as
                // hour and minute only. Otherwise the start time is rewritten with month, day,
                // hour and minute, and the due text keeps month and day.
                if(stime.equals(time)){
                    SimpleDateFormat sdf1 = new SimpleDateFormat("H时m分");
                    if(pictures.get(position).getTitletime().equals("0") || pictures.get(position).getTitletime().equals("")){
                        viewHolder.titletime.setVisibility(View.GONE);
                    }else{
                        viewHolder.titletime.setText(sdf1.format(new Date(Long.parseLong( (pictures.get(position).getTitletime()))*1000))+"  ");
                        String a1 = sdf1.format(new Date(Long.parseLong( (pictures.get(position).getTitletime()))*1000))+" ";
                        String a;
                        Calendar cal = Calendar.getInstance();
                        a = String.valueOf(cal.getTimeInMillis()/1000);
                        String b = String.valueOf(Long.parseLong( (pictures.get(position).getTitletime())));
                        long a2 = Long.parseLong(a);
                        long b1 = Long.parseLong(b);
                        // Same overdue rule for the hour-minute case, but lianxiren is not
                        // recoloured here. When not overdue, titlestime is greyed as well.
                        if(a2>b1){
                            if(pictures.get(position).getStatus().equals("4") || pictures.get(position).getStatus().equals("9")){

                            }else{
                                viewHolder.title.setTextColor(0xfff26177);
                                viewHolder.titletime.setTextColor(0xfff26177);
                                viewHolder.qingjing.setTextColor(0xfff26177);
                                viewHolder.titletime.setTextColor(0xfff26177);
                            }
                        }else{
                            viewHolder.title.setTextColor(0xffbbbbbb);
                            viewHolder.titletime.setTextColor(0xffbbbbbb);
                            viewHolder.qingjing.setTextColor(0xffbbbbbb);
                            viewHolder.titlestime.setTextColor(0xffbbbbbb);
                        }
                        viewHolder.titletime.setVisibility(View.VISIBLE);
                    }
                }else{
                    SimpleDateFormat sdf2 = new SimpleDateFormat("M月d日H时m分");

                    if(pictures.get(position).getTitlestime().equals("0") || pictures.get(position).getTitlestime().equals("")){

                        viewHolder.titlestime.setVisibility(View.GONE);
                    }else{

                        viewHolder.titlestime.setText(sdf2.format(new Date(Long.parseLong((pictures.get(position).getTitlestime()))*1000))+"  ");
                        String	 a = sdf2.format(new Date(Long.parseLong( (pictures.get(position).getTitlestime()))*1000))+"  ";

                        viewHolder.titlestime.setVisibility(View.VISIBLE);
                    }
                }

            }
            // The detail line is shown when any of due time, contact, context or start time is
            // present and not "0".
            if((!pictures.get(position).getTitletime().equals("0") && !pictures.get(position).getTitletime().equals("")) || (!pictures.get(position).getLianxiren().equals("0") && !pictures.get(position).getLianxiren().equals("")) || (!pictures.get(position).getQingjing().equals("") && !pictures.get(position).getQingjing().equals("0")) || (!pictures.get(position).getTitlestime().equals("0") && !pictures.get(position).getTitlestime().equals(""))){
                viewHolder.item.setVisibility(View.VISIBLE);
            }else{
                viewHolder.item.setVisibility(View.GONE);
            }
            // Type "0" rows never show titlenum. Status "4" uses checkBox_2, and status "9" and
            // all others use the real checkbox. Only the last case colours the title by due time:
            // red once now passes a non-zero due, grey skipped.
            if(pictures.get(position).getType().equals("0")){
                if(pictures.get(position).getStatus().equals("4")){
                    System.out.println("1111111"+position);
                    viewHolder.checkBox_1.setVisibility(View.GONE);
                    viewHolder.checkBox_2.setVisibility(View.VISIBLE);
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.titlenum.setVisibility(View.GONE);
                    viewHolder.title.setTextColor(0xffbbbbbb);
                    viewHolder.wcfz.setVisibility(View.GONE);
                }else{
                    if(pictures.get(position).getStatus().equals("9")){
                        viewHolder.checkBox_2.setVisibility(View.GONE);
                        viewHolder.checkBox_1.setVisibility(View.GONE);
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        viewHolder.titlenum.setVisibility(View.GONE);
                        viewHolder.title.setTextColor(0xffbbbbbb);
                        viewHolder.wcfz.setVisibility(View.GONE);
                    }else{
                        System.out.println("2222222"+position+pictures.get(position).getTitle());
                        viewHolder.checkBox_2.setVisibility(View.GONE);
                        viewHolder.checkBox_1.setVisibility(View.GONE);
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        viewHolder.titlenum.setVisibility(View.GONE);
                        viewHolder.title.setTextColor(0xff666666);
                        viewHolder.wcfz.setVisibility(View.GONE);
                        String a = "";
                        Calendar cal = Calendar.getInstance();
                        a = String.valueOf(cal.getTimeInMillis()/1000);
                        // An empty due time becomes "0" so the parse does not fail; a due of 0 is
                        // treated as no due time and the title keeps its darker colour.
                        String b = pictures.get(position).getTitletime().equals("") ? "0" : String.valueOf(Long.parseLong( (pictures.get(position).getTitletime())));
                        long a1 = Long.parseLong(a);
                        long b1 = Long.parseLong(b);
                        if(b1 == 0){

                        }else{
                            if(a1>b1){
                                viewHolder.title.setTextColor(0xfff26177);
                            }
                        }
                    }

                }
            }else{
                // Type "1" rows always hide the detail line and icon strip and show titlenum.
                // Status "4" uses checkBox_2, "9" uses the checkbox and shows wcfz, and any other
                // status uses checkBox_1. Types other than "0" and "1" keep whatever a recycled
                // view last showed.
                if(pictures.get(position).getType().equals("1")){
                    viewHolder.item.setVisibility(View.GONE);
                    if(pictures.get(position).getStatus().equals("4")){
                        viewHolder.checkBox_1.setVisibility(View.GONE);
                        viewHolder.checkBox.setVisibility(View.GONE);
                        viewHolder.checkBox_2.setVisibility(View.VISIBLE);
                        viewHolder.titlenum.setVisibility(View.VISIBLE);
                        viewHolder.item.setVisibility(View.GONE);
                        viewHolder.tubiao.setVisibility(View.GONE);
                        viewHolder.title.setTextColor(0xffbbbbbb);
                        viewHolder.wcfz.setVisibility(View.GONE);
                    }else{
                        if(pictures.get(position).getStatus().equals("9")){

                            viewHolder.checkBox_2.setVisibility(View.GONE);
                            viewHolder.checkBox.setVisibility(View.VISIBLE);
                            viewHolder.checkBox_1.setVisibility(View.GONE);
                            viewHolder.titlenum.setVisibility(View.VISIBLE);
                            viewHolder.item.setVisibility(View.GONE);
                            viewHolder.tubiao.setVisibility(View.GONE);
                            viewHolder.title.setTextColor(0xffbbbbbb);
                            viewHolder.wcfz.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.checkBox_2.setVisibility(View.GONE);
                            viewHolder.checkBox.setVisibility(View.GONE);
                            viewHolder.checkBox_1.setVisibility(View.VISIBLE);
                            viewHolder.titlenum.setVisibility(View.VISIBLE);
                            viewHolder.item.setVisibility(View.GONE);
                            viewHolder.tubiao.setVisibility(View.GONE);
                            viewHolder.title.setTextColor(0xff666666);
                            viewHolder.wcfz.setVisibility(View.GONE);
                        }

                    }
                }
            }
            // Status "4" rows get no new checkbox listener, so a recycled view keeps the listener
            // set for the row it last showed.
            if(pictures.get(position).getStatus().equals("4")){

            }else{
                final ViewHolder holder = viewHolder;
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an unchecked row reacts: it is marked selected and shown lighter,
                        // then status "9" is sent for listinfo[pos] through a new
                        // ThreadUpdateAction reporting to mhandler. Clicking an already-selected
                        // row changes nothing.
                        if(isSelected.get(pos).booleanValue() == false){
                            isSelected.put(pos, true);
                            holder.title.setTextColor(0xffededed);
                            Config.actionid = "";
                            Config.actionid = ((Action) listinfo.get(pos)).getId();
                            processBar.setVisibility(View.VISIBLE);
                            // Offline, the selection, title colour and processBar are put back as
                            // they were and only a toast is shown.
                            if(ReadInternet.isNetworkConnected(ActivityProjectlistinfo.this)) {
                                Config.threadupdateaction = new ThreadUpdateAction();
                                Config.threadupdateaction.showProcess(ActivityProjectlistinfo.this, mhandler, ((Action) listinfo.get(pos)).getId(),"9");
                            }else{
                                Toast.makeText(getApplicationContext(), "当前无网络连接", Toast.LENGTH_SHORT).show();
                                isSelected.put(pos, false);
                                holder.title.setTextColor(0xff666666);
                                processBar.setVisibility(View.GONE);
                            }
                        }
                        // Redrawing rebinds every visible row from isSelected, so the checkbox and
                        // colours follow the map rather than the raw click.
                        pictureAdapter.this.notifyDataSetChanged();
                    }
                });
                // A recycled checkbox may still have a listener from an earlier binding; clearing
                // it here keeps later setChecked calls from triggering it.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton t, boolean ischeck) {

                    }
                });
            }

            return convertView;
        }
    }
    /**
     * Caches one row's child views so getView can rebind a recycled view without searching it
     * again.
     */
    class ViewHolder {
        public TextView title,titlenum,titlestime,titletime,qingjing,lianxiren,xian1,xian2;
        public CheckBox checkBox;
        public ImageView image1,image2,image3,checkBox_1,checkBox_2;
        public LinearLayout item,tubiao,wcfz;
    }

    /**
     * A display copy of one Action's fields plus the three image ids chosen in pictureAdapter;
     * getView reads only these values, not the Action.
     */
    class Picture {
        private String title;
        private String titlenum;
        private String titlestime;
        private String titletime;
        private String qingjing;
        private String lianxiren;
        private String status;
        private String type;
        private int imageId1;
        private int imageId2;
        private int imageId3;

        public Picture() {
            super();
        }

        public Picture(String title,String titlenum,String titlestime,String titletime,String qingjing,String status,String lianxiren,String type,int imageId1,int imageId2,int imageId3) {
            super();
            this.title = title;
            this.titlenum = titlenum;
            this.titlestime = titlestime;
            this.titletime = titletime;
            this.qingjing = qingjing;
            this.lianxiren = lianxiren;
            this.status = status;
            this.type = type;
            this.imageId1 = imageId1;
            this.imageId2 = imageId2;
            this.imageId3 = imageId3;

        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitlestime() {
            return titlestime;
        }

        public void setTitlestime(String titlestime) {
            this.titlestime = titlestime;
        }

        public String getLianxiren() {
            return lianxiren;
        }

        public void setLianxiren(String lianxiren) {
            this.lianxiren = lianxiren;
        }

        public int getImageId3() {
            return imageId3;
        }

        public void setImageId3(int imageId3) {
            this.imageId3 = imageId3;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getQingjing() {
            return qingjing;
        }

        public void setQingjing(String qingjing) {
            this.qingjing = qingjing;
        }

        public int getImageId1() {
            return imageId1;
        }

        public void setImageId1(int imageId1) {
            this.imageId1 = imageId1;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getImageId2() {
            return imageId2;
        }

        public void setImageId2(int imageId2) {
            this.imageId2 = imageId2;
        }

        public String getTitlenum() {
            return titlenum;
        }

        public void setTitlenum(String titlenum) {
            this.titlenum = titlenum;
        }
        public String getTitletime() {
            return titletime;
        }

        public void setTitletime(String titletime) {
            this.titletime = titletime;
        }


    }
    //刷新监听
    private Handler Handlerfresh=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // LOAD_NEW_INFO arrives 2000 ms after a pull-to-refresh starts and ends the refresh
            // indicator on the UI thread; any other code is ignored.
            switch (msg.what) {
                case LOAD_NEW_INFO:
                    //Update UI
                    lvinfo.onRefreshComplete();
                    break;
            }
        }
    };
}
