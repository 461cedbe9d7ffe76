/*
 * Drives one or two WheelView widgets found in a given view and reads back the selected item. The
 * category variant fills the first wheel from a list and the second from the given model's
 * sub-list, then reloads the second wheel whenever the first one moves. The ListBean variant fills
 * only the first wheel. Text size and width/height must be set before initialization, because
 * initAddressPicker applies them once. getSort or getUnit then builds a new result object from the
 * wheels' current positions and the lists held in fields.
 */
package com.lanrolor.hsc.view.wheel;

import android.content.Context;
import android.view.View;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.hsc.bean.merch.MerchCatLevelOne;
import com.lanrolor.hsc.view.wheel.adapter.Level1WheelAdapter;
import com.lanrolor.hsc.view.wheel.adapter.Level2WheelAdapter;
import com.lanrolor.hsc.view.wheel.adapter.UnitWheelAdapter;
import com.lanrolor.ui.datatime.OnWheelChangedListener;
import com.lanrolor.ui.datatime.WheelView;

import java.util.List;

/**
 * 两级品类选择器
 */
public class WheelSortMain {

    private View view;
    private WheelView wv_level1;
    private WheelView wv_level2;
    /**
     * Read only by the text size fallback in initAddressPicker, so it must be set before that
     * call.
     */
    public int screenheight;//屏幕高度

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public WheelSortMain(Context mContext, View view) {
        this.view = view;
        setView(view);
    }

    public WheelSortMain(View view, boolean hasSelectTime) {
        super();
        this.view = view;
        setView(view);

    }

    /**
     * The second wheel is filled from model, not from the first wheel's item, so model
     * should match the first wheel's starting item. It must be non-null.
     */
    public void initAddressPicker(List<MerchCatLevelOne> list,MerchCatLevelOne model) {
        this.list = list;

        wv_level1 = (WheelView) view.findViewById(R.id.province);
        wv_level1.setAdapter(new Level1WheelAdapter(list,0));

        wv_level2 = (WheelView) view.findViewById(R.id.city);
        wv_level2.setVisibility(View.VISIBLE);
        List<MerchCatLevelOne> level2List=model.getList();
        this.level2List = level2List;
        wv_level2.setAdapter(new Level2WheelAdapter(level2List,1));

        // 一级品类变化时刷新二级品类
        OnWheelChangedListener wheelListener_level1 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // level2List is swapped so getSort reads the list the wheel shows. The position resets
                // to 0 because the old index may exceed the new list.
                List<MerchCatLevelOne> level2List = list.get(newValue).getList();
                WheelSortMain.this.level2List = level2List;
                wv_level2.setAdapter(new Level2WheelAdapter(level2List,1));
                cityCurrPos = 0;
                wv_level2.setCurrentItem(cityCurrPos);
            }
        };
        wv_level1.addChangingListener(wheelListener_level1);
        // Integer division drops the remainder before doubling, so a height of 1280 gives 6 * 2 =
        // 12. If screenheight is still 0, the size becomes 0.
        if (m_textSize == 0)
            m_textSize = screenheight / 200 * 2;
        wv_level2.TEXT_SIZE = m_textSize;
        wv_level1.TEXT_SIZE = m_textSize;
        // Applied when either value is nonzero, so a zero partner is passed through unchanged, for
        // example width 120 with height 0.
        if (mWidth!=0||mHeight!=0){
            wv_level2.setWidthHeight(mWidth,mHeight);
            wv_level1.setWidthHeight(mWidth,mHeight);
        }
    }
    /**
     * Only the first wheel is filled here, so the second wheel and the category fields keep their
     * earlier state, and getUnit reads the choice.
     */
    public void initAddressPicker(List<ListBean> list,ListBean model) {
        this.unitList = list;

        wv_level1 = (WheelView) view.findViewById(R.id.province);
        wv_level1.setAdapter(new UnitWheelAdapter(unitList,0));

        if (m_textSize == 0)
            m_textSize = screenheight / 200 * 2;
        wv_level1.TEXT_SIZE = m_textSize;
        if (mWidth!=0||mHeight!=0){
            wv_level1.setWidthHeight(mWidth,mHeight);
        }
    }
    /**
     * unitList backs getUnit, while list and level2List back getSort. level2List is replaced
     * whenever the first wheel changes.
     */
    private ListBean unitBean;
    private List<ListBean> unitList;
    private List<MerchCatLevelOne> list;
    private List<MerchCatLevelOne> level2List;
    private MerchCatLevelOne mCurrentSort;

    private int mWidth,mHeight;
    private int m_textSize = 0;
    public void setTextSize(int textSize){
        m_textSize=textSize;
    }
    public void setWidthHeight(int width,int height){
        mWidth=width;
        mHeight=height;
    }
    /**
     * Index of the second wheel's item. It is reset to 0 when the first wheel changes and
     * refreshed by getSort.
     */
    private int cityCurrPos;

    /**
     * 返回品类选择
     * @return MerchCatLevelOne
     */
    public MerchCatLevelOne getSort() {
        // Returns a new object on each call. The id and name stay unset when list is empty, and
        // the sub fields stay unset when level2List is empty.
        if (mCurrentSort!=null)
            mCurrentSort=null;
        mCurrentSort=new MerchCatLevelOne();
        if (list != null && list.size() > 0) {
            // The first wheel's position is used directly as an index into list.
            int proCurrPos = wv_level1.getCurrentItem();
            String id = list.get(proCurrPos).getId();
            String name = list.get(proCurrPos).getName();
            mCurrentSort.setId(id);
            mCurrentSort.setName(name);
        }
        // After a first-wheel change, level2List is that category's sub-list. For example,
        // positions 2 and 1 give list[2]'s id and name plus the id and name of item 1 in
        // list[2].getList().
        if (level2List != null && level2List.size() > 0) {
            cityCurrPos = wv_level2.getCurrentItem();
            String subId=level2List.get(cityCurrPos).getId();
            String subName= level2List.get(cityCurrPos).getName();
            mCurrentSort.setSubId(subId);
            mCurrentSort.setSubName(subName);

        }
        return mCurrentSort;
    }

    /**
     * Same pattern as getSort for the single wheel: it returns a new ListBean on each call, filled
     * with the code and name of the current item, or left empty when unitList is null or empty.
     */
    public ListBean getUnit() {
        if (unitBean!=null)
            unitBean=null;
        unitBean=new ListBean();
        if (unitList != null && unitList.size() > 0) {
            int proCurrPos = wv_level1.getCurrentItem();
            String id = unitList.get(proCurrPos).getCode();
            String name = unitList.get(proCurrPos).getName();
            unitBean.setCode(id);
            unitBean.setName(name);
        }
        return unitBean;
    }
}
