/*
 * Plain mutable holder for one task or help article, with nine String fields, each read and
 * written through its own getter and setter and no checks. Pic stays a String here, so loading any
 * picture it names is left to the caller.
 */
package com.cysavik.util;

/**
 * One newcomer task or help article, from the GetTask_one / GetHelp_one reply.
 */
public class Task_one {

	private String Title;
	private String Content;
	private String Pic;
	private String Type;
	private String Req;
	/**
	 * Reward1, Reward2 and Reward3 are three separate text fields, not a list; each needs its own
	 * setter call, and any left unset reads back as null.
	 */
	private String Reward1;
	private String Reward2;
	private String Reward3;
	private String CreateTime;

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

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getReq() {
		return Req;
	}

	public void setReq(String req) {
		Req = req;
	}

	public String getReward1() {
		return Reward1;
	}

	public void setReward1(String reward1) {
		Reward1 = reward1;
	}

	public String getReward2() {
		return Reward2;
	}

	public void setReward2(String reward2) {
		Reward2 = reward2;
	}

	public String getReward3() {
		return Reward3;
	}

	public void setReward3(String reward3) {
		Reward3 = reward3;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
