/*
 * Shows driving route plans as a list. The caller passes the search result's lines, and getView
 * casts each one to DrivingRouteLine. Each row gets a summary line built from the two format
 * helpers, then one inflated child view per step instruction.
 */
package com.lanrolor.hsc.adapter.map;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.lanrolor.hsc.R;

import java.util.List;
import java.util.Locale;

/**
 * 路线方案列表：each route line as a summary row (plan number, duration, distance) followed by
 * its step instructions.
 */
public class RouteLineAdapter extends BaseAdapter {

    /**
     * 路线类型，决定列表元素的类型
     */
    public enum Type {
        /** 驾车路线，元素为 DrivingRouteLine */
        DRIVING_ROUTE
    }

    /**
     * This is the caller's own list, not a copy, so later changes to it show up once the adapter
     * is notified.
     */
    private List<?> routeLines;
    private LayoutInflater inflater;

    /**
     * @param routeLines the route lines of the search result, of the class that type names
     */
    public RouteLineAdapter(Activity context, List<?> routeLines, Type type) {
        this.routeLines = routeLines;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return routeLines.size();
    }

    @Override
    public Object getItem(int position) {
        return routeLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled. Its views are looked up again on every
        // bind because there is no holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_transit_item, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.transitName);
        LinearLayout llSteps = (LinearLayout) convertView.findViewById(R.id.transit_detail_lv);

        DrivingRouteLine line = (DrivingRouteLine) getItem(position);
        tvName.setText("方案" + (position + 1) + "：约" + formatDuration(line.getDuration())
                + "  |  " + formatDistance(line.getDistance()));

        // Rows are recycled, so the step views are rebuilt every time.
        llSteps.removeAllViews();
        List<DrivingRouteLine.DrivingStep> steps = line.getAllStep();
        // A line with a null step list shows only its summary row.
        for (int i = 0; steps != null && i < steps.size(); i++) {
            View stepView = inflater.inflate(R.layout.transit_detail_listview_item, llSteps, false);
            TextView tvStep = (TextView) stepView.findViewById(R.id.transit_detail_lvitem_tv);
            tvStep.setText((i + 1) + ". " + steps.get(i).getInstructions());
            llSteps.addView(stepView);
        }
        return convertView;
    }

    /**
     * 1500 -> "1.5公里", 800 -> "800米"
     */
    private static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        // Dividing by 1000f keeps the fraction, so 1500 gives 1.5, and "%.1f" rounds to one
        // decimal, so 1049 shows as "1.0公里".
        return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    /**
     * 3900 -> "1小时5分钟", 30 -> "1分钟"
     */
    private static String formatDuration(int seconds) {
        // Adding 59 before dividing rounds up to whole minutes. For example, 61 s gives 2 minutes,
        // 0 s gives "0分钟", and 3600 s gives 60 minutes, which shows as "1小时0分钟".
        int minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
