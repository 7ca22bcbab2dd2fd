/*
 * Carries five count values as strings through paired getters and setters that store and return
 * each value as given, with no parsing, defaults or validation, so every field stays null until it
 * is set.
 */
package com.cysavik.util;

public class Action_Review_num {
	/**
	 * The counts are kept as strings, so callers must parse them before doing any arithmetic.
	 */
	private String Review_Num;// 該目標留言數量
	private String Collect_Maxnum;// 收藏目標數量
	private String ActionD_A_Num;// 進度完成
	private String ActionD_U_Num;// 進度未完成
	private String Review_Maxnum; // 評論總數量

	public String getCollect_Maxnum() {
		return Collect_Maxnum;
	}

	public void setCollect_Maxnum(String collect_Maxnum) {
		Collect_Maxnum = collect_Maxnum;
	}

	public String getActionD_A_Num() {
		return ActionD_A_Num;
	}

	public void setActionD_A_Num(String actionD_A_Num) {
		ActionD_A_Num = actionD_A_Num;
	}

	public String getActionD_U_Num() {
		return ActionD_U_Num;
	}

	public void setActionD_U_Num(String actionD_U_Num) {
		ActionD_U_Num = actionD_U_Num;
	}

	public String getReview_Num() {
		return Review_Num;
	}

	public void setReview_Num(String review_Num) {
		Review_Num = review_Num;
	}

	public String getReview_Maxnum() {
		return Review_Maxnum;
	}

	public void setReview_Maxnum(String review_Maxnum) {
		Review_Maxnum = review_Maxnum;
	}

}
