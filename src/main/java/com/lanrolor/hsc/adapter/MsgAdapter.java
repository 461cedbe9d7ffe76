/*
 * Lists the user's messages from an in-memory list. Callers clear it and append pages. Each bind
 * sets title, content and time, then colours the title by the read flag. The activity is kept so
 * colours can be looked up from its resources.
 */
package com.lanrolor.hsc.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.user.MsgInfoBean;

import java.util.ArrayList;

/**
 * 我的消息列表：title, content and time of each message; unread ones have a dark title.
 */
public class MsgAdapter extends BaseAdapter {
    private ArrayList<MsgInfoBean> list;
    private LayoutInflater inflater;
    /**
     * This is used only to resolve the title colours in getView.
     */
    private Activity mContext;

    public MsgAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<MsgInfoBean>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MsgInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends the messages and refreshes the list.
     */
    public void addAllItem(ArrayList<MsgInfoBean> infos) {
        // Items are appended after the existing ones, and the list is redrawn each time.
        list.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without refreshing the view.
     */
    public void clearAllItems() {
        // The rows still show the old items until the next addAllItem call redraws them.
        list.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MsgInfoBean info = getItem(position);
        holder.mTvTitle.setText(info.getTitle());
        holder.mTvContent.setText(info.getMgsContent());
        holder.mTvTime.setText(info.getCreateTime());
        // readSign "1" means read.
        boolean isRead = TextUtils.equals("1", info.getReadSign());
        // Both branches set a colour on every bind, so a recycled row never keeps the colour of
        // the message it showed before. Any readSign other than "1", null included, counts as
        // unread.
        holder.mTvTitle.setTextColor(mContext.getResources().getColor(
                isRead ? R.color.colorHint : R.color.colorContent));
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvTime;

        ViewHolder(View v) {
            // The message title is shown in the row's tv_name view.
            mTvTitle = (TextView) v.findViewById(R.id.tv_name);
            mTvContent = (TextView) v.findViewById(R.id.tv_content);
            mTvTime = (TextView) v.findViewById(R.id.tv_time);
        }
    }
}
