/*
 * Holds a user's game statistics as Strings with matching get/set pairs: level, rates, prestige,
 * coins, money, iTime, seeds, fruit and empty orchards. Nothing is parsed or validated, so numeric
 * meaning is left to callers.
 */
package com.cysavik.util;

public class User_Game {

	
	//等级
	private String Level;
	
	//Money
	private String MoneyRate;
	//iTime
	private String iTimeRate;
	//声望值
	private String Prestige;
	//金币数
	private String Coin;
	//迈币额度
	private String Money;
	//iTime值
	private String iTime;
	//iTime个数
	private String iTimeNum;
	//种子数量
	private String Seed;
	//成熟果实
	private String Fruit;
	//空果园数量
	private String Empty;
	/**
	 * Setters for capitalised fields assign without this, since their lowercase parameter names do
	 * not shadow the fields.
	 */
	public String getLevel() {
		return Level;
	}
	public void setLevel(String level) {
		Level = level;
	}
	public String getPrestige() {
		return Prestige;
	}
	public void setPrestige(String prestige) {
		Prestige = prestige;
	}
	public String getCoin() {
		return Coin;
	}
	public void setCoin(String coin) {
		Coin = coin;
	}
	public String getMoney() {
		return Money;
	}
	public void setMoney(String money) {
		Money = money;
	}
	/**
	 * The field is iTime, but the accessors use the ITime spelling; the setter needs this because
	 * its parameter shadows the field.
	 */
	public String getITime() {
		return iTime;
	}
	public void setITime(String iTime) {
		this.iTime = iTime;
	}
	public String getITimeNum() {
		return iTimeNum;
	}
	public void setITimeNum(String iTimeNum) {
		this.iTimeNum = iTimeNum;
	}
	public String getSeed() {
		return Seed;
	}
	public void setSeed(String seed) {
		Seed = seed;
	}
	public String getFruit() {
		return Fruit;
	}
	public void setFruit(String fruit) {
		Fruit = fruit;
	}
	public String getEmpty() {
		return Empty;
	}
	public void setEmpty(String empty) {
		Empty = empty;
	}
	/**
	 * The two rate accessors are declared after the value accessors but map one-to-one onto
	 * MoneyRate and iTimeRate.
	 */
	public String getMoneyRate() {
		return MoneyRate;
	}
	public void setMoneyRate(String moneyRate) {
		MoneyRate = moneyRate;
	}
	public String getITimeRate() {
		return iTimeRate;
	}
	public void setITimeRate(String iTimeRate) {
		this.iTimeRate = iTimeRate;
	}
	
	
	
	
}
