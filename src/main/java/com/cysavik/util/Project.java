/*
 * Plain mutable holder for one project or goal row: six String fields with one getter and setter
 * each and no checks. Type and Status stay as text, and Nums and CreateTime are not parsed, so an
 * unset field reads back as null.
 */
package com.cysavik.util;

/**
 * One project or goal (项目/目标), from the GetProject_list / _list_all / _list_move reply.
 */
public class Project {

	private String Id;
	private String Name;
	private String Nums;
	private String CreateTime;
	private String Type;
	private String Status;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getNums() {
		return Nums;
	}

	public void setNums(String nums) {
		Nums = nums;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
