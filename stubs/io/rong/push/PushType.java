/*
 * 融云推送通道类型 io.rong.push.PushType 的替身：融云自有通道和应用配置的三家厂商通道。
 */
package io.rong.push;

public enum PushType {
    RONG,
    XIAOMI,
    MEIZU,
    OPPO
}
