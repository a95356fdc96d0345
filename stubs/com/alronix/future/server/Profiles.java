// Stand-in for the app's backend: profiles. Editing one's own (face, nickname, signature, birthday, gender), another
// user's home page (with the follows and friends that Contacts keeps) and reports, fans and idols lists, the searches among
// friends, fans and idols, the settings (horn shield, who may apply, invisible), feedback and the inviter's code.
package com.alronix.future.server;

import static com.alronix.future.server.Gifts.row;
import static com.alronix.future.server.Wallet.num;
import static com.alronix.future.server.Wallet.page;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.HisFansVO;
import com.alronix.future.libdata.vo.InvitorInfoVO;
import com.alronix.future.libdata.vo.UserProfileVo;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ImCloud;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Handlers act on the caller from c.user() or on the user named by friendId, found through
 * Wallet.user; follows come from Contacts, where idols(x) holds those x follows. Gender requests
 * take 1 or 2 and are stored as 1 or 0; asking for the current gender succeeds without spending
 * the single allowed change. The home page's age is the year difference, minus one when today's
 * day of the year comes before the birthday's. Search matches the member id or mobile exactly, or
 * part of the nickname. An invite code is a member id, can be bound only once, and never to
 * oneself.
 */
class Profiles {
    private static final int MAX_NICKNAME = 12;
    private static final int MAX_SIGNATURE = 30;
    private final FutureServer server;

    Profiles(FutureServer s) {
        server = s;
        s.on("user/modifyFaceUrl", c -> {
            c.user().faceUrl = c.need("faceUrl");
            return true;
        });
        s.on("user/modifyNickname", c -> {
            c.user().nickname = text(c, "nickname", MAX_NICKNAME);
            ImCloud.setNickName(Contacts.im(c.user()), c.user().nickname);
            return true;
        });
        s.on("user/modifySelfSignature", c -> {
            c.user().selfSignature = text(c, "selfSignature", MAX_SIGNATURE);
            return true;
        });
        s.on("user/modifyBirthday", c -> {
            String birthday = c.need("birthday");
            if (birth(birthday) == null) throw new Fail(Server.WRONG_PARAM, "生日格式不正确");
            c.user().birthday = birthday;
            return true;
        });
        s.on("user/modifyGender", c -> {
            User u = c.user();
            int asked = num(c, "gender");
            if (asked != 1 && asked != 2) throw new Fail(Server.WRONG_PARAM, "参数错误: gender");
            /* modifyGender takes 1 男 2 女; the user's gender is kept as the app reads it everywhere, 1 男 0 女 */
            int gender = asked == 1 ? 1 : 0;
            if (gender == u.gender) return true;
            if (u.genderChanges >= 1) throw new Fail(Server.MODIFY_GENDER_ULTRALIMIT, "性别只能修改一次");
            u.genderChanges++;
            u.gender = gender;
            return true;
        });
        s.on("home/getFriendHomepage", c -> s.as(UserProfileVo.class, profile(c.user(), other(c))));
        s.on("friendShip/inform", c -> {
            User u = c.user();
            User friend = other(c);
            if (friend == u) throw new Fail(Server.WRONG_PARAM, "不能举报自己");
            friend.informers.add(u);
            return true;
        });
        s.on("friendShip/getFriendFansList", c -> fansRows(c, s.contacts.fans(other(c))));
        s.on("friendShip/getFriendIdolList", c -> fansRows(c, s.contacts.idols(other(c))));
        s.on("address/book/searchUserFriendList", c -> search(c, s.contacts.friends(c.user()).keySet()));
        s.on("address/book/searchUserFansList", c -> search(c, s.contacts.fans(c.user())));
        s.on("address/book/searchUserIdolList", c -> search(c, s.contacts.idols(c.user())));
        s.on("friendShip/getOwnContactsList", c -> {
            User u = c.user();
            Set<User> contacts = new LinkedHashSet<>(s.contacts.friends(u).keySet());
            contacts.addAll(s.contacts.idols(u));
            contacts.addAll(s.contacts.fans(u));
            return search(c, contacts);
        });
        s.on("user/modifyForbidTrumpet", c -> {
            c.user().isForbidTrumpet = Boolean.parseBoolean(c.need("isForbidTrumpet"));
            return true;
        });
        s.on("user/modifyAllowType", c -> {
            c.user().allowType = flag(c, "allowType");
            return true;
        });
        s.on("user/modifyInvisible", c -> {
            c.user().invisible = flag(c, "invisible");
            return true;
        });
        s.on("feedback/add", c -> {
            c.user().feedbacks.add(text(c, "content", 500));
            return true;
        });
        s.on("user/getInviterInfo", c -> {
            User inviter = inviter(c);
            return s.as(InvitorInfoVO.class, row("faceUrl", inviter.faceUrl, "inviteCode", inviter.memberId));
        });
        s.on("user/bindingInviteCode", c -> {
            User u = c.user();
            if (u.inviter != null) throw new Fail(Server.ALREADY_BIND_INVITE_CODE, "已绑定邀请人");
            u.inviter = inviter(c);
            return true;
        });
    }

    /** Another user's home page as the viewer sees it: the follow and friend relations between the two, the viewer's remark. */
    private JsonObject profile(User viewer, User u) {
        JsonObject o = server.accounts.json(u);
        Contacts contacts = server.contacts;
        o.addProperty("isFollow", contacts.idols(viewer).contains(u));
        o.addProperty("isIdol", contacts.idols(viewer).contains(u));
        o.addProperty("isFans", contacts.idols(u).contains(viewer));
        o.addProperty("isFriend", contacts.friends(viewer).containsKey(u));
        o.addProperty("remark", contacts.friends(viewer).get(u));
        o.addProperty("isOnline", u.token != null && u.invisible == 0);
        Date birth = birth(u.birthday);
        if (birth != null) {
            Calendar then = Calendar.getInstance();
            then.setTime(birth);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - then.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < then.get(Calendar.DAY_OF_YEAR)) age--;
            o.addProperty("age", String.valueOf(age));
        }
        return o;
    }

    /* the rows of a fans or idols list: each user, and whether the caller follows them */
    private List<Object> fansRows(Call c, Collection<User> users) {
        User me = c.user();
        List<Object> rows = new ArrayList<>();
        for (User u : users) {
            rows.add(server.as(HisFansVO.class, row("id", u.id, "nickname", u.nickname, "faceUrl", u.faceUrl, "gender", u.gender,
                    "selfSignature", u.selfSignature, "follow", server.contacts.idols(me).contains(u))));
        }
        return page(rows, c);
    }

    /* the users of a list that the search content names: their member id or phone, or a part of their nickname */
    private List<Object> search(Call c, Collection<User> users) {
        String key = c.need("searchContent");
        List<Object> found = new ArrayList<>();
        for (User u : users) {
            if (key.equals(u.memberId) || key.equals(u.mobile) || u.nickname != null && u.nickname.contains(key)) {
                found.add(server.as(ContactVO.class, server.accounts.json(u)));
            }
        }
        return found;
    }

    /* the user a friendId parameter names */
    private User other(Call c) {
        long id;
        try {
            id = Long.parseLong(c.need("friendId"));
        } catch (NumberFormatException e) {
            throw new Fail(Server.WRONG_PARAM, "参数错误: friendId");
        }
        return Wallet.user(server, id);
    }

    /* the owner of an invite code (a member id), never the caller */
    private User inviter(Call c) {
        String code = c.need("inviteCode");
        User inviter = server.accounts.users.stream().filter(u -> code.equals(u.memberId)).findFirst()
                .orElseThrow(() -> new Fail(Server.INVALID_INVITE_CODE, "无效邀请码"));
        if (inviter == c.user()) throw new Fail(Server.NO_BIND_OWN_INVITE_CODE, "不能绑定自己的邀请码");
        return inviter;
    }

    private static String text(Call c, String name, int max) {
        String value = c.need(name).trim();
        if (value.isEmpty() || value.length() > max) throw new Fail(Server.WRONG_PARAM, "内容不能为空且不超过" + max + "字");
        return value;
    }

    private static int flag(Call c, String name) {
        int value = num(c, name);
        if (value != 0 && value != 1) throw new Fail(Server.WRONG_PARAM, "参数错误: " + name);
        return value;
    }

    /** The date of a yyyy-MM-dd birthday, or null when it is missing, malformed or in the future. */
    static Date birth(String birthday) {
        if (birthday == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            return date.after(new Date()) ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }
}
