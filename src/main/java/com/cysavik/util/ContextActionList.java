/*
 * Plain mutable bean for one entry of a context's action list. Each private field has a getter and
 * a setter that return or store the value as is, with no checks, conversion or other logic.
 */
package com.cysavik.util;

public class ContextActionList {
     private String Entrust;//显示授权
	 private String ContextId;//环境id
	 private String ContextName;//环境名称
	 private String Type1;//类型一级id
	 /**
	  * FId and Fid further down are two separate fields with their own accessors, getFId and
	  * getFid, and setting one leaves the other unchanged.
	  */
	 private String FId;//文件夹
	 /**
	  * Coordinates are kept as String, so numeric use needs parsing, and they stay null until set.
	  */
	 private String LocationX;//纬度
	 private String LocationY;//经度
	 private String Cycle;//循环设定
	 private String Flag;//旗标
	 /**
	  * Id, Name and Type start as the string "0" and Icon starts as 0, while every other field
	  * stays null until its setter runs.
	  */
	 private String Id ="0";//id
	 private String Name = "0";//名称
	 private String Type ="0";//类型
	 private String StartTime;//开始时间
	 private String Repeate;
	 private int Icon=0;//图标
	 private String Status;//状态
	 private String ProjectId;//工程id
	 private String IfFriend;//是否朋友
	 private String CreateTime;
	 private String Fid;

	 public String getProjectId() {
		return ProjectId;
	}
	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}
	public String getContextId() {
		return ContextId;
	}
	public void setContextId(String contextId) {
		ContextId = contextId;
	}
	public String getCycle() {
		return Cycle;
	}
	public void setCycle(String cycle) {
		Cycle = cycle;
	}
	public String getFlag() {
		return Flag;
	}
	public void setFlag(String flag) {
		Flag = flag;
	}
	public String getEntrust() {
		return Entrust;
	}
	public void setEntrust(String entrust) {
		Entrust = entrust;
	}
	public String getType1() {
		return Type1;
	}
	public void setType1(String type1) {
		Type1 = type1;
	}
	public String getFId() {
		return FId;
	}
	public void setFId(String fId) {
		FId = fId;
	}
	public String getContextName() {
		return ContextName;
	}
	public void setContextName(String contextName) {
		ContextName = contextName;
	}
	public String getLocationX() {
		return LocationX;
	}
	public void setLocationX(String locationX) {
		LocationX = locationX;
	}
	public String getLocationY() {
		return LocationY;
	}
	public void setLocationY(String locationY) {
		LocationY = locationY;
	}
	public int getIcon() {
		return Icon;
	}
	public void setIcon(int icon) {
		Icon = icon;
	}
	public String getIfFriend() {
		return IfFriend;
	}
	public void setIfFriend(String ifFriend) {
		IfFriend = ifFriend;
	}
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
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	/**
	 * Returns DueTime, which is declared at the end of the class. Java lets methods use a field
	 * declared later, so the order has no effect.
	 */
	public String getDueTime() {
		return DueTime;
	}
	public void setDueTime(String dueTime) {
		DueTime = dueTime;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getRepeate() {
		return Repeate;
	}
	public void setRepeate(String repeate) {
		Repeate = repeate;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getFid() {
		return Fid;
	}
	public void setFid(String fid) {
		Fid = fid;
	}
	private String DueTime;
}
