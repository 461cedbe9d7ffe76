package com.lanrolor.hsc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 区域 (serviceArea.json) / 省市 (address.json) tree node.
 *
 * A node with sub nodes has a subInfoList (possibly empty); in address.json a city, the leaf, has
 * none. select is the screen's tick state and need not be in the file.
 */
public class CityJson {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("subInfoList")
    private ArrayList<CityJson> subInfoList;

    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityJson> getSubInfoList() {
        return subInfoList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
