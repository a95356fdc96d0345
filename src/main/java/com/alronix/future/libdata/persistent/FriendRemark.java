/*
 * Room entity for friend remarks with public fields, so Room reads them directly; the pair of ids
 * is the key, giving one remark per login and friend.
 */
package com.alronix.future.libdata.persistent;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A remark the login user gave a friend, keyed by both ids in Room's FriendRemark table.
 */
@Entity(primaryKeys = {"loginId", "friendId"})
public class FriendRemark {
    @NonNull
    public String loginId;
    @NonNull
    public String friendId;
    public String remark;

    public FriendRemark(@NonNull String loginId, @NonNull String friendId, String remark) {
        this.loginId = loginId;
        this.friendId = friendId;
        this.remark = remark;
    }
}
