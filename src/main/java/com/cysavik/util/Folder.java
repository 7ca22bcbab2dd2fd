/*
 * Plain mutable holder for one folder, with four String fields set and read through matching
 * accessors and no checks. Nums and CreateTime stay text here, since nothing in this class parses
 * them, and any field never set reads back as null.
 */
package com.cysavik.util;

/**
 * One folder (目录), from the GetFolder / GetFolder2 / get_childrenF_list reply.
 */
public class Folder {

	private String Id;
	private String Name;
	private String Nums;
	private String CreateTime;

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
}
