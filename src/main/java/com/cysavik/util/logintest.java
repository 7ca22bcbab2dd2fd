/*
 * Plain mutable holder for the logged-in account: Id, UserName and CreateTime, three Strings
 * stored as given by their setters and null until set.
 */
package com.cysavik.util;

/**
 * The account row of a successful login reply.
 */
public class logintest {

	private String Id;
	private String UserName;
	private String CreateTime;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
