// Stand-in for the app's backend: honours and nearby users. The glory tiers with their privileges; the medals, each
// awarded by what the user's state shows, one of them worn and one shown; the users near a location, nearest first.
package com.alronix.future.server;

import static com.alronix.future.server.Gifts.row;
import static com.alronix.future.server.Wallet.num;
import static com.alronix.future.server.Wallet.page;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.HornorVO;
import com.alronix.future.libdata.vo.NearbyUserVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Medal earning is never stored: each request tests the user against the predicate at index id
 * minus 1, so earned must keep the same order and length as MEDALS. Wearing or showing a medal
 * stores its id on the user, and cancelling clears the shown id only when it matches the one
 * asked. Nearby users are taken from all accounts, sorted by haversine distance from the given
 * point, then paged; under 1000 m the distance is whole meters, otherwise kilometers to one
 * decimal, so 1500 m gives "1.5" km.
 */
class Honours {
    private static final String[] GLORIES = {"男爵", "子爵", "伯爵", "侯爵", "公爵", "国王"};
    /* the medals by id (from 1), and when a user has earned each */
    private static final String[] MEDALS = {"新人", "手机认证", "实名认证", "人气之星", "慷慨之士", "交友达人"};
    private final List<Predicate<User>> earned = new ArrayList<>();
    private final FutureServer server;

    Honours(FutureServer s) {
        server = s;
        earned.add(u -> true);
        earned.add(u -> u.mobile != null);
        earned.add(u -> u.isCertification);
        earned.add(u -> !server.contacts.fans(u).isEmpty());
        earned.add(u -> u.bills.stream().anyMatch(b -> b.type == 2));
        earned.add(u -> !server.contacts.friends(u).isEmpty());
        s.on("home/getGloryHome", c -> s.as(HornorVO.class, honours(c.user())));
        s.on("home/getFriendGloryHome", c -> s.as(HornorVO.class, honours(Wallet.user(s, Long.parseLong(c.need("friendId"))))));
        s.on("user/adornMedal", c -> {
            User u = c.user();
            u.adornMedal = awarded(c, u);
            return true;
        });
        s.on("user/showMedal", c -> {
            User u = c.user();
            u.showMedal = awarded(c, u);
            return true;
        });
        s.on("user/cancelShowMedal", c -> {
            User u = c.user();
            if (u.showMedal == awarded(c, u)) u.showMedal = 0;
            return true;
        });
        s.on("near/uploadLocation", c -> {
            c.user().location = new double[]{coordinate(c, "longitude"), coordinate(c, "latitude")};
            return true;
        });
        s.on("near/getNearUserList", c -> {
            User me = c.user();
            double[] here = {coordinate(c, "longitude"), coordinate(c, "latitude")};
            // gender: 1 men, 0 women (any other than 1), -1 all; the invisible are not shown
            int gender = num(c, "gender");
            List<User> near = new ArrayList<>();
            for (User u : server.accounts.users) {
                if (u != me && u.location != null && u.invisible == 0 && (gender == -1 || (gender == 1) == (u.gender == 1))) near.add(u);
            }
            near.sort(Comparator.comparingDouble(u -> meters(here, u.location)));
            List<Object> rows = new ArrayList<>();
            for (User u : page(near, c)) {
                double m = meters(here, u.location);
                rows.add(s.as(NearbyUserVO.class, row("id", u.id, "nickname", u.nickname, "faceUrl", u.faceUrl, "gender", u.gender,
                        "selfSignature", u.selfSignature, "isOnline", u.token != null,
                        "distanceValue", m < 1000 ? String.valueOf(Math.round(m)) : String.format("%.1f", m / 1000),
                        "distanceUnit", m < 1000 ? "m" : "km")));
            }
            return rows;
        });
    }

    /* the honours page of u: the tiers, and every medal with whether u has earned, wears and shows it */
    private Object honours(User u) {
        List<Object> glories = new ArrayList<>();
        for (int i = 0; i < GLORIES.length; i++) {
            List<Object> privileges = new ArrayList<>();
            for (int k = 0; k <= i; k++) privileges.add(row("name", "特权" + (k + 1), "content", GLORIES[k] + "及以上可用"));
            glories.add(row("name", GLORIES[i], "cueWords", "成为" + GLORIES[i] + "可享" + (i + 1) + "项特权", "medalPrivilegeVOs", privileges));
        }
        List<Object> medals = new ArrayList<>();
        List<Object> awarded = new ArrayList<>();
        for (int i = 0; i < MEDALS.length; i++) {
            long id = i + 1;
            boolean award = earned.get(i).test(u);
            Object medal = row("id", id, "name", MEDALS[i], "award", award, "adorn", u.adornMedal == id, "show", u.showMedal == id);
            medals.add(medal);
            if (award) awarded.add(medal);
        }
        return row("gloryVOs", glories, "medalVOs", medals, "awardMedalVOs", awarded);
    }

    /* the medalId of the request, which u must have earned */
    private long awarded(Call c, User u) {
        int id = num(c, "medalId");
        if (id < 1 || id > MEDALS.length) throw new Fail(Server.WRONG_PARAM, "勋章不存在");
        if (!earned.get(id - 1).test(u)) throw new Fail(Server.ERROR, "还没有获得这枚勋章");
        return id;
    }

    private static double coordinate(Call c, String name) {
        try {
            return Double.parseDouble(c.need(name));
        } catch (NumberFormatException e) {
            throw new Fail(Server.WRONG_PARAM, "参数错误: " + name);
        }
    }

    /** The distance in meters between two longitude, latitude pairs (haversine). */
    static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
