package com.cysavik.util;

/**
 * One past occurrence of a repeating action, from the GetAction_cycle reply.
 */
public class Action_cycle {

	private String CompleteTime;
	private String Status;

	public String getCompleteTime() {
		return CompleteTime;
	}

	public void setCompleteTime(String completeTime) {
		CompleteTime = completeTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
