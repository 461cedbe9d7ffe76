/*
 * Gson-mapped order of one group-buy participant. Each annotated field takes the JSON key of the
 * same name, and the nested orderAddr, preOrder and balanceOrder objects become their own beans.
 * groupInfo is attached through setGroupInfo. Prices and quantities stay strings, so arithmetic
 * needs parsing first.
 */
package com.lanrolor.hsc.bean.event;

import com.google.gson.annotations.SerializedName;
import com.lanrolor.hsc.bean.AddressBean;

/**
 * 拼团订单: one buyer's order of a group buy. Quantities and amounts are numeric strings.
 */
public class GroupOrderBean {

    /** 订单ID */
    @SerializedName("id")
    private String id;

    /** 订购份数 */
    @SerializedName("num")
    private String num;

    /** 单价 */
    @SerializedName("price")
    private String price;

    /** 已付定金 */
    @SerializedName("prePay")
    private String prePay;

    /** 结算单位 */
    @SerializedName("balUnitName")
    private String balUnitName;

    /** 结算数量 */
    @SerializedName("realNum")
    private String realNum;

    /** 应收金额 */
    @SerializedName("amount")
    private String amount;

    /** 实收金额 */
    @SerializedName("realAmount")
    private String realAmount;

    /** 收货地址 */
    @SerializedName("orderAddr")
    private AddressBean orderAddr;

    /** 定金付款单 */
    @SerializedName("preOrder")
    private GroupOrderPayBean preOrder;

    /** 尾款付款单, null until the order is settled */
    @SerializedName("balanceOrder")
    private GroupOrderPayBean balanceOrder;

    private EventBean groupInfo;

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getPrePay() {
        return prePay;
    }

    public String getBalUnitName() {
        return balUnitName;
    }

    public String getRealNum() {
        return realNum;
    }

    /**
     * Amount due, as a string; compare it with realAmount only after parsing both.
     */
    public String getAmount() {
        return amount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public AddressBean getOrderAddr() {
        return orderAddr;
    }

    public void setPreOrder(GroupOrderPayBean preOrder) {
        this.preOrder = preOrder;
    }

    /**
     * Callers test this for null to tell settled orders from open ones; the pay bean has no fields
     * to read.
     */
    public GroupOrderPayBean getBalanceOrder() {
        return balanceOrder;
    }

    public void setBalanceOrder(GroupOrderPayBean balanceOrder) {
        this.balanceOrder = balanceOrder;
    }

    public void setGroupInfo(EventBean groupInfo) {
        this.groupInfo = groupInfo;
    }

}
