/*
 * 融云推送客户端 io.rong.push.RongPushClient 的替身：保存 RongIM.init 之前设置的推送配置（厂商通道不在本机运行）。
 */
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
