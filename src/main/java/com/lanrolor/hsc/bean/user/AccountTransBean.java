/*
 * Holds one fund-flow entry, mapped by Gson from JSON keys: a flow number, a customer id, the
 * total, the balance, the commission and a creation time. All six are strings with no parsing or
 * checks, so amounts stay in whatever text form the JSON sent.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 
 *         资金流水记录
 */
public class AccountTransBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 流水号 */
    @SerializedName("payNo")
    private String payNo;

    /** 客户ID */
    @SerializedName("compID")
    private String compID;

    /** 收支总额 */
    @SerializedName("total")
    private String total;

    /** 账户余额 */
    @SerializedName("balance")
    private String balance;

    /** 佣金 */
    @SerializedName("commision")
    private String commision;

    /** 创建时间 */
    @SerializedName("createTime")
    private String createTime;

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getCompID() {
        return compID;
    }

    public void setCompID(String compID) {
        this.compID = compID;
    }

    /**
     * Returns the raw string, or null when the JSON had no total; any numeric use needs parsing by
     * the caller.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
