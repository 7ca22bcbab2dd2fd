/*
 * Plain mutable holder for one feedback message; its three String fields start as null, and each
 * setter stores its argument unchanged, with no parsing of CreateTime or any other check.
 */
package com.cysavik.util;

/**
 * One feedback message, from the GetFeedback reply.
 */
public class Feedback {

	private String SendId;
	private String Content;
	private String CreateTime;

	public String getSendId() {
		return SendId;
	}

	public void setSendId(String sendId) {
		SendId = sendId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
