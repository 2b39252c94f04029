/*
 * 融云 IMKit 表情页签接口 io.rong.imkit.emoticon.IEmoticonTab 的替身（应用只把它用作类型）。
 */
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
