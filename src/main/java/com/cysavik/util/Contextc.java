/*
 * Plain mutable holder for one context: four private fields, each read and written only through
 * its own getter and setter, with no checks, so any value, null included, is stored as given and
 * Icon reads 0 until set.
 */
package com.cysavik.util;

/**
 * One context (情境) of the context tree, from the GetContext_list_all / GetContext_list reply.
 */
public class Contextc {

	private String Id;
	private String ContextName;
	private int Icon;
	private String Type;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getContextName() {
		return ContextName;
	}

	public void setContextName(String contextName) {
		ContextName = contextName;
	}

	public int getIcon() {
		return Icon;
	}

	public void setIcon(int icon) {
		Icon = icon;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}
}
