// Stand-in for PlayerBase's PlayerConfig (com.kk.taurus.playerbase, not served by any registry):
// keeps the decoder plans, the default plan id and the library switches.
package com.kk.taurus.playerbase.config;

import com.kk.taurus.playerbase.entity.DecoderPlan;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerConfig {
    private static final Map<Integer, DecoderPlan> mPlans = new LinkedHashMap<>();
    private static int mDefaultPlanId = 0;
    private static boolean mUseDefaultNetworkEventProducer = false;
    private static boolean mPlayRecord = false;

    public static void addDecoderPlan(DecoderPlan plan) {
        mPlans.put(plan.getIdNumber(), plan);
    }

    public static DecoderPlan getPlan(int planId) {
        return mPlans.get(planId);
    }

    public static void setDefaultPlanId(int planId) {
        mDefaultPlanId = planId;
    }

    public static int getDefaultPlanId() {
        return mDefaultPlanId;
    }

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        mUseDefaultNetworkEventProducer = use;
    }

    public static void playRecord(boolean open) {
        mPlayRecord = open;
    }
}
