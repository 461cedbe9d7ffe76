// Stand-in for the Baidu map SDK's RoutePlanSearch: a driving search makes one route line from the
// two points, with no map data: the great-circle distance times a road factor of 1.3, driven at
// 30 km/h, as a north/south leg, then an east/west leg, then arrival. A missing point, or one at
// 0,0 (no known position), gives RESULT_NOT_FOUND. Results arrive later on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    private static final double EARTH_RADIUS = 6371000;
    private static final double ROAD_FACTOR = 1.3;
    /** Average city driving speed, metres per second (30 km/h). */
    private static final double SPEED = 30000 / 3600.0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = plan(option.from, option.to);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
    }

    private static boolean isKnown(PlanNode node) {
        return node != null && node.location != null
                && (node.location.latitude != 0 || node.location.longitude != 0);
    }

    private static DrivingRouteResult plan(PlanNode from, PlanNode to) {
        if (!isKnown(from) || !isKnown(to)) {
            return new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
                    Collections.<DrivingRouteLine>emptyList());
        }
        LatLng a = from.location;
        LatLng b = to.location;
        int distance = (int) Math.round(greatCircle(a, b) * ROAD_FACTOR);
        int duration = (int) Math.round(distance / SPEED);

        // Split the road length between the two legs in proportion to how far each axis runs.
        double meanLat = Math.toRadians((a.latitude + b.latitude) / 2);
        double northSouth = Math.abs(Math.toRadians(b.latitude - a.latitude)) * EARTH_RADIUS;
        double eastWest = Math.abs(Math.toRadians(b.longitude - a.longitude)) * EARTH_RADIUS * Math.cos(meanLat);
        int firstLeg = northSouth + eastWest > 0
                ? (int) Math.round(distance * northSouth / (northSouth + eastWest)) : 0;
        int secondLeg = distance - firstLeg;

        boolean north = b.latitude > a.latitude;
        boolean east = b.longitude > a.longitude;
        String firstDir = north ? "北" : "南";
        String secondDir = east ? "东" : "西";
        // Facing north an eastward turn is to the right; facing south it is to the left.
        String turn = north == east ? "右转" : "左转";

        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
        if (firstLeg > 0) {
            steps.add(new DrivingRouteLine.DrivingStep("从起点向" + firstDir + "行驶" + firstLeg + "米"));
        }
        if (secondLeg > 0) {
            String lead = firstLeg > 0 ? turn + "，" : "从起点";
            steps.add(new DrivingRouteLine.DrivingStep(lead + "向" + secondDir + "行驶" + secondLeg + "米"));
        }
        steps.add(new DrivingRouteLine.DrivingStep("到达终点"));

        List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
        lines.add(new DrivingRouteLine(distance, duration, steps));
        return new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
    }

    /** Haversine distance in metres. */
    private static double greatCircle(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
