package com.lanrolor.hsc.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 编码-名称项: a unit of constList, or a fixed choice of a wheel dialog.
 */
public class ListBean {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    public ListBean() {
    }

    public ListBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
