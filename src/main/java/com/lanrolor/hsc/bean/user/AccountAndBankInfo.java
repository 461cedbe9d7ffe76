/*
 * Holds account amounts and bank details. Gson maps seven fields by their @SerializedName keys,
 * while bankImg, idCardf and idCardb are untagged, so Gson keys them by field name. Every value is
 * a string, and each setter stores its argument unchecked.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountAndBankInfo implements Serializable
{
	
    private static final long serialVersionUID = 1L;

    /**
     * deposit, cash, expenditure and realCd use the same JSON keys as AuthInfoBean, so one JSON
     * object can fill either class. Amounts arrive as strings and must be parsed before any
     * arithmetic.
     */
    @SerializedName("deposit")
    private String deposit;

    @SerializedName("cash")
    private String cash;

    @SerializedName("expenditure")
    private String expenditure;

    @SerializedName("realCd")
    private String realCd;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("bankNo")
    private String bankNo;

    @SerializedName("account")
    private String account;

    private String bankImg;
    
    private String idCardf;
    
    private String idCardb;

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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

	public String getBankImg() {
		return bankImg;
	}

	public void setBankImg(String bankImg) {
		this.bankImg = bankImg;
	}

	public String getIdCardf() {
		return idCardf;
	}

	public void setIdCardf(String idCardf) {
		this.idCardf = idCardf;
	}

	public String getIdCardb() {
		return idCardb;
	}

	public void setIdCardb(String idCardb) {
		this.idCardb = idCardb;
	}
    
   
}
