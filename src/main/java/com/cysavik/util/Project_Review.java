/*
 * Plain mutable holder for one review row, which may be a project or an action: eleven String
 * fields, each with a paired getter and setter. The class itself does not tell the two kinds
 * apart; that rests on the stored Type or Level text. It shares Id, Name, Status, Flag, Cycle,
 * Context, Entrust, StartTime and DueTime with Perspective_action, but adds Level and Type and has
 * no ContextId, FolderId or ProjectId.
 */
package com.cysavik.util;

/**
 * One project or action row of the project review, from the GetProject_Review reply.
 */
public class Project_Review {

	private String Id;
	private String Name;
	private String Level;
	private String Type;
	private String Status;
	private String Flag;
	private String Cycle;
	private String Context;
	private String Entrust;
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

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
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
}
