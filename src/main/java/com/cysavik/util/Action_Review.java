/*
 * Plain holder filled by xmlhelp.parseXml from one row of the reply, with each element name
 * matched to a setter, exact case first and then ignoring case. All fields are Strings set as
 * sent, and a field stays null when the row lacks its element.
 */
package com.cysavik.util;

/**
 * One row of the review checklist, from the GetAction_Review reply.
 */
public class Action_Review {

	private String Id;
	private String Name;
	/**
	 * Both "Fid" and "FId" elements reach setFid: "FId" gives setFId, which has no exact match,
	 * and falls back to the case-insensitive one.
	 */
	private String Fid;
	private String Status;
	private String Type;
	private String Cycle;
	private String Mid;
	private String Num;
	private String StartTime;
	private String DueTime;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getFid() {
		return Fid;
	}

	public void setFid(String fid) {
		Fid = fid;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getCycle() {
		return Cycle;
	}

	public void setCycle(String cycle) {
		Cycle = cycle;
	}

	public String getMid() {
		return Mid;
	}

	public void setMid(String mid) {
		Mid = mid;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getDueTime() {
		return DueTime;
	}

	public void setDueTime(String dueTime) {
		DueTime = dueTime;
	}
}
