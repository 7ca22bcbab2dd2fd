/*
 * Holds one date value as a string, with plain accessors.
 */
package com.cysavik.util;

public class Action_Date {
	private String Date;

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

}
