/*
 * Holder filled by xmlhelp.parseXml, one instance per row, with each element going to its matching
 * setter. All four fields are Strings kept as sent, and null when a row omits them.
 */
package com.cysavik.util;

/**
 * One inbox (收集) item, from the GetCollect_first reply.
 */
public class Collect {

	private String Id;
	private String Type;
	private String FromAction;
	private String Content;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getFromAction() {
		return FromAction;
	}

	public void setFromAction(String fromAction) {
		FromAction = fromAction;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
