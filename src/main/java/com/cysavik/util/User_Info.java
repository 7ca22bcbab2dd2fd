/*
 * Plain mutable holder for the user's profile: six String fields with one getter and setter each.
 * Sex, Birthday and IfSearch stay as text, not an enum, a date or a boolean, so any conversion
 * belongs to the caller; unset fields read back as null.
 */
package com.cysavik.util;

/**
 * The user's profile, from the GetUser_Info reply.
 */
public class User_Info {

	private String UserCount;
	private String RealName;
	private String Sex;
	private String Birthday;
	private String Mobile;
	private String IfSearch;

	public String getUserCount() {
		return UserCount;
	}

	public void setUserCount(String userCount) {
		UserCount = userCount;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getIfSearch() {
		return IfSearch;
	}

	public void setIfSearch(String ifSearch) {
		IfSearch = ifSearch;
	}
}
