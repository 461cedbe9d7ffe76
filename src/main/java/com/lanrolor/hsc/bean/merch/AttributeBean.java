package com.lanrolor.hsc.bean.merch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 自定义属性 of a goods item: one name/value pair. A list of these is read from extendList and
 * sent back, as Gson JSON, in extendJson.
 */
public class AttributeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 属性名 */
    @SerializedName("name")
    private String name;

    /** 属性值 */
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
