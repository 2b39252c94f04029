/*
 * Carries one shared new house as RongIM message content under the tag "DJL:NewHouseMsg". Ten
 * string fields hold the house id, title, image, property, price, type, sender id and name, city
 * code and domain. obtain and the ten-argument constructor fill them. encode writes them as a
 * UTF-8 JSON object keyed by field name, and the byte[] constructor reads that JSON back.
 * writeToParcel and the Parcel constructor copy the same fields, plus the inherited user info, in
 * one fixed order for passing between app components.
 */
package com.talnelix.devices.activity.RongIM.NewHouseList;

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

/***
 ****************************************************************************************************
 * 新房 消息内容
 ****************************************************************************************************
 ***/
@MessageTag(value = "DJL:NewHouseMsg", flag = 3)
public class NewHouseMessage extends MessageContent {
    /**
     * Every field is a plain string and may be null. encode drops null fields from the JSON, and
     * the byte[] constructor leaves any field whose key is missing as null.
     */
    private String mHouseId;//新房ID
    private String mHouseImage;//新房图片
    private String mHouseTitle;//新房名字
    private String mHouseProperty;//新房楼盘性质
    private String mHousePrice;//新房楼盘价格
    private String mType;//新房楼盘类型
    private String mSendUserName;//分享人
    private String mSendUserId;//分享人ID
    private String mCode;//分享城市编码
    private String mDomain;//分享城市地区
    /**
     * Used when logging decode failures. encode logs under the same text written as a literal.
     */
    private static final String TAG = "NewHouseMessage";

    /**
     * Arguments are ordered id, title, image, property, price, type, sender id, sender name, code,
     * domain. Title comes before image, unlike the field order, so callers must follow this order.
     */
    public NewHouseMessage(String mHouseId, String mHouseTitle, String mHouseImage,  String mHouseProperty
            , String mHousePrice, String mType, String mSendUserId, String mSendUserName,
                           String mCode, String mDomain) {
        setmHouseId(mHouseId);
        setmHouseTitle(mHouseTitle);
        setmHouseImage(mHouseImage);
        setmHouseProperty(mHouseProperty);
        setmHousePrice(mHousePrice);
        setmType(mType);
        setSendUserId(mSendUserId);
        setSendUserName(mSendUserName);
        setmCode(mCode);
        setmDomain(mDomain);
    }

    /**
     * Forwards to the ten-argument constructor in the same argument order.
     */
    public static NewHouseMessage obtain(String mHouseId, String mHouseTitle, String mHouseImage,
                                         String mHouseProperty, String mHousePrice, String mType,
                                         String mSendUserId, String mSendUserName, String mCode, String mDomain) {
        return new NewHouseMessage(mHouseId, mHouseTitle, mHouseImage, mHouseProperty, mHousePrice, mType, mSendUserId, mSendUserName, mCode, mDomain);
    }

    @Override
    public byte[] encode() {
        // With org.json, putting a null value removes the key, so a null field is simply absent
        // from the encoded JSON.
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
            // The inherited user info is added under "user" only when it is set.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (Exception e) {
            Log.e("NewHouseMessage", e.getMessage());
        }
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch and the null return
            // after it are not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the JSON produced by encode. Each field is set only when its key is present.
     * Malformed JSON is logged and leaves every field null.
     */
    public NewHouseMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("mHouseId"))
                setmHouseId(jsonObj.optString("mHouseId"));
            if (jsonObj.has("mHouseTitle"))
                setmHouseTitle(jsonObj.optString("mHouseTitle"));
            if (jsonObj.has("mHouseImage"))
                setmHouseImage(jsonObj.optString("mHouseImage"));
            if (jsonObj.has("mHouseProperty"))
                setmHouseProperty(jsonObj.optString("mHouseProperty"));
            if (jsonObj.has("mHousePrice"))
                setmHousePrice(jsonObj.optString("mHousePrice"));
            if (jsonObj.has("mType"))
                setmType(jsonObj.optString("mType"));
            if (jsonObj.has("mSendUserId"))
                setSendUserId(jsonObj.optString("mSendUserId"));
            if (jsonObj.has("mSendUserName"))
                setSendUserName(jsonObj.optString("mSendUserName"));
            if (jsonObj.has("mCode"))
                setmCode(jsonObj.optString("mCode"));
            if (jsonObj.has("mDomain"))
                setmDomain(jsonObj.optString("mDomain"));

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Reordering one side without the
     * other shifts every later value into the wrong field.
     */
    public NewHouseMessage(Parcel in) {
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
        // The user info is read last, matching the final write in writeToParcel.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


    /**
     * Creator that Parcelable needs for unparceling. It delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<NewHouseMessage> CREATOR = new Parcelable.Creator<NewHouseMessage>() {
        @Override
        public NewHouseMessage createFromParcel(Parcel source) {
            return new NewHouseMessage(source);
        }

        @Override
        public NewHouseMessage[] newArray(int size) {
            return new NewHouseMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, image, property, price, type, sender id, sender name,
        // code, domain, then user info, and must match the Parcel constructor.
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
     * Replaces each "[/u…]" marker with the character for its hex code point. For example,
     * "[/u1F600]" parses to 128512, and Character.toChars turns that into a two-char surrogate
     * pair. Hex above 10FFFF makes toChars throw, and hex too long for an int makes parseInt
     * throw.
     */
    private String getEmotion(String str) {
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher m = p.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int code = Integer.parseInt(m.group(1), 16);
            m.appendReplacement(sb, new String(Character.toChars(code)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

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

    /**
     * The sender accessors drop the "m" prefix used by the others, though encode still writes the
     * keys as "mSendUserId" and "mSendUserName".
     */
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
