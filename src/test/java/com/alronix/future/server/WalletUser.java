/*
 * Creates a funded account directly in FutureServer's state, then acts as that user through the
 * app's own data sources and presenters; each action first calls use, so its requests carry this
 * user's token. Every action waits for the server's answer through Answer.get, so a refused
 * request fails the test. Balances and named fields are read and written on the server's User
 * under the FutureServer.running lock.
 */
package com.alronix.future.server;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libdata.datasource.remote.ContactDataSource;
import com.alronix.future.libdata.datasource.remote.FriendshipDataSource;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.param.GiftParam;
import com.alronix.future.libdata.param.RoomGiftParam;
import com.alronix.future.libdata.vo.NewFriendsVO;
import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;

import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

/** A wallet test's user, made in the server stand-in's state with some 元宝; use() puts their session where login puts it. */
public class WalletUser {
    private final User user;
    public final long id;
    public final String memberId;
    public final String nickname;

    public WalletUser(String nickname, int yuanbao) {
        Answer.server();
        synchronized (FutureServer.running) {
            Accounts accounts = FutureServer.running.accounts;
            user = new User();
            // Ids follow the account count, so the second user made gets id 2, member id 800002,
            // mobile 13600000002 and a nickname ending in 2, which keeps nicknames distinct when
            // tests reuse one.
            user.id = accounts.users.size() + 1;
            user.memberId = String.valueOf(800000 + user.id);
            user.mobile = String.valueOf(13600000000L + user.id); // apart from the phones Steps registers
            user.nickname = nickname + user.id;
            user.imSign = "sig";
            user.rechargeMoney = BigDecimal.valueOf(yuanbao);
            user.token = UUID.randomUUID().toString();
            accounts.users.add(user);
            accounts.byToken.put(user.token, user);
            ImCloud.setNickName("yihou_" + user.id, user.nickname); // as register imports the account into IM
        }
        // Copied once so these fields can be read without the lock. Balances are not copied;
        // yuanbao and income read them live.
        this.id = user.id;
        this.memberId = user.memberId;
        this.nickname = user.nickname;
    }

    public void use() {
        SPUtils sp = FutureApplication.getSpUtils();
        sp.put("token", user.token, true);
        sp.put("user_id", String.valueOf(user.id));
        sp.put("member_id", memberId);
        sp.put("nick_name", nickname);
        // The stored balance is taken from the server's current value on each use, so it reflects
        // gifts and rewards since construction.
        sp.put("charge_remain", yuanbao().toPlainString());
        TIMManager.getInstance().login("yihou_" + user.id, "sig", new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
    }

    /** Asks other to be friends (as the profile page does), which other agrees to in their new friends list. */
    public void befriend(WalletUser other) {
        use();
        Answer<Boolean> sent = new Answer<>();
        // The request carries other's id and a greeting naming this user. sent.get waits for the
        // server to accept it before the phone switches to other.
        new FriendshipDataSource(null).add(other.id, "我是" + nickname, sent);
        sent.get();
        other.agree();
    }

    /** Agrees to the newest request in this user's new friends list: a friend's, or one to join their group. */
    public void agree() {
        use();
        ContactDataSource contacts = new ContactDataSource(null);
        Answer<List<NewFriendsVO>> requests = new Answer<>();
        contacts.getNewFriendsList(requests);
        Answer<Boolean> agreed = new Answer<>();
        // Agrees to the list's first entry; an empty list throws IndexOutOfBoundsException here.
        contacts.agreeNewFriend(requests.get().get(0).getId(), agreed);
        agreed.get();
    }

    /** Gives quantity of the gift to another user in a chat, as the chat's gift panel does. */
    public void give(WalletUser to, long giftId, int quantity) {
        use();
        GiftParam param = new GiftParam();
        param.setReceiveUserId(to.id);
        param.setGiftId(giftId);
        param.setQuantity(quantity);
        Answer<Boolean> sent = new Answer<>();
        // A refused gift fails the test inside Answer.get instead of returning.
        GiftPresenter.getInstance().sendGift(param, sent);
        sent.get();
    }

    /** A reward for a recharge of a user this one invited (51 充值奖励), as the backend credits it once the payment arrives. */
    public void rewardedFor(WalletUser invitee, int money) {
        synchronized (FutureServer.running) {
            // Credited straight into the server's state with type 51, with no request from the
            // phone.
            Wallet.reward(user, invitee.user, 51, BigDecimal.valueOf(money));
        }
    }

    /** Gives quantity of the gift to another user in a room, as the room's gift panel does. */
    public void giveInRoom(long roomId, WalletUser to, long giftId, int quantity) {
        use();
        RoomGiftParam param = new RoomGiftParam();
        param.setBusinessType(1);
        param.setBusinessId(roomId);
        param.setGiftId(giftId);
        param.setQuantity(quantity);
        // The receivers are a list; here it holds just the one user.
        param.setReceiveUserIds(List.of(to.id));
        Answer<Boolean> given = new Answer<>();
        new RoomDataSource(null).liveLargess(param, given);
        given.get();
    }

    public BigDecimal yuanbao() {
        synchronized (FutureServer.running) {
            return user.rechargeMoney;
        }
    }

    public BigDecimal income() {
        synchronized (FutureServer.running) {
            return user.incomeMoney;
        }
    }

    /** A field of this user as the server keeps it (its name in the server's User). */
    public Object get(String field) {
        synchronized (FutureServer.running) {
            // Reads the field by name through reflection, so a misspelled name fails only at run
            // time.
            return ReflectionHelpers.getField(user, field);
        }
    }

    /** Sets a field of this user in the server's state, as other users' actions or an earlier session would have. */
    public void set(String field, Object value) {
        synchronized (FutureServer.running) {
            ReflectionHelpers.setField(user, field, value);
        }
    }

    /** Whether the session of use() is still open on the server. */
    public boolean signedIn() {
        synchronized (FutureServer.running) {
            // Compared by identity: the session counts as open only while the token still maps to
            // this same User object, so a token that was removed or reassigned reads as signed
            // out.
            return FutureServer.running.accounts.byToken.get(user.token) == user;
        }
    }

    /** The number of users the server holds. */
    public static int count() {
        synchronized (FutureServer.running) {
            return FutureServer.running.accounts.users.size();
        }
    }
}
