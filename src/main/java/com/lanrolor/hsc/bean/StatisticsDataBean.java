/*
 * Gson maps a JSON object of statistics onto these fields. Every value is kept as a String, so
 * callers parse numbers themselves, and a missing key leaves null. The class is Serializable so it
 * can be passed through Java serialization.
 */
package com.lanrolor.hsc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 系统消息统计数据
 */
public class StatisticsDataBean implements Serializable{
	
	/**
	 * Fixed so Java serialization checks against 1 rather than a UID derived from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("online") private String online;
	@SerializedName("unline") private String unline;
	@SerializedName("submit") private String submit;
	/**
	 * The JSON key waitPay fills expressOK, so getExpressOK and setExpressOK read and write that
	 * key, not one named expressOK.
	 */
	@SerializedName("waitPay") private String expressOK;
	@SerializedName("accept") private String accept;
	@SerializedName("express") private String express;
	/**
	 * The JSON key hasPay fills finish.
	 */
	@SerializedName("hasPay") private String finish;
	@SerializedName("cancel") private String cancel;
	@SerializedName("msg") private String msg;
	@SerializedName("groupSuccess") private String groupSuccess;
	
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
	}
	public String getUnline() {
		return unline;
	}
	public void setUnline(String unline) {
		this.unline = unline;
	}
	public String getSubmit() {
		return submit;
	}
	public void setSubmit(String submit) {
		this.submit = submit;
	}
	public String getExpressOK() {
		return expressOK;
	}
	public void setExpressOK(String expressOK) {
		this.expressOK = expressOK;
	}
	public String getAccept() {
		return accept;
	}
	public void setAccept(String accept) {
		this.accept = accept;
	}
	public String getExpress() {
		return express;
	}
	public void setExpress(String express) {
		this.express = express;
	}
	public String getFinish() {
		return finish;
	}
	public void setFinish(String finish) {
		this.finish = finish;
	}
	public String getCancel() {
		return cancel;
	}
	public void setCancel(String cancel) {
		this.cancel = cancel;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getGroupSuccess() {
		return groupSuccess;
	}
	public void setGroupSuccess(String groupSuccess) {
		this.groupSuccess = groupSuccess;
	}
	
}
