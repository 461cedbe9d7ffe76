/*
 * Gson-mapped order row: each annotated field takes its JSON key. merchInfoList and isChecked
 * carry no annotation and hold the goods list and a check state.
 */
package com.lanrolor.hsc.bean.merch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 订单: one buyer's order of orderByStepList; its goods (the "merchList" array) go into
 * merchInfoList.
 */
public class ShoppingCarInfoBean {

    /** 订单号 */
    @SerializedName("orderNo")
    private String orderNo;

    /** 订单总额 */
    @SerializedName("total")
    private String total;

    @SerializedName("createTime")
    private String createTime;

    /** 收货人 */
    @SerializedName("recipient")
    private String recipient;

    @SerializedName("phone")
    private String phone;

    /** 收货地址 */
    @SerializedName("address")
    private String address;

    /** 订单备注 */
    @SerializedName("orderDesc")
    private String orderDesc;

    /** 订单阶段 submit/accept/express/expressOK/finish/cacel */
    @SerializedName("step")
    private String step;

    /**
     * Gson matches this field only to a "merchInfoList" key, so the "merchList" array must be
     * parsed separately and passed to setMerchInfoList.
     */
    private ArrayList<RecommendInfo> merchInfoList;

    /**
     * There is no setter here, so it stays false unless Gson finds an "isChecked" key.
     */
    private boolean isChecked;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotal() {
        return total;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    /**
     * Compare the result against the step codes listed on the field; any other value matches none
     * of them.
     */
    public String getStep() {
        return step;
    }

    public ArrayList<RecommendInfo> getMerchInfoList() {
        return merchInfoList;
    }

    public void setMerchInfoList(ArrayList<RecommendInfo> merchInfoList) {
        this.merchInfoList = merchInfoList;
    }

    public boolean isChecked() {
        return isChecked;
    }

}
