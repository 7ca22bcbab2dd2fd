/*
 * Carries one user's level, seed, currency, orchard and remaining-time values as Strings, with one
 * get/set pair per field and no parsing or validation.
 */
package com.cysavik.util;

public class ITime {

	//用户等级
	private String   Level;
	//用户具备的果种子个数
	private String   Num;
	//用户下级等级
	private String    Level_Next;
	//用户下级等级所需种子个数
	private String    Num_Next;
	//种子信息
	private String    Seed;
	//iTime信息
	private String    iTime;
	//空果园
	private String    Empty;
	//迈币
	private String    Money;
	//金币
	private String    Coin;
	/**
	 * Kept as text like every other field; nothing here reads or interprets it.
	 */
	private String    iTimeLevel_UpdateFlag;
	//剩余时间
	private String    RemaindTime;
	
	public String getLevel() {
		return Level;
	}
	/**
	 * These setters assign without this, because their lowercase parameters do not shadow the
	 * capitalised fields.
	 */
	public void setLevel(String level) {
		Level = level;
	}
	public String getNum() {
		return Num;
	}
	public void setNum(String num) {
		Num = num;
	}
	public String getLevel_Next() {
		return Level_Next;
	}
	public void setLevel_Next(String level_Next) {
		Level_Next = level_Next;
	}
	public String getNum_Next() {
		return Num_Next;
	}
	public void setNum_Next(String num_Next) {
		Num_Next = num_Next;
	}
	public String getSeed() {
		return Seed;
	}
	public void setSeed(String seed) {
		Seed = seed;
	}
	/**
	 * The accessors spell it ITime while the field is iTime; the setter needs this because its
	 * parameter shadows the field.
	 */
	public String getITime() {
		return iTime;
	}
	public void setITime(String iTime) {
		this.iTime = iTime;
	}
	public String getEmpty() {
		return Empty;
	}
	public void setEmpty(String empty) {
		Empty = empty;
	}
	public String getMoney() {
		return Money;
	}
	public void setMoney(String money) {
		Money = money;
	}
	public String getCoin() {
		return Coin;
	}
	public void setCoin(String coin) {
		Coin = coin;
	}
	public String getITimeLevel_UpdateFlag() {
		return iTimeLevel_UpdateFlag;
	}
	public void setITimeLevel_UpdateFlag(String iTimeLevel_UpdateFlag) {
		this.iTimeLevel_UpdateFlag = iTimeLevel_UpdateFlag;
	}
	public String getRemaindTime() {
		return RemaindTime;
	}
	public void setRemaindTime(String remaindTime) {
		RemaindTime = remaindTime;
	}

	
	
	
	
}
