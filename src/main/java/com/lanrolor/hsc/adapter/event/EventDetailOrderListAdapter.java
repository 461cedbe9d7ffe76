package com.lanrolor.hsc.adapter.event;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.event.EventOrderDetailActivity;
import com.lanrolor.hsc.bean.AddressBean;
import com.lanrolor.hsc.bean.event.GroupOrderBean;

import java.util.ArrayList;

/**
 * 预定列表：the buyers' orders of one group buy (recipient, phone, quantity, deposit, shipped or
 * not); a row opens the order detail.
 */
public class EventDetailOrderListAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater inflater;
    private ArrayList<GroupOrderBean> list;

    public EventDetailOrderListAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<GroupOrderBean>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GroupOrderBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the existing items. Pass notify false to batch several changes before refreshing.
     */
    public void addAllItems(ArrayList<GroupOrderBean> infos, boolean notify) {
        list.addAll(infos);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list without refreshing the view.
     */
    public void clearAllItems() {
        list.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_detail_order_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GroupOrderBean info = getItem(position);
        AddressBean orderAddr = info.getOrderAddr();
        holder.mTvRecipient.setText(orderAddr == null ? "" : orderAddr.getRecipient());
        holder.mTvTelphone.setText(orderAddr == null ? "" : orderAddr.getPhone());
        holder.mTvNumber.setText(info.getNum());
        holder.mTvDeposit.setText(info.getPrePay() + "元");
        // A balance order exists once the order has shipped.
        if (info.getBalanceOrder() == null) {
            holder.mTvStatus.setText("未发货");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.dark_red));
        } else {
            holder.mTvStatus.setText("已发货");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventOrderDetailActivity.start(mContext, info.getId());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView mTvRecipient;
        TextView mTvTelphone;
        TextView mTvNumber;
        TextView mTvDeposit;
        TextView mTvStatus;

        ViewHolder(View v) {
            mTvRecipient = (TextView) v.findViewById(R.id.tv_recipient);
            mTvTelphone = (TextView) v.findViewById(R.id.tv_telphone);
            mTvNumber = (TextView) v.findViewById(R.id.tv_number);
            mTvDeposit = (TextView) v.findViewById(R.id.tv_deposit);
            mTvStatus = (TextView) v.findViewById(R.id.tv_status);
        }
    }
}
