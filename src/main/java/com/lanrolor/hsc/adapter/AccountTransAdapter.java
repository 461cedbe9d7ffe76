/*
 * Backs the transaction list with an in-memory list that starts empty. Callers page by calling
 * clearAllItems and then addAllItems, or by appending pages with addAllItems alone. getView reuses
 * row views through a ViewHolder stored as the view's tag, so each bind only sets the five texts.
 */
package com.lanrolor.hsc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.user.AccountTransBean;

import java.util.ArrayList;

/**
 * 交易列表：one row per fund flow (serial no., amount, commission, balance after it, time).
 */
public class AccountTransAdapter extends BaseAdapter {
    private ArrayList<AccountTransBean> list;
    private LayoutInflater inflater;

    public AccountTransAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<AccountTransBean>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AccountTransBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the existing items and refreshes the list.
     */
    public void addAllItems(ArrayList<AccountTransBean> infos, boolean notify) {
        // New rows go after the existing ones, so earlier pages stay in place, and the list is
        // redrawn on every call.
        list.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without refreshing the view.
     */
    public void clearAllItems() {
        // Calling this and then addAllItems gives a single redraw that shows only the new items.
        list.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view. Otherwise the holder saved in its
        // tag skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.account_trans_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccountTransBean info = getItem(position);
        holder.mTvPayNo.setText("流水号：" + info.getPayNo());
        // Amounts are shown exactly as the bean returns them with 元 appended, so a total of 100
        // reads "100元".
        holder.mTvTransAmount.setText(info.getTotal() + "元");
        holder.mTvCommision.setText("佣金：" + info.getCommision() + "元");
        holder.mTvBalance.setText("余额：" + info.getBalance() + "元");
        holder.mTvTime.setText(info.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvPayNo;
        TextView mTvTransAmount;
        TextView mTvCommision;
        TextView mTvBalance;
        TextView mTvTime;

        ViewHolder(View v) {
            mTvPayNo = (TextView) v.findViewById(R.id.tv_pay_no);
            mTvTransAmount = (TextView) v.findViewById(R.id.tv_trans_amount);
            // The commission text goes into the tv_content view of the row layout.
            mTvCommision = (TextView) v.findViewById(R.id.tv_content);
            mTvBalance = (TextView) v.findViewById(R.id.tv_balance);
            mTvTime = (TextView) v.findViewById(R.id.tv_time);
        }
    }
}
