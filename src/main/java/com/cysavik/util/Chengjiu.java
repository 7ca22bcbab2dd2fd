package com.cysavik.util;

/**
 * One achievement (成就) with its rate 0..100, from the GetAchievement reply.
 */
public class Chengjiu {

	private String Title;
	private String Rate;
	private String Icon;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}
}
