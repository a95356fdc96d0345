// Stand-in for the app's backend: moments (topics) with pictures, comments and their replies, likes, forwards, reports,
// shielding and deletion; the feeds (followed: mine, my friends' and my idols', recommended: the most liked and
// commented, newest), and the moments notices. A like or comment by someone else becomes a notice for the topic's (or
// comment's) owner, which the backend also pushes through IM from yihou_administrator as a "momentsMessage" custom
// message.
package com.alronix.future.server;

import static com.alronix.future.server.Wallet.page;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.CommentDetailVO;
import com.alronix.future.libdata.vo.LikeResultVO;
import com.alronix.future.libdata.vo.MomentDetailVO;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Topics and comments are never removed: deletion only sets a flag, and visible and comment then
 * treat the topic and all its comments as missing, which keeps the size-plus-one ids unique. Feeds
 * drop deleted topics and those the caller shielded, sort, then page. A reply to a reply is filed
 * under that reply's first-level parent, so threads stay two levels deep. Likes toggle, so a
 * second like by the same user removes it, and only a new topic like makes a notice. Notify skips
 * acts on one's own content, and a forward shows its original's pictures.
 */
class Moments {
    private final List<Topic> topics = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    /* newest first */
    private final List<Notice> notices = new ArrayList<>();
    private final FutureServer server;
    private final Contacts contacts;

    static class Topic {
        long id;
        User user;
        Topic original;
        String content;
        List<String> pictureUrls = new ArrayList<>();
        boolean forbidComment;
        boolean deleted;
        long time = System.currentTimeMillis();
        String publishTime = User.now();
        int shareCount;
        final Set<User> likes = new HashSet<>();
        final Set<User> shieldedBy = new HashSet<>();
    }

    static class Comment {
        long id;
        Topic topic;
        User user;
        /* the first-level comment a reply belongs to, and whom it answers */
        Comment parent;
        User to;
        int type;
        String content;
        String commentTime = User.now();
        final Set<User> likes = new HashSet<>();
    }

    static class Notice {
        long id;
        User owner;
        User user;
        Topic topic;
        int operateType;
        String content;
        long operateTime = System.currentTimeMillis();
        boolean read;
    }

    Moments(FutureServer s, Contacts c) {
        server = s;
        contacts = c;
        s.on("moments/publishMoments", call -> {
            Topic t = topic(call);
            JsonElement pictures = call.raw("pictureUrls");
            if (pictures != null && pictures.isJsonArray()) {
                for (JsonElement p : pictures.getAsJsonArray()) t.pictureUrls.add(p.getAsString());
            }
            if (t.content == null && t.pictureUrls.isEmpty()) throw new Fail(Server.WRONG_PARAM, "请输入文字或选择图片");
            topics.add(t);
            return true;
        });
        s.on("moments/forwardMoments", call -> {
            Topic t = topic(call);
            t.original = visible(Long.parseLong(call.need("originalTopicId")));
            t.original.shareCount++;
            topics.add(t);
            return true;
        });
        s.on("moments/getMomentsList", call -> {
            User me = call.user();
            Set<User> shown = new HashSet<>(contacts.friends(me).keySet());
            shown.addAll(contacts.idols(me));
            shown.add(me);
            return feed(call, t -> shown.contains(t.user), newest());
        });
        s.on("moments/getRecommendMomentsList", call -> feed(call, t -> true,
                Comparator.comparingInt((Topic t) -> t.likes.size() + count(t)).reversed().thenComparing(newest())));
        s.on("moments/getNewestMomentsList", call -> feed(call, t -> true, newest()));
        s.on("moments/getOwnMomentsList", call -> {
            User me = call.user();
            return feed(call, t -> t.user == me, newest());
        });
        s.on("moments/getFriendMomentsList", call -> {
            long friendId = Long.parseLong(call.need("friendId"));
            return feed(call, t -> t.user.id == friendId, newest());
        });
        s.on("moments/getMomentsDetail", call -> {
            Topic t = visible(Long.parseLong(call.need("topicId")));
            User me = call.user();
            JsonObject o = topicJson(t, me);
            o.addProperty("id", t.id);
            o.addProperty("userId", t.user.id);
            o.addProperty("originalNickname", (t.original == null ? t : t.original).user.nickname);
            List<Comment> first = comments.stream().filter(x -> x.topic == t && x.parent == null).collect(Collectors.toList());
            o.add("hotCommentList", commentRows(first.stream().filter(x -> !x.likes.isEmpty())
                    .sorted(Comparator.comparingInt((Comment x) -> x.likes.size()).reversed()).limit(3).collect(Collectors.toList()), me));
            o.add("commentList", commentRows(page(first, call), me));
            return s.as(MomentDetailVO.class, o);
        });
        s.on("moments/addFirstComment", call -> {
            Topic t = visible(Long.parseLong(call.need("topicId")));
            if (t.forbidComment) throw new Fail(Server.ERROR, "该动态已禁止评论");
            comment(call, t, null, null, 0);
            return true;
        });
        s.on("moments/addSecondComment", call -> {
            Comment parent = comment(Long.parseLong(call.need("commentId")));
            comment(call, parent.topic, parent, parent.user, 1);
            return true;
        });
        s.on("moments/addSecondCommentReply", call -> {
            Comment reply = comment(Long.parseLong(call.need("commentId")));
            comment(call, reply.topic, reply.parent == null ? reply : reply.parent, reply.user, 2);
            return true;
        });
        s.on("moments/getFirstCommentDetail", call -> {
            Comment first = comment(Long.parseLong(call.need("commentId")));
            User me = call.user();
            JsonObject o = commentJson(first, me);
            JsonArray replies = new JsonArray();
            for (Comment r : page(comments.stream().filter(x -> x.parent == first).collect(Collectors.toList()), call)) {
                JsonObject row = commentJson(r, me);
                row.addProperty("toNickname", r.to.nickname);
                row.addProperty("type", r.type);
                replies.add(row);
            }
            o.add("secondCommentList", replies);
            return s.as(CommentDetailVO.class, o);
        });
        s.on("moments/likeTopic", call -> {
            Topic t = visible(Long.parseLong(call.need("topicId")));
            return like(t.likes, call.user(), t.user, t);
        });
        s.on("moments/likeComment", call -> {
            Comment x = comment(Long.parseLong(call.need("commentId")));
            return like(x.likes, call.user(), null, x.topic);
        });
        s.on("moments/informTopic", call -> visible(Long.parseLong(call.need("topicId"))) != null);
        s.on("moments/informComment", call -> comment(Long.parseLong(call.need("commentId"))) != null);
        s.on("moments/shieldTopic", call -> visible(Long.parseLong(call.need("topicId"))).shieldedBy.add(call.user()) || true);
        s.on("moments/deleteTopic", call -> {
            Topic t = visible(Long.parseLong(call.need("topicId")));
            if (t.user != call.user()) throw new Fail(Server.NOACCESS, "只能删除自己的动态");
            t.deleted = true;
            return true;
        });
        s.on("moments/getOwnMomentsMessageList", call -> page(mine(call).stream().map(this::noticeVO).collect(Collectors.toList()), call));
        s.on("moments/readMomentsMessage", call -> {
            notice(call).read = true;
            return true;
        });
        s.on("moments/deleteMomentsMessage", call -> notices.remove(notice(call)));
        s.on("moments/clearMomentsMessage", call -> notices.removeAll(mine(call)));
        s.on("moments/getOwnUnreadCount", call -> (int) mine(call).stream().filter(n -> !n.read).count());
    }

    private static Comparator<Topic> newest() {
        return Comparator.comparingLong((Topic t) -> t.id).reversed();
    }

    /* a new topic of the caller's from the publish or forward form */
    private Topic topic(Call call) {
        Topic t = new Topic();
        t.id = topics.size() + 1;
        t.user = call.user();
        t.content = call.get("content");
        t.forbidComment = "true".equals(call.get("isForbidComment"));
        return t;
    }

    private Topic visible(long id) {
        return topics.stream().filter(t -> t.id == id && !t.deleted).findFirst()
                .orElseThrow(() -> new Fail(Server.MOMENTS_DELETED, "动态已被删除"));
    }

    private Comment comment(long id) {
        return comments.stream().filter(x -> x.id == id && !x.topic.deleted).findFirst()
                .orElseThrow(() -> new Fail(Server.WRONG_PARAM, "评论不存在"));
    }

    private int count(Topic t) {
        return (int) comments.stream().filter(x -> x.topic == t).count();
    }

    private List<JsonElement> feed(Call call, Predicate<Topic> filter, Comparator<Topic> order) {
        User me = call.user();
        List<Topic> shown = topics.stream().filter(t -> !t.deleted && !t.shieldedBy.contains(me) && filter.test(t))
                .sorted(order).collect(Collectors.toList());
        return page(shown, call).stream().map(t -> server.as(MomentsVo.class, topicJson(t, me))).collect(Collectors.toList());
    }

    private JsonObject topicJson(Topic t, User me) {
        List<String> pictures = t.original == null ? t.pictureUrls : t.original.pictureUrls;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(t.time);
        JsonObject o = new JsonObject();
        o.addProperty("topicId", t.id);
        o.addProperty("itemType", pictures.isEmpty() ? 0 : 1);
        o.addProperty("publishType", t.user == me ? 0 : 1);
        o.addProperty("nickname", t.user.nickname);
        o.addProperty("faceUrl", t.user.faceUrl == null ? "" : t.user.faceUrl);
        o.addProperty("gender", t.user.gender);
        o.addProperty("content", t.content);
        o.add("pictureUrls", server.gson.toJsonTree(pictures));
        o.addProperty("publishTime", t.publishTime);
        o.addProperty("month", day.get(Calendar.MONTH) + 1);
        o.addProperty("date", day.get(Calendar.DAY_OF_MONTH));
        o.addProperty("commentCount", count(t));
        o.addProperty("likeCount", t.likes.size());
        o.addProperty("shareCount", t.shareCount);
        o.addProperty("like", t.likes.contains(me));
        return o;
    }

    private JsonArray commentRows(List<Comment> list, User me) {
        JsonArray rows = new JsonArray();
        for (Comment x : list) rows.add(commentJson(x, me));
        return rows;
    }

    private JsonObject commentJson(Comment x, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", x.id);
        o.addProperty("userId", x.user.id);
        o.addProperty("nickname", x.user.nickname);
        o.addProperty("faceUrl", x.user.faceUrl == null ? "" : x.user.faceUrl);
        o.addProperty("content", x.content);
        o.addProperty("commentTime", x.commentTime);
        o.addProperty("commentCount", comments.stream().filter(r -> r.parent == x).count());
        o.addProperty("likeCount", x.likes.size());
        o.addProperty("like", x.likes.contains(me));
        return o;
    }

    /* the caller's comment on a topic, or reply under a first-level comment; its owner hears of it */
    private void comment(Call call, Topic t, Comment parent, User to, int type) {
        Comment x = new Comment();
        x.id = comments.size() + 1;
        x.topic = t;
        x.user = call.user();
        x.parent = parent;
        x.to = to;
        x.type = type;
        x.content = call.need("content");
        comments.add(x);
        notify(to == null ? t.user : to, x.user, t, 2, x.content);
    }

    /* likes or unlikes; a new like of someone else's topic is a notice to them */
    private LikeResultVO like(Set<User> likes, User me, User owner, Topic t) {
        boolean liked = likes.add(me);
        if (!liked) likes.remove(me);
        if (liked && owner != null) notify(owner, me, t, 1, null);
        JsonObject o = new JsonObject();
        o.addProperty("status", liked ? 1 : 0);
        o.addProperty("likeCount", likes.size());
        return server.gson.fromJson(o, LikeResultVO.class);
    }

    private void notify(User owner, User user, Topic t, int operateType, String content) {
        if (owner == user) return;
        Notice n = new Notice();
        n.id = notices.size() + 1;
        n.owner = owner;
        n.user = user;
        n.topic = t;
        n.operateType = operateType;
        n.content = content;
        notices.add(0, n);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setDesc("momentsMessage");
        elem.setData(noticeVO(n).toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        ImCloud.send("yihou_administrator", TIMConversationType.C2C, Contacts.im(owner), msg);
    }

    private List<Notice> mine(Call call) {
        User me = call.user();
        return notices.stream().filter(n -> n.owner == me).collect(Collectors.toList());
    }

    private Notice notice(Call call) {
        long id = Long.parseLong(call.need("momentsMessageId"));
        return mine(call).stream().filter(n -> n.id == id).findFirst().orElseThrow(() -> new Fail(Server.WRONG_PARAM, "通知不存在"));
    }

    private JsonElement noticeVO(Notice n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("content", n.content);
        o.addProperty("faceUrl", n.user.faceUrl == null ? "" : n.user.faceUrl);
        o.addProperty("isIncludePicture", !n.topic.pictureUrls.isEmpty());
        o.addProperty("pictureUrl", n.topic.pictureUrls.isEmpty() ? "" : n.topic.pictureUrls.get(0));
        o.addProperty("isRead", n.read);
        o.addProperty("nickname", n.user.nickname);
        o.addProperty("operateTime", n.operateTime);
        o.addProperty("operateType", n.operateType);
        o.addProperty("topicId", n.topic.id);
        o.addProperty("originalTopicId", n.topic.original == null ? 0 : n.topic.original.id);
        o.addProperty("topicUserId", n.topic.user.id);
        o.addProperty("userId", n.user.id);
        return server.as(MyMomentsNoticeVO.class, o);
    }
}
