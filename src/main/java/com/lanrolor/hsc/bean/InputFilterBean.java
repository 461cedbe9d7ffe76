package com.lanrolor.hsc.bean;

/**
 * 筛选条件, kept between two openings of a filter popup. Order lists use orderNoEnd5, recipient
 * and phone; the bill list uses recipient (customer name), fromTime and toTime.
 */
public class InputFilterBean {

    /** 订单号后5位 */
    private String orderNoEnd5;
    /** 收货人 / 客户名称 */
    private String recipient;
    private String phone;
    /** yyyy-MM-dd */
    private String fromTime;
    /** yyyy-MM-dd */
    private String toTime;

    public String getOrderNoEnd5() {
        return orderNoEnd5;
    }

    public void setOrderNoEnd5(String orderNoEnd5) {
        this.orderNoEnd5 = orderNoEnd5;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

}
