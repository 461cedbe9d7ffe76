/*
 * Holds one entry's display data: an int image, text, status, status number text, target intent
 * name, remarks, an auth flag and an optional drawable. The six-argument constructor or the
 * setters fill these fields.
 */
package com.lanrolor.hsc.bean;

import android.graphics.drawable.Drawable;

public class MeFragmentInfo {
	private int id;
	private int operateImg;
	private String operateText;
	private int status;
	private String statusNum;
	private String targetIntent;
	// 备注
	private String remarks;
	
	
	
	/**
	 * Stored as an int but read as a boolean: getIsAuth returns true for any nonzero value, so 2
	 * and -1 both count as true and only 0 counts as false.
	 */
	private int isAuth;
	
	private Drawable operateIcon;
	
	public MeFragmentInfo() {
		super();
	}

	/**
	 * Leaves remarks, isAuth and operateIcon at null or 0, so those need their setters.
	 */
	public MeFragmentInfo(int id, int operateImg, String operateText,
			int status, String statusNum, String targetIntent) {
		super();
		this.id = id;
		this.operateImg = operateImg;
		this.operateText = operateText;
		this.status = status;
		this.statusNum = statusNum;
		this.targetIntent = targetIntent;
	}
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOperateImg() {
		return operateImg;
	}
	public void setOperateImg(int operateImg) {
		this.operateImg = operateImg;
	}
	public String getOperateText() {
		return operateText;
	}
	public void setOperateText(String operateText) {
		this.operateText = operateText;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getTargetIntent() {
		return targetIntent;
	}
	public void setTargetIntent(String targetIntent) {
		this.targetIntent = targetIntent;
	}
	public String getStatusNum() {
		return statusNum;
	}
	public void setStatusNum(String statusNum) {
		this.statusNum = statusNum;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	
	public Drawable getOperateIcon() {
		return operateIcon;
	}

	public void setOperateIcon(Drawable operateIcon) {
		this.operateIcon = operateIcon;
	}

	public boolean getIsAuth() {
		return isAuth != 0;
	}

	public void setIsAuth(int isAuth) {
		this.isAuth = isAuth;
	}

}
