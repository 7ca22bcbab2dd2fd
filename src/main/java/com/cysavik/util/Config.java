/*
 * Holds the app's shared state as public static fields of one class with no methods. It has three
 * kinds of fields: lists and maps that cache loaded data, string fields for the current user and
 * the current selection, and reference slots for objects of the com.cysavik.thread classes. Every
 * list and map starts as its own empty ArrayList or HashMap, and every thread slot starts null.
 * Every string starts empty except pernum, which is "0", and noNet, which holds a message. Nothing
 * here fills, clears or locks these values, so all reads and writes happen in other classes and
 * one writer's change is what the next reader sees.
 */
package com.cysavik.util;

import com.cysavik.thread.ThreadChangePassword;
import com.cysavik.thread.ThreadCreateAction;
import com.cysavik.thread.ThreadCreateAction_maybe;
import com.cysavik.thread.ThreadCreateAction_maybe2;
import com.cysavik.thread.ThreadCreateAction_memo;
import com.cysavik.thread.ThreadCreateCollect;
import com.cysavik.thread.ThreadCreateContext;
import com.cysavik.thread.ThreadCreateFeedback;
import com.cysavik.thread.ThreadCreateFolder;
import com.cysavik.thread.ThreadCreatePerspective;
import com.cysavik.thread.ThreadCreateProject;
import com.cysavik.thread.ThreadDeleteAction;
import com.cysavik.thread.ThreadDeleteCollect;
import com.cysavik.thread.ThreadDeleteContext;
import com.cysavik.thread.ThreadDeleteFolder;
import com.cysavik.thread.ThreadDeleteMaybe;
import com.cysavik.thread.ThreadDeletePerspective;
import com.cysavik.thread.ThreadDeleteProject;
import com.cysavik.thread.ThreadEmptyCollect;
import com.cysavik.thread.ThreadGetAchievement;
import com.cysavik.thread.ThreadGetAction;
import com.cysavik.thread.ThreadGetActionDate;
import com.cysavik.thread.ThreadGetAction_Review;
import com.cysavik.thread.ThreadGetAction_Review_num;
import com.cysavik.thread.ThreadGetAction_cycle;
import com.cysavik.thread.ThreadGetAction_cycle2;
import com.cysavik.thread.ThreadGetAction_list_all;
import com.cysavik.thread.ThreadGetAction_one;
import com.cysavik.thread.ThreadGetAction_one_c;
import com.cysavik.thread.ThreadGetAction_timelist;
import com.cysavik.thread.ThreadGetAction_timelist_mounth;
import com.cysavik.thread.ThreadGetChallenge_joinlist;
import com.cysavik.thread.ThreadGetChallenge_list_mode;
import com.cysavik.thread.ThreadGetChallenge_now;
import com.cysavik.thread.ThreadGetContextActionList;
import com.cysavik.thread.ThreadGetContextAction_list;
import com.cysavik.thread.ThreadGetContextF;
import com.cysavik.thread.ThreadGetContext_all;
import com.cysavik.thread.ThreadGetContext_contact;
import com.cysavik.thread.ThreadGetContext_one;
import com.cysavik.thread.ThreadGetFeedback;
import com.cysavik.thread.ThreadGetFolder;
import com.cysavik.thread.ThreadGetFolder2;
import com.cysavik.thread.ThreadGetFolder_one;
import com.cysavik.thread.ThreadGetHelp_list;
import com.cysavik.thread.ThreadGetHelp_one;
import com.cysavik.thread.ThreadGetMaybeAction_list;
import com.cysavik.thread.ThreadGetMaybeAction_num;
import com.cysavik.thread.ThreadGetMaybeAction_one;
import com.cysavik.thread.ThreadGetMessage_list;
import com.cysavik.thread.ThreadGetNumber;
import com.cysavik.thread.ThreadGetPerspective_Sort;
import com.cysavik.thread.ThreadGetPerspective_action;
import com.cysavik.thread.ThreadGetPerspective_list;
import com.cysavik.thread.ThreadGetPerspective_list1;
import com.cysavik.thread.ThreadGetPerspective_list_mode;
import com.cysavik.thread.ThreadGetPerspective_mainlist;
import com.cysavik.thread.ThreadGetProject;
import com.cysavik.thread.ThreadGetProject_Review;
import com.cysavik.thread.ThreadGetProject_all;
import com.cysavik.thread.ThreadGetProject_all2;
import com.cysavik.thread.ThreadGetProject_list_move;
import com.cysavik.thread.ThreadGetProject_one;
import com.cysavik.thread.ThreadGetProjectinfo;
import com.cysavik.thread.ThreadGetRemind_Time;
import com.cysavik.thread.ThreadGetReviewSet;
import com.cysavik.thread.ThreadGetReview_cycle;
import com.cysavik.thread.ThreadGetReview_d;
import com.cysavik.thread.ThreadGetReview_sum;
import com.cysavik.thread.ThreadGetReview_w;
import com.cysavik.thread.ThreadGetSjx;
import com.cysavik.thread.ThreadGetTaskComplete;
import com.cysavik.thread.ThreadGetTask_one;
import com.cysavik.thread.ThreadGetTixing;
import com.cysavik.thread.ThreadGetUser_BD;
import com.cysavik.thread.ThreadGetUser_Game;
import com.cysavik.thread.ThreadGetUser_Info;
import com.cysavik.thread.ThreadGetUser_iTime;
import com.cysavik.thread.ThreadGet_childrenF_list;
import com.cysavik.thread.ThreadImportContact;
import com.cysavik.thread.ThreadJoinChallenge;
import com.cysavik.thread.ThreadLoadContext;
import com.cysavik.thread.ThreadLoadPerspective_one;
import com.cysavik.thread.ThreadLoadReview;
import com.cysavik.thread.ThreadLogin;
import com.cysavik.thread.ThreadLogin3;
import com.cysavik.thread.ThreadLoginout;
import com.cysavik.thread.ThreadOrderAction;
import com.cysavik.thread.ThreadOrderContext;
import com.cysavik.thread.ThreadOrderFolder;
import com.cysavik.thread.ThreadOrderPerspective;
import com.cysavik.thread.ThreadOrderProject;
import com.cysavik.thread.ThreadRegister;
import com.cysavik.thread.ThreadResetPerspective_one;
import com.cysavik.thread.ThreadSearchContact;
import com.cysavik.thread.ThreadSetReviewSet;
import com.cysavik.thread.ThreadSetTixing;
import com.cysavik.thread.ThreadSjxCount;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.thread.ThreadUpdateAction_delay;
import com.cysavik.thread.ThreadUpdateAction_file;
import com.cysavik.thread.ThreadUpdateAction_flag;
import com.cysavik.thread.ThreadUpdateAction_location1;
import com.cysavik.thread.ThreadUpdateAction_location2;
import com.cysavik.thread.ThreadUpdateAction_one;
import com.cysavik.thread.ThreadUpdateContext_one;
import com.cysavik.thread.ThreadUpdateFolder_location;
import com.cysavik.thread.ThreadUpdateFolder_one;
import com.cysavik.thread.ThreadUpdateGroup;
import com.cysavik.thread.ThreadUpdateMobile;
import com.cysavik.thread.ThreadUpdatePerspective;
import com.cysavik.thread.ThreadUpdatePerspective_Sort;
import com.cysavik.thread.ThreadUpdatePerspective_display;
import com.cysavik.thread.ThreadUpdateProject_Done;
import com.cysavik.thread.ThreadUpdateProject_File;
import com.cysavik.thread.ThreadUpdateProject_Review;
import com.cysavik.thread.ThreadUpdateProject_location;
import com.cysavik.thread.ThreadUpdateProject_one;
import com.cysavik.thread.ThreadUpdateProject_status;
import com.cysavik.thread.ThreadUpdateSearch;
import com.cysavik.thread.ThreadUpdateUserinfo;
import com.cysavik.thread.ThreadUpdate_iTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and none is final, so any class can read, set or replace any of them,
 * including swapping a list for a new object. Code that kept a reference to the old list would
 * then not see the replacement.
 */
public class Config {
	
	  //逻辑控制用数据
	  public static  List<Message_list> message_list=new ArrayList<Message_list>();
	  /**
	   * folder, folder2 and get_childrenF_list all hold Folder, but each is its own ArrayList, so
	   * adding to one never changes the others.
	   */
	  public static  List<Folder> folder=new ArrayList<Folder>();
	  public static List<logintest> zd =new ArrayList<logintest>();
	  /**
	   * pro, pro_all, pro_all2 and GetProject_list_move share the element type Project. They are
	   * still four separate lists, and an item copied into one has to be updated in the others by
	   * whoever copied it.
	   */
	  public static List<Project>  pro=new ArrayList<Project>();
      public static  List<Project>  pro_all=new ArrayList<Project>();
      public static  List<Project>  pro_all2=new ArrayList<Project>();
      /**
       * action and GetAction_list_all both hold Action and are likewise independent lists.
       */
      public static  List<Action> action=new ArrayList<Action>();
      public static  List<Tixing> tixing=new ArrayList<Tixing>();
      public static  List<Chengjiu> chengjiu=new ArrayList<Chengjiu>();
      public static  List<Remind_Time> remind_Time =new ArrayList<Remind_Time>();
      public static  List<Action_Review> action_review=new ArrayList<Action_Review>();
      public static  List<Project_Review> project_review=new ArrayList<Project_Review>();
      public static  List<Action_Review_num> action_review_num=new ArrayList<Action_Review_num>();
      public static  List<Action_one> action_one=new ArrayList<Action_one>();
      public static  List<Action_Review_wc> action_review_wc=new ArrayList<Action_Review_wc>();
      public static  List<Action_cycle> action_cycle=new ArrayList<Action_cycle>();
      public static  List<Review_cycle> review_cycle=new ArrayList<Review_cycle>();
      public static  List<Help_list> help_list=new ArrayList<Help_list>();
      public static  List<Context_one> context_one=new ArrayList<Context_one>();
      /**
       * This field has the same name as its element type, as do Feedback, ITime, Search_Lxr and
       * User_Game. Java reads the name as the list where an expression is expected and as the
       * class where a type is expected, so both stay usable.
       */
      public static  List<User_Info> User_Info=new ArrayList<User_Info>();
      public static  List<Project_one> project_one=new ArrayList<Project_one>();
      public static  List<GetNumber> getnumber=new ArrayList<GetNumber>();
      public static  List<Contact> contact=new ArrayList<Contact>();
      /**
       * contextc and contextf have the same element type, Contextc, but are separate lists.
       */
      public static  List<Contextc> contextc=new ArrayList<Contextc>();
      public static  List<Contextc> contextf=new ArrayList<Contextc>();
      public static  List<Task_one> task_one=new ArrayList<Task_one>();
      public static  List<Feedback> Feedback=new ArrayList<Feedback>();
      public static  List<Project> GetProject_list_move=new ArrayList<Project>();
      public static  List<Action> GetAction_list_all=new ArrayList<Action>();
      public static  List<Folder> get_childrenF_list=new ArrayList<Folder>();   
      public static  List<ITime> ITime=new ArrayList<ITime>();
      public static  List<Folder> folder2=new ArrayList<Folder>();
      public static  List<Search_Lxr> Search_Lxr=new ArrayList<Search_Lxr>();
      public static  List<User_BD> user_BD=new ArrayList<User_BD>();
      
      /**
       * In this map and the next two, putting an id that is already present replaces its earlier
       * name. A get on an id that is absent returns null, so a caller showing a name needs a
       * fallback for unknown ids.
       */
      public static Map<String, String> contact_id_name =new HashMap<String, String>();//联系人ID-NAME对应
      public static Map<String, String> context_id_name =new HashMap<String, String>();//环境ID-NAME对应  
      public static Map<String, String> project_id_name =new HashMap<String, String>();//项目ID-NAME对应  
      //排序用
      public static Map<Integer, String> sort_folder_sort_id =new HashMap<Integer, String>();//排序id和文件夹id对递
      /**
       * This map is keyed by String, not by the Integer position used in the map above. A lookup
       * therefore goes from position to id there, then from id to name here, for example position
       * 0 gives a folder id and that id gives its name.
       */
      public static Map<String, String> sort_folder_id_name =new HashMap<String, String>();//排序id和文件夹NAME对递
      /**
       * The same two-map shape, an Integer position to an id and then an id to a name, repeats for
       * projects, actions, contexts and perspectives in the lines that follow.
       */
      public static Map<Integer, String> sort_project_sort_id =new HashMap<Integer, String>();//排序id和项目id对递
      public static Map<String, String> sort_project_id_name =new HashMap<String, String>();//排序id和项目NAME对递
      public static Map<Integer, String> sort_action_sort_id =new HashMap<Integer, String>();//排序id和行动id对递
      public static Map<String, String> sort_action_id_name =new HashMap<String, String>();//排序id和行动NAME对递
      public static Map<Integer, String> sort_context_sort_id =new HashMap<Integer, String>();//排序id和环境id对递
      public static Map<String, String> sort_context_id_name =new HashMap<String, String>();//排序id和环境NAME对递
      public static Map<Integer, String> sort_perspective_sort_id =new HashMap<Integer, String>();//排序id和视角id对递
      public static Map<String, String> sort_perspective_id_name =new HashMap<String, String>();//排序id和视角NAME对递

      public static  List<ReviewSet> reviewSet=new ArrayList<ReviewSet>();
      
      /**
       * This map is a separate object from sort_folder_id_name, so an entry put into one is not
       * visible through the other.
       */
      public static  Map<String, String> folder_id_name =new HashMap<String, String>();
      public static  List<Collect> collect =new ArrayList<Collect>();
      //玩家资料
      public static  List<User_Game> User_Game=new ArrayList<User_Game>();
      /**
       * Each thread slot starts null. A caller must assign an instance before using it, and an
       * instance stored here stays referenced until some class overwrites or nulls the field.
       */
      public static  ThreadGetUser_Game threadGetUser_Game=null;
      public static ThreadGetUser_Info threadGetUser_Info=null;
      public static ThreadUpdateMobile threadUpdateMobile=null;
      public static ThreadUpdate_iTime threadUpdate_iTime=null;
      public static ThreadGetUser_iTime threadGetUser_iTime=null;
      public static ThreadGetUser_BD threadGetUser_BD=null;
      
      
      
      //视角
      public static List<Perspective_action> list_jz1=new ArrayList<Perspective_action>();//今天
      public static List<Perspective_action> list_jz2=new ArrayList<Perspective_action>();//明天
      public static List<Perspective_action> list_jz3=new ArrayList<Perspective_action>();//一周内
      public static List<Perspective_action> list_jz4=new ArrayList<Perspective_action>();//以后
      public static List<Perspective_action> list_jz5=new ArrayList<Perspective_action>();//无截止
      public static List<Perspective_action> list_jz0=new ArrayList<Perspective_action>();//过期
      public static List<Perspective_action> perspective_action=new ArrayList<Perspective_action>();
      public static ThreadGetAction_timelist threadGetAction_timelist=null;
      /**
       * These are four separate lists of Perspective_list. perspective_one is a List like the
       * rest, not a single object.
       */
      public static List<Perspective_list> perspective_mainlist=new ArrayList<Perspective_list>();
      public static List<Perspective_list> perspective_one=new ArrayList<Perspective_list>();
      public static List<Perspective_list> perspective_list=new ArrayList<Perspective_list>();
      public static List<Perspective_list> perspective_list_mode=new ArrayList<Perspective_list>();
      /**
       * Five separately allocated lists of Challenge_list, told apart only by their suffix.
       * challenge_now and challenge_joinlist below use the same element type.
       */
      public static List<Challenge_list> challenge_list_mode=new ArrayList<Challenge_list>();
      public static List<Challenge_list> challenge_list_mode1=new ArrayList<Challenge_list>();
      public static List<Challenge_list> challenge_list_mode2=new ArrayList<Challenge_list>();
      public static List<Challenge_list> challenge_list_mode3=new ArrayList<Challenge_list>();
      public static List<Challenge_list> challenge_list_mode4=new ArrayList<Challenge_list>();
      public static List<Challenge_list> challenge_now=new ArrayList<Challenge_list>();
      public static List<Challenge_list> challenge_joinlist=new ArrayList<Challenge_list>();
      //环境
      public static List<ContextActionList> contextactionlist=new ArrayList<ContextActionList>();
     
      //UI显示用数据
      public static String projectid="";//项目id
      public static String folderid="";
      /**
       * Fid, folderid, folderFid and actionFid are four independent strings, and setting one does
       * not update the others.
       */
      public static String Fid="";//文件夹一级层对应
      public static String maybenum="";//可能性计数
      public static String folder_one="";//文件夹单体
      public static String actionFid="";
      public static String folderFid="";//文件夹操作，用于返回键和下一级文件夹列表
      public static String userid="";//用户id
      public static String usercount="";//用户id 或者是用户手机号
      public static String password="";//用户密码
      public static String actionid="";//行动id
      public static String perspectiveid="";//视角id
      /**
       * This slot holds a ThreadLogin3 and is separate from threadlogin further down, which holds
       * a ThreadLogin. Assigning one leaves the other as it was.
       */
      public static ThreadLogin3 threadlogin3=null;//线程
      public static ThreadImportContact threadImportContact=null;//线程
      public static ThreadUpdateSearch threadUpdateSearch=null;//线程

      public static ThreadCreatePerspective threadcreateperspective=null;//线程
      public static ThreadUpdatePerspective threadupdateperspective=null;//线程
      public static ThreadUpdateProject_one threadupdateproject_one=null;//线程
      public static ThreadUpdateAction_one threadupdateaction_one=null;//线程
      public static ThreadUpdateAction_delay threadupdateaction_delay=null;//线程
      public static ThreadUpdateFolder_one threadupdatefolder_one=null;//线程
      public static ThreadUpdatePerspective_Sort threadupdateperspective_sort=null;//线程
      /**
       * threadupdateaction holds a ThreadUpdateAction. Its neighbours threadupdateaction_one and
       * threadupdateaction_delay hold other types, so each needs its own assignment.
       */
      public static ThreadUpdateAction threadupdateaction=null;//申送完成
      public static ThreadUpdateProject_Review threadupdateproject_review=null;//申送项目点评


      public static ThreadUpdateGroup threadupdategroup=null;
      
      
      /**
       * There is one slot per ordering class, as independent fields. A folder order object and a
       * project order object can therefore both be held at the same time.
       */
      public static ThreadOrderFolder threadorderfolder=null;
      public static ThreadOrderProject threadorderproject=null;
      public static ThreadOrderAction threadorderaction=null;
      public static ThreadOrderContext threadordercontext=null;
      public static ThreadOrderPerspective threadorderperspective=null;
      
      /**
       * The Get slots from here on are each typed to exactly one class. Storing an instance of a
       * different class in a slot does not compile, so a new thread class needs a new field.
       */
      public static ThreadGetAction threadGetaction=null;
      public static ThreadGetAction_Review threadGetaction_review=null;
      public static ThreadGetProject_Review threadGetproject_review=null;
      public static ThreadGetReview_d threadGet_review_d=null;
      public static ThreadGetReview_w threadGet_review_w=null;
      public static ThreadGetAction_Review_num threadGetaction_review_num=null;
      public static ThreadGetAction_one threadGetaction_one=null;
      public static ThreadGetMaybeAction_one threadGetmaybeaction_one=null;
      public static ThreadGetMaybeAction_list threadGetmaybeaction_list=null;
      public static ThreadGetMaybeAction_num threadGetmaybeaction_num=null;
      public static ThreadGetAction_one_c threadGetaction_one_c=null;
      public static ThreadGetAction_cycle threadGetaction_cycle=null;
      public static ThreadGetAction_cycle2 threadGetaction_cycle2=null;
      public static ThreadGetReview_cycle threadGetreview_cycle=null;      
      
      public static ThreadGetNumber threadgetnumber=null;
      public static ThreadUpdateAction_flag threadUpdateaction_flag=null;
      public static ThreadUpdateAction_file threadUpdateaction_file=null;
      public static ThreadGetFolder threadGetfolder=null;
      public static ThreadGetFolder2 threadGetfolder2=null;
      public static ThreadGetFolder_one threadGetfolder_one=null;
      public static ThreadGetProject_one threadGetproject_one=null;
      public static ThreadGetProject threadGetproject=null;
      public static ThreadGetProject_all threadGetproject_all=null;
      public static ThreadGetProject_all2 threadGetproject_all2=null;
      public static ThreadGetProjectinfo threadGetprojectinfo=null;
      public static ThreadGetFeedback threadGetFeedback=null;
      public static ThreadSearchContact threadsearchcontact=null;
      public static ThreadGetAchievement threadGetachievement=null;
      public static ThreadCreateFolder threadcreatefolder=null;
      public static ThreadCreateFeedback threadcreatefeedback=null;
      public static ThreadCreateProject threadcreateproject=null;
      public static ThreadDeleteProject threadDeleteproject=null;
      public static ThreadUpdateProject_Done threadUpdateproject_done=null;
      public static ThreadUpdateProject_File threadUpdateproject_file=null;
      public static ThreadGetReviewSet threadGetReviewSet=null;
      public static ThreadSetReviewSet threadSetReviewSet=null;
      public static ThreadGetTaskComplete threadGetTaskComplete=null;
      public static ThreadUpdatePerspective_display threadUpdateperspective_display=null;
      public static ThreadDeletePerspective threadDeleteperspective=null;
      public static ThreadDeleteContext threadDeletecontext=null;
      public static ThreadDeleteAction threadDeleteaction=null;
      public static ThreadDeleteFolder threadDeletefolder=null;
      public static ThreadCreateAction threadcreateaction=null;
      /**
       * The three create-action variants, maybe, maybe2 and memo, have distinct types and distinct
       * slots next to threadcreateaction.
       */
      public static ThreadCreateAction_maybe threadcreateaction_maybe=null;
      public static ThreadCreateAction_maybe2 threadcreateaction_maybe2=null;
      public static ThreadCreateAction_memo threadcreateaction_memo=null;
      public static ThreadLogin threadlogin=null;
      public static ThreadRegister threadRegister=null;
      /**
       * This slot is typed ThreadCreateCollect, while threadgetcollect below holds ThreadGetSjx
       * and threadcollectcount holds ThreadSjxCount. The field names do not match their types, so
       * go by the declared type.
       */
      public static ThreadCreateCollect threadcollect=null;
      public static ThreadGetContext_one threadGetcontext_one=null;
      public static ThreadUpdateContext_one threadupdatecontext_one=null;
      public static ThreadCreateContext threadcreatecontext=null;
      public static ThreadGetContext_all threadgetcontext_all=null;      
      public static ThreadGetContextF threadgetcontextf=null;   
      public static ThreadGetContext_contact threadgetcontext_contact=null;  
      public static ThreadGetPerspective_Sort  threadgetperspective_sort=null;
      public static ThreadChangePassword threadChangePassword=null;
      public static ThreadLoginout threadloginout=null;
      /**
       * Despite its name, this slot is typed ThreadGetSjx and cannot hold a ThreadCreateCollect or
       * a ThreadSjxCount.
       */
      public static ThreadGetSjx threadgetcollect=null;
      public static ThreadDeleteCollect threaddeletecollect=null;
      public static ThreadDeleteMaybe threaddeletemaybe=null;
      public static ThreadEmptyCollect threademptycollect=null;
      public static ThreadSjxCount threadcollectcount=null;
      public static ThreadGet_childrenF_list threadGet_childrenF_list=null;
      /**
       * Folder, project and action moves each have their own slots. The two action location slots,
       * 1 and 2, are distinct types.
       */
      public static ThreadUpdateFolder_location threadUpdateFolder_location=null;//文件夹移动位置
      public static ThreadUpdateProject_location threadUpdateProject_location=null; //项目移至文件夹
      public static ThreadUpdateProject_status threadUpdateProject_status=null; //项目状态
      public static ThreadGetProject_list_move threadGetProject_list_move=null; //可移至的列表
      public static ThreadGetAction_list_all threadGetAction_list_all=null; 
      public static ThreadUpdateAction_location1 threadUpdateAction_location1=null; 
      public static ThreadUpdateAction_location2 threadUpdateAction_location2=null; 
 
      public static ThreadUpdateUserinfo threadUpdateUserinfo=null;//用户信息修改
      public static ThreadGetHelp_list threadGetHelp_list=null;//用户帮助列表
      public static ThreadGetHelp_one threadGetHelp_one=null;//用户帮助单页
      public static ThreadResetPerspective_one threadresetperspective_one=null;//重置视角
      public static ThreadLoadPerspective_one threadloadperspective_one=null;//视角加载
      public static ThreadJoinChallenge threadjoinchallenge=null;//参与挑战
      public static ThreadGetPerspective_list threadgetperspective_list=null;//视角列表
      public static ThreadGetPerspective_mainlist threadgetperspective_mainlist=null;//视角主页
      public static ThreadGetPerspective_list1 threadgetperspective_list1=null;//成就视角
      public static ThreadGetPerspective_list_mode threadgetperspective_list_mode=null;//视角模板列表
      public static ThreadGetChallenge_list_mode threadgetchallenge_list_mode=null;//挑战模板列表

      
      public static ThreadGetChallenge_now threadgetchallenge_now=null;
      public static ThreadGetChallenge_joinlist threadgetchallenge_joinlist=null;
      
      public static ThreadGetPerspective_action threadGetperspective_action=null;//视角调用
      public static ThreadGetContextAction_list threadgetcontextaction_list=null;//环境调用
      public static ThreadGetContextActionList threadGetContextActionList=null;//pad用
      public static ThreadGetTixing threadGetTixing=null;//pad用
      public static ThreadSetTixing threadSetTixing=null;//pad用
      public static ThreadGetRemind_Time threadGetRemind_Time=null;//pad用
      public static ThreadGetMessage_list threadGetMessage_list=null;//pad用
      /**
       * The field is named treadGetTask_one, without the h used by the other slots, so a search
       * for threadGetTask_one will not find it.
       */
      public static ThreadGetTask_one treadGetTask_one=null;//pad用
      public static ThreadGetReview_sum threadGetReview_sum=null;//pad用      
      /**
       * This data list is declared among the thread slots, like list_jz_today and action_date
       * below. Each sits next to the slot whose name it shares.
       */
      public static List<Review_sum> review_sum=new ArrayList<Review_sum>();
      public static ThreadLoadContext threadLoadContext=null;//pad用
      public static ThreadLoadReview threadLoadReview=null;//pad用
      public static ThreadGetAction_timelist_mounth threadGetAction_timelist_mounth=null;//pad用
      public static List<Perspective_action> list_jz_today=new ArrayList<Perspective_action>();
      public static ThreadGetActionDate threadGetActionDate=null;//pad用
      public static List<Action_Date> action_date=new ArrayList<Action_Date>();
      
      
      /**
       * CollectCount is an int counter and is separate from the threadcollectcount slot, so one
       * does not update the other.
       */
      public static int CollectCount=0;
      public static String createTime="";

      public static String name="";
      public static int temp =0;
      /**
       * This starts at 2. It is not final, so any class can change it at run time, and later
       * readers see the new value.
       */
      public static int autologin_waiteseconds =2;//自动登录等待时间
      /**
       * This starts false and is a plain field that any class can flip.
       */
      public static boolean offLineLoad=false;
      //微信
      public static String wx_openid="";
      public static String wx_access_token="";
      public static String wx_nickname="";
      /**
       * This is a String, not an int, so arithmetic needs Integer.parseInt. For example "0" gives
       * 0, and text that is not a number throws NumberFormatException.
       */
      public  static String pernum="0";//视角数
      /**
       * This is a fixed message text, but it is not final, so it can be overwritten like any other
       * field here.
       */
      public static String noNet="当前无网络连接";


}
