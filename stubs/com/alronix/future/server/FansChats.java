// Stand-in for the app's backend: the fans chat between a user and their fans or idols. Its messages are the gifts one
// sent the other (Gifts) and the thank-you texts (msgType 3); a received gift can be thanked (which acknowledges it)
// or answered with a gift back, once each, to the user the request names (toUserId). The session lists hold each fan's (or idol's) last message.
package com.alronix.future.server;

import static com.alronix.future.server.Wallet.page;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class FansChats {
    private final List<Text> texts = new ArrayList<>();
    /* the received gifts answered with a gift back */
    private final Set<Gifts.Received> backed = new HashSet<>();
    private final FutureServer server;
    private final Gifts gifts;
    private final Contacts contacts;

    static class Text {
        User from;
        User to;
        String content;
        String time = User.now();
    }

    FansChats(FutureServer s, Gifts g, Contacts c) {
        server = s;
        gifts = g;
        contacts = c;
        s.on("main/page/myFansSessionList", call -> sessions(call.user(), contacts.fans(call.user())));
        s.on("main/page/myIdolSessionList", call -> sessions(call.user(), contacts.idols(call.user())));
        s.on("main/page/mySessionList", call -> page(messages(call.user(), other(call)), call));
        s.on("main/page/thanksTo", call -> {
            Gifts.Received r = received(call);
            if (r.isAcknowledge) throw new Fail(Server.ERROR, "已经感谢过了");
            r.isAcknowledge = true;
            Text t = new Text();
            t.from = r.receiver;
            t.to = other(call);
            t.content = call.need("msg");
            texts.add(t);
            return true;
        });
        s.on("main/page/reBackGift", call -> {
            Gifts.Received r = received(call);
            if (backed.contains(r)) throw new Fail(Server.ERROR, "已经回赠过了");
            gifts.send(call, r.receiver, gifts.gift(call.need("userGiftId")), 1, Collections.singletonList(other(call)), false);
            backed.add(r);
            return true;
        });
    }

    /* the user the request names (toUserId) */
    private User other(Call call) {
        return Wallet.user(server, Long.parseLong(call.need("toUserId")));
    }

    /* a gift the caller received */
    private Gifts.Received received(Call call) {
        long id = Long.parseLong(call.need("msgSendId"));
        User me = call.user();
        return gifts.received.stream().filter(r -> r.id == id && r.receiver == me).findFirst()
                .orElseThrow(() -> new Fail(Server.WRONG_PARAM, "消息不存在"));
    }

    /* the messages between two users, oldest first */
    private List<JsonObject> messages(User me, User other) {
        List<JsonObject> list = new ArrayList<>();
        List<Gifts.Received> oldestFirst = new ArrayList<>(gifts.received); // received is newest first, and
        Collections.reverse(oldestFirst); // the sort by time (in seconds) keeps this order within a second
        for (Gifts.Received r : oldestFirst) {
            if (r.receiver == me && r.order.giver == other || r.receiver == other && r.order.giver == me) {
                JsonObject o = message(r.order.giver, r.receiver, r.order.sendTime);
                o.addProperty("id", r.id);
                o.addProperty("msgType", 1);
                o.addProperty("giftId", r.order.gift.id);
                o.addProperty("giftName", r.order.gift.name);
                o.addProperty("pictureUrl", r.order.gift.pictureUrl);
                o.addProperty("giftGoldCoin", r.order.gift.goldCoin);
                o.addProperty("quantity", r.order.quantity);
                o.addProperty("greeting", r.order.greeting);
                o.addProperty("reBackGift", backed.contains(r));
                o.addProperty("thanksTo", r.isAcknowledge);
                list.add(o);
            }
        }
        for (Text t : texts) {
            if (t.from == me && t.to == other || t.from == other && t.to == me) {
                JsonObject o = message(t.from, t.to, t.time);
                o.addProperty("msgType", 3);
                o.addProperty("content", t.content);
                list.add(o);
            }
        }
        list.sort(Comparator.comparing(o -> o.get("time").getAsString()));
        return list.stream().map(o -> server.as(FutureChatVO.class, o).getAsJsonObject()).collect(Collectors.toList());
    }

    private JsonObject message(User from, User to, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("fromUserId", from.id);
        o.addProperty("fromNickname", from.nickname);
        o.addProperty("faceUrl", from.faceUrl == null ? "" : from.faceUrl);
        o.addProperty("toUserId", to.id);
        o.addProperty("time", time);
        return o;
    }

    /* each user's last message with me, shown under their name and face */
    private List<JsonElement> sessions(User me, Collection<User> users) {
        List<JsonElement> rows = new ArrayList<>();
        for (User u : users) {
            List<JsonObject> list = messages(me, u);
            if (list.isEmpty()) continue;
            JsonObject last = list.get(list.size() - 1);
            last.addProperty("fromUserId", u.id);
            last.addProperty("fromNickname", u.nickname);
            last.addProperty("faceUrl", u.faceUrl == null ? "" : u.faceUrl);
            rows.add(last);
        }
        return rows;
    }
}
