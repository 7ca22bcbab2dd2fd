/*
 * Plain mutable holder for one found user: UserName, RealName and Mobile, three Strings, each with
 * a plain getter and setter, null until set and never checked.
 */
package com.cysavik.util;

/**
 * One user found by SearchContact.
 */
public class Search_Lxr {

	private String UserName;
	private String RealName;
	private String Mobile;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}
}
