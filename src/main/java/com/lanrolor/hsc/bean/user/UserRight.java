/*
 * Holds a user's permission flags as Gson-mapped ints, along with a memberId string. A missing key
 * leaves its int at 0, so code testing a right sees 0 unless the JSON sent a value.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRight implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 区域权限
	 */
	@SerializedName("area")
	private int area;

	/**
	 * 开票权限
	 */
	@SerializedName("bill")
	private int bill;

	/**
	 * 商品权限
	 */
	@SerializedName("merch")
	private int merch;

	/**
	 * 点评查看权限
	 */
	@SerializedName("report")
	private int report;

	/**
	 * 告警权限
	 */
	@SerializedName("account")
	private int account;

	@SerializedName("orders")
	private int orders;

	/**
	 * Unlike the memberId in UserBean, this one has no default, so it is null when the JSON omits
	 * it.
	 */
	@SerializedName("memberId")
	private String memberId;

	@SerializedName("customers")
	private int customers;// 客户查看权限

	/**
	 * 2 marks an admin and 1 a normal user. A record without isadmin leaves 0, so a check such as
	 * isadmin != 1 would treat that 0 as an admin, while isadmin == 2 would not.
	 */
	@SerializedName("isadmin")
	private int isadmin;// 2管理员，1普通用户

	/**
	 * Like every int here, comments reads 0 when the key is absent, and the setter accepts any int
	 * without range checks.
	 */
	@SerializedName("comments")
	private int comments;// 点评权限--

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public int getBill() {
		return bill;
	}

	public void setBill(int bill) {
		this.bill = bill;
	}

	public int getMerch() {
		return merch;
	}

	public void setMerch(int merch) {
		this.merch = merch;
	}

	public int getReport() {
		return report;
	}

	public void setReport(int report) {
		this.report = report;
	}

	public int getAccount() {
		return account;
	}

	public void setAccount(int account) {
		this.account = account;
	}

	public int getOrders() {
		return orders;
	}

	public void setOrders(int orders) {
		this.orders = orders;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public int getCustomers() {
		return customers;
	}

	public void setCustomers(int customers) {
		this.customers = customers;
	}

	public int getIsadmin() {
		return isadmin;
	}

	public void setIsadmin(int isadmin) {
		this.isadmin = isadmin;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}
}
