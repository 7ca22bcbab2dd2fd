/*
 * Holds two flag values and three further values, all as Strings, with no parsing or checks.
 */
package com.cysavik.util;

public class Review_sum {

	//是否移动分流
	private String Flag;
	//是否四级
	private String Flag2;
	/**
	 * Stored exactly as set, like every field here, with no conversion.
	 */
	private String num4;
	private String num6;
	private String moneyrate;
	public String getFlag() {
		return Flag;
	}
	public void setFlag(String flag) {
		Flag = flag;
	}
	public String getFlag2() {
		return Flag2;
	}
	public void setFlag2(String flag2) {
		Flag2 = flag2;
	}
	public String getNum4() {
		return num4;
	}
	public void setNum4(String num4) {
		this.num4 = num4;
	}
	public String getNum6() {
		return num6;
	}
	public void setNum6(String num6) {
		this.num6 = num6;
	}
	public String getMoneyrate() {
		return moneyrate;
	}
	public void setMoneyrate(String moneyrate) {
		this.moneyrate = moneyrate;
	}
	
	
	
}
