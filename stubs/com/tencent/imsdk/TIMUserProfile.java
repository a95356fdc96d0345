// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): a user's profile kept by the IM cloud.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;
    String nickName = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }
}
