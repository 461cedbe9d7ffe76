package com.lanrolor.hsc.view.wheel.adapter;

import com.lanrolor.hsc.bean.merch.MerchCatLevelOne;

import java.util.List;

/**
 * 二级品类滚轮适配器：shows each sub-category's name, as the first level does.
 */
public class Level2WheelAdapter extends Level1WheelAdapter {

    public Level2WheelAdapter(List<MerchCatLevelOne> list, int length) {
        super(list, length);
    }
}
