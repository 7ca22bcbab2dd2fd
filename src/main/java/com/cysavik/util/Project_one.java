/*
 * Plain mutable holder for one project's detail: twelve String fields, each stored and returned
 * unchanged by its getter and setter. It has no Id field, so the caller has to keep track of which
 * project the detail belongs to.
 */
package com.cysavik.util;

/**
 * The detail of one project, from the GetProject_one reply.
 */
public class Project_one {

	private String Name;
	private String Type;
	private String SeqType;
	private String Ppp;
	private String ReviewRate;
	private String Status;
	/**
	 * All five time fields (StartTime, DueTime, CreateTime, UpdateTime, CompleteTime) are kept as
	 * raw text; nothing here parses, orders or compares them, so any date logic belongs to the
	 * caller.
	 */
	private String StartTime;
	private String DueTime;
	private String CreateTime;
	private String UpdateTime;
	private String CompleteTime;
	/**
	 * IfAuto is kept as a String, not a boolean; this class gives its values no meaning.
	 */
	private String IfAuto;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getSeqType() {
		return SeqType;
	}

	public void setSeqType(String seqType) {
		SeqType = seqType;
	}

	public String getPpp() {
		return Ppp;
	}

	public void setPpp(String ppp) {
		Ppp = ppp;
	}

	public String getReviewRate() {
		return ReviewRate;
	}

	public void setReviewRate(String reviewRate) {
		ReviewRate = reviewRate;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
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

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getCompleteTime() {
		return CompleteTime;
	}

	public void setCompleteTime(String completeTime) {
		CompleteTime = completeTime;
	}

	public String getIfAuto() {
		return IfAuto;
	}

	public void setIfAuto(String ifAuto) {
		IfAuto = ifAuto;
	}
}
