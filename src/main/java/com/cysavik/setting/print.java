/*
 * Prints debug text to standard output between dashes, e.g. "-------x-------".
 */
package com.cysavik.setting;

public class print {
	public static void out(String s){
		System.out.println("-------"+s+"-------");
	}
	public static void out(int s){
		System.out.println("-------"+s+"-------");
	}
}
