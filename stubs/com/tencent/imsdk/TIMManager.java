// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): login, conversations and message
// listeners over the IM cloud stand-in (ImCloud). Logging in switches the current user; the signature is
// the backend's and is not checked here.
package com.tencent.imsdk;

import java.util.List;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private volatile String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * This stub logs in with no prior TIMManager.init, unlike the SDK, which needs init with an
     * app ID before login.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        boolean valid = identifier != null && !identifier.isEmpty() && userSig != null && !userSig.isEmpty();
        if (valid) {
            ImCloud.profile(identifier);
            loginUser = identifier;
        }
        ImCloud.answer(callBack, valid ? 0 : ImCloud.ERR_INVALID_PARAMETERS);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The listener hears the messages of the user logged in now. */
    public void addMessageListener(TIMMessageListener listener) {
        ImCloud.addListener(loginUser, listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        ImCloud.removeListener(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return ImCloud.conversation(loginUser, type, peer);
    }

    /** The conversations of the user logged in now. */
    public List<TIMConversation> getConversationList() {
        return ImCloud.conversations(loginUser);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return ImCloud.deleteConversation(loginUser, type, peer);
    }
}
