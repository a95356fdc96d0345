// Stand-in for the app's backend: group chats. A group has an owner (role 2), admins (1) and members (0); its name,
// introduction, notice, face, join option (0 free, 1 by the owner's approval, 2 closed) and the admins are kept by the
// owner and admins; each member keeps a group nickname and a do-not-disturb flag. The IM cloud's group "group_<id>"
// follows the members and the name, as the backend keeps it through the IM REST API.
package com.alronix.future.server;

import static com.alronix.future.server.Wallet.page;
import static com.alronix.future.server.Wallet.user;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.alronix.future.libdata.vo.GroupSearchVO;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ImCloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Groups {
    static final int MEMBER = 0, ADMIN = 1, OWNER = 2;
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final FutureServer server;
    Contacts contacts;
    private long lastMemberId;

    static class Group {
        long id;
        String name;
        String faceUrl;
        int type;
        int applyJoinOption;
        String introduction;
        String notification;
        boolean onlyAdminSpeak;
        String ctime = User.now();
        final Map<User, Member> members = new LinkedHashMap<>();
    }

    static class Member {
        long id;
        int role;
        String nickname;
        boolean noDisturb;
    }

    Groups(FutureServer s) {
        server = s;
        s.on("group/addGroup", c -> {
            Group g = new Group();
            g.id = groups.size() + 1;
            g.name = c.need("groupName");
            g.faceUrl = c.get("groupFaceUrl");
            g.type = c.get("groupType") == null ? 0 : Integer.parseInt(c.get("groupType"));
            g.applyJoinOption = c.get("applyJoinOption") == null ? 0 : Integer.parseInt(c.get("applyJoinOption"));
            g.introduction = c.get("introduction");
            g.notification = c.get("notification");
            groups.put(g.id, g);
            ImCloud.nameGroup(im(g), g.name);
            join(g, c.user()).role = OWNER;
            return im(g);
        });
        s.on("group/getOwnGroupList", c -> {
            User me = c.user();
            return page(of(me).stream().map(g -> {
                JsonObject o = json(g);
                o.addProperty("groupId", g.id);
                o.addProperty("roleType", g.members.get(me).role);
                return s.as(GroupInfoVO.class, o);
            }).collect(Collectors.toList()), c);
        });
        s.on("group/getGroupHome", c -> {
            Group g = group(c);
            User me = c.user();
            Member mine = g.members.get(me);
            JsonObject o = json(g);
            o.addProperty("groupNickname", mine == null ? null : mine.nickname);
            o.addProperty("memberNum", g.members.size());
            o.addProperty("roleType", mine == null ? -1 : mine.role);
            o.add("groupUsers", server.gson.toJsonTree(users(g, false)));
            return s.as(GroupHomeVO.class, o);
        });
        s.on("group/getGroupUserList", c -> {
            Group g = group(c);
            String key = c.get("searchContent");
            List<JsonElement> rows = users(g, "true".equals(c.get("isExcludeOwner")));
            rows.removeIf(r -> key != null && !(text(r, "nickname").contains(key) || text(r, "groupNickname").contains(key)
                    || String.valueOf(r.getAsJsonObject().get("userId")).equals(key)));
            return page(rows, c);
        });
        s.on("group/getGroupByGroupNumber", c -> groups.values().stream().filter(g -> number(g).equals(c.need("groupNumber")))
                .map(g -> {
                    JsonObject o = json(g);
                    o.addProperty("memberNum", g.members.size());
                    return s.as(GroupSearchVO.class, o);
                }).collect(Collectors.toList()));
        s.on("group/applyJoinGroup", c -> {
            Group g = group(c);
            User me = c.user();
            if (g.members.containsKey(me)) throw new Fail(Server.ERROR, "你已经在群里了");
            if (g.applyJoinOption == 2) throw new Fail(Server.ERROR, "该群不允许加入");
            if (g.applyJoinOption == 0) {
                join(g, me);
            } else {
                User owner = g.members.entrySet().stream().filter(e -> e.getValue().role == OWNER).findFirst().get().getKey();
                contacts.apply(me, owner, g.name, 1, g);
            }
            return true;
        });
        s.on("group/quitGroup", c -> {
            Group g = group(c);
            User me = c.user();
            if (role(g, me) == OWNER) throw new Fail(Server.ERROR, "群主不能退群，请解散群聊");
            leave(g, me);
            return true;
        });
        s.on("group/destroyGroup", c -> {
            Group g = manage(c, OWNER);
            groups.remove(g.id);
            ImCloud.dismissGroup(im(g));
            return true;
        });
        s.on("group/modifyGroupName", c -> {
            Group g = manage(c, ADMIN);
            g.name = c.need("groupName");
            ImCloud.nameGroup(im(g), g.name);
            return true;
        });
        s.on("group/modifyNotification", c -> {
            manage(c, ADMIN).notification = c.get("notification");
            return true;
        });
        s.on("group/modifyIntroduction", c -> {
            manage(c, ADMIN).introduction = c.get("introduction");
            return true;
        });
        s.on("group/modifyGroupFaceUrl", c -> {
            manage(c, ADMIN).faceUrl = c.need("groupFaceUrl");
            return true;
        });
        s.on("group/modifyApplyJoinOption", c -> {
            manage(c, ADMIN).applyJoinOption = Integer.parseInt(c.need("applyJoinOption"));
            return true;
        });
        s.on("group/modifyOnlyAdminSpeak", c -> {
            manage(c, ADMIN).onlyAdminSpeak = Boolean.parseBoolean(c.need("isOnlyAdminSpeak"));
            return true;
        });
        s.on("group/modifyGroupNickname", c -> {
            member(c).nickname = c.get("groupNickname");
            return true;
        });
        s.on("group/modifyUserGroupNoDisturb", c -> {
            member(c).noDisturb = Boolean.parseBoolean(c.need("isNoDisturb"));
            return true;
        });
        s.on("group/inviteJoinGroup", c -> {
            Group g = group(c);
            member(c);
            for (String id : c.need("joinUserIds").split(",")) join(g, user(s, Long.parseLong(id.trim())));
            return true;
        });
        s.on("group/deleteGroupMember", c -> {
            Group g = manage(c, ADMIN);
            for (String id : c.need("userIds").split(",")) {
                User u = user(s, Long.parseLong(id.trim()));
                if (role(g, u) >= role(g, c.user())) throw new Fail(Server.NOACCESS, "没有权限移出该成员");
                leave(g, u);
            }
            return true;
        });
        s.on("group/setGroupAdmin", c -> admin(c, ADMIN));
        s.on("group/cancelGroupAdmin", c -> admin(c, MEMBER));
    }

    List<Group> of(User u) {
        return groups.values().stream().filter(g -> g.members.containsKey(u)).collect(Collectors.toList());
    }

    Group group(long id) {
        Group g = groups.get(id);
        if (g == null) throw new Fail(Server.WRONG_PARAM, "群聊不存在");
        return g;
    }

    Member join(Group g, User u) {
        Member m = g.members.get(u);
        if (m == null) {
            m = new Member();
            m.id = ++lastMemberId;
            g.members.put(u, m);
            ImCloud.joinGroup(im(g), Contacts.im(u));
        }
        return m;
    }

    private void leave(Group g, User u) {
        g.members.remove(u);
        ImCloud.leaveGroup(im(g), Contacts.im(u));
    }

    private static String im(Group g) {
        return "group_" + g.id;
    }

    private static String number(Group g) {
        return String.valueOf(100000 + g.id);
    }

    private Group group(Call c) {
        return group(Long.parseLong(c.need("groupId")));
    }

    /* -1 for one who is not in the group */
    private static int role(Group g, User u) {
        Member m = g.members.get(u);
        return m == null ? -1 : m.role;
    }

    private Member member(Call c) {
        Member m = group(c).members.get(c.user());
        if (m == null) throw new Fail(Server.NOACCESS, "你不是群成员");
        return m;
    }

    /* the caller's group, which the caller's role (at least `least`) lets them manage */
    private Group manage(Call c, int least) {
        Group g = group(c);
        if (role(g, c.user()) < least) throw new Fail(Server.NOACCESS, "没有权限");
        return g;
    }

    /* the owner makes a member an admin or back */
    private boolean admin(Call c, int role) {
        long id = Long.parseLong(c.need("userGroupId"));
        for (Group g : groups.values()) {
            for (Member m : g.members.values()) {
                if (m.id != id) continue;
                if (role(g, c.user()) != OWNER || m.role == OWNER) throw new Fail(Server.NOACCESS, "没有权限");
                m.role = role;
                return true;
            }
        }
        throw new Fail(Server.WRONG_PARAM, "成员不存在");
    }

    private JsonObject json(Group g) {
        JsonObject o = server.gson.toJsonTree(g).getAsJsonObject();
        o.remove("members");
        o.addProperty("groupName", g.name);
        o.addProperty("groupFaceUrl", g.faceUrl == null ? "" : g.faceUrl);
        o.addProperty("groupType", g.type);
        o.addProperty("groupNumber", number(g));
        return o;
    }

    /* the members, owner first, then admins, then members in the order they came */
    private List<JsonElement> users(Group g, boolean excludeOwner) {
        List<JsonElement> rows = new ArrayList<>();
        for (int role = OWNER; role >= MEMBER; role--) {
            for (Map.Entry<User, Member> e : g.members.entrySet()) {
                Member m = e.getValue();
                if (m.role != role || excludeOwner && role == OWNER) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", m.id);
                o.addProperty("userId", e.getKey().id);
                o.addProperty("nickname", e.getKey().nickname);
                o.addProperty("groupNickname", m.nickname);
                o.addProperty("faceUrl", e.getKey().faceUrl == null ? "" : e.getKey().faceUrl);
                o.addProperty("roleType", m.role);
                rows.add(server.as(GroupUserVO.class, o));
            }
        }
        return rows;
    }

    private static String text(JsonElement row, String name) {
        JsonElement v = row.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
