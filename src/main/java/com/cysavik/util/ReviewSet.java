package com.cysavik.util;

/**
 * The daily or weekly review setting, one of the two rows of the GetReview reply.
 */
public class ReviewSet {

	private String Flag;
	private String Repeat_week;
	private String Repeat_Duetime;

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getRepeat_week() {
		return Repeat_week;
	}

	public void setRepeat_week(String repeat_week) {
		Repeat_week = repeat_week;
	}

	public String getRepeat_Duetime() {
		return Repeat_Duetime;
	}

	public void setRepeat_Duetime(String repeat_Duetime) {
		Repeat_Duetime = repeat_Duetime;
	}
}
