/*
 * Holder filled by xmlhelp.parseXml, one instance per row of the reply. Each child element is
 * passed to the setter named "set" plus the element name, exact case first and otherwise ignoring
 * case. Most fields are Strings kept as sent, and null when the row lacks the element.
 * Repeat_Duetime and Seqtype are ints, which parseXml fills by parsing the trimmed text.
 */
package com.cysavik.util;

/**
 * The full detail of one action or someday/maybe item, one row of the GetAction_one,
 * GetAction_one_c and GetMaybeAction_list / GetMaybeAction_one replies.
 */
public class Action_one {

	/**
	 * parseXml builds each instance with the implicit no-argument constructor, so one must remain
	 * if other constructors are added.
	 */
	private String Id;
	private String Name;
	private String Content;
	private String Type;
	private String Status;
	private String Fid;
	/**
	 * ContextId and Context have separate setters and are filled independently; the same holds for
	 * EntrustId and Entrust, and for ProjectId and Project.
	 */
	private String ContextId;
	private String Context;
	private String EntrustId;
	private String Entrust;
	private String ProjectId;
	private String Project;
	private String Description;
	private String StartTime;
	private String DueTime;
	private String CreateTime;
	private String UpdateTime;
	private String Cycle;
	/**
	 * An element named Repeat_week reaches setRepeat_week only because the setter keeps the
	 * underscore: the name after "set" must match the element character for character, apart from
	 * case.
	 */
	private String Repeat_week;
	/**
	 * An int: parseXml trims and parses the text, so " 3 " gives 3, while an empty or non-numeric
	 * value such as "abc" gives 0, the same as a missing element.
	 */
	private int Repeat_Duetime;
	private String Flag;
	private String Flag_Cal;
	/**
	 * Also an int, filled the same way; e.g. "2" gives 2, and "2.5" gives 0 because
	 * Integer.parseInt rejects decimals.
	 */
	private int Seqtype;
	private String IfAuto;
	private String IfHave;
	/**
	 * Num1 to Num6 are Strings, so their text is stored unparsed, and a missing one stays null
	 * rather than 0.
	 */
	private String Num1;
	private String Num2;
	private String Num3;
	private String Num4;
	private String Num5;
	private String Num6;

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

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getFid() {
		return Fid;
	}

	public void setFid(String fid) {
		Fid = fid;
	}

	public String getContextId() {
		return ContextId;
	}

	public void setContextId(String contextId) {
		ContextId = contextId;
	}

	public String getContext() {
		return Context;
	}

	public void setContext(String context) {
		Context = context;
	}

	public String getEntrustId() {
		return EntrustId;
	}

	public void setEntrustId(String entrustId) {
		EntrustId = entrustId;
	}

	public String getEntrust() {
		return Entrust;
	}

	public void setEntrust(String entrust) {
		Entrust = entrust;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}

	public String getProject() {
		return Project;
	}

	public void setProject(String project) {
		Project = project;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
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

	public String getCycle() {
		return Cycle;
	}

	public void setCycle(String cycle) {
		Cycle = cycle;
	}

	public String getRepeat_week() {
		return Repeat_week;
	}

	public void setRepeat_week(String repeat_week) {
		Repeat_week = repeat_week;
	}

	public int getRepeat_Duetime() {
		return Repeat_Duetime;
	}

	public void setRepeat_Duetime(int repeat_Duetime) {
		Repeat_Duetime = repeat_Duetime;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getFlag_Cal() {
		return Flag_Cal;
	}

	public void setFlag_Cal(String flag_Cal) {
		Flag_Cal = flag_Cal;
	}

	public int getSeqtype() {
		return Seqtype;
	}

	public void setSeqtype(int seqtype) {
		Seqtype = seqtype;
	}

	public String getIfAuto() {
		return IfAuto;
	}

	public void setIfAuto(String ifAuto) {
		IfAuto = ifAuto;
	}

	public String getIfHave() {
		return IfHave;
	}

	public void setIfHave(String ifHave) {
		IfHave = ifHave;
	}

	public String getNum1() {
		return Num1;
	}

	public void setNum1(String num1) {
		Num1 = num1;
	}

	public String getNum2() {
		return Num2;
	}

	public void setNum2(String num2) {
		Num2 = num2;
	}

	public String getNum3() {
		return Num3;
	}

	public void setNum3(String num3) {
		Num3 = num3;
	}

	public String getNum4() {
		return Num4;
	}

	public void setNum4(String num4) {
		Num4 = num4;
	}

	public String getNum5() {
		return Num5;
	}

	public void setNum5(String num5) {
		Num5 = num5;
	}

	public String getNum6() {
		return Num6;
	}

	public void setNum6(String num6) {
		Num6 = num6;
	}
}
