// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): friends and profiles from the IM cloud
// stand-in (ImCloud).
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        ImCloud.answer(callBack, user == null ? ImCloud.ERR_NOT_LOGGED_IN : 0, user == null ? null : ImCloud.friends(user));
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        ImCloud.answer(callBack, user == null ? ImCloud.ERR_NOT_LOGGED_IN : 0, user == null ? null : ImCloud.profile(user));
    }

    /**
     * forceUpdate is ignored here; the SDK uses it to fetch profiles from the server instead of
     * its cache.
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> result = new ArrayList<>();
        for (String user : users) {
            result.add(ImCloud.profile(user));
        }
        ImCloud.answer(callBack, users.isEmpty() ? ImCloud.ERR_INVALID_PARAMETERS : 0, result);
    }
}
