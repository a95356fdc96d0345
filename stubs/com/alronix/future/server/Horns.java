// Stand-in for the app's backend: the horn (小喇叭). trumpet/publish puts the sender's words into the IM horn group as the
// backend's administrator (through the IM cloud's REST API), with every account a member, so that each user sees the
// horn in the horn chat and as a top notice; the sender too.
package com.alronix.future.server;

import com.alronix.future.libdata.IMConstants;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Each publish calls joinGroup for the administrator and for every current account before sending,
 * so accounts added since the last horn are in the group too; senders only ever grows.
 */
class Horns {
    private static final String ADMIN = "yihou_administrator";
    /* who sent each horn (the horn board counts them) */
    final List<User> senders = new ArrayList<>();

    Horns(FutureServer s) {
        ImCloud.nameGroup(IMConstants.IM_GROUP_HORN, "喇叭消息"); // the backend's fixed group, under the name the app gives its chat
        s.on("trumpet/publish", c -> {
            User u = c.user();
            // the horn message: HornVO's fields for the horn chat, SystemMsgVO's (type 1, horn) for the top notice
            JsonObject horn = new JsonObject();
            horn.addProperty("type", 1);
            horn.addProperty("userId", u.id);
            horn.addProperty("fromId", u.id);
            horn.addProperty("nickname", u.nickname);
            horn.addProperty("fromNickname", u.nickname);
            horn.addProperty("faceUrl", u.faceUrl);
            horn.addProperty("content", c.need("content"));
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(horn.toString().getBytes(StandardCharsets.UTF_8));
            elem.setDesc("horn");
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            ImCloud.joinGroup(IMConstants.IM_GROUP_HORN, ADMIN);
            for (User each : s.accounts.users) ImCloud.joinGroup(IMConstants.IM_GROUP_HORN, Contacts.im(each));
            ImCloud.send(ADMIN, TIMConversationType.Group, IMConstants.IM_GROUP_HORN, msg);
            senders.add(u);
            return "喇叭已发出";
        });
    }
}
