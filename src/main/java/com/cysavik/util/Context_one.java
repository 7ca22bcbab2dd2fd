/*
 * Holder filled by xmlhelp.parseXml, one instance per row, with each element passed to the setter
 * of the same name as a String, and null when absent.
 */
package com.cysavik.util;

/**
 * The detail of one context (情境), from the GetContext_detail reply; a contact keeps its phone
 * and e-mail in LocationX and LocationY.
 */
public class Context_one {

	private String ContextName;
	/**
	 * The setter is setFId, so an element "FId" matches exactly, while "Fid" or "fid" reaches it
	 * through the case-insensitive fallback.
	 */
	private String FId;
	private String Type;
	private String Status;
	private String Icon;
	/**
	 * LocationX and LocationY are Strings and are never parsed as numbers here.
	 */
	private String LocationX;
	private String LocationY;

	public String getContextName() {
		return ContextName;
	}

	public void setContextName(String contextName) {
		ContextName = contextName;
	}

	public String getFId() {
		return FId;
	}

	public void setFId(String fId) {
		FId = fId;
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

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getLocationX() {
		return LocationX;
	}

	public void setLocationX(String locationX) {
		LocationX = locationX;
	}

	public String getLocationY() {
		return LocationY;
	}

	public void setLocationY(String locationY) {
		LocationY = locationY;
	}
}
