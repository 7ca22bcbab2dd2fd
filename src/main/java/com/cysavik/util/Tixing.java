/*
 * Holds one record's reminder settings: an id, four MsgRemind_ values, a review reminder time and
 * an app-push value. All are Strings passed through get/set pairs unchanged.
 */
package com.cysavik.util;

public class Tixing {

	private String Id;
	
	private String MsgRemind_AppPush;
	
	private String MsgRemind_WechatPush;
	
	private String MsgRemind_AdTime;
	
	private String MsgRemind_Review;
	
	private String RemindReview_Time;
	
	/**
	 * This is a separate field from MsgRemind_AppPush, so setting one leaves the other untouched.
	 */
	private String   AppPush;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getMsgRemind_AppPush() {
		return MsgRemind_AppPush;
	}

	public void setMsgRemind_AppPush(String msgRemind_AppPush) {
		MsgRemind_AppPush = msgRemind_AppPush;
	}

	public String getMsgRemind_WechatPush() {
		return MsgRemind_WechatPush;
	}

	public void setMsgRemind_WechatPush(String msgRemind_WechatPush) {
		MsgRemind_WechatPush = msgRemind_WechatPush;
	}

	public String getMsgRemind_AdTime() {
		return MsgRemind_AdTime;
	}

	public void setMsgRemind_AdTime(String msgRemind_AdTime) {
		MsgRemind_AdTime = msgRemind_AdTime;
	}

	public String getMsgRemind_Review() {
		return MsgRemind_Review;
	}

	public void setMsgRemind_Review(String msgRemind_Review) {
		MsgRemind_Review = msgRemind_Review;
	}

	public String getRemindReview_Time() {
		return RemindReview_Time;
	}

	public void setRemindReview_Time(String remindReview_Time) {
		RemindReview_Time = remindReview_Time;
	}

	public String getAppPush() {
		return AppPush;
	}

	public void setAppPush(String appPush) {
		AppPush = appPush;
	}

	
	
	
	
	
}
