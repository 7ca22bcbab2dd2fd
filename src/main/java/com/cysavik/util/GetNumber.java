/*
 * Plain mutable holder for eight statistics values, all kept as Strings with one getter and one
 * setter each and no conversion or checks. The fields come in groups: Num1 with Num1a and Num1b,
 * Num2 with Num2a and Num2b, and only Num3a and Num3b for the third, so callers get text and parse
 * it themselves when they need a number.
 */
package com.cysavik.util;

/**
 * The statistics row of the GetNumber reply.
 */
public class GetNumber {

	private String Num1;
	private String Num1a;
	private String Num1b;
	private String Num2;
	private String Num2a;
	private String Num2b;
	private String Num3a;
	private String Num3b;

	public String getNum1() {
		return Num1;
	}

	public void setNum1(String num1) {
		Num1 = num1;
	}

	public String getNum1a() {
		return Num1a;
	}

	public void setNum1a(String num1a) {
		Num1a = num1a;
	}

	public String getNum1b() {
		return Num1b;
	}

	public void setNum1b(String num1b) {
		Num1b = num1b;
	}

	public String getNum2() {
		return Num2;
	}

	public void setNum2(String num2) {
		Num2 = num2;
	}

	public String getNum2a() {
		return Num2a;
	}

	public void setNum2a(String num2a) {
		Num2a = num2a;
	}

	public String getNum2b() {
		return Num2b;
	}

	public void setNum2b(String num2b) {
		Num2b = num2b;
	}

	public String getNum3a() {
		return Num3a;
	}

	public void setNum3a(String num3a) {
		Num3a = num3a;
	}

	public String getNum3b() {
		return Num3b;
	}

	public void setNum3b(String num3b) {
		Num3b = num3b;
	}
}
