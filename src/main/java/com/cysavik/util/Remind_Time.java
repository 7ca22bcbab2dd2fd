package com.cysavik.util;

/**
 * One reminder to notify, from the GetRemind_Time reply.
 */
public class Remind_Time {

	private String Title;
	private String Content;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
