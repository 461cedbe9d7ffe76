package com.lanrolor.hsc.view.wheel.adapter;

import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.ui.datatime.WheelAdapter;

import java.util.List;

/**
 * 单位滚轮适配器：shows each item's name. A null list gives an empty wheel.
 */
public class UnitWheelAdapter implements WheelAdapter {

    private List<ListBean> list;

    /**
     * @param length not used
     */
    public UnitWheelAdapter(List<ListBean> list, int length) {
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
