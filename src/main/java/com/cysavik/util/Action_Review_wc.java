/*
 * Holder filled by xmlhelp.parseXml, one instance per row, with each element going to the setter
 * of the same name. The counts are kept as Strings exactly as sent, so a reader must parse them
 * itself, and any missing element leaves its field null.
 */
package com.cysavik.util;

/**
 * Daily or weekly review completion counts, one row of the GetReview_d / GetReview_w reply.
 */
public class Action_Review_wc {

	private String Num1;
	private String Num2;
	private String Num3;
	private String Num4;
	private String Num5;
	private String Num6;
	private String Flag;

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

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}
}
