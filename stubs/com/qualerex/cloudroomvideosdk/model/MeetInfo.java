// Stand-in for the Qualerex video SDK model class of this name (the SDK is not served by any registry).
package com.qualerex.cloudroomvideosdk.model;

/** 会议（房间）信息 */
public class MeetInfo {
    public int ID;
    public String pswd;
}
