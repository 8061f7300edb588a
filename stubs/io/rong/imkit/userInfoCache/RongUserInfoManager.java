// Stand-in for the Rong Cloud IM kit: the user-info cache that names and portraits come from
// (filled by RongIM.refreshUserInfoCache; users the IM service met at connect are the fallback).
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static RongUserInfoManager instance;
    private final Map<String, UserInfo> cache = new HashMap<>();

    public static synchronized RongUserInfoManager getInstance() {
        if (instance == null) {
            instance = new RongUserInfoManager();
        }
        return instance;
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = cache.get(userId);
        return info != null ? info : RongIMClient.getInstance().getUserInfo(userId);
    }

    public void setUserInfo(UserInfo info) {
        cache.put(info.getUserId(), info);
        RongIMClient.getInstance().notifyChanged();
    }
}
