// Stand-in for the Rong Cloud IM kit: the user-info cache that names and portraits come from
// (filled by RongIM.refreshUserInfoCache; users the IM service met at connect are the fallback).
// Like the IM store, it is kept per server host.
package io.rong.imkit.userInfoCache;

import com.cs.zhongxun.base.CommonAclient;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static RongUserInfoManager instance;
    private final Map<String, Map<String, UserInfo>> caches = new HashMap<>();

    public static synchronized RongUserInfoManager getInstance() {
        if (instance == null) {
            instance = new RongUserInfoManager();
        }
        return instance;
    }

    private Map<String, UserInfo> cache() {
        String host = CommonAclient.getHost();
        if (!caches.containsKey(host)) {
            caches.put(host, new HashMap<String, UserInfo>());
        }
        return caches.get(host);
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = cache().get(userId);
        return info != null ? info : RongIMClient.getInstance().getUserInfo(userId);
    }

    public void setUserInfo(UserInfo info) {
        cache().put(info.getUserId(), info);
        RongIMClient.getInstance().notifyChanged();
    }
}
