/*
 * Collects integer request and result codes, plus one string key, shared between screens so that
 * senders and receivers match on the same values.
 */
package com.talnelix.devices.util;

/**
 * 请求响应码
 */
public class MyRequestCodeUtils {

    /**
     * This value is public and not final, so any code can change it at runtime, unlike the
     * constants below.
     */
    public static int buf = 10;
    /**
     * 登入请求响应码
     */
    public static final int LOGIN_REQUEST = 100;
    /**
     * 相机响应码
     **/
    public static final int CAMERA_IMAGE_REQUEST = 111;
    /**
     * 图片列表响应码
     */
    public static final int PHOTO_IMAGE_LIST_REQUEST = 112;
    /***
     * 裁剪图片的resultcode
     */
    public static final int CROP_IMAGE_REQUEST = 114;
    /***动态详情
     *
     */
    public static final int DYNAMIC_DETIALS = 2001;
    /**
     * 动态未读消息数量
     */
    public static final int DYNAMIC_UNREAD_MESSAGE = 2002;
    /**
     * 浏览上传的图片
     */
    public static final int CHECK_PHOTO_REQUEST = 116;

    /**
     * A string key rather than a number, so it is meant for extras or bundles, not for request
     * codes.
     */
    public static final String LIVE_ROOM_INFO = "LIVE_ROOM_INFO";

    public static final int CHECKPHOTO_REQUESTCODE = 122;

    public static final int OBJECTIVE_TOPIC_REQUEST = 123;
    /**
     * 推送请求媒体课题的消息
     */
    public static final int PUSH_PROBLEMANSWER = 124;
    /**
     * 推送请求用户消息
     */
    public static final int PUSH_USER_COMMENT = 125;
    /**
     * 刷新信息成功
     */
    public static final int REFRESH_INFO_SUCCESS = 126;
    /**
     * 登录成功
     */
    public static final int WEB_ISLOGIN_SUCCESS = 127;
    /**
     * 获取定位权限
     */
    public static final int POSITIONING_AUTHORITY = 128;

    /**
     * 选择地址
     */
    public static final int SELECT_ADDRESS = 129;

    /**
     * 删除成功
     */
    public static final int VIDEO_DETLE_UPDATE = 130;

}
