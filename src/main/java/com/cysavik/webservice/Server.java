/*
 * Wraps each remote function of a web service in a static method that copies its arguments into a
 * fresh HashMap under fixed key names, hands the function name and that map to a new WebService,
 * and returns the String that CallWebService yields. No field or other state is kept, so calls do
 * not depend on one another and need no set-up or fixed order. Each call builds its own map and
 * WebService object. The WebService constructor runs before each try block, so anything it throws
 * reaches the caller of every method. Parameters typed int reach the map boxed as Integer, and
 * every other parameter is a String stored as passed.
 */
package com.cysavik.webservice;

import java.util.HashMap;

/**
 * Every method in this class follows one pattern. It puts its arguments into a HashMap under the
 * key names the remote function expects, names that function, and returns CallWebService's reply
 * cast to String. An exception from the call or from the cast is caught and printed. Except in
 * Register, which then rethrows it, the method returns the empty string it started with, so a failed
 * call and a reply that is itself empty look the same to the caller.
 */
public class Server {
	//注册
	public static String Register(String usercount,String username,String password) throws Exception{
		// The throws clause makes callers handle Exception. Exceptions from CallWebService
		// and the cast are printed below and then passed on to the caller.
		CommonResult cs=new CommonResult();
		
		// UserCount, UserName and Password are the keys the regis function is given. Login reuses
		// the UserCount key for its own username argument but sends no UserName entry.
		String result = "";
		String functionName="regis";
		HashMap<String,Object> params=new HashMap<String,Object>();
		params.put("UserCount", usercount);
		params.put("UserName", username);
		params.put("Password", password);
		WebService ws = new WebService(functionName, params);
		try {
			// If CallWebService returns null, the cast still succeeds and the method returns null
			// rather than "". Callers must handle both null and "" as well as real replies. A
			// reply that is not a String throws ClassCastException inside the try, so it is also
			// passed on to the caller.
			result=(String)ws.CallWebService();
		} catch (Exception e) {
				// printStackTrace writes to standard error, and the exception is then rethrown
				// so the caller can tell the failure from an empty reply.
				e.printStackTrace();
				throw e;
			}
		// Reached only after a call that threw nothing, so an empty string returned here came from
		// the service itself. That is unlike the other methods, where an empty string can also
		// mean a caught failure.
		return result;
	}

	//记灵感
	public static String Collect(String userid,String type,String FromAction,String content) throws Exception{
		// Collect declares throws Exception like Register, so callers must catch or declare it,
		// yet its catch block swallows what the call and cast throw. Only the WebService
		// constructor, which sits outside the try, can let an exception out.
		String result = "";
		
		String functionName="CreateCollect";
		HashMap<String,Object> params=new HashMap<String,Object>();
		// userid and type are stored under the capitalised keys UserId and Type, while FromAction
		// and Content are stored under keys spelled exactly like their parameters.
		params.put("UserId", userid);
		params.put("Type", type);
		params.put("FromAction", FromAction);
		params.put("Content", content);
		WebService ws = new WebService(functionName, params);
		try {
			
			result=(String)ws.CallWebService();
		} catch (Exception e) {
				e.printStackTrace();
			}
		return result;
	}
	
	//登录
	public static String login(String username,String password,String type){
		CommonResult cs=new CommonResult();
		
		String result = "";
		String functionName="login";
		HashMap<String,Object> params=new HashMap<String,Object>();
		// The username argument is stored under UserCount, the same key Register fills from its
		// usercount argument, so the server sees the login name as the account count field rather
		// than as UserName.
		params.put("UserCount", username);
		params.put("Password", password);
		// The key type is lower-case here, unlike the Type key used by Collect and CreateProject.
		// HashMap compares keys with equals, which is case-sensitive, so type and Type are
		// distinct entries.
		params.put("type", type);
		WebService ws = new WebService(functionName, params);
		try {
			result=(String)ws.CallWebService();
		} catch (Exception e) {
				e.printStackTrace();
			}
		return result;
	}
	
	//删除上下文
	public static String DeleteContext(String userid,String contextid){
		CommonResult cs=new CommonResult();
		
		String result = "";
		// The remote function is named DelContext, which is not the Java method name. Only this
		// string decides what is called, so renaming the method changes nothing remotely.
		String functionName="DelContext";
		HashMap<String,Object> params=new HashMap<String,Object>();
		params.put("UserId", userid);
		// contextid is stored under ContextId, the same key GetAction_alllist and
		// GetContextAction_list use for their context argument.
		params.put("ContextId", contextid);
		WebService ws = new WebService(functionName, params);
		try {
			result=(String)ws.CallWebService();
		} catch (Exception e) {
				e.printStackTrace();
			}
		return result;
	}
	//删除目录
		public static String DeleteFolder(String userid,String folderid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// The remote name matches the method name here, so a search for DeleteFolder finds
			// both the wrapper and the remote call.
			String functionName="DeleteFolder";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			// folderid goes under the generic key Id, not FolderId as in GetProject or
			// UpdateProject_File, so the same folder identifier travels under different keys
			// depending on the method.
			params.put("Id", folderid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//删除项目
		public static String DeleteProject(String userid,String projectid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="DeleteProject";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			// projectid goes under Id, whereas GetAction, CreateAction and UpdateProject_Done send
			// their project identifier under ProjectId.
			params.put("Id", projectid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
				
		//删除紧急行动
		public static String DeleteAction(String userid,String actionid,String Status){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="DeleteAction";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Id", actionid);
			// Status is sent along with Id as a String taken straight from the caller. Nothing in
			// this method checks or defaults it, and a null argument becomes a null map value,
			// which HashMap permits.
			params.put("Status", Status);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到目录
		public static String GetFolder(String userid,String fid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="GetFolder";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			// The key FId, with a capital I, is distinct from the Fid key used by GetAction and
			// CreateAction. Both spellings occur in this class, and each method must keep its own
			// spelling.
			params.put("FId", fid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			// This runs after the try whether or not the call failed, so it writes the tag and
			// then the reply to standard output. After a caught failure the reply is the empty
			// string, and string concatenation turns a null reply into the text null.
			System.out.println("63++++++>"+result);
			return result;
		}
		
		//测试用
		public static String test(String userid,String name,String fid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// This method calls CreateFolder with the same three keys that the CreateFolder method
			// below fills, so the two build equal maps for equal arguments. The name parameter
			// maps to FolderName.
			String functionName="CreateFolder";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("FolderName", name);
			params.put("FId", fid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
	
		//得到所有项目
		public static String GetProject_all(String userid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// Only UserId is sent, so the remote list depends on the user alone. GetProject calls
			// GetProject_list and adds FolderId to narrow the result.
			String functionName="GetProject_list_all";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到某文件夹下的项目
		public static String GetProject(String userid,String folderid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="GetProject_list";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			// folderid is stored under FolderId here, while DeleteFolder puts its folder
			// identifier under Id.
			params.put("FolderId", folderid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		///得到下一步行动
		public static String GetAction(String userid,String projectid,String Fid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="GetAction_list";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("ProjectId", projectid);
			// projectid and Fid are both sent exactly as given. Neither is checked or defaulted,
			// so an unset filter must be expressed by whatever value the caller passes.
			params.put("Fid", Fid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//更新紧急行动顺序
		public static String OrderAction(String userid,String seq_arry){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// This calls UpdateAction_seq, and seq_arry is passed through as one String under
			// Seq_arry, so any sequence it encodes must already be joined into that String by the
			// caller. OrderFolder, OrderProject, OrderContext and OrderPerspective use the same
			// key with other function names.
			String functionName="UpdateAction_seq";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Seq_arry", seq_arry);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//完成或失败某紧急行动
		public static String UpdateAction(String userid,String actionid,String status){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="UpdateAction";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("ActionId", actionid);
			// status is stored under Status_do, not Status. UpdateGroup and UpdateProject_Done use
			// the same Status_do key for their own status argument.
			params.put("Status_do", status);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//创建文件夹
		public static String CreateFolder(String userid,String foldername,String fid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// fid is stored under FId, the key GetFolder and GetContextF use for their fid
			// argument. foldername is stored under FolderName.
			String functionName="CreateFolder";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("FolderName", foldername);
			params.put("FId", fid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//创建项目
		public static String CreateProject(String userid,String Type,String SeqType,String Class,String Status,String FolderId,String Name,String Description,int StartTime,int DueTime,String ReviewRate,String ifAuto){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="CreateProject";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// Twelve entries are put, one for each of the twelve parameters, each under a distinct
			// key, so no put overwrites another.
			params.put("UserId", userid);
			params.put("Type", Type);
			params.put("SeqType", SeqType);
			// The Class argument is stored under pClass. UpdateProject_one sends the same key from
			// an int, while here it is a String.
			params.put("pClass", Class);
			params.put("Status", Status);
			params.put("FolderId", FolderId);
			params.put("Name", Name);
			params.put("Description", Description);
			// StartTime and DueTime are the only int arguments and enter the map as Integer
			// objects. Every other value in this map is a String.
			params.put("StartTime", StartTime);
			params.put("DueTime", DueTime);
			params.put("ReviewRate", ReviewRate);
			params.put("ifAuto", ifAuto);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//创建紧急行动
		public static String CreateAction(String userid,String Type,String Fid,String FolderId,String ProjectId,String ContextId,String EntrustId,String FromAction,String Name,String Description,int StartTime,int DueTime,String Cycle,String Repeat_week,String Status,String Flag,int Repeat_Duetime,String Flag_Cal){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="CreateAction";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Type", Type);
			params.put("Fid", Fid);
			params.put("FolderId", FolderId);
			// ContextId is put before ProjectId although the parameters come in the other order. A
			// HashMap keeps no insertion order, so the order of these puts has no effect on the
			// map's content or iteration.
			params.put("ContextId", ContextId);
			params.put("ProjectId", ProjectId);
			params.put("EntrustId", EntrustId);
			params.put("FromAction", FromAction);
			params.put("Name", Name);
			params.put("Description", Description);
			// StartTime, DueTime and Repeat_Duetime are the three int arguments and are boxed to
			// Integer. The other fifteen values are Strings, for eighteen entries in all, one per
			// parameter.
			params.put("StartTime", StartTime);
			params.put("DueTime", DueTime);
			params.put("Cycle", Cycle);
			params.put("Repeat_week", Repeat_week);
			params.put("Status", Status);
			params.put("Flag", Flag);
			params.put("Repeat_Duetime", Repeat_Duetime);
			params.put("Flag_Cal", Flag_Cal);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//登出
		public static String loginout(String userid,String username){
			String result = "";
			String functionName="loginout";
			// parseInt runs before the map is built and outside the try. If userid is null or not
			// a decimal int, a NumberFormatException leaves this method and no remote call is
			// made.
			int user=Integer.parseInt(userid);
			HashMap<String,Object> params=new HashMap<String,Object>();
			// The keys userid and username are lower-case here, unlike the UserId used elsewhere.
			// The userid String itself goes into the map, not the parsed int.
			params.put("userid", userid);
			params.put("username", username);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//修改密码
		public static String ChangePassword(String UserCount,String oldPass,String newPass){
			String result = "";
			String functionName="ChangePassword";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// The account is identified by UserCount, as in Register and login, not by UserId.
			// Both passwords are sent as given, with no check here that they differ or are
			// non-empty.
			params.put("UserCount", UserCount);
			params.put("oldPass", oldPass);
			params.put("newPass", newPass);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		//创建上下文
		public static String CreateContext(String userid,String fid,String contextname,String locationx,String locationY,String Status,int Icon){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="CreateContext";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			// fid goes under FId as in GetContextF. UpdateContext_one sends no FId entry at all.
			params.put("FId",fid);
			params.put("ContextName",contextname);
			// LocationX and LocationY are sent as Strings and Icon as an Integer.
			// UpdateContext_one sends Status as an Integer.
			params.put("LocationX",locationx);
			params.put("LocationY",locationY);
			params.put("Status",Status);
			params.put("Icon",Icon);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到上下文表
		public static String GetContext_all(String userid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// This calls GetContext_list_all with just UserId, whereas GetContextF calls
			// GetContext_list and adds FId.
			String functionName="GetContext_list_all";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}

		//得到某文件夹的上下文
		public static String GetContextF(String userid,String fid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="GetContext_list";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			// The FId key matches the one CreateContext fills, so a value passed as fid there can
			// be passed here to look the context list up again.
			params.put("FId", fid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//获得收集箱
		public static String GetCollect(String userid){
			String result = "";
			// The remote name is GetCollect_first, which differs from the method name.
			String functionName="GetCollect_first";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// The key is spelled Userid, with a lower-case i, while the other methods use UserId.
			// HashMap keys are case-sensitive, so this is a different key from theirs.
			params.put("Userid", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
				
		//删除收集箱
		public static String DeleteCollect(String userid,String id){
			String result = "";
			String functionName="DeleteCollect";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			// id goes under Id. EmptyCollect builds the same two keys and differs only in the
			// function name it calls.
			params.put("Id", id);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//清空收集箱
		public static String EmptyCollect(String userid,String id){
			String result = "";
			// The function name is EmptyCollect, and the map built from userid and id is identical
			// in shape to the one DeleteCollect sends.
			String functionName="EmptyCollect";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Id", id);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到收集箱数量
		public static String CountCollect(String userid){
			String result = "";
			// The count comes back as a String like every other reply, so callers parse it
			// themselves. An empty string after a caught failure makes Integer.parseInt throw
			// NumberFormatException.
			String functionName="CountCollect";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到透视列表
		public static String GetPerspective_list(String userid){
			String result = "";
			// The name matches the method, and only UserId is sent. GetPerspective_list_mode and
			// GetPerspective_mainlist send the same single key to other functions.
			String functionName="GetPerspective_list";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到主导航透视列表
		public static String GetPerspective_mainlist(String userid){
			String result = "";
			// The function name is GetPerspective_Mainlist with a capital M, so it differs in case
			// from the method name.
			String functionName = "GetPerspective_Mainlist";
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("UserId", userid);
					WebService ws = new WebService(functionName, params);
					try {
						result = (String) ws.CallWebService();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
		}

		// 得到透视页行动
		public static String GetPerspective_action(String userid, String perid) {
			String result = "";
			String functionName = "GetPerspective_action";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// perid goes under PreId, spelled with Pre. LoadPerspective_one uses Pid and
			// GetPerspective_Sort uses PId for their own perspective argument.
			params.put("PreId", perid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//获取每个上下文下所有的行动(除去已完成的)
	public static String GetAction_alllist(String userid, String contextid) {
		String result = "";
		String functionName = "GetAction_alllist";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("UserId", userid);
		// contextid is stored under ContextId. GetContextAction_list builds the same two keys for
		// a different remote function.
		params.put("ContextId", contextid);
		WebService ws = new WebService(functionName, params);
		try {
			result = (String) ws.CallWebService();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
		
		//透视页模式列表调用
			public static String GetPerspective_list_mode(String userid) {
				String result = "";
				String functionName = "GetPerspective_list_mode";
				HashMap<String, Object> params = new HashMap<String, Object>();
				// Only the user is sent, so the reply depends on UserId alone.
				params.put("UserId", userid);
				WebService ws = new WebService(functionName, params);
				try {
					result = (String) ws.CallWebService();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}
			
		// 合作账户登陆
		public static String Open_Auth(String reg_source, String UserName,
				String openid) {
			String result = "";
			String functionName = "Open_Auth";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// No UserId is sent. The three keys reg_source, UserName and openid use three
			// different casing styles and must be matched exactly, since HashMap compares keys
			// with equals.
			params.put("reg_source", reg_source);
			params.put("UserName", UserName);
			params.put("openid", openid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//单个目录调用
		public static String GetFolder_one(String userid,String id){
			String result = "";
			String functionName="GetFolder_one";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// id goes under Id. GetProject_one builds the same two keys and differs only in the
			// function name.
			params.put("UserId",userid);
			params.put("Id",id);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//修改目录名字
		public static String UpdateFolder_one(String userid,String id,String name){
			String result = "";
			String functionName="UpdateFolder_one";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			params.put("Id",id);
			// name is stored under Name. Together with UserId and Id these are the only three
			// entries, so nothing else about the folder is sent.
			params.put("Name",name);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//单个项目调用
		public static String GetProject_one(String userid,String id){
			String result = "";
			String functionName="GetProject_one";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			// This has the same shape as GetFolder_one and differs only in the function name
			// GetProject_one.
			params.put("Id",id);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//更新单个项目
		public static String UpdateProject_one(String userid,String id,int type,int seqtype,int pclass,String folderid,String name,int status,int starttime,int duetime,String huiguh,String ifauto){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="UpdateProject_one";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			params.put("Id",id);
			// type, seqtype, pclass, status, starttime and duetime are ints and go in as Integer.
			// CreateProject sends Type, SeqType, pClass and Status as Strings under the same keys.
			params.put("Type",type);
			params.put("SeqType",seqtype);
			params.put("pClass",pclass);
			params.put("FolderId",folderid);
			params.put("Name",name);
			params.put("Status",status);
			params.put("StartTime",starttime);
			params.put("DueTime",duetime);
			// huiguh is stored under ReviewRate, the key CreateProject fills from its ReviewRate
			// argument. Unlike CreateProject, no Description entry is sent here.
			params.put("ReviewRate",huiguh);
			params.put("ifAuto",ifauto);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		//创建透视
		public static String CreatePerspective(String userid,String name,int mode,int cycle,String focusid,int filter,int groupid,int sort,int availability,int zhuangtai,int estimatedTime,int icon){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="CreatePerspective";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			// mode, cycle, filter, groupid, sort, availability, zhuangtai, estimatedTime and icon
			// are ints, nine in all, and are boxed to Integer. userid, name and focusid stay
			// Strings.
			params.put("Mode",mode);
			params.put("Name",name);
			params.put("FocusId",focusid);
			params.put("Filter",filter);
			params.put("GroupId",groupid);
			params.put("Sort",sort);
			params.put("Availability",availability);
			params.put("EstimatedTime",estimatedTime);
			// zhuangtai is stored under Status. Cycle and Icon are put last although cycle is the
			// fourth parameter, which does not matter because HashMap keeps no order.
			params.put("Status",zhuangtai);
			params.put("Cycle",cycle);
			params.put("Icon",icon);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		//更新透视
		public static String UpdatePerspective(String userid,String id,String name,int mode,int cycle,String focusid,int filter,int groupid,int sort,int availability,int zhuangtai,int estimatedTime,int icon){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="UpdatePerspective";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			// The keys and types are the same as in CreatePerspective plus Id, so for equal
			// arguments the two maps differ only in that entry and in the function name.
			params.put("Id",id);
			params.put("Mode",mode);
			params.put("Name",name);
			params.put("FocusId",focusid);
			params.put("Filter",filter);
			params.put("GroupId",groupid);
			params.put("Sort",sort);
			params.put("Availability",availability);
			params.put("EstimatedTime",estimatedTime);
			params.put("Status",zhuangtai);
			params.put("Cycle",cycle);
			params.put("Icon",icon);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//单个action调用
		public static String GetAction_one(String userid,String id,String status){
			String result = "";
			String functionName="GetAction_one";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			params.put("Id",id);
			// status is sent as a String under Status. GetAction_one_c asks for a single action
			// without this entry.
			params.put("Status",status);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			// Both prints run after the try even when the call failed. The first writes userid, id
			// and status and the second writes the reply, both to standard output.
			System.out.println("====799===>"+"userid="+userid+"+id="+id+"+status="+status);
			System.out.println("====799ab===>"+result);
			return result;
		}
		
		//全局搜索
		public static String GetAction_timelist(String Userid,String DueTime,String type){
			String result = "";
			String functionName="GetAction_timelist";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",Userid);
			// DueTime is a String here, unlike the int DueTime of CreateAction, and the lower-case
			// type key matches the one login uses.
			params.put("DueTime",DueTime);
			params.put("type",type);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//更新单个action
		public static String UpdateAction_one(String userid,String id,String type,String fid,String flag,String folderid,String projectid,String contextid,String entrustid,String name,String description,int starttime,int duetime,String durationtime,String cycle,String repeat_week,int repeat_duetime,String flag_cal,int SeqType){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// The function name is spelled UpDateAction_one, with a capital D, unlike the method
			// name. Since this string alone picks the remote function, matching the method name
			// here would call a different name.
			String functionName="UpDateAction_one";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			params.put("Id",id);
			params.put("Type",type);
			params.put("Fid",fid);
			params.put("Flag",flag);
			params.put("FolderId",folderid);
			params.put("ContextId",contextid);
			params.put("ProjectId",projectid);
			params.put("EntrustId",entrustid);
			params.put("Name",name);
			params.put("Description",description);
			// starttime, duetime, repeat_duetime and SeqType are ints and go in as Integer, while
			// durationtime is a String. There are nineteen entries in all, one for each parameter.
			params.put("StartTime",starttime);
			params.put("DueTime",duetime);
			// CreateAction does not send DurationTime. CreateAction's FromAction and Status
			// entries are not sent here.
			params.put("DurationTime",durationtime);
			params.put("Cycle",cycle);
			params.put("Repeat_week",repeat_week);
			params.put("Repeat_Duetime",repeat_duetime);
			params.put("Flag_Cal",flag_cal);
			params.put("SeqType",SeqType);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//更改紧急行动的标记燃烧点
		public static String UpdateAction_flag(String userid,String id,String flag){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="UpdateAction_flag";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			params.put("Id",id);
			// Only flag changes through this call. It is sent as a String under Flag, the same key
			// CreateAction and UpdateAction_one use.
			params.put("Flag",flag);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到回顾(系统)
		public static String GetAction_Review(String userid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="GetAction_Review";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// Only UserId is sent, and the function GetAction_Review decides what is returned.
			params.put("UserId",userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到有联系人的上下文
		public static String ThreadGetContext_contact(String userid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// The remote name GetContext_contact differs from the Java method name.
			String functionName="GetContext_contact";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//推送设置
		public static String Get_Preferencesgeneral(String userid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="Get_Preferencesgeneral";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// The function reads settings for UserId alone. Set_Preferencesgeneral writes them
			// with six further entries.
			params.put("UserId",userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//设置推送
		public static String Set_Preferencesgeneral(String userid,String type,String type_hg,String time,String hg_time,String wx,String app){
			String result = "";
			String functionName="Set_Preferencesgeneral";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			// The parameter names differ from the keys: type goes under AppPush, type_hg under
			// MsgRemind_Review, time under AdTime, hg_time under RemindReview_Time, wx under
			// WechatPush and app under AppPush2. All seven values are Strings, so the compiler
			// cannot catch arguments passed in the wrong order.
			params.put("AppPush",type);
			params.put("MsgRemind_Review",type_hg);
			params.put("AdTime",time);
			params.put("RemindReview_Time",hg_time);
			params.put("WechatPush",wx);
			params.put("AppPush2",app);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到回顾时间和推送时间
		public static String GetRemind_Time(String userid){
			String result = "";
			String functionName="GetRemind_Time";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// This sends one UserId entry. The reply is a String that the caller must decode.
			params.put("UserId",userid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//用户是否创建过上下文
		public static String LoadContext(String UserId){
			String result = "";
			String functionName="LoadContext";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",UserId);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//用户是否进行过指引回顾
		public static String LoadReview(String UserId){
			String result = "";
			String functionName="LoadReview";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// This has the same one-key shape as LoadContext and differs only in the function
			// name.
			params.put("UserId",UserId);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//系统通知
		public static String GetMessage_list(String UserId){
			String result = "";
			String functionName="GetMessage_list";
			HashMap<String,Object> params=new HashMap<String,Object>();
			// No page is sent, while GetMessage_list2 adds a Page number boxed to Integer.
			params.put("UserId",UserId);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//得到上下文
		public static String GetContext_one(String userid,String id) {
			String result = "";
			// This calls GetContext_detail and puts id under Id, whereas UpdateContext_one stores
			// its id under ContextId.
			String functionName = "GetContext_detail";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Id", id);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//编辑上下文
		public static String UpdateContext_one(String userid, String id,String contextname,String locationx,String locationy,int status,int icon) {
			CommonResult cs = new CommonResult();

			String result = "";
			String functionName = "UpdateContext";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// id goes under ContextId, the remote name is UpdateContext, and no FId is sent.
			params.put("ContextId", id);
			params.put("ContextName", contextname);
			params.put("LocationX", locationx);
			params.put("LocationY", locationy);
			params.put("Status", status);
			// status and icon are ints and are stored as Integer values.
			params.put("Icon", icon);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//周期性行动编辑
		public static String GetAction_cycle(String userid, String id) {
			String result = "";
			String functionName = "GetAction_cycle";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// id goes under ActionId, not Id. GetAction_cycle2 sends the same two keys plus Page.
			params.put("ActionId", id);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//更新目录顺序
		public static String OrderFolder(String userid,String seq_arry){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// This calls UpdateFolder_seq with the Seq_arry key shared by the other Order methods.
			// Only the function name tells the server which kind of item is reordered.
			String functionName="UpdateFolder_seq";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Seq_arry", seq_arry);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//更新项目顺序
		public static String OrderProject(String userid,String seq_arry){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// The map is the same as in OrderFolder, and the remote name UpdateProject_seq selects
			// projects.
			String functionName="UpdateProject_seq";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Seq_arry", seq_arry);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//更新上下文顺序
		public static String OrderContext(String userid,String seq_arry){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// The map is the same as in OrderFolder, and the remote name UpdateContext_seq selects
			// contexts.
			String functionName="UpdateContext_seq";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Seq_arry", seq_arry);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//更新透视仪表盘顺序
		public static String OrderPerspective(String userid,String seq_arry){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// The map is the same as in OrderFolder, and the remote name UpdatePerspective_seq
			// selects perspectives.
			String functionName="UpdatePerspective_seq";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Seq_arry", seq_arry);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//删除透视仪表盘
		public static String DeletePerspective(String userid,String perspectiveid){
			CommonResult cs=new CommonResult();
			
			String result = "";
			String functionName="DeletePerspective";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			// perspectiveid goes under the generic Id key, as DeleteFolder and DeleteProject do
			// for their identifiers.
			params.put("Id", perspectiveid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//是否显示透视仪表盘
		public static String UpdatePerspective_display(String userid,String pid,String display){
			CommonResult cs=new CommonResult();
			
			String result = "";
			// This calls Perspective_display. pid goes under Pid and display goes as a String
			// under Display.
			String functionName="Perspective_display";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId", userid);
			params.put("Pid", pid);
			params.put("Display", display);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//单个透视仪表盘
		public static String LoadPerspective_one(String userid,String pid){
			String result = "";
			String functionName="LoadPerspective_one";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			// pid goes under Pid, spelled with a lower-case d, which differs from the PId key of
			// GetPerspective_Sort.
			params.put("Pid",pid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		//恢复默认透视仪表盘
		public static String ResetPerspective_one(String userid,String pid){
			String result = "";
			// The two keys are the same as in LoadPerspective_one, and only the function name
			// differs.
			String functionName="ResetPerspective_one";
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("UserId",userid);
			params.put("Pid",pid);
			WebService ws = new WebService(functionName, params);
			try {
				result=(String)ws.CallWebService();
			} catch (Exception e) {
					e.printStackTrace();
				}
			return result;
		}
		
		// 创建备忘录
		public static String CreateAction_memo(String userid, String Name,String Description) {
			CommonResult cs = new CommonResult();

			String result = "";
			// Only UserId, Name and Description are sent, far fewer entries than CreateAction
			// puts. No type, time or status is given here.
			String functionName = "CreateAction_memo";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Name", Name);
			params.put("Description", Description);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//选择目录
		public static String get_childrenF_list(String UserId,String FolderId,String FId,String Level){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "get_childrenF_list";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// FolderId and FId are both sent as separate keys, plus Level as a String. Because the
			// keys differ only in case and spelling, swapping them at a call site goes unnoticed
			// at compile time.
			params.put("UserId", UserId);
			params.put("FolderId", FolderId);
			params.put("FId", FId);
			params.put("Level", Level);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//更改某目录归属位置
		public static String UpdateFolder_location(String userid,String id,String fid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateFolder_location";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Id", id);
			// fid goes under FId, and id under Id names the folder being moved.
			params.put("FId", fid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//更改某项目归属位置
		public static String UpdateProject_location(String userid,String id,String folderid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateProject_location";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Id", id);
			// A project's new place is given under FolderId, where UpdateFolder_location uses FId.
			params.put("FolderId", folderid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//更改某项目状态
		public static String UpdateProject_status(String userid,String id,String status){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateProject_status";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Id", id);
			// status is a String here, while UpdateProject_one sends Status as an Integer. The
			// same key can therefore carry either type depending on the method.
			params.put("Status", status);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//选择项目(得到某文件夹下的所有项目)
		public static String GetProject_list_move(String UserId,String ActionId){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetProject_list_move";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// Besides UserId, the only argument is ActionId, not a folder.
			params.put("ActionId", ActionId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//选择项目列表(得到所有文件夹下的所有项目)
		public static String GetAction_list_all(String UserId,String ActionId){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetAction_list_all";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// The keys are the same as in GetProject_list_move, and only the function name
			// differs.
			params.put("ActionId", ActionId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//更改某紧急行动为执行型或者支持型
		public static String UpdateAction_location1(String userid,String id,String fid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateAction_location1";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Id", id);
			// fid is stored under Fid, spelled with a lower-case id as in CreateAction, not FId.
			params.put("Fid", fid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//更改某紧急行动为普通或者项目型行动
		public static String UpdateAction_location2(String userid,String id,String fid,String projectid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateAction_location2";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Id", id);
			params.put("Fid", fid);
			// This adds ProjectId to the three keys UpdateAction_location1 sends.
			params.put("ProjectId", projectid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//获取单个任务点
		public static String GetTask_one(String TaskId){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetTask_one";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// No UserId is sent, so the reply depends on TaskId alone.
			params.put("TaskId", TaskId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//快速编辑推迟功能
		public static String GetAction_AUR(String UserId,String Type){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetAction_AUR";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// Type goes as a String next to UserId, and the function GetAction_AUR interprets it.
			params.put("Type", Type);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//点击快速编辑中的推迟功能的时间
		public static String UpdateAction_delay(String userid,String id,String duetime){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateAction_delay";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Id", id);
			// duetime is a String under DueTime, whereas CreateAction and UpdateAction_one send
			// DueTime as an Integer. A caller holding an int must convert it first.
			params.put("DueTime", duetime);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//用户成就
		public static String GetUser_Game(String UserId){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetUser_Game";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Only UserId is sent. GetAchievement sends the same single key to a different
			// function.
			params.put("UserId", UserId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
	    //导入联系人
		public static String ImportContact(String UserId,String conArry){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "ImportContact";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// conArry carries all contacts as one String, and this method neither splits nor
			// checks it.
			params.put("conArry", conArry);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		//获取用户基本信息
		public static String GetUser_Info(String UserId){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetUser_Info";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The reply is returned as the raw String, and no parsing happens here.
			params.put("UserId", UserId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		//修改手机号
		public static String UpdateMobile(String userid,String mobile){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateMobile";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// mobile is sent under Mobile unchanged, with no format or length check in this
			// method.
			params.put("Mobile", mobile);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//允许搜索
		public static String UpdateSearch(String UserId,String ifSearch){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateSearch";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// ifSearch is a String under the key ifSearch, whose lower-case i differs from the
			// other keys.
			params.put("ifSearch", ifSearch);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//修改基本信息
		public static String UpdateUserinfo(String UserId,String RealName,String BirthDay,int Sex){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateUserinfo";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			params.put("RealName", RealName);
			params.put("BirthDay", BirthDay);
			// Sex is an int and goes in as Integer. BirthDay is passed as a String in whatever
			// form the caller built.
			params.put("Sex", Sex);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//问题反馈
		public static String CreateFeedback(String userid,String Content){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "CreateFeedback";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// Content is sent as given, so an empty or null feedback text reaches the map
			// unchanged.
			params.put("Content", Content);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//反馈回复
		public static String GetFeedback(String userid,int page){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetFeedback";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// page is boxed to Integer under Page, like Page in GetMessage_list2, GetAction_cycle2
			// and GetReview_cycle.
			params.put("Page", page);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//设置—>iTime升级
		public static String GetUser_iTime(String UserId){
			CommonResult cs = new CommonResult();
			
			String result = "";
			// This reads for UserId alone. Update_iTime writes a Level for the same user.
			String functionName = "GetUser_iTime";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//设置—>iTime升级选择版本
		public static String Update_iTime(String UserId,String Level){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "Update_iTime";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// Level is a String, whereas get_childrenF_list also sends a Level key of its own.
			params.put("Level", Level);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//帮手列表(设置—>目录下的帮手栏)
		public static String GetHelp_list(String Cid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetHelp_list";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The call is keyed only by Cid, with no user identifier sent.
			params.put("Cid", Cid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//获取单个帮手的详情
		public static String GetHelp_one(String Hid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetHelp_one";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The call is keyed only by Hid, with no user identifier sent.
			params.put("Hid", Hid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//获取用户设置中是否有开启大脑广播
		public static String GetUser_BD(String UserId){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetUser_BD";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Only UserId is sent, and the reply is returned as a String for the caller to
			// interpret.
			params.put("UserId", UserId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		// 系统通知的新接口
		public static String GetMessage_list2(String UserId, int Page) {
			String result = "";
			String functionName = "GetMessage_list2";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// Page is an int boxed to Integer, and the function name GetMessage_list2
			// distinguishes this from GetMessage_list.
			params.put("Page", Page);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//未完成的回顾记录总数
		public static String GetReview(String UserId){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetReview";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The reply is a String even though it is requested as a total, so callers must parse
			// it and handle an empty string from a caught failure.
			params.put("UserId", UserId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//设置回顾策略
		public static String SetReview(String UserId,String Flag,String Repeat_week1,String Flag2,String Repeat_week2){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "SetReview";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// Flag goes under Flag1, pairing with Repeat_week1, while Flag2 and Repeat_week2 keep
			// their names. All four are Strings.
			params.put("Flag1", Flag);
			params.put("Repeat_week1", Repeat_week1);
			params.put("Flag2", Flag2);
			params.put("Repeat_week2", Repeat_week2);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		// 周期性行动新接口
		public static String GetAction_cycle2(String userid, String id, int page) {
			String result = "";
			String functionName = "GetAction_cycle2";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("ActionId", id);
			// page is boxed to Integer, and id goes under ActionId as in GetAction_cycle.
			params.put("Page", page);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		// 刷新成就系统
		public static String GetAchievement(String userid) {
			String result = "";
			String functionName = "GetAchievement";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Only UserId is sent, as in GetUser_Game, with a different function name.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//成就完成
		public static String CompleteTask(String userid, String taskid, String status) {
			String result = "";
			String functionName = "CompleteTask";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("TaskId", taskid);
			// taskid goes under TaskId as in GetTask_one, and status is a String under Status.
			params.put("Status", status);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//行动快照
		public static String UpdateAction_file(String userid,String ProjectId,String Fid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateAction_file";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// ProjectId and Fid are sent, with no action identifier, so the remote function works
			// from project and Fid alone.
			params.put("UserId", userid);
			params.put("ProjectId", ProjectId);
			params.put("Fid", Fid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//目录归档(全部目录)
		public static String GetFolder2(String userid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetFolder2";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Only UserId is sent, unlike GetFolder, which also sends FId.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//获取每日回顾的记录
		public static String GetReview_d(String userid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetReview_d";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// This is a one-key call for UserId, and GetReview_w has the same shape.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//获取某一周开启了哪些回顾策略
		public static String GetReview_w(String userid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetReview_w";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// This is a one-key call for UserId, and it differs from GetReview_d only in the
			// function name.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//获取回顾记录列表(每周回顾/每月回顾)
		public static String GetReview_cycle(String userid, String type, int Page) {
			String result = "";
			String functionName = "GetReview_cycle";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Type", type);
			// type is a String under Type and Page is an int boxed to Integer, three entries in
			// all.
			params.put("Page", Page);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//得到仪表盘排序方式
		public static String GetPerspective_Sort(String pid){
			String result = "";
			String functionName = "GetPerspective_Sort";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The call is keyed only by PId, with a capital I, and no user identifier is sent.
			params.put("PId", pid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//更改仪表盘排序方式
		public static String UpdatePerspective_Sort(String userid,String pid,int sort){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdatePerspective_Sort";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("PId", pid);
			// sort is an int boxed to Integer, like Sort in CreatePerspective, and pid goes under
			// PId as in GetPerspective_Sort.
			params.put("Sort", sort);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//恢复已删除的某行动
	    public static String RestartAction(String UserId,String ActionId){
	    	String result = "";
			String functionName = "RestartAction";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", UserId);
			// ActionId names the action to restore, with UserId beside it.
			params.put("ActionId", ActionId);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
	    }
	    
	    // 得到每个上下文下的行动
	 	public static String GetContextAction_list(String UserId, String contextid) {
	 		String result = "";
	 		String functionName = "GetContextAction_list";
	 		HashMap<String, Object> params = new HashMap<String, Object>();
	 		params.put("UserId", UserId);
	 		// contextid goes under ContextId, the same pair of keys GetAction_alllist sends.
	 		params.put("ContextId", contextid);
	 		WebService ws = new WebService(functionName, params);
	 		try {
	 			result = (String) ws.CallWebService();
	 		} catch (Exception e) {
	 			e.printStackTrace();
	 		}
	 		return result;
	 	}
	 	
	 	//点击更改复选框的调用
	 	public static String UpdateGroup(String userid,String actionid,String status){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateGroup";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("ActionId", actionid);
			// This builds exactly the map UpdateAction builds, and only the function name
			// UpdateGroup differs.
			params.put("Status_do", status);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	 	
	 	//选择角色时的数量调用
	 	public static String GetNumber(String userid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetNumber";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Only UserId is sent, and the reply String holds whatever the function GetNumber
			// returns.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	 	
	 	//所有挑战选择
	 	public static String GetChallenge_list_mode(String userid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetChallenge_list_mode";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// This is a single UserId entry with the function name GetChallenge_list_mode.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	 	
	 	//加入挑战
	 	public static String JoinChallenge(String userid, String cid) {
			String result = "";
			String functionName = "JoinChallenge";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// cid goes under CId, while GetChallenge_now and GetChallenge_joinlist send their cid
			// under M_CId.
			params.put("CId", cid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	 	
	 	//正在进行的挑战调用
	 	public static String GetChallenge_now(String cid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetChallenge_now";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The call is keyed only by M_CId, and no user identifier is sent.
			params.put("M_CId", cid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	 	
	 	//挑战排名
	 	public static String GetChallenge_joinlist(String cid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetChallenge_joinlist";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// This uses the same single M_CId key as GetChallenge_now, and only the function name
			// differs.
			params.put("M_CId", cid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	 	
	 	//编辑从上下文预览界面过来的行动
	 	public static String GetAction_one_c(String userid, String id){
			String result = "";
			String functionName = "GetAction_one_c";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// This is like GetAction_one but has no Status entry and prints nothing.
			params.put("Id", id);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
	 	}
	 	
	 	//创建行动待定
	 	public static String CreateAction_maybe(String userid, String Type, String Content) {
			CommonResult cs = new CommonResult();

			String result = "";
			String functionName = "CreateAction_maybe";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Type and Content are Strings, and no time or project entries are sent, unlike
			// CreateAction.
			params.put("UserId", userid);
			params.put("Type", Type);
			params.put("Content", Content);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	 	
	 	//待定行动列表
	 	public static String GetMaybeAction_list(String userid) {
			String result = "";
			String functionName = "GetMaybeAction_list";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Only UserId is sent. GetMaybeAction_num uses the same single key.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	 	
	 	//删除待定行动
	 	public static String DeleteMaybe(String userid, String id) {
			String result = "";
			String functionName = "DeleteMaybe";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// id goes under MaybeId, while GetMaybeAction_one puts its id under ActionId.
			params.put("MaybeId", id);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//待定行动数量
	 	public static String GetMaybeAction_num(String userid) {
			String result = "";
			String functionName = "GetMaybeAction_num";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The number arrives as a String, so callers must parse it, and an empty reply after a
			// caught failure will not parse.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//完成或失败某项目
	 	public static String UpdateProject_Done(String userid,String projectid,String status){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateProject_Done";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("ProjectId", projectid);
			// status goes under Status_do, as in UpdateAction, and projectid goes under ProjectId.
			params.put("Status_do", status);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//待定行动写回行动表
	 	public static String CreateAction_maybe2(String userid, String actionid) {
			CommonResult cs = new CommonResult();

			String result = "";
			String functionName = "CreateAction_maybe2";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// actionid goes under ActionId. No content or type is sent, unlike CreateAction_maybe.
			params.put("ActionId", actionid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//回顾分页
	 	public static String GetReview_sum(String userid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetReview_sum";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// This is a one-key call for UserId, returning the service's String unchanged.
			params.put("UserId", userid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//回顾记录详情
	 	public static String GetProject_Review(String userid,String rid,String status){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "GetProject_Review";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// rid goes under Rid and status goes as a String under Status.
			params.put("Rid", rid);
			params.put("Status", status);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//调用单个待定行动
		public static String GetMaybeAction_one(String userid,String id) {
			String result = "";
			String functionName = "GetMaybeAction_one";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// id goes under ActionId, not MaybeId as in DeleteMaybe.
			params.put("ActionId", id);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//联系人界面搜索
		public static String  SearchContact(String userid,String key){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "SearchContact";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// key is sent as given under Key. No trimming or empty check happens here, so an empty
			// search string is sent as it is.
			params.put("Key", key);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//完成项目之后回顾系统写回项目表
		public static String UpdateProject_Review(String userid,String pid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			String functionName = "UpdateProject_Review";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("Pid", pid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//按年月获取行动日期
		public static String GetActionDate(String userid, String year, String mon) {
			CommonResult cs = new CommonResult();

			String result = "";
			String functionName = "GetActionDate";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			// year and mon are Strings under Year and Mon, and nothing here checks that they form
			// a valid month.
			params.put("Year", year);
			params.put("Mon", mon);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		//更新项目中的file字段
		public static String UpdateProject_File(String userid,String folderid){
			CommonResult cs = new CommonResult();
			
			String result = "";
			// The function name is UpdateProject_file with a lower-case f, unlike the method name,
			// and folderid goes under FolderId.
			String functionName = "UpdateProject_file";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", userid);
			params.put("FolderId", folderid);
			WebService ws = new WebService(functionName, params);
			try {
				result = (String) ws.CallWebService();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
}
