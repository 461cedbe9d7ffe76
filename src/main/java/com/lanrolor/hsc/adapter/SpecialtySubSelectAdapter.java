/*
 * Shows a list of parent entries, each as a name row above a grid of its child entries, and lets
 * the user select parents, children or everything. Selection is kept in two places: the `select`
 * flag on each `CityJson`, and `selectedList`, one map per parent from child index to that child's
 * flag. Tapping a parent name sets all its children to the parent's new state. Tapping a child
 * decides the parent's flag from that parent's map. After either tap, `isCheckAll` updates the
 * host activity's select-all checkbox and the list redraws. `getSelectAreaId` then turns the flags
 * into a comma-separated id string.
 */
package com.lanrolor.hsc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.DistributioinAreaActivity;
import com.lanrolor.hsc.bean.CityJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpecialtySubSelectAdapter extends BaseAdapter{

    /**
     * Parent entries; each one's `getSubInfoList()` holds the children shown in its grid.
     */
    private ArrayList<CityJson> specialtyList;
    private LayoutInflater inflater;
    /**
     * Index i matches `specialtyList` index i, and each map key is a child index, so every item
     * needs a map for `getView` to find by position.
     */
    private ArrayList<Map<Integer,Boolean>> selectedList;
    private Context mContext;
    private GridView mGridSubSpecialty;

    /**
     * Leaves `selectedList` null until `addAllItems` runs; `getCount` is 0 on the empty list, so
     * no row is bound before then.
     */
    public SpecialtySubSelectAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.specialtyList = new ArrayList<CityJson>();
    }

    /**
     * Appends rather than replaces, then rebuilds the maps for old and new items alike with every
     * child false. Each held item must have a non-null child list, since `.size()` is called on
     * it.
     */
    public void addAllItems(ArrayList<CityJson> specialtyList) {
        if (specialtyList != null) {
            this.specialtyList.addAll(specialtyList);
        }
        // rebuild the selection state for every item held by the adapter
        selectedList = new ArrayList<Map<Integer, Boolean>>();
        for (int i = 0; i < this.specialtyList.size(); i++) {
            Map<Integer,Boolean> selectedMap = new HashMap<Integer,Boolean>();
            // A parent with 3 children gets {0=false, 1=false, 2=false}.
            for (int j = 0; j < this.specialtyList.get(i).getSubInfoList().size(); j++) {
                selectedMap.put(j,false);
            }
            selectedList.add(selectedMap);
        }
        notifyDataSetChanged();
    }

    public SpecialtySubSelectAdapter(ArrayList<CityJson> specialtyList, Context mContext) {
        // Keeps the caller's list reference, which must be non-null because its size is read
        // below.
        this.specialtyList = specialtyList;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

        selectedList = new ArrayList<Map<Integer, Boolean>>();
        for (int i = 0; i < specialtyList.size(); i++) {
            Map<Integer,Boolean> selectedMap = new HashMap<Integer,Boolean>();
            for (int j = 0; j < specialtyList.get(i).getSubInfoList().size(); j++) {
                selectedMap.put(j,false);
            }
            selectedList.add(selectedMap);
        }
    }

    @Override
    public int getCount() {
        return specialtyList != null ? specialtyList.size() : 0;
    }

    @Override
    public CityJson getItem(int position) {
        return specialtyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 全局重置，清空所有选中状态
     */
    public ArrayList<CityJson> cleanAllSelected() {
        if (specialtyList != null) {
            for (int i = 0; i < specialtyList.size(); i++) {
                CityJson specialty = specialtyList.get(i);
                specialty.setSelect(false);
                Map<Integer,Boolean> selectedMap = selectedList.get(i);
                for (int j = 0; j < specialty.getSubInfoList().size(); j++) {
                    CityJson subSpecialty = specialty.getSubInfoList().get(j);
                    subSpecialty.setSelect(false);
                    selectedMap.put(j, false);
                }
            }
            notifyDataSetChanged();
        }
        return specialtyList;
    }

    /**
     * 全选，切换全选状态
     */
    public boolean toggleCheckAll(boolean isCheck){
        for (int i = 0; i < specialtyList.size(); i++) {
            specialtyList.get(i).setSelect(isCheck);
            if(specialtyList.get(i).getSubInfoList() != null) {
                int childCount = specialtyList.get(i).getSubInfoList().size();
                for (int j = 0; j < childCount; j++) {
                    specialtyList.get(i).getSubInfoList().get(j).setSelect(isCheck);
                    selectedList.get(i).put(j,specialtyList.get(i).getSubInfoList().get(j).isSelect());
                }
            }
        }
        notifyDataSetChanged();
        return isCheck;
    }

    /**
     * Result is true only when every child of every parent is selected. Parent flags and parents
     * with null child lists are ignored, and an empty list gives true. As a side effect it ticks
     * or unticks the activity's select-all box, so `mContext` must be a
     * `DistributioinAreaActivity`.
     */
    public boolean isCheckAll(){
        boolean isCheckAll = true;
        for (CityJson item:specialtyList) {
            if(item.getSubInfoList() != null) {
                for(CityJson info:item.getSubInfoList()){
                    if(!info.isSelect()){
                        isCheckAll = false;
                    }
                }
            }
        }
        ((DistributioinAreaActivity)mContext).getmCbAll().setChecked(isCheckAll);
        return isCheckAll;
    }
    public ArrayList<CityJson> getSpecialtyList() {
        return specialtyList;
    }

    /**
     * Only the list is swapped; `selectedList` is left as it was.
     */
    public void setSpecialtyList(ArrayList<CityJson> specialtyList) {
        this.specialtyList = specialtyList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.specialty_dialog_list_item, null);
        }
        final CityJson specialInfo = getItem(position);
        final Map<Integer,Boolean> selectedMap = selectedList.get(position);
        final TextView mTvSpecialtyName = (TextView) convertView.findViewById(R.id.tv_specialty_name);
        // Overwritten on each bind, so this field holds the grid of the row bound most recently.
        mGridSubSpecialty = (GridView) convertView.findViewById(R.id.grid_sub_specialty);
        mTvSpecialtyName.setSelected(specialInfo.isSelect());
        // A selected parent pushes its state to every child on each bind, keeping the map in line.
        // An unselected parent leaves its children alone, so partial choices survive the redraw.
        if(specialInfo.isSelect()){
            for (int i = 0; i < specialInfo.getSubInfoList().size(); i++) {
                specialInfo.getSubInfoList().get(i).setSelect(specialInfo.isSelect());
                selectedMap.put(i, specialInfo.getSubInfoList().get(i).isSelect());
            }
        }
        mTvSpecialtyName.setText(specialInfo.getName());
        mTvSpecialtyName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Example: parent off with children [true, false] becomes on, and both children
                // and map entries become true.
                specialInfo.setSelect(!specialInfo.isSelect());
                for (int i = 0; i < specialInfo.getSubInfoList().size(); i++) {
                    specialInfo.getSubInfoList().get(i).setSelect(specialInfo.isSelect());
                    selectedMap.put(i, specialInfo.getSubInfoList().get(i).isSelect());
                }

                isCheckAll();
                notifyDataSetChanged();
            }
        });
        final ArrayList<CityJson> subList = specialInfo.getSubInfoList();
        // Each bind creates a new grid adapter over the same child objects, so flags changed here
        // show after its `notifyDataSetChanged`.
        final SubGridAdapter adapter = new SubGridAdapter(subList);
        mGridSubSpecialty.setAdapter(adapter);
        mGridSubSpecialty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This `position` is the child's index in the grid and shadows the outer row
                // position.
                CityJson subInfo = (CityJson) parent.getItemAtPosition(position);
                subInfo.setSelect(!subInfo.isSelect());
                adapter.notifyDataSetChanged();
                selectedMap.put(position,subInfo.isSelect());
                // Example: map {0=true, 1=false} leaves the parent unselected; {0=true, 1=true}
                // selects it. This relies on the map having an entry for every child.
                if(selectedMap.containsValue(false)){
                    specialInfo.setSelect(false);
                }else{
                    specialInfo.setSelect(true);
                }

                // Updates the select-all box, then rebinds all rows so the parent name's selected
                // state matches.
                isCheckAll();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    //选择的区域id
    public String getSelectAreaId(){
        String selectArea = "";
        for (CityJson item:specialtyList) {
            if(item.isSelect()){
                selectArea += item.getId()+",";
            }else{
                if(item.getSubInfoList() != null) {
                    for(CityJson info:item.getSubInfoList()){
                        if(info.isSelect()){
                            selectArea += info.getId()+",";
                        }
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(selectArea)){
            // Drops the trailing comma left by the loop.
            selectArea = selectArea.substring(0,selectArea.length()-1);
        }
        return selectArea;
    }

    /**
     * Renders one parent's children using the outer adapter's inflater; it holds the same list
     * object as the parent, so toggles made through it reach the parent's data.
     */
    class  SubGridAdapter extends BaseAdapter{
        ArrayList<CityJson> subList;

        public SubGridAdapter(ArrayList<CityJson> subList) {
            this.subList = subList;
        }

        @Override
        public int getCount() {
            return subList != null ? subList.size() : 0;
        }

        @Override
        public CityJson getItem(int position) {
            return subList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.specialty_select_dialog_item, null);
            }
            CityJson subInfo = getItem(position);

            TextView mTvSpecialtySelectItem = (TextView)convertView.findViewById(R.id.tv_specialty_select_item);
            mTvSpecialtySelectItem.setText(subInfo.getName());
            // The text view's selected state mirrors the child's flag, which is how a toggle
            // becomes visible.
            mTvSpecialtySelectItem.setSelected(subInfo.isSelect());
            return convertView;
        }
    }

    /**
     * 二级专业点击事件回调接口
     */
    public interface OnSubItemClickListener {
        public void onSubItemClick(int position);
    }

    /**
     * 一级专业点击事件回调接口
     */
    public interface OnSpecialtyItemClickListener {
        public void onItemClick(int position);
    }
}
