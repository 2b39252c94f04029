// Stand-in for PlayerBase's PlayerLibrary (com.kk.taurus.playerbase, not served by any registry):
// attaches the application context and creates the player of a decoder plan from its class name.
package com.kk.taurus.playerbase.config;

import android.content.Context;

import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

public class PlayerLibrary {

    public static void init(Context context) {
        AppContextAttach.attach(context);
    }

    /** 按方案号创建解码器，方案不存在时用默认方案 */
    public static BaseInternalPlayer createPlayer(int planId) {
        DecoderPlan plan = PlayerConfig.getPlan(planId);
        if (plan == null) {
            plan = PlayerConfig.getPlan(PlayerConfig.getDefaultPlanId());
        }
        if (plan == null) {
            return null;
        }
        try {
            return (BaseInternalPlayer) Class.forName(plan.getClassPath()).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            PLog.d("PlayerLibrary", "createPlayer " + plan.getClassPath() + ": " + e);
            return null;
        }
    }
}
