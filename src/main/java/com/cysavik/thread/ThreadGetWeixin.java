/*
 * Completes a Weixin login with two HTTP GETs on a background thread. The first goes to the URL
 * given to showProcess and must return JSON holding access_token and openid. The second uses those
 * to fetch the nickname. All three values land in static Config fields. The handler gets message 0
 * only when the nickname comes back non-empty, and message 1 otherwise.
 */
package com.cysavik.thread;

import android.os.Handler;
import android.util.Log;

import com.cysavik.util.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class ThreadGetWeixin extends Thread {
	
	String url="";
	private Handler mHandler;	

	public void showProcess(String _url,Handler mHand){
		mHandler=mHand;
		url=_url;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	@Override
	public void run() {
		// Reset first, so a failed call leaves these fields empty instead of holding values from
		// an earlier login; both fetch methods test for that empty value.
		Config.wx_access_token="";
		Config.wx_openid="";
		Config.wx_nickname="";
		String strResult="";
		strResult=GetOpenid(url);
		Log.i("getWeiXin-result", strResult);
		
		if(strResult.equals("0"))
			mHandler.sendMessage(mHandler.obtainMessage(0));
		else{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
	}
	/**
	 * Any exception while fetching or parsing, such as getString throwing on a missing key, is
	 * printed and leaves the fields empty, which the check below turns into "1".
	 */
	private String GetOpenid(String urls){
		String url = urls;
		HttpClient client = new DefaultHttpClient();
		StringBuilder builder = new StringBuilder();
		HttpGet get = new HttpGet(url);
		BufferedReader br = null;
		try
		{
			HttpResponse response = client.execute(get); 
			   // 获取响应实体 
			HttpEntity entity = response.getEntity(); 
			br = new BufferedReader(new InputStreamReader(entity.getContent())); 
			String line = br.readLine();
			while (line != null)
			{ 
				builder.append(line);
				line = br.readLine();
			} 
			JSONObject rs = new JSONObject(builder.toString());
			Config.wx_access_token = rs.getString("access_token");
			Config.wx_openid = rs.getString("openid");
			Log.i("openid",rs.getString("openid"));
			
		} catch (Exception e) { 
			e.printStackTrace();
		} finally {
			// The reader is closed and the connection manager is shut down whether or not the
			// request succeeded.
			try { if (br != null) br.close(); } catch (Exception e) { }
			client.getConnectionManager().shutdown();
		}
		// The single | evaluates both tests; either empty value skips the second request.
		if(Config.wx_access_token.equals("")|Config.wx_openid.equals(""))
			return "1";
		else
			return GetUserInfo();
	} 
	private String GetUserInfo(){
		// The base address can be overridden with the system property wegoal.weixin; the token and
		// openid are appended as query parameters.
		String url10=System.getProperty("wegoal.weixin", "https://api.weixin.qq.com")+"/sns/userinfo?access_token="
				+Config.wx_access_token+"&openid="+Config.wx_openid;
		HttpClient client = new DefaultHttpClient();
		StringBuilder builder = new StringBuilder();
		HttpGet get = new HttpGet(url10);
		BufferedReader br = null;
		try
		{
			HttpResponse response = client.execute(get); 
			   // 获取响应实体 
			HttpEntity entity = response.getEntity(); 
			br = new BufferedReader(new InputStreamReader(entity.getContent())); 
			String line = br.readLine();
			while (line != null)
			{ 
				builder.append(line);
				line = br.readLine();
			} 
			JSONObject rs = new JSONObject(builder.toString());
			Config.wx_nickname=rs.getString("nickname");
			Log.i("wx_nickname", Config.wx_nickname);
			
		} catch (Exception e) { 
			e.printStackTrace();
		} finally {
			try { if (br != null) br.close(); } catch (Exception e) { }
			client.getConnectionManager().shutdown();
		}
		if(!Config.wx_nickname.equals(""))
			return "0";
		else
			return "1";
	}


}
