// Stand-in for the Baidu map SDK's DrivingRouteLine: one driving route with its length in metres,
// its time in seconds and its steps, each with a spoken-style instruction.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteLine {

    private final int mDistance;
    private final int mDuration;
    private final List<DrivingStep> mSteps;

    DrivingRouteLine(int distance, int duration, List<DrivingStep> steps) {
        mDistance = distance;
        mDuration = duration;
        mSteps = steps;
    }

    public int getDistance() {
        return mDistance;
    }

    public int getDuration() {
        return mDuration;
    }

    public List<DrivingStep> getAllStep() {
        return mSteps;
    }

    public static class DrivingStep {

        private final String mInstructions;

        DrivingStep(String instructions) {
            mInstructions = instructions;
        }

        public String getInstructions() {
            return mInstructions;
        }
    }
}
