/*
 * Plain mutable holder for one perspective's settings, with seventeen fields each read and written
 * through its own getter and setter. Nine are ints (Mode, Cycle, Filter, Groupid, Sort,
 * Availability, Status, EstimatedTime, Icon) and eight are Strings. An int never set reads 0, so 0
 * cannot be told apart from a value that was never stored, while an unset String reads null.
 */
package com.cysavik.util;

/**
 * One perspective (透视) with its int settings, from the GetPerspective_* and
 * Load/ResetPerspective_one replies.
 */
public class Perspective_list {

	private String Id;
	private String Name;
	private int Mode;
	private int Cycle;
	/**
	 * Focusid is a String even though Groupid beside it is an int; no code here links the two.
	 */
	private String Focusid;
	private int Filter;
	private int Groupid;
	private int Sort;
	private int Availability;
	private int Status;
	private int EstimatedTime;
	private int Icon;
	private String Mid;
	/**
	 * IfEdit, Display and IfHave are kept as text, not booleans, and this class does not check
	 * what they hold.
	 */
	private String IfEdit;
	private String Display;
	private String IfHave;
	/**
	 * Nums is a String here, as in Folder and Project, so it must be parsed before any arithmetic.
	 */
	private String Nums;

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

	public int getMode() {
		return Mode;
	}

	public void setMode(int mode) {
		Mode = mode;
	}

	public int getCycle() {
		return Cycle;
	}

	public void setCycle(int cycle) {
		Cycle = cycle;
	}

	public String getFocusid() {
		return Focusid;
	}

	public void setFocusid(String focusid) {
		Focusid = focusid;
	}

	public int getFilter() {
		return Filter;
	}

	public void setFilter(int filter) {
		Filter = filter;
	}

	public int getGroupid() {
		return Groupid;
	}

	public void setGroupid(int groupid) {
		Groupid = groupid;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public int getAvailability() {
		return Availability;
	}

	public void setAvailability(int availability) {
		Availability = availability;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getEstimatedTime() {
		return EstimatedTime;
	}

	public void setEstimatedTime(int estimatedTime) {
		EstimatedTime = estimatedTime;
	}

	public int getIcon() {
		return Icon;
	}

	public void setIcon(int icon) {
		Icon = icon;
	}

	public String getMid() {
		return Mid;
	}

	public void setMid(String mid) {
		Mid = mid;
	}

	public String getIfEdit() {
		return IfEdit;
	}

	public void setIfEdit(String ifEdit) {
		IfEdit = ifEdit;
	}

	public String getDisplay() {
		return Display;
	}

	public void setDisplay(String display) {
		Display = display;
	}

	public String getIfHave() {
		return IfHave;
	}

	public void setIfHave(String ifHave) {
		IfHave = ifHave;
	}

	public String getNums() {
		return Nums;
	}

	public void setNums(String nums) {
		Nums = nums;
	}
}
