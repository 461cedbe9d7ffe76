package com.lanrolor.hsc.view.wheel.adapter;

import com.lanrolor.hsc.bean.merch.MerchCatLevelOne;
import com.lanrolor.ui.datatime.WheelAdapter;

import java.util.List;

/**
 * 一级品类滚轮适配器：shows each item's name. A null list gives an empty wheel.
 */
public class Level1WheelAdapter implements WheelAdapter {

    private List<MerchCatLevelOne> list;

    /**
     * @param length not used
     */
    public Level1WheelAdapter(List<MerchCatLevelOne> list, int length) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        return list.get(index).getName();
    }
}
