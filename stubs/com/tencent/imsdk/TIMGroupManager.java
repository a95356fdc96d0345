// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): joining groups and listing members in
// the IM cloud stand-in (ImCloud).
package com.tencent.imsdk;

import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Joining a group one is in already succeeds. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user != null && groupId != null && !groupId.isEmpty()) {
            ImCloud.join(groupId, user);
        }
        ImCloud.answer(callBack, user == null ? ImCloud.ERR_NOT_LOGGED_IN
                : groupId == null || groupId.isEmpty() ? ImCloud.ERR_INVALID_PARAMETERS : 0);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        List<TIMGroupMemberInfo> members = ImCloud.members(groupId);
        ImCloud.answer(callBack, members == null ? ImCloud.ERR_GROUP_NOT_FOUND : 0, members);
    }
}
