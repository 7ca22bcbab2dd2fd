/*
 * Plain mutable holder for one past review: CompleteTime and Status, both Strings stored and
 * returned unchanged, and null until set.
 */
package com.cysavik.util;

/**
 * One past review, from the GetReview_cycle reply.
 */
public class Review_cycle {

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
