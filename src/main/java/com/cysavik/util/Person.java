package com.cysavik.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact of the phone's address book: its contact id, name, e-mail ("" when it has none)
 * and phone numbers.
 */
public class Person {
	private String ID;
	private String Name;
	private String Email = "";
	private List<String> Phone = new ArrayList<String>();

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public List<String> getPhone() {
		return Phone;
	}

	public void addPhone(String phone) {
		Phone.add(phone);
	}
}
