// Stand-in for the phone's address book (the device's contacts provider, which the host has and
// Robolectric does not), written for this project: it answers ActivityContextinfo's query of
// ContactsContract.Data with one row per name, phone number or e-mail of three people.
// A run registers it before 同步通讯录:
// Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts").
package com.cysavik.backend;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class PhoneContacts extends ContentProvider {
	static final String NAME = "vnd.android.cursor.item/name", PHONE = "vnd.android.cursor.item/phone_v2",
			EMAIL = "vnd.android.cursor.item/email_v2";
	static final Object[][] ROWS = { { 1, "张三", NAME }, { 1, "13900000001", PHONE }, { 1, "zs@example.com", EMAIL },
			{ 2, "李四", NAME }, { 2, "13900000002", PHONE }, { 2, "13900000003", PHONE }, { 3, "王五", NAME },
			{ 3, "13900000004", PHONE } };

	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		MatrixCursor c = new MatrixCursor(new String[] { "contact_id", "data1", "mimetype" });
		for (Object[] r : ROWS) {
			c.addRow(r);
		}
		return c;
	}

	public boolean onCreate() {
		return true;
	}

	public String getType(Uri uri) {
		return null;
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
