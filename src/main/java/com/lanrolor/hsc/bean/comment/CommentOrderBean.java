/*
 * Order data for rating, mapped from JSON by Gson and also Serializable. It holds a logo, creation
 * time, merchant and shop ids, order number, the int fields service and express, and a list of
 * CommentMerchBean items.
 */
package com.lanrolor.hsc.bean.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentOrderBean implements Serializable{
	private static final long serialVersionUID = 1L;
	@SerializedName("logoURL") private String logoURL;
	@SerializedName("createTime") private String createTime;
	// 商户ID
	@SerializedName("compId") private String compId;
	// 商家ID
	@SerializedName("restId") private String restId;
	// 订单号
	@SerializedName("orderNo") private String orderNo;
	/**
	 * service and express are ints, so absent keys leave 0 rather than null, unlike the String
	 * fields.
	 */
	@SerializedName("service") private int service;
	@SerializedName("express") private int express;
	// 套菜商品
	
	private ArrayList<CommentMerchBean> rateOrderMerchList;
	
	public String getLogoURL() {
		return logoURL;
	}
	public void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCompId() {
		return compId;
	}
	public void setCompId(String compId) {
		this.compId = compId;
	}
	public String getRestId() {
		return restId;
	}
	public void setRestId(String restId) {
		this.restId = restId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public int getService() {
		return service;
	}
	public void setService(int service) {
		this.service = service;
	}
	public int getExpress() {
		return express;
	}
	public void setExpress(int express) {
		this.express = express;
	}
	/**
	 * The list has no SerializedName, so Gson uses the key rateOrderMerchList. The getter returns
	 * the stored list itself, so edits by callers change this bean. Java serialization also needs
	 * CommentMerchBean to be Serializable.
	 */
	public ArrayList<CommentMerchBean> getRateOrderMerchList() {
		return rateOrderMerchList;
	}
	public void setRateOrderMerchList(
			ArrayList<CommentMerchBean> rateOrderMerchList) {
		this.rateOrderMerchList = rateOrderMerchList;
	}
	
}
