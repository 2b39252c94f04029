/*
 * Carries one shared rent-house listing as chat message content: ten string fields describing the
 * house and its sender. These travel as a UTF-8 JSON object through encode and the byte[]
 * constructor, and through a Parcel via writeToParcel and the Parcel constructor. The plugin
 * builds it with obtain, and the item provider reads it through the getters. Every constructor
 * assigns through the setters. The JSON keys used by encode and by the byte decoder must stay
 * identical for a message to survive the round trip.
 */
package com.talnelix.devices.activity.RongIM.RentHouseList;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 自定义消息模板
 */
@MessageTag(value = "DJL:RentHouseMsg", flag = 3)
public class RentHouseMessage extends MessageContent {
    private static final String TAG = "RentHouseMessage";

    /**
     * Any field may be null: the decoders set only fields whose key is present, and obtain passes
     * through whatever the caller gives.
     */
    private String mHouseId;
    private String mHouseImage;
    private String mHouseTitle;
    private String mHouseProperty;
    private String mHousePrice;

    private String mType;
    private String mSendUserId;
    private String mSendUserName;
    private String mCode;
    private String mDomain;

    public RentHouseMessage(String mHouseId, String mHouseTitle, String mHouseImage, String mHouseProperty, String mHousePrice, String mType, String mSendUserId, String mSendUserName, String mCode, String mDomain) {
        this.setmHouseId(mHouseId);
        this.setmHouseTitle(mHouseTitle);
        this.setmHouseImage(mHouseImage);
        this.setmHouseProperty(mHouseProperty);
        this.setmHousePrice(mHousePrice);
        this.setmType(mType);
        this.setSendUserId(mSendUserId);
        this.setSendUserName(mSendUserName);
        this.setmCode(mCode);
        this.setmDomain(mDomain);
    }

    /**
     * Decodes the wire bytes. A key missing from the JSON leaves its field null. A payload that is
     * not a JSON object is logged through RLog and leaves every field null, without throwing.
     */
    public RentHouseMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // has() guards each key, so absent keys stay null instead of becoming the empty string
            // that optString returns for a missing key.
            if (jsonObj.has("mHouseId")) {
                setmHouseId(jsonObj.optString("mHouseId"));
            }

            if (jsonObj.has("mHouseTitle")) {
                setmHouseTitle(jsonObj.optString("mHouseTitle"));
            }

            if (jsonObj.has("mHouseImage")) {
                setmHouseImage(jsonObj.optString("mHouseImage"));
            }

            if (jsonObj.has("mHouseProperty")) {
                setmHouseProperty(jsonObj.optString("mHouseProperty"));
            }

            if (jsonObj.has("mHousePrice")) {
                setmHousePrice(jsonObj.optString("mHousePrice"));
            }

            if (jsonObj.has("mType")) {
                setmType(jsonObj.optString("mType"));
            }

            if (jsonObj.has("mSendUserId")) {
                setSendUserId(jsonObj.optString("mSendUserId"));
            }

            if (jsonObj.has("mSendUserName")) {
                setSendUserName(jsonObj.optString("mSendUserName"));
            }

            if (jsonObj.has("mCode")) {
                setmCode(jsonObj.optString("mCode"));
            }

            if (jsonObj.has("mDomain")) {
                setmDomain(jsonObj.optString("mDomain"));
            }

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /* 给消息赋值。*/
    public static RentHouseMessage obtain(String mHouseId, String mHouseTitle, String mHouseImage, String mHouseProperty, String mHousePrice, String mType, String mSendUserId, String mSendUserName, String mCode, String mDomain) {
        // Argument order is id, title, image, which differs from the field declaration order,
        // where image comes before title; callers must follow the parameter order.
        return new RentHouseMessage(mHouseId, mHouseTitle, mHouseImage, mHouseProperty, mHousePrice, mType, mSendUserId, mSendUserName, mCode, mDomain);
    }

    @Override
    public byte[] encode() {
        // Writes every field under the same key names the byte constructor reads. On Android's
        // org.json, a null value passed to put removes the key, so a null field comes back null
        // after decoding.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("mHouseId", getmHouseId());
            jsonObj.put("mHouseTitle", getmHouseTitle());
            jsonObj.put("mHouseImage", getmHouseImage());
            jsonObj.put("mHouseProperty", getmHouseProperty());
            jsonObj.put("mHousePrice", getmHousePrice());
            jsonObj.put("mType", getmType());
            jsonObj.put("mSendUserId", getSendUserId());
            jsonObj.put("mSendUserName", getSendUserName());
            jsonObj.put("mCode", getmCode());
            jsonObj.put("mDomain", getmDomain());

            // User info set on the base message content is attached under "user"; the byte
            // constructor here does not read that key back.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (Exception e) {
            // A failure while filling the object is only logged, and the partly filled object is
            // still serialized below.
            Log.e(TAG, e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is reported unsupported, in which case null is returned instead of
        // bytes.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, ten strings then the UserInfo, must match the read order in the Parcel
        // constructor exactly, since Parcel values carry no names.
        ParcelUtils.writeToParcel(dest, getmHouseId());
        ParcelUtils.writeToParcel(dest, getmHouseTitle());
        ParcelUtils.writeToParcel(dest, getmHouseImage());
        ParcelUtils.writeToParcel(dest, getmHouseProperty());
        ParcelUtils.writeToParcel(dest, getmHousePrice());
        ParcelUtils.writeToParcel(dest, getmType());
        ParcelUtils.writeToParcel(dest, getSendUserId());
        ParcelUtils.writeToParcel(dest, getSendUserName());
        ParcelUtils.writeToParcel(dest, getmCode());
        ParcelUtils.writeToParcel(dest, getmDomain());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为我们实现了类的CREATOR
     */
    public static final Parcelable.Creator<RentHouseMessage> CREATOR = new Parcelable.Creator<RentHouseMessage>() {

        @Override
        public RentHouseMessage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads values back in writeToParcel's
            // order.
            return new RentHouseMessage(source);
        }

        @Override
        public RentHouseMessage[] newArray(int size) {
            return new RentHouseMessage[size];
        }
    };

    public RentHouseMessage(Parcel in) {
        setmHouseId(ParcelUtils.readFromParcel(in));
        setmHouseTitle(ParcelUtils.readFromParcel(in));
        setmHouseImage(ParcelUtils.readFromParcel(in));
        setmHouseProperty(ParcelUtils.readFromParcel(in));
        setmHousePrice(ParcelUtils.readFromParcel(in));
        setmType(ParcelUtils.readFromParcel(in));
        setSendUserId(ParcelUtils.readFromParcel(in));
        setSendUserName(ParcelUtils.readFromParcel(in));
        setmCode(ParcelUtils.readFromParcel(in));
        setmDomain(ParcelUtils.readFromParcel(in));
        // UserInfo is read last because writeToParcel wrote it last.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


    /**
     * Replaces each token such as [/u41] with the character at that hex code point: group 1 is
     * "41", parsed as 0x41 = 65, giving "A". Text outside tokens is copied unchanged by
     * appendReplacement and appendTail. A hex value too large for int makes parseInt throw, and
     * one above 0x10FFFF makes Character.toChars throw.
     */
    private String getEmotion(String data) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(data);
        StringBuffer sb = new StringBuffer();

        while (matcher.find()) {
            matcher.appendReplacement(sb, String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        data = sb.toString();
        return data;
    }

    /**
     * Plain accessors; the constructors, the decoders and the encoders all go through these rather
     * than touching the fields directly.
     */
    public String getmHouseId() {
        return mHouseId;
    }

    public void setmHouseId(String mHouseId) {
        this.mHouseId = mHouseId;
    }

    public String getmHouseImage() {
        return mHouseImage;
    }

    public void setmHouseImage(String mHouseImage) {
        this.mHouseImage = mHouseImage;
    }

    public String getmHouseTitle() {
        return mHouseTitle;
    }

    public void setmHouseTitle(String mHouseTitle) {
        this.mHouseTitle = mHouseTitle;
    }

    public String getmHouseProperty() {
        return mHouseProperty;
    }

    public void setmHouseProperty(String mHouseProperty) {
        this.mHouseProperty = mHouseProperty;
    }

    public String getmHousePrice() {
        return mHousePrice;
    }

    public void setmHousePrice(String mHousePrice) {
        this.mHousePrice = mHousePrice;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getSendUserId() {
        return mSendUserId;
    }

    public void setSendUserId(String mSendUserId) {
        this.mSendUserId = mSendUserId;
    }

    public String getSendUserName() {
        return mSendUserName;
    }

    public void setSendUserName(String mSendUserName) {
        this.mSendUserName = mSendUserName;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmDomain() {
        return mDomain;
    }

    public void setmDomain(String mDomain) {
        this.mDomain = mDomain;
    }
}
