/*
 * Defines a custom chat message that carries a client phone, an int authorization flag, and the
 * sender's id and name, plus the optional user info inherited from MessageContent. It converts
 * between three forms. The byte-array constructor and encode handle a UTF-8 JSON payload for
 * transport. The Parcel constructor, writeToParcel and CREATOR handle passing the message between
 * components. The obtain factory and the setters fill the fields directly. The JSON keys and the
 * parcel field order must stay matched between the reading and writing sides.
 */
package com.talnelix.devices.activity.RongIM.authorization;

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
 * The tag string identifies this type on the wire, so sender and receiver must both register the
 * class under the same tag.
 */
@MessageTag(value = "DJL:AuthorizationMsg", flag = 19)
public class AuthorizationMessage extends MessageContent {

    private static final String TAG = "AuthorizationMessage";

    private String clientPhone;
    /**
     * Kept as a raw int; AuthorizationPlugin sends 0 in a new request.
     */
    private int isAuthorization;
    private String mSendUserId;
    private String mSendUserName;


    public AuthorizationMessage(String clientPhone, int isAuthorization, String sendUserId, String sendUserName) {
        setClientPhone(clientPhone);
        setAuthorization(isAuthorization);
        setSendUserId(sendUserId);
        setSendUserName(sendUserName);
    }

    public static AuthorizationMessage obtain(String clientPhone, int isAuthorization, String sendUserId, String sendUserName) {
        return new AuthorizationMessage(clientPhone, isAuthorization, sendUserId, sendUserName);
    }

    /**
     * Decodes the JSON that encode produces. Each key is applied only if it is present, so an
     * absent field stays null for the strings and 0 for the int. A malformed payload is logged
     * rather than thrown, which leaves the object partly filled.
     */
    public AuthorizationMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("clientPhone"))
                setClientPhone(jsonObj.optString("clientPhone"));
            if (jsonObj.has("isAuthorization"))
                setAuthorization(jsonObj.optInt("isAuthorization"));
            if (jsonObj.has("mSendUserId"))
                setSendUserId(jsonObj.optString("mSendUserId"));
            if (jsonObj.has("mSendUserName"))
                setSendUserName(jsonObj.optString("mSendUserName"));
            // The user object is parsed with the base class helper, which pairs with
            // getJSONUserInfo in encode.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Writes the four fields under the same keys that the byte-array constructor reads, adds the
     * user object when one is set, and returns the result as UTF-8 bytes. A failure while filling
     * the object is only logged, so whatever JSON was built so far is still returned.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("clientPhone", getClientPhone());
            jsonObj.put("isAuthorization", isAuthorization());
            jsonObj.put("mSendUserId", getSendUserId());
            jsonObj.put("mSendUserName", getSendUserName());

            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: phone, flag, id, name, then
     * user info. Reordering either side shifts every later field.
     */
    public AuthorizationMessage(Parcel in) {
        setClientPhone(ParcelUtils.readFromParcel(in));
        setAuthorization(ParcelUtils.readIntFromParcel(in));
        setSendUserId(ParcelUtils.readFromParcel(in));
        setSendUserName(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Lets the framework rebuild instances from a Parcel through the Parcel constructor above.
     */
    public static final Parcelable.Creator<AuthorizationMessage> CREATOR = new Parcelable.Creator<AuthorizationMessage>() {

        @Override
        public AuthorizationMessage createFromParcel(Parcel source) {
            return new AuthorizationMessage(source);
        }

        @Override
        public AuthorizationMessage[] newArray(int size) {
            return new AuthorizationMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getClientPhone());
        // The flag is boxed to an Integer for ParcelUtils, and the Parcel constructor reads it
        // back with readIntFromParcel.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(isAuthorization()));
        ParcelUtils.writeToParcel(dest, getSendUserId());
        ParcelUtils.writeToParcel(dest, getSendUserName());

        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    // Replaces "[/uXXXX]" tokens with the corresponding Unicode characters.
    private String getEmotion(String source) {
        // Example: for input "a[/u1F600]b", group 1 is "1F600", which parses in base 16 to 128512.
        // Character.toChars turns that code point into a surrogate pair, so the result is "a",
        // that character, then "b". A hex run too large for an int makes parseInt throw.
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher m = p.matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf(Character.toChars(Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    /**
     * Returns the raw int flag, not a boolean.
     */
    public int isAuthorization() {
        return isAuthorization;
    }

    public void setAuthorization(int authorization) {
        isAuthorization = authorization;
    }

    public String getSendUserId() {
        return mSendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.mSendUserId = sendUserId;
    }

    public String getSendUserName() {
        return mSendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.mSendUserName = sendUserName;
    }
}
