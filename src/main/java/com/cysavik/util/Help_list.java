package com.cysavik.util;

/**
 * One user-guide entry of a help section, from the GetHelp_list reply.
 */
public class Help_list {

	private String Id;
	private String Title;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
