// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): one member of a group.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;
    String nameCard = "";

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }
}
