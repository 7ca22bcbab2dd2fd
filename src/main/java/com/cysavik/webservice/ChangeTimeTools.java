package com.cysavik.webservice;

import java.util.Calendar;

/**
 * Date values from the device clock for the statistics screen.
 */
public class ChangeTimeTools {

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 1..12 */
	public static int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** 今年剩余天数，不含今天 */
	public static int getSurplusDays() {
		Calendar c = Calendar.getInstance();
		return c.getActualMaximum(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
	}
}
