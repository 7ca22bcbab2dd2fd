/*
 * Plain mutable holder for one action row: twelve String fields, each with a paired getter and
 * setter and no checks. It carries both Context and ContextId, and also FolderId and ProjectId,
 * all as plain strings that read back as null until set.
 */
package com.cysavik.util;

/**
 * One action shown in a perspective or a time list, from the GetPerspective_action /
 * GetAction_timelist reply.
 */
public class Perspective_action {

	private String Id;
	private String Name;
	/**
	 * Status, Flag and Cycle are Strings here, while Perspective_list keeps its Status and Cycle
	 * as int, so values do not carry over between the two classes without parsing.
	 */
	private String Status;
	private String Flag;
	private String Cycle;
	private String StartTime;
	/**
	 * StartTime and DueTime stay as text; nothing here parses or compares them, so their format is
	 * whatever the setter received.
	 */
	private String DueTime;
	/**
	 * Context and ContextId are independent fields; setting one leaves the other as it was, so a
	 * change of context needs both setters.
	 */
	private String Context;
	private String ContextId;
	private String Entrust;
	private String FolderId;
	private String ProjectId;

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

	public String getContext() {
		return Context;
	}

	public void setContext(String context) {
		Context = context;
	}

	public String getContextId() {
		return ContextId;
	}

	public void setContextId(String contextId) {
		ContextId = contextId;
	}

	public String getEntrust() {
		return Entrust;
	}

	public void setEntrust(String entrust) {
		Entrust = entrust;
	}

	public String getFolderId() {
		return FolderId;
	}

	public void setFolderId(String folderId) {
		FolderId = folderId;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}
}
