/*
 * 融云 SDK 消息类型注解 io.rong.imlib.MessageTag 的替身：value 是消息的类型名（objectName），flag 原样保留。
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    String value();

    /**
     * This stub's client never reads flag, while the SDK uses it to decide storage and unread
     * counting.
     */
    int flag();
}
