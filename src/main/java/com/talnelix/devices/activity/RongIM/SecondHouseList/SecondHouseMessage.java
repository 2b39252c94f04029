/*
 * Defines the second-hand house message content: ten string fields describing a listing, its
 * sender and a code/domain pair, plus the inherited user info. The fields travel through three
 * paths that must stay in step. The constructor and obtain build the message on the sending side.
 * encode and the byte-array constructor turn it into, and back from, a UTF-8 JSON object keyed by
 * the field names. writeToParcel and the Parcel constructor carry it in a fixed order. A key or
 * order changed in one path but not its partner silently drops data.
 */
package com.talnelix.devices.activity.RongIM.SecondHouseList;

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
 * 二手房消息模板
 */

@MessageTag(value = "DJL:SecondHouseMsg" , flag = 19)
public class SecondHouseMessage extends MessageContent {

    private final static String TAG = "SecondHouseMessage";
    /**
     * All ten fields are plain strings and may be null; nothing here validates or trims them.
     */
    private String mHouseId;
    private String mHouseTitle;
    private String mHouseImage;
    private String mHouseProperty;
    private String mHousePrice;
    private String mType;
    private String mSendUserId;
    private String mSendUserName;
    private String mCode;
    private String mDomain;

    /**
     * 创建Message对象
     */
    public SecondHouseMessage(String houseId , String houseTitle, String houseImage, String houseProperty, String housePrice,
                              String houseType, String sendUserId, String sendUserName, String code, String domain) {

        setmHouseId(houseId);
        setmHouseTitle(houseTitle);
        setmHouseImage(houseImage);
        setmHouseProperty(houseProperty);
        setmHousePrice(housePrice);
        setmType(houseType);
        setSendUserId(sendUserId);
        setSendUserName(sendUserName);
        setmCode(code);
        setmDomain(domain);
    }

    /**
     * Static factory that forwards its ten arguments unchanged, in the same order, to the
     * constructor.
     */
    public static SecondHouseMessage obtain(String houseId ,String houseTitle, String houseImage, String houseProperty, String housePrice,
                                      String houseType, String sendUserId, String sendUserName, String code, String domain) {

        SecondHouseMessage model = new SecondHouseMessage(houseId ,houseTitle, houseImage, houseProperty, housePrice,
                houseType, sendUserId, sendUserName, code, domain);
        return model;
    }

    /**
     * 序列化
     */
    @Override
    public byte[] encode() {

        // Each field is stored under its own field name, e.g. a house ID of "42" becomes
        // "mHouseId":"42"; the byte-array constructor reads exactly these keys back.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mHouseId" , getmHouseId());
            jsonObj.put("mHouseTitle" , getmHouseTitle());
            jsonObj.put("mHouseImage" , getmHouseImage());
            jsonObj.put("mHouseProperty" , getmHouseProperty());
            jsonObj.put("mHousePrice" , getmHousePrice());
            jsonObj.put("mType" , getmType());
            jsonObj.put("mSendUserId" , getSendUserId());
            jsonObj.put("mSendUserName" , getSendUserName());
            jsonObj.put("mCode" , getmCode());
            jsonObj.put("mDomain" , getmDomain());

            // User info is attached under "user" only when present, so decoding treats that key as
            // optional.
            if(this.getJSONUserInfo() != null){
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        }catch (Exception ex){
            // A failure while filling the object is only logged; whatever was put before it is
            // still encoded below.
            Log.e(TAG , ex.getMessage());
        }
        try{
            // UTF-8 is a charset every Java platform must support, so in practice the null return
            // after this catch is not reached.
            return jsonObj.toString().getBytes("UTF-8");
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 反序列化
     */
    public SecondHouseMessage(byte[] data) {

        // The bytes are expected to be the UTF-8 JSON written by encode.
        String jsonStr = null;

        try{
            jsonStr = new String(data , "UTF-8");
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {

            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is checked with has before reading. A key absent from the JSON therefore
            // leaves that field null, instead of the empty string optString would return.
            if (jsonObj.has("mHouseId")) {
                setmHouseId(jsonObj.optString("mHouseId")) ;
            }
            if (jsonObj.has("mHouseTitle")) {
                setmHouseTitle(jsonObj.optString("mHouseTitle")) ;
            }
            if (jsonObj.has("mHouseImage")) {
                setmHouseImage(jsonObj.optString("mHouseImage")) ;
            }
            if (jsonObj.has("mHouseProperty")) {
                setmHouseProperty(jsonObj.optString("mHouseProperty")) ;
            }
            if (jsonObj.has("mHousePrice")) {
                setmHousePrice(jsonObj.optString("mHousePrice")) ;
            }
            if (jsonObj.has("mType")) {
                setmType(jsonObj.optString("mType")) ;
            }
            if (jsonObj.has("mSendUserId")) {
                setSendUserId(jsonObj.optString("mSendUserId")) ;
            }
            if (jsonObj.has("mSendUserName")) {
                setSendUserName(jsonObj.optString("mSendUserName")) ;
            }
            if (jsonObj.has("mCode")) {
                setmCode(jsonObj.optString("mCode")) ;
            }
            if (jsonObj.has("mDomain")) {
                setmDomain(jsonObj.optString("mDomain")) ;
            }
            // The nested "user" object is converted back with the inherited parser, mirroring the
            // optional write in encode.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, leaving the message with whichever fields were set
            // before the error.
            RLog.e("SecondHouseMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Creator the platform uses to rebuild messages from a Parcel; both methods delegate directly.
     */
    public static final Parcelable.Creator<SecondHouseMessage> CREATOR = new Parcelable.Creator<SecondHouseMessage>() {

        @Override
        public SecondHouseMessage createFromParcel(Parcel source) {
            return new SecondHouseMessage(source);
        }

        @Override
        public SecondHouseMessage[] newArray(int size) {
            return new SecondHouseMessage[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them: the ten strings, then the
     * UserInfo. Reordering either side shifts every value into the wrong field.
     */
    public SecondHouseMessage(Parcel in) {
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
        setUserInfo(ParcelUtils.readFromParcel(in , UserInfo.class));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型
     */
    @Override
    public int describeContents() {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }

    /**
     * 序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // User info goes last, matching the final read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * 处理emoji表情
     */
    private String getEmotion(String str) {

        // Finds tokens of the form [/u followed by hex digits and a closing bracket, and replaces
        // each with the character for that hex code point. For example, "a[/u41]b" gives "aAb".
        // Code points above the basic plane become a surrogate pair through toChars. A hex run too
        // large for an int makes parseInt throw.
        String UNICODE = "\\[/u([0-9A-Fa-f]+)\\]";
        Pattern pattern = Pattern.compile(UNICODE);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1), 16);
            char[] chars = Character.toChars(codePoint);
            matcher.appendReplacement(sb, String.valueOf(chars));
        }
        // appendTail copies the text after the last token, so a string with no tokens comes back
        // unchanged.
        matcher.appendTail(sb);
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

    @Override
    public String toString() {
        // Lists the ten fields but not the user info.
        return "SecondHouseMessage{" +
                "mHouseId='" + mHouseId + '\'' +
                ", mHouseImage='" + mHouseImage + '\'' +
                ", mHouseTitle='" + mHouseTitle + '\'' +
                ", mHouseProperty='" + mHouseProperty + '\'' +
                ", mHousePrice='" + mHousePrice + '\'' +
                ", mType='" + mType + '\'' +
                ", mSendUserId='" + mSendUserId + '\'' +
                ", mSendUserName='" + mSendUserName + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mDomain='" + mDomain + '\'' +
                '}';
    }
}
