/*
 * Holds one picture entry: a title, a title number, two int image ids and a status, set all at
 * once by the five-argument constructor or one by one through the setters.
 */
package com.cysavik.util;

public class Picture {
	private String title;
	private String titlenum;
	private int imageId;
	private int imageId2;
	private String status;

	public Picture() {

	}

	public Picture(String title, String titlenum, int imageId,
			int imageId2, String status) {
		this.title = title;
		this.titlenum = titlenum;
		this.imageId = imageId;
		this.imageId2 = imageId2;
		this.status = status;
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getImageId() {
		return imageId;
	}

	/**
	 * xmlhelp matches setter names regardless of case, so an imageId element in a reply still
	 * reaches this setter, parsed as an int (0 when not a number).
	 */
	public void setimageId(int imageId) {
		this.imageId = imageId;
	}

	public int getImageId2() {
		return imageId2;
	}

	public void setImageId2(int imageId2) {
		this.imageId2 = imageId2;
	}

	public String getTitlenum() {
		return titlenum;
	}

	public void setTitlenum(String titlenum) {
		this.titlenum = titlenum;
	}
}
