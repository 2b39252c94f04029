/*
 * Chatroom barrage content carrying a text, a type and optional sender info. The byte[]
 * constructor and encode convert it to and from a UTF-8 JSON object with the keys content, type
 * and user. writeToParcel and CREATOR do the same for Parcels in a fixed field order.
 */
package com.talnelix.devices.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室弹幕消息：文字和弹幕类型，不进入聊天列表
 */
@MessageTag(value = "RC:Chatroom:Barrage", flag = 0)
public class ChatroomBarrage extends MessageContent {
    private static final String TAG = "ChatroomBarrage";
    private String content;
    /** 弹幕类型，0 为普通弹幕 */
    private int type;

    public ChatroomBarrage() {
    }

    /**
     * Malformed JSON is logged and leaves the defaults: content null, type 0 and no user info.
     */
    public ChatroomBarrage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // The null fallback keeps an absent key distinct from an empty string.
            content = json.optString("content", null);
            // A missing or non-numeric type reads as 0.
            type = json.optInt("type");
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a barrage without text or user info is encoded without
            // those keys and decodes back to null.
            json.putOpt("content", content);
            json.put("type", type);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of content, type, then user must match the read order in
        // createFromParcel. Changing one side without the other makes the fields read wrongly.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<ChatroomBarrage> CREATOR = new Parcelable.Creator<ChatroomBarrage>() {
        @Override
        public ChatroomBarrage createFromParcel(Parcel source) {
            ChatroomBarrage message = new ChatroomBarrage();
            message.content = ParcelUtils.readFromParcel(source);
            message.type = ParcelUtils.readIntFromParcel(source);
            message.setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));
            return message;
        }

        @Override
        public ChatroomBarrage[] newArray(int size) {
            return new ChatroomBarrage[size];
        }
    };
}
