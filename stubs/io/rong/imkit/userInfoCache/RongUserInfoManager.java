/*
 * 融云 IMKit 用户信息缓存 io.rong.imkit.userInfoCache.RongUserInfoManager 的替身：按用户 id 保存 RongIM 设置的用户信息。
 */
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * A miss gives null here; IMKit also asks the user-info provider.
     */
    public synchronized UserInfo getUserInfo(String userId) {
        return cache.get(userId);
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        cache.put(userInfo.getUserId(), userInfo);
    }
}
