/*
 * Holds a profile record mapped by Gson. logoURL, compId, name, levelScore and realCd are strings.
 * num, service, grade and express are ints. Setters store values unchecked.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalDataInfo implements Serializable
{
	
	private static final long serialVersionUID = 1L;

	
	@SerializedName("logoURL")
	private String logoURL;
	
	@SerializedName("compId")
	private String compId;

	/**
	 * num, service, grade and express are primitive ints, so a missing key leaves 0,
	 * indistinguishable from a sent 0. A JSON value that cannot be read as an int makes Gson throw
	 * JsonSyntaxException.
	 */
	@SerializedName("num")
	private int num;
	
	@SerializedName("name")
	private String name;
	
	/**
	 * levelScore is a string while grade is an int, so the two cannot be compared without parsing
	 * levelScore first.
	 */
	@SerializedName("levelScore")
	private String levelScore;
	
	@SerializedName("service")
	private int service;
	
	@SerializedName("grade")
	private int grade;
	
	@SerializedName("realCd")
	private String realCd;
	
	@SerializedName("express")
	private int express;

	public String getLogoURL() {
		return logoURL;
	}

	public void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevelScore() {
		return levelScore;
	}

	public void setLevelScore(String levelScore) {
		this.levelScore = levelScore;
	}

	public int getService() {
		return service;
	}

	public void setService(int service) {
		this.service = service;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getRealCd() {
		return realCd;
	}

	public void setRealCd(String realCd) {
		this.realCd = realCd;
	}

	public int getExpress() {
		return express;
	}

	public void setExpress(int express) {
		this.express = express;
	}
	
	
}
