/*
 * Holds a user count, registration source and weixinno as Strings.
 */
package com.cysavik.util;

public class User_BD {

	/**
	 * The fields are public, so direct access and the accessors read and write the same value.
	 */
	public String UserCount;
	
	public String RegSource;
	
	public String weixinno;

	public String getUserCount() {
		return UserCount;
	}

	public void setUserCount(String userCount) {
		UserCount = userCount;
	}

	public String getRegSource() {
		return RegSource;
	}

	public void setRegSource(String regSource) {
		RegSource = regSource;
	}

	public String getWeixinno() {
		return weixinno;
	}

	public void setWeixinno(String weixinno) {
		this.weixinno = weixinno;
	}
	
	
}
