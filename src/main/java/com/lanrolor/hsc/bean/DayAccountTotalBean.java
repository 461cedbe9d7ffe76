/*
 * Gson-mapped row of the daily bill list. Each @SerializedName field takes the JSON key of that
 * name, while flag has no annotation and is set through setFlag. Bills and the summary share this
 * one type, so flag is the only field that tells the two kinds apart. Amounts stay strings here,
 * so any sum or comparison needs parsing first.
 */
package com.lanrolor.hsc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 流水账
 *
 * One bill of memberSoldBillList, or (flag 1) the summary read from the list's data object, which
 * only fills balanceTotal and billNum. Amounts are numeric strings.
 */
public class DayAccountTotalBean implements Serializable {

    /**
     * Fixed at 1 so serialized copies stay readable after field changes; changing it makes older
     * serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;

    /** 1 marks the summary bean; bills keep 0 */
    private int flag;

    /** 未结总额 (summary only) */
    @SerializedName("balanceTotal")
    private String balanceTotal;

    /** 交易笔数 (summary only) */
    @SerializedName("billNum")
    private String billNum;

    @SerializedName("id")
    private String id;

    /** 供货单号 */
    @SerializedName("billNo")
    private String billNo;

    /**
     * Record time as the server sends it, kept apart from soldTime and not parsed here.
     */
    @SerializedName("createTime")
    private String createTime;

    /** 客户名称 */
    @SerializedName("custNM")
    private String custNM;

    /** 客户ID */
    @SerializedName("compid")
    private String compid;

    /** 交易日期 yyyy-MM-dd */
    @SerializedName("soldTime")
    private String soldTime;

    /** 交易总额 */
    @SerializedName("total")
    private String total;

    /** 已结金额 */
    @SerializedName("balance")
    private String balance;

    /** paid 已支付 / no 未支付 */
    @SerializedName("payStatus")
    private String payStatus;

    /**
     * Returns 0 unless setFlag or a "flag" JSON key set it, because int fields default to 0.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Null on a bill bean, as only the summary fills it.
     */
    public String getBalanceTotal() {
        return balanceTotal;
    }

    public String getBillNum() {
        return billNum;
    }

    public String getId() {
        return id;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustNM() {
        return custNM;
    }

    public void setCustNM(String custNM) {
        this.custNM = custNM;
    }

    public String getCompid() {
        return compid;
    }

    public String getSoldTime() {
        return soldTime;
    }

    public void setSoldTime(String soldTime) {
        this.soldTime = soldTime;
    }

    /**
     * Returns a string, so two bills' totals cannot be added without parsing each one.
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

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

}
