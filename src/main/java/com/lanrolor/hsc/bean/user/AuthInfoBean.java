/*
 * Holds four strings bound by Gson to the keys deposit, cash, expenditure and realCd. These are
 * the same keys as the first four fields of AccountAndBankInfo, which adds bank and image fields
 * on top.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthInfoBean implements Serializable{

	private static final long serialVersionUID = 1L;

	@SerializedName("deposit")
	private String deposit;

	@SerializedName("cash")
	private String cash;

	@SerializedName("expenditure")
	private String expenditure;
	
	/**
	 * Null when the JSON omits realCd; the setter stores any value as given.
	 */
	@SerializedName("realCd")
	private String realCd;

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public String getExpenditure() {
		return expenditure;
	}

	public void setExpenditure(String expenditure) {
		this.expenditure = expenditure;
	}

	public String getRealCd() {
		return realCd;
	}

	public void setRealCd(String realCd) {
		this.realCd = realCd;
	}
	
	
}
