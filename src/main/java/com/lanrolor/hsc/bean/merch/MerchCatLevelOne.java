package com.lanrolor.hsc.bean.merch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品分类. From merchCatList a level-one category (id, name) whose level-two categories (the
 * "sub" array) go into list. As the wheel's choice, id/name are the level-one category and
 * subId/subName the level-two one.
 */
public class MerchCatLevelOne {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    private String subId;
    private String subName;

    /** 二级分类 */
    private List<MerchCatLevelOne> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public List<MerchCatLevelOne> getList() {
        return list;
    }

    public void setList(List<MerchCatLevelOne> list) {
        this.list = list;
    }

}
