package com.talnelix.gallery;

/**
 * 媒体库中的一个视频
 */
public interface IVideo {

    /** 时长（毫秒） */
    long getDuration();
}
