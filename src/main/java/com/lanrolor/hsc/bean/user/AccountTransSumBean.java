package com.lanrolor.hsc.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * 商户资金中心汇总 (accountTransSum). Amounts are strings shown as they come.
 */
public class AccountTransSumBean {

    /** 交易总额 */
    @SerializedName("trans")
    private String trans;

    /** 账户余额 */
    @SerializedName("balance")
    private String balance;

    public String getTrans() {
        return trans;
    }

    public String getBalance() {
        return balance;
    }

}
