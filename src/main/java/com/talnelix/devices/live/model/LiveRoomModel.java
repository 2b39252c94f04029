/*
 * Read-only live room record passed between screens as a Serializable extra. It holds the chatroom
 * id, title, host text, cover, status, stream and playback addresses, and the host's id, name,
 * phone, IM id and avatar. The class has getters only, so a receiver cannot change any field
 * through this class.
 */
package com.talnelix.devices.live.model;

import java.io.Serializable;

/**
 * 直播间：列表、回放和直播页之间通过 Intent 传递（LIVE_ROOM_INFO）
 */
public class LiveRoomModel implements Serializable {
    /** 聊天室id */
    private String chatroomId;
    /** 直播标题 */
    private String title;
    /** 主播说 */
    private String content;
    /** 封面 */
    private String coverUrl;
    /** 直播状态，2 为直播中 */
    private int liveStatu;
    /** 直播拉流地址 */
    private String pillStream;
    /** 回放地址 */
    private String playback;
    /** 主播（经纪人）id */
    private String emplId;
    /** 主播名称 */
    private String emplName;
    /** 主播电话 */
    private String emplPhone;
    /** 主播融云id */
    private String emplImId;
    /** 主播头像 */
    private String headUrl;

    public String getChatroomId() {
        return chatroomId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Compare with 2 to tell whether the room is live; no other value is interpreted in this
     * class.
     */
    public int getLiveStatu() {
        return liveStatu;
    }

    public String getPillStream() {
        return pillStream;
    }

    public String getPlayback() {
        return playback;
    }

    public String getEmplId() {
        return emplId;
    }

    public String getEmplName() {
        return emplName;
    }

    public String getEmplPhone() {
        return emplPhone;
    }

    public String getEmplImId() {
        return emplImId;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
