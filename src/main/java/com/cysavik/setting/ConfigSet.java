package com.cysavik.setting;

/**
 * The running app's version, set by SettingActivity from versionName and compared by the update
 * check.
 */
public class ConfigSet {
	public static float Nowversion;
}
