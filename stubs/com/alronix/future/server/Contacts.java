// Stand-in for the app's backend: the address book. Friends (with each side's remark), follows (idols and fans), the
// blacklist and friend applications (businessType 0; a group's join application is businessType 1). An agreed
// application makes both users friends, a deleted friendship ends it for both; the IM cloud's friend lists follow, as
// the backend keeps them through the IM REST API.
package com.alronix.future.server;

import static com.alronix.future.server.Wallet.page;
import static com.alronix.future.server.Wallet.user;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.BookHomeVO;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.NewFriendsVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ImCloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class Contacts {
    /* user -> their friends, each with the user's remark for them (null for none) */
    private final Map<User, Map<User, String>> friends = new HashMap<>();
    /* user -> the users they follow (their idols) */
    private final Map<User, Set<User>> idols = new HashMap<>();
    private final Map<User, Set<User>> blacks = new HashMap<>();
    /* newest first */
    final List<Apply> applies = new ArrayList<>();
    private final FutureServer server;
    private final Groups groups;

    static class Apply {
        long id;
        User from;
        User to;
        String remark;
        int businessType;
        int status = NewFriendsVO.APPLY;
        Groups.Group group;
    }

    Contacts(FutureServer s, Groups g) {
        server = s;
        groups = g;
        s.on("home/getAddressBookHome", c -> {
            User me = c.user();
            JsonObject o = new JsonObject();
            o.addProperty("friendSize", friends(me).size());
            o.addProperty("idolSize", set(idols, me).size());
            o.addProperty("fansSize", fans(me).size());
            o.addProperty("blackSize", set(blacks, me).size());
            o.addProperty("newFriend", applies.stream().filter(a -> a.to == me && a.status == NewFriendsVO.APPLY).count());
            o.addProperty("groupSize", groups.of(me).size());
            return s.as(BookHomeVO.class, o);
        });
        s.on("friendShip/getOwnFriendList", c -> {
            User me = c.user();
            Groups.Group group = c.get("groupId") == null ? null : groups.group(Long.parseLong(c.get("groupId")));
            return rows(c, friends(me).keySet(), me, group);
        });
        s.on("friendShip/getOwnIdolList", c -> rows(c, set(idols, c.user()), c.user(), null));
        s.on("friendShip/getOwnFansList", c -> rows(c, fans(c.user()), c.user(), null));
        s.on("friendShip/getOwnBlackList", c -> rows(c, set(blacks, c.user()), c.user(), null));
        s.on("friendShip/getFriendApplyList", c -> {
            User me = c.user();
            return page(applies.stream().filter(a -> a.to == me).map(this::applyVO).collect(Collectors.toList()), c);
        });
        s.on("friendShip/addFriendApply", c -> {
            User me = c.user();
            User friend = user(s, Long.parseLong(c.need("friendId")));
            if (friend == me) throw new Fail(Server.WRONG_PARAM, "不能添加自己为好友");
            if (friends(me).containsKey(friend)) throw new Fail(Server.ERROR, "你们已经是好友了");
            if (set(blacks, friend).contains(me)) throw new Fail(Server.ERROR, "对方拒绝添加你为好友");
            applies.removeIf(a -> a.from == me && a.to == friend && a.businessType == 0 && a.status == NewFriendsVO.APPLY);
            apply(me, friend, c.get("remark"), 0, null);
            return true;
        });
        s.on("friendShip/agreeFriendApply", c -> {
            Apply a = pending(c);
            a.status = NewFriendsVO.AGREE;
            if (a.businessType == 1) {
                groups.join(a.group, a.from);
            } else {
                befriend(a.from, a.to, a.remark);
                befriend(a.to, a.from, null);
            }
            return true;
        });
        s.on("friendShip/refuseFriendApply", c -> {
            pending(c).status = NewFriendsVO.REFUSE;
            return true;
        });
        s.on("friendShip/deleteFriendApply", c -> applies.remove(own(c)));
        s.on("friendShip/deleteFriend", c -> {
            User me = c.user();
            User friend = user(s, Long.parseLong(c.need("friendId")));
            if (!friends(me).keySet().remove(friend)) throw new Fail(Server.ERROR, "对方不是你的好友");
            friends(friend).remove(me);
            ImCloud.removeFriend(im(me), im(friend));
            ImCloud.removeFriend(im(friend), im(me));
            return true;
        });
        s.on("address/book/modify/remark", c -> remark(c.user(), c.need("toUserId"), c.get("remark")));
        s.on("friendShip/updateFriendRemark", c -> remark(c.user(), c.need("toUserId"), c.get("remark")));
        s.on("friendShip/addBlacklist", c -> set(blacks, c.user()).add(other(c)));
        s.on("friendShip/deleteBlacklist", c -> set(blacks, c.user()).remove(other(c)));
        s.on("friendShip/follow", c -> set(idols, c.user()).add(other(c)));
        s.on("friendShip/cancelFollow", c -> set(idols, c.user()).remove(other(c)));
    }

    static String im(User u) {
        return "yihou_" + u.id;
    }

    Map<User, String> friends(User u) {
        return friends.computeIfAbsent(u, k -> new LinkedHashMap<>());
    }

    Set<User> idols(User u) {
        return set(idols, u);
    }

    List<User> fans(User u) {
        return idols.entrySet().stream().filter(e -> e.getValue().contains(u)).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    void apply(User from, User to, String remark, int businessType, Groups.Group group) {
        Apply a = new Apply();
        a.id = applies.size() + 1;
        a.from = from;
        a.to = to;
        a.remark = remark;
        a.businessType = businessType;
        a.group = group;
        applies.add(0, a);
    }

    private static <V> Set<User> set(Map<User, Set<User>> sets, User u) {
        return sets.computeIfAbsent(u, k -> new LinkedHashSet<>());
    }

    private void befriend(User owner, User friend, String remark) {
        friends(owner).put(friend, remark);
        ImCloud.addFriend(im(owner), im(friend), remark);
    }

    private boolean remark(User me, String toUserId, String remark) {
        /* the IM id (yihou_12) or the user id */
        User friend = user(server, Long.parseLong(toUserId.substring(toUserId.lastIndexOf('_') + 1)));
        if (!friends(me).containsKey(friend)) throw new Fail(Server.ERROR, "对方不是你的好友");
        befriend(me, friend, remark);
        return true;
    }

    private User other(Call c) {
        User other = user(server, Long.parseLong(c.need("friendId")));
        if (other == c.user()) throw new Fail(Server.WRONG_PARAM, "不能对自己操作");
        return other;
    }

    /* an application to the caller */
    private Apply own(Call c) {
        long id = Long.parseLong(c.need("friendApplyId"));
        User me = c.user();
        return applies.stream().filter(a -> a.id == id && a.to == me).findFirst()
                .orElseThrow(() -> new Fail(Server.WRONG_PARAM, "申请不存在"));
    }

    private Apply pending(Call c) {
        Apply a = own(c);
        if (a.status != NewFriendsVO.APPLY) throw new Fail(Server.ERROR, "该申请已处理");
        return a;
    }

    /* the users as the lists show them to me: my remark, matching searchContent (nickname, remark or member id) */
    private List<JsonElement> rows(Call c, Collection<User> users, User me, Groups.Group group) {
        String key = c.get("searchContent");
        List<JsonElement> rows = new ArrayList<>();
        for (User u : users) {
            String remark = friends(me).get(u);
            if (key != null && !(u.nickname.contains(key) || u.memberId.equals(key) || remark != null && remark.contains(key))) continue;
            JsonObject o = server.accounts.json(u);
            o.addProperty("remark", remark);
            o.addProperty("joinGroup", group != null && group.members.containsKey(u));
            rows.add(server.as(ContactVO.class, o));
        }
        return page(rows, c);
    }

    private JsonElement applyVO(Apply a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("fromUserId", a.from.id);
        o.addProperty("fromUserNickname", a.from.nickname);
        o.addProperty("fromUserFaceUrl", a.from.faceUrl == null ? "" : a.from.faceUrl);
        o.addProperty("fromUserGender", a.from.gender);
        o.addProperty("toUserId", a.to.id);
        o.addProperty("remark", a.remark);
        o.addProperty("businessType", a.businessType);
        o.addProperty("status", a.status);
        return server.as(NewFriendsVO.class, o);
    }
}
