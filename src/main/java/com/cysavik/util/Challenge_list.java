/*
 * Holder filled by xmlhelp.parseXml, one instance per row, with each element going to the setter
 * of the same name, exact case first and then ignoring case. The same class takes rows of
 * differing shape. Any field whose element a row lacks stays at its default: null for Strings, 0
 * for ints.
 */
package com.cysavik.util;

/**
 * One challenge (template, running session or participant row), from the GetChallenge_* and
 * JoinChallenge replies.
 */
public class Challenge_list {

	private String Id;
	private String Name;
	private String Type;
	/**
	 * Icon is an int, so parseXml parses its trimmed text: "7" gives 7, and a non-numeric value
	 * gives 0, which cannot be told apart from a missing element.
	 */
	private int Icon;
	private String IfHave;
	private String Money;
	private String Nums;
	private String Num;
	/**
	 * The element must be "CNo" in some casing, because the setter name is "set" plus the element
	 * name with only its first letter raised; e.g. "cNo" becomes setCNo.
	 */
	private String CNo;
	private String StartTime;
	private String DueTime;
	private String UserId;
	private String UserName;
	private String Num_done;
	private String ActionId;
	/**
	 * Do1 to Do5 are ints, filled the same way as Icon.
	 */
	private int Do1;
	private int Do2;
	private int Do3;
	private int Do4;
	private int Do5;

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

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public int getIcon() {
		return Icon;
	}

	public void setIcon(int icon) {
		Icon = icon;
	}

	public String getIfHave() {
		return IfHave;
	}

	public void setIfHave(String ifHave) {
		IfHave = ifHave;
	}

	public String getMoney() {
		return Money;
	}

	public void setMoney(String money) {
		Money = money;
	}

	public String getNums() {
		return Nums;
	}

	public void setNums(String nums) {
		Nums = nums;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getCNo() {
		return CNo;
	}

	public void setCNo(String cNo) {
		CNo = cNo;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getDueTime() {
		return DueTime;
	}

	public void setDueTime(String dueTime) {
		DueTime = dueTime;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getNum_done() {
		return Num_done;
	}

	public void setNum_done(String num_done) {
		Num_done = num_done;
	}

	public String getActionId() {
		return ActionId;
	}

	public void setActionId(String actionId) {
		ActionId = actionId;
	}

	public int getDo1() {
		return Do1;
	}

	public void setDo1(int do1) {
		Do1 = do1;
	}

	public int getDo2() {
		return Do2;
	}

	public void setDo2(int do2) {
		Do2 = do2;
	}

	public int getDo3() {
		return Do3;
	}

	public void setDo3(int do3) {
		Do3 = do3;
	}

	public int getDo4() {
		return Do4;
	}

	public void setDo4(int do4) {
		Do4 = do4;
	}

	public int getDo5() {
		return Do5;
	}

	public void setDo5(int do5) {
		Do5 = do5;
	}
}
