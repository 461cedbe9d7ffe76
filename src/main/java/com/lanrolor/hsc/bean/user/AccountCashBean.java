/*
 * Gson-mapped withdrawal record. Each field takes the JSON key of its @SerializedName and has only
 * a getter, so instances are filled only by parsing.
 */
package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * 提现记录: one withdrawal request of accountCashAppList.
 */
public class AccountCashBean {

    /** 开户银行 */
    @SerializedName("bankName")
    private String bankName;

    /** 银行卡号 */
    @SerializedName("bankNo")
    private String bankNo;

    /** 开户名 */
    @SerializedName("account")
    private String account;

    /**
     * Creation time as sent, not parsed.
     */
    @SerializedName("createTime")
    private String createTime;

    /** 处理说明 */
    @SerializedName("reason")
    private String reason;

    /** submit 已提交申请 / accept 已受理 / success 已处理 / refuse 拒绝 */
    @SerializedName("status")
    private String status;

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getAccount() {
        return account;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns one of the four codes listed on the field; code that branches on it needs a default
     * for any other value.
     */
    public String getStatus() {
        return status;
    }

}
