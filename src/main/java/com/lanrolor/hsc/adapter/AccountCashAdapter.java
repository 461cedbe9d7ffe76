/*
 * Lists withdrawal requests, each with bank, card number, account, date, reason and status, in a
 * ListView, keeping them in an in-memory list fed by addAllItems or addMessageInfoItem. getView
 * reuses rows through ViewHolder tags and turns status codes into display text. Callers clear with
 * clearAllItems and then add items; the add methods refresh the view only when asked.
 */
package com.lanrolor.hsc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.user.AccountCashBean;
import com.lanrolor.utils.DateTimeUtils;

import java.util.ArrayList;

/**
 * 提现申请
 */
public class AccountCashAdapter extends BaseAdapter {
    /**
     * Never null after construction or clearAllItems, both of which assign a fresh list.
     */
    private ArrayList<AccountCashBean> list;
    private LayoutInflater inflater;
    private Context mContext;

    public AccountCashAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<AccountCashBean>();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AccountCashBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends without removing old rows; passing notify false lets a caller batch several adds and
     * refresh once.
     */
    public void addAllItems(ArrayList<AccountCashBean> infos,
                            boolean notify) {

        list.addAll(infos);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addMessageInfoItem(AccountCashBean info,
                                   boolean notify) {
        list.add(info);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list with a new empty one but does not call notifyDataSetChanged, so the view
     * changes on the next notifying add.
     */
    public void clearAllItems() {
        if (list != null) {
            list.clear();
            list = null;
        }
        list = new ArrayList<AccountCashBean>();
    }

    public static class ViewHolder {
        @Bind(R.id.tv_bank_name)
        TextView mTvBankName;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_bank_no)
        TextView mTvBankNo;
        @Bind(R.id.tv_account_name)
        TextView mTvAccountName;
        @Bind(R.id.tv_reason)
        TextView mTvReason;
        @Bind(R.id.tv_status)
        TextView mTvStatus;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without a parent and its holder stored as the tag, so recycled
        // rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.account_cash_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccountCashBean info = getItem(position);
        holder.mTvBankName.setText(info.getBankName());
        holder.mTvBankNo.setText(info.getBankNo());
        holder.mTvAccountName.setText(info.getAccount());
        holder.mTvDate.setText(DateTimeUtils.getYMDdate(info.getCreateTime()));
        holder.mTvReason.setText(info.getReason());
        String status = info.getStatus();
        // Known codes map to display text, for example "accept" becomes "已受理"; any other code,
        // null included, is shown unchanged.
        if (TextUtils.equals("submit", status)) {
            status = "已提交申请";
        } else if (TextUtils.equals("accept", status)) {
            status = "已受理";
        } else if (TextUtils.equals("success", status)) {
            status = "已处理";
        } else if (TextUtils.equals("refuse", status)) {
            status = "拒绝";
        }

        // Every status uses the same dark red colour, whatever its value.
        holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.dark_red));
        holder.mTvStatus.setText(status);
        return convertView;
    }
}
