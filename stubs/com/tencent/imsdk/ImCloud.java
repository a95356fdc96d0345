// Stand-in for Tencent's IM cloud, the service behind the IM SDK (com.tencent.imsdk, native-only): one
// in-memory store for the process. It keeps profiles, friends, groups (members and name) and each user's
// conversations, and delivers a message that one user sends into the other users' conversations and to the
// listeners they registered, as the cloud would. Listeners belong to the user who was logged in when they were added,
// so two users can run in one process. The SDK's callbacks come on the main looper.
// The public methods are what the app's backend does through the cloud's REST API.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImCloud {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;

    private static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private static final Map<String, Map<String, TIMFriend>> friends = new HashMap<>();
    private static final Map<String, Map<String, TIMGroupMemberInfo>> groups = new HashMap<>();
    private static final Map<String, String> groupNames = new HashMap<>();
    private static final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private static final Map<String, List<TIMMessageListener>> listeners = new HashMap<>();
    private static long lastSeq;

    private ImCloud() {
    }

    /** Sets a user's nickname, as the backend's account import does. */
    public static synchronized void setNickName(String user, String nickName) {
        profile(user).nickName = nickName;
    }

    /** Puts friend in owner's friend list with owner's remark for them. */
    public static synchronized void addFriend(String owner, String friend, String remark) {
        map(friends, owner).put(friend, new TIMFriend(friend, remark));
    }

    /** Takes friend out of owner's friend list. */
    public static synchronized void removeFriend(String owner, String friend) {
        map(friends, owner).remove(friend);
    }

    /** Names a group, as the backend does when it creates or renames one. */
    public static synchronized void nameGroup(String groupId, String name) {
        groupNames.put(groupId, name);
    }

    /** Puts user in a group, as the backend does when it creates a group or lets a user in. */
    public static void joinGroup(String groupId, String user) {
        join(groupId, user);
    }

    /** Takes user out of a group. */
    public static synchronized void leaveGroup(String groupId, String user) {
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        if (members != null) {
            members.remove(user);
        }
    }

    /** Ends a group: nobody can write to it any more. */
    public static synchronized void dismissGroup(String groupId) {
        // Members are told nothing here, while Tencent's cloud sends them a group system notice
        // when a group is dismissed.
        groups.remove(groupId);
    }

    /**
     * Sends msg from a user to a peer (a user, or a group the sender belongs to): it goes into the
     * sender's conversation and into each receiver's, and to the receivers' listeners.
     * Returns 0, or the cloud's error code.
     */
    public static int send(String from, TIMConversationType type, String peer, TIMMessage msg) {
        List<Runnable> notices = new ArrayList<>();
        synchronized (ImCloud.class) {
            if (from == null || peer == null || peer.isEmpty() || msg.getElementCount() == 0) {
                return ERR_INVALID_PARAMETERS;
            }
            List<String> receivers = Collections.singletonList(peer);
            if (type == TIMConversationType.Group) {
                Map<String, TIMGroupMemberInfo> members = groups.get(peer);
                if (members == null) {
                    return ERR_GROUP_NOT_FOUND;
                }
                if (!members.containsKey(from)) {
                    return ERR_NOT_GROUP_MEMBER;
                }
                receivers = new ArrayList<>(members.keySet());
            }
            TIMConversation own = conversation(from, type, peer);
            // One counter numbers every message in the process, while Tencent's cloud numbers
            // group messages per group.
            msg.deliver(from, from, own, ++lastSeq, System.currentTimeMillis() / 1000);
            own.messages.add(msg);
            for (String user : receivers) {
                if (user.equals(from)) {
                    continue;
                }
                TIMConversation conversation = conversation(user, type, type == TIMConversationType.Group ? peer : from);
                List<TIMMessage> copy = Collections.singletonList(msg.copyFor(user, conversation));
                conversation.messages.add(copy.get(0));
                conversation.unread++;
                for (TIMMessageListener listener : listeners.getOrDefault(user, Collections.emptyList())) {
                    notices.add(() -> listener.onNewMessages(copy));
                }
            }
        }
        for (Runnable notice : notices) {
            post(notice);
        }
        return 0;
    }

    static synchronized TIMUserProfile profile(String user) {
        TIMUserProfile profile = profiles.get(user);
        if (profile == null) {
            profile = new TIMUserProfile(user);
            profiles.put(user, profile);
        }
        return profile;
    }

    static synchronized List<TIMFriend> friends(String owner) {
        return new ArrayList<>(map(friends, owner).values());
    }

    /** Joins user to a group; a group the cloud doesn't hold yet is opened by its first member. */
    static synchronized void join(String groupId, String user) {
        if (!map(groups, groupId).containsKey(user)) {
            groups.get(groupId).put(user, new TIMGroupMemberInfo(user));
        }
    }

    static synchronized String groupName(String groupId) {
        return groupNames.getOrDefault(groupId, "");
    }

    static synchronized List<TIMGroupMemberInfo> members(String groupId) {
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        return members == null ? null : new ArrayList<>(members.values());
    }

    static synchronized TIMGroupMemberInfo member(String groupId, String user) {
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        return members == null ? null : members.get(user);
    }

    static synchronized TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = map(conversations, owner).get(key);
        if (conversation == null) {
            conversation = new TIMConversation(owner, type, peer);
            conversations.get(owner).put(key, conversation);
        }
        return conversation;
    }

    static synchronized List<TIMConversation> conversations(String owner) {
        return new ArrayList<>(map(conversations, owner).values());
    }

    static synchronized boolean deleteConversation(String owner, TIMConversationType type, String peer) {
        return map(conversations, owner).remove(type + "/" + peer) != null;
    }

    static synchronized void addListener(String owner, TIMMessageListener listener) {
        List<TIMMessageListener> list = listeners.get(owner);
        if (list == null) {
            listeners.put(owner, list = new ArrayList<>());
        }
        list.add(listener);
    }

    static synchronized void removeListener(TIMMessageListener listener) {
        for (List<TIMMessageListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void answer(TIMCallBack callBack, int code) {
        post(() -> {
            if (code == 0) {
                callBack.onSuccess();
            } else {
                callBack.onError(code, "IM error " + code);
            }
        });
    }

    static <T> void answer(TIMValueCallBack<T> callBack, int code, T value) {
        post(() -> {
            if (code == 0) {
                callBack.onSuccess(value);
            } else {
                callBack.onError(code, "IM error " + code);
            }
        });
    }

    private static <V> Map<String, V> map(Map<String, Map<String, V>> maps, String key) {
        Map<String, V> map = maps.get(key);
        if (map == null) {
            maps.put(key, map = new LinkedHashMap<>());
        }
        return map;
    }
}
