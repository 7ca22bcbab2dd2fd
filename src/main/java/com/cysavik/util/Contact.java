/*
 * Filled by xmlhelp.parseXml; an element such as "contextname" still reaches setContextName
 * through the case-insensitive match.
 */
package com.cysavik.util;

/**
 * One contact (联系人), from the GetContext_contact reply.
 */
public class Contact {

	private String Id;
	private String ContextName;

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
}
