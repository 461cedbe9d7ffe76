/*
 * Gson fills the three fields from the JSON keys of the same names, and the class has only
 * getters, so callers read the address without changing it.
 */
package com.lanrolor.hsc.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 收货地址 of a group-buy order (key orderAddr).
 */
public class AddressBean {

    /** 收货人 */
    @SerializedName("recipient")
    private String recipient;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    public String getRecipient() {
        return recipient;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

}
