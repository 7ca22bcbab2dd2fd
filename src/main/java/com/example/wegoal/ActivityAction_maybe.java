/*
 * Shows the list of "maybe" actions and lets the user open or delete them. onCreate parses the
 * stored "GetMaybeAction_list" XML into Action_one objects and copies them into the static
 * Config.action_one and then into gml. view() builds the list screen from gml. onResume starts a
 * ThreadGetMaybeAction_list that reports to handler1, which on LOAD_SUCCESS copies
 * Config.action_one into gml again and reruns view(). A tap opens ActivityCreateAction_maybe for
 * that item. A long press can start ThreadDeleteMaybe, whose handler reloads the list on message
 * 0. Each Config thread field acts as a guard: a new thread is created only while that field is
 * null.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.thread.ThreadDeleteMaybe;
import com.cysavik.thread.ThreadGetFolder;
import com.cysavik.thread.ThreadGetMaybeAction_list;
import com.cysavik.thread.ThreadGetProject;
import com.cysavik.thread.ThreadGetProject_all2;
import com.cysavik.util.Action_one;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.List;

public class ActivityAction_maybe extends Activity{
    /**
     * Codes compared against msg.what. handler1 acts only on LOAD_SUCCESS and Handlerfresh only on
     * LOAD_NEW_INFO.
     */
    private static final int LOAD_SUCCESS = 1;
    private static final int LOAD_MORE_SUCCESS = 3;
    private static final int NO_MORE_INFO = 4;
    private static final int INTERNET_FAILURE = -1;
    private static final int LOAD_NEW_INFO = 5;
    ImageView create;
    TextView name;
    TextView name2;
    TextView bianji;
    TextView folder;
    TextView project;
    TextView action;
    TextView tv_maybe;
    ImageView fanhui;
    PopupWindow popupWindow = new PopupWindow();
    String[] mListStr = {"文件夹","项目"};
    String[] mListStr_bj = {"文件夹排序","项目排序"};
    pictureAdapter adapter;
    /**
     * Backs the rows: the adapter and both click listeners index into it, and it is refilled only
     * by copying Config.action_one.
     */
    List<Action_one> gml = new ArrayList<Action_one>();
    List<String> gml_pro = new ArrayList<String>();
    int lx_postion = 0;
    int sx_postion = 0;
    int zt_postion = 0;
    RelativeLayout nothing;//无内容提示
    ProgressDialog progressDialog = null;
    String folderid;
    String id;

    //显示列表--start
    //1、自定义ListView对象
    RTPullListView lvinfo ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_maybe);
        System.out.println("89+++++++>");
        // Reads the stored response under the "GetMaybeAction_list" key, so the list can be filled
        // before any network thread has run; parseXml's result is cast without a check.
        String result = ReadInternet.ReadResult(ActivityAction_maybe.this, "GetMaybeAction_list");
        ArrayList<Object> al = (ArrayList<Object>) xmlhelp.parseXml(result,Action_one.class);
        // Config.action_one is static and shared with handler1, so it is cleared first; otherwise
        // creating the activity again would append duplicate entries.
        Config.action_one.clear();
        for (Object obj : al) {//循环添加的数据
            Action_one action_one =  (Action_one)obj;
            Config.action_one.add(action_one);
        }
        // gml keeps its own list of the same Action_one references, so later clears of
        // Config.action_one do not empty the rows on screen.
        gml.clear();
        for (int i = 0; i < Config.action_one.size(); i++) {
            gml.add( Config.action_one.get(i));
        }
        view();
        // Only a warning: the list has already been built from the stored data above.
        if (!ReadInternet.isNetworkConnected(ActivityAction_maybe.this)) {
            Toast toast = Toast.makeText(ActivityAction_maybe.this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    protected void onResume() {
        // showProcess gets handler1, so the loaded result refreshes this screen; while the Config
        // field is non-null, resuming starts no second load.
        if (Config.threadGetmaybeaction_list == null) {
            Config.threadGetmaybeaction_list = new ThreadGetMaybeAction_list();
            Config.threadGetmaybeaction_list.showProcess(this,handler1);
        }
        super.onResume();
    }

    /**
     * Called from onCreate and again from handler1 on each load. Every call looks the views up
     * again, creates a new adapter from gml and sets the listeners again.
     */
    private void view(){
        //判断是否有内容
        nothing = (RelativeLayout)findViewById(R.id.pro_nothing);
        // The placeholder shows only when gml has no entries, for example after an empty load.
        if(gml.size()<1){
            nothing.setVisibility(View.VISIBLE);
        }else{
            nothing.setVisibility(View.GONE);
        }

        for(int q=0; q<gml.size(); q++){
        }

        //定义2个图片资源
        int[] mListIcon = new int[]{
                R.drawable.project_icon2,R.drawable.project_icon1,
                R.drawable.project_icon11,R.drawable.project_icon12
        };
        int[] mListIcon2 = new int[]{
                R.drawable.project_icon5
        };
        create = (ImageView)findViewById(R.id.create);
        fanhui = (ImageView)findViewById(R.id.back);
        lvinfo = (RTPullListView)findViewById(R.id.ad_list);
        folder = (TextView)findViewById(R.id.folder);
        project = (TextView)findViewById(R.id.project);
        action = (TextView)findViewById(R.id.action);
        bianji = (TextView)findViewById(R.id.project_bianji);
        tv_maybe = (TextView)findViewById(R.id.tv_maybe);
        name = (TextView)findViewById(R.id.name);
        tv_maybe.setText("将来也许");
        name.setText("将来也许");
        name2 = (TextView)findViewById(R.id.name2);
        name2.setVisibility(View.VISIBLE);//暂定显示线条
        create.setVisibility(View.GONE);
        bianji.setVisibility(View.GONE);

        //2、创建自定义适配器对象
        adapter = new pictureAdapter(gml, ActivityAction_maybe.this);
        //3、添加并且显示
        lvinfo.setAdapter(adapter);
        fanhui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityAction_maybe.this.finish();
            }
        });
        lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Starts ThreadGetProject_all2 once, with no handler, before leaving for the
                // editor.
                if (Config.threadGetproject_all2 == null) {
                    Config.threadGetproject_all2 = new ThreadGetProject_all2();
                    Config.threadGetproject_all2.showProcess(ActivityAction_maybe.this);
                }

                Intent getdata = new Intent(ActivityAction_maybe.this,ActivityCreateAction_maybe.class);
                Bundle data = new Bundle();
                // The position counts RTPullListView's header views, so the header count is
                // subtracted to index gml. With one header, tapping the first data row gives
                // position 1, which is gml index 0.
                data.putString("actionname",gml.get(position - lvinfo.getHeaderViewsCount()).getContent());
                System.out.println("294+++++>"+gml.get(position - lvinfo.getHeaderViewsCount()).getContent());
                data.putString("id",gml.get(position- lvinfo.getHeaderViewsCount()).getId());
                getdata.putExtras(data);
                startActivityForResult(getdata, 0);
                // This screen closes right after launching the editor.
                ActivityAction_maybe.this.finish();


            }
        });
        //长按弹框
        lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same header adjustment; both values are final so the nested dialog listeners can
                // use them.
                final String itemIdText = gml.get(position- lvinfo.getHeaderViewsCount()).getId();
                final String itemContent = gml.get(position- lvinfo.getHeaderViewsCount()).getContent();
                AlertDialog dialog = new AlertDialog.Builder(ActivityAction_maybe.this).create();
                // show() comes before setContentView so the dialog window exists when its content
                // is replaced with alert_dialog2.
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alert_dialog2);
                TextView tvtitle = (TextView) window.findViewById(R.id.tv_title);
                tvtitle.setText("删除");
                TextView tv_gd = (TextView) window.findViewById(R.id.tv_gd);
                tv_gd.setText("删除");

                // The "删除" entry opens a second, confirming dialog and cancels this first one.
                tv_gd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(ActivityAction_maybe.this);
                        builder.setTitle("删除行动");
                        builder.setMessage("确定删除"+itemContent+"及子行动吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion starts only if no ThreadDeleteMaybe is stored in
                                // Config. Otherwise the confirm tap does nothing and the dialog
                                // stays open. The thread reports to handler, which reloads the
                                // list on message 0.
                                if (Config.threaddeletemaybe == null) {
                                    Config.threaddeletemaybe = new ThreadDeleteMaybe();
                                    Config.threaddeletemaybe.showProcess(ActivityAction_maybe.this,handler,Config.userid,itemIdText);
                                    dialog.dismiss();

                                }
                            }
                        });
                        builder.setNegativeButton("取  消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.create(1).show();
                        dialog.cancel();
                    }
                });
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    //-----------------------------------------------
    //2、自定义PictureData设置数据类
    class Picture{
        /**
         * The only data a row shows: the Action_one content text.
         */
        private String name;
        public Picture(){
        }
        public Picture(String name){
            this.name = name;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }

    //3、创建自定义Adapter2适配器类
    class pictureAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        private List<Picture> pictures;
        //构造函数||初始化数据
        public pictureAdapter(List<Action_one> gml, Context context){
            super();
            // One Picture per gml entry, in the same order, so adapter position p matches gml
            // index p.
            this.pictures = new ArrayList<Picture>();
            //初始化布局加载器
            this.inflater = LayoutInflater.from(context);
            for(int q=0; q<gml.size();q++){
                Picture picture = new Picture(gml.get(q).getContent());
                pictures.add(picture);
            }
        }
        /**
         * This constructor sets neither inflater nor pictures, so getCount's null check yields 0
         * rows.
         */
        public pictureAdapter(List<String> gml, ActivityAction_maybe activityAction_maybe){
        }
        @Override
        public int getCount() {
            return pictures!=null?pictures.size():0;
        }
        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            // A recycled row view keeps its ViewHolder in the tag, so findViewById for the title
            // runs only when a row view is first inflated.
            if(convertView == null){
                //初始化列表项的布局
                convertView = inflater.inflate(R.layout.project_item, null);
                //创建自己设计的ViewHolder对象，用来存放列表项的布局元素
                holder = new ViewHolder();
                //查找列表布局的元素，并存入自定义ViewHolder
                holder.title = (TextView)convertView.findViewById(R.id.listtxt);
                convertView.setTag(holder);
            }
            else{
                holder = (ViewHolder)convertView.getTag();
            }
            //为列表项赋值（元素）
            Picture picture = (Picture)pictures.get(position);
            holder.title.setText(picture.getName());
            // Unlike title, xian1 and xian2 are looked up again on every call.
            holder.xian1 = (TextView)convertView.findViewById(R.id.name1);
            holder.xian2 = (TextView)convertView.findViewById(R.id.name2);
            //线条判断
            if(gml.size()>0) {
                //判断第一条
                if (position == 0) {
                    holder.xian1.setVisibility(View.GONE);//线条不显示
                } else {
                    holder.xian1.setVisibility(View.VISIBLE);
                }
                //判断最后一条，显示线条
                if (position == gml.size() - 1) {
                    holder.xian1.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }

    //4、自定义 ViewHolder 存放xml元素，优化 ListView
    class ViewHolder{
        /**
         * Views of one row, cached with the recycled row view.
         */
        public TextView title;
        public TextView xian2;
        public TextView xian1;
    }

    //加载文件夹数据
    private Handler mhandler = new Handler() {
        // Message 0 always creates a new ThreadGetFolder, without the null check the other
        // handlers use, and its results go to handler1.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Config.threadGetfolder = new ThreadGetFolder();
                    Config.threadGetfolder.showProcess(ActivityAction_maybe.this,handler1,"");
                    break;
            }
        };
    };
    /***************************************
     * 添加返回数据提示
     ************************************/
    private Handler mHandler = new Handler() {

        // Message 0 starts ThreadGetProject once, if none is stored, reporting to handler1.
        // Message 1 shows a failure toast.
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    System.out.println("更新成功！");
                    if ( Config.threadGetproject == null) {
                        Config.threadGetproject = new ThreadGetProject();//项目数据初始化
                        Config.threadGetproject.showProcess(ActivityAction_maybe.this, handler1,"");
                    }
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };
    /*******************************************************
     * 更新行为列表
     ******************************************************/
    public Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Copies whatever Config.action_one holds at this moment, then view() rebuilds the
                // adapter and the empty-list placeholder.
                case LOAD_SUCCESS:
                    // 获取数据模型
                    gml.clear();
                    for (int i = 0; i < Config.action_one.size(); i++) {
                        gml.add(Config.action_one.get(i));
                    }
                    //判断列表内容是否为空，并显示相应界面
                    view();
                    break;
                default:
                    break;
            }
        }
    };

    private Handler Handlerfresh = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // LOAD_NEW_INFO ends lvinfo's pull-down refresh state.
            super.handleMessage(msg);

            switch(msg.what)
            {
                case LOAD_NEW_INFO:
                    lvinfo.onRefreshComplete(); // 下拉刷新完毕后，回到ListView原来的位置
                    break;
            }
        }
    };

    /*******************************************************
     * 重新加载列表
     ******************************************************/
    public Handler handler = new Handler() {
        // Sent back by ThreadDeleteMaybe. Message 0 reloads the list through handler1, but only
        // when no ThreadGetMaybeAction_list is stored in Config.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (Config.threadGetmaybeaction_list == null) {
                        Config.threadGetmaybeaction_list = new ThreadGetMaybeAction_list();
                        Config.threadGetmaybeaction_list.showProcess(ActivityAction_maybe.this,handler1);
                    }
                    break;
            }
        };
    };

}
