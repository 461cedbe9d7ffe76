package com.lanrolor.hsc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 通讯录联系人
 *
 * Rows of memberCustomerList; its fields are also what memberCustomerCU sends and what a Gson
 * array of these beans carries as jsonData for memberCustomerBatchCU (null fields are left out).
 */
public class ContactBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 联系人ID, empty for a contact not saved yet */
    @SerializedName("id")
    private String id;

    /** 公司名称 */
    @SerializedName("name")
    private String name;

    /** 联系人 */
    @SerializedName("contact")
    private String contact;

    /** 联系电话 */
    @SerializedName("cellPhone")
    private String cellPhone;

    /** 地址 */
    @SerializedName("address")
    private String address;

    /** 首字母 (A-Z), worked out by the server; groups and sorts the list */
    @SerializedName("indexChar")
    private String indexChar;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndexChar() {
        return indexChar;
    }

}
