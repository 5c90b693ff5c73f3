/*
 * Holds fourteen text fields for one sign, each read and written through a matching getter and
 * setter, with a field-by-field copy constructor. The class can be serialized with Java's standard
 * serialization.
 */
package com.pribetor.horoscop;

import java.io.Serializable;

public class Sign implements Serializable {
	/**
	 * These fields have package-private access, so classes in the same package can read and assign
	 * them directly, bypassing the setters.
	 */
	String name, period, funny, nextYear, general;
	String health, love, celebrities, professions, food;
	String sex, boss, alcool, masini;
	
	/**
	 * Leaves every field null. Code in the same package is expected to fill them through the
	 * setters or direct field access.
	 */
	Sign() {}
	/**
	 * Arguments are stored by position, so swapping two of them silently swaps their text. The
	 * first parameter becomes the name field, which is read by getSign.
	 */
	public Sign( String sign, String period, String funny, String nextYear,
			String general, String health, String love, String celebrities,
			String professions, String food, String sex, String boss,
			String alcool, String masini) {
		this.name = sign;
		this.period = period;
		this.funny = funny;
		this.nextYear = nextYear;
		this.general = general;
		this.health = health;
		this.love = love;
		this.celebrities = celebrities;
		this.professions = professions;
		this.food = food;
		this.sex = sex;
		this.boss = boss;
		this.alcool = alcool;
		this.masini = masini;
	}
	
	/**
	 * Copies all fourteen references. Because String is immutable, the copy and the source cannot
	 * affect each other's text. A null argument throws NullPointerException on the first field
	 * read.
	 */
	public Sign(Sign sign) {
		this.name = sign.name;
		this.period = sign.period;
		this.funny = sign.funny;
		this.nextYear = sign.nextYear;
		this.general = sign.general;
		this.health = sign.health;
		this.love = sign.love;
		this.celebrities = sign.celebrities;
		this.professions = sign.professions;
		this.food = sign.food;
		this.sex = sign.sex;
		this.boss = sign.boss;
		this.alcool = sign.alcool;
		this.masini = sign.masini;
	}
	
	/**
	 * Returns the name field, which is set from the constructor's first parameter or through
	 * setSign.
	 */
	public String getSign() { return name; }
	public String getPeriod() { return period; }
	public String getFunny() { return funny; }
	public String getNextYear() { return nextYear; }
	public String getGeneral() { return general; }
	
	public String getHealth() { return health; }
	public String getLove() { return love; }
	public String getCelebrities() { return celebrities; }
	public String getProfessions() { return professions; }
	public String getFood() { return food; }
	
	public String getSex() { return sex; }
	public String getBoss() { return boss; }
	public String getAlcool() { return alcool; }
	public String getMasini() { return masini; }
	
	/**
	 * These setters store any value, including null, without checking it.
	 */
	public void setSign(String str) { name = str; }
	public void setPeriod(String str) { period = str; }
	public void setFunny(String str) { funny = str; }
	public void setNextYear(String str) {nextYear = str; }
	public void setGeneral(String str) { general = str; }
	
	public void setHealth(String str) { health = str; }
	public void setLove(String str) { love = str; }
	public void setCelebrities(String str) { celebrities = str; }
	public void setProfessions(String str) { professions = str; }
	public void setFood(String str) { food = str; }
	
	public void setSex(String str) { sex = str; }
	public void setBoss(String str) { boss = str; }
	public void setAlcool(String str) { alcool = str; }
	public void setMasini(String str) { masini = str; }
}
