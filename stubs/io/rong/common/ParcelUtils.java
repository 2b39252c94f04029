/*
 * 融云 SDK 的 io.rong.common.ParcelUtils 替身：消息内容按顺序读写 Parcel（可为 null 的字符串、整数和 Parcelable）。
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        // Null becomes 0 here; Rong's ParcelUtils flags nulls and reads them back as null.
        out.writeInt(value == null ? 0 : value);
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeParcelable(value, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt();
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readParcelable(cls.getClassLoader());
    }
}
