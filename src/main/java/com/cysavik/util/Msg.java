/*
 * Gives fixed int codes for login, server-connection, exit and registration outcomes; each
 * constant has a distinct value.
 */
package com.cysavik.util;

public class Msg {
	public static final int LOGIN_USRERROR = 1;
	
	public static final int LOGIN_SERVERERROR = 2;
	
	public static final int LOGIN_UNLOCKPANEL =4;
	
	public static final int LOGIN_RUNLOGINTHREAD=5;
	public static final int LOGIN_CONTINUELOAD = 8;

	
	/**
	 * Starts a separate numeric block well above the login codes, so they cannot collide.
	 */
	public static final int ERROR_SERVER_CONNECT=61;
	
	public static final int PROGRAM_EXIT  = 62; 
	
	public static final int Thread_EXIT = 63;
	
	public final static int Register_Sucess = 100;//注册成功后返回值

	public final static int Register_ERROR = 101;//注册失败后返回值
	
	public final static int Register_has = 102;//注册之前已经发送云端检测后 如果有人存在的话 返回值
	
}
