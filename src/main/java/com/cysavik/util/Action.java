/*
 * Plain holder filled by xmlhelp.parseXml, one instance per row of the reply. Each child element
 * goes to the setter named "set" plus the element name, matching exact case first and otherwise
 * ignoring case. Every field is a String, so values are kept exactly as the reply sent them, and a
 * field whose element is missing stays null.
 */
package com.cysavik.util;

/**
 * One action of a project, one row of the GetAction_list / GetAction_list_all reply.
 */
public class Action {

	/**
	 * parseXml creates instances through the implicit no-argument constructor, so adding a
	 * constructor with parameters needs an explicit no-argument one alongside it.
	 */
	private String Id;
	private String Name;
	private String Type;
	private String Status;
	private String Flag;
	private String Cycle;
	private String Context;
	private String Entrust;
	private String StartTime;
	private String DueTime;
	private String Nums;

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

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getCycle() {
		return Cycle;
	}

	public void setCycle(String cycle) {
		Cycle = cycle;
	}

	public String getContext() {
		return Context;
	}

	public void setContext(String context) {
		Context = context;
	}

	public String getEntrust() {
		return Entrust;
	}

	public void setEntrust(String entrust) {
		Entrust = entrust;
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

	public String getNums() {
		return Nums;
	}

	public void setNums(String nums) {
		Nums = nums;
	}
}
