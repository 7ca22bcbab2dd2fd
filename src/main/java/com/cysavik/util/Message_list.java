/*
 * Plain mutable holder for one inbox message: eight String fields, each with a getter and setter
 * that store and return the value as given, and each null until set.
 */
package com.cysavik.util;

/**
 * One inbox message (消息), from the GetMessage_list2 reply.
 */
public class Message_list {

	private String Title;
	private String Ttc;
	private String Type;
	private String Type2;
	private String Content;
	/**
	 * Flag, Type and Type2 are kept as text; this class gives their values no meaning and does not
	 * check them.
	 */
	private String Flag;
	/**
	 * Spelled with a lower-case t, so the accessors are getCreatetime and setCreatetime, unlike
	 * the getCreateTime spelling in Feedback, Folder and Project.
	 */
	private String Createtime;
	private String Pic;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTtc() {
		return Ttc;
	}

	public void setTtc(String ttc) {
		Ttc = ttc;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getType2() {
		return Type2;
	}

	public void setType2(String type2) {
		Type2 = type2;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getCreatetime() {
		return Createtime;
	}

	public void setCreatetime(String createtime) {
		Createtime = createtime;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}
}
