package com.lanrolor.hsc.view.wheel.adapter;

import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.ui.datatime.WheelAdapter;

import java.util.List;

/**
 * 单位滚轮适配器：shows each item's name. A null list gives an empty wheel.
 */
public class UnitWheelAdapter implements WheelAdapter {

    private List<ListBean> list;
    private int length;

    /**
     * @param length the least value getMaximumLength reports; the longest name counts if longer
     */
    public UnitWheelAdapter(List<ListBean> list, int length) {
        this.list = list;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        String name = list.get(index).getName();
        return name == null ? "" : name;
    }

    @Override
    public int getMaximumLength() {
        int max = length;
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
