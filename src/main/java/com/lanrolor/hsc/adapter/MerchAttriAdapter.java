package com.lanrolor.hsc.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.merch.AttributeBean;

import java.util.ArrayList;

/**
 * 商品自定义属性：one editable name/value row per attribute. Edits are written back into the
 * attribute; a row whose name or value is cleared is left out of getList(), which is how an
 * attribute is removed.
 */
public class MerchAttriAdapter extends BaseAdapter {
    private ArrayList<AttributeBean> list;
    private LayoutInflater inflater;

    public MerchAttriAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<AttributeBean>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AttributeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends the attributes and refreshes the list. A null list adds nothing.
     */
    public void addAllItems(ArrayList<AttributeBean> infos) {
        if (infos != null) {
            list.addAll(infos);
        }
        notifyDataSetChanged();
    }

    public void addItem(AttributeBean info) {
        list.add(info);
        notifyDataSetChanged();
    }

    /**
     * @return a new list of the attributes whose name and value are both filled in
     */
    public ArrayList<AttributeBean> getList() {
        ArrayList<AttributeBean> result = new ArrayList<AttributeBean>();
        for (AttributeBean info : list) {
            if (!TextUtils.isEmpty(info.getName()) && !TextUtils.isEmpty(info.getValue())) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.extend_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder is pointed at this row's attribute first, so the watchers fired by setText
        // write the attribute's own text back into it.
        holder.info = getItem(position);
        holder.mEtName.setText(holder.info.getName());
        holder.mEtValue.setText(holder.info.getValue());
        return convertView;
    }

    static class ViewHolder {
        AttributeBean info;
        EditText mEtName;
        EditText mEtValue;

        ViewHolder(View v) {
            mEtName = (EditText) v.findViewById(R.id.et_name);
            mEtValue = (EditText) v.findViewById(R.id.et_value);
            mEtName.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    info.setName(s.toString().trim());
                }
            });
            mEtValue.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    info.setValue(s.toString().trim());
                }
            });
        }
    }

    abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
