/*
 * Implements GiftMsgDao on a RoomDatabase: one insertion adapter writes a FansChatMsg into 21
 * columns, and two reads rebuild messages from rows through the FansChatMsg setters. Both reads
 * are Flowables from RxRoom, which reruns the query each time the FansChatMsg table is
 * invalidated, so each bound statement lives as long as its Callable and is released in finalize.
 * The reads bind the login id as a plain long, while the insert takes it from a nullable Long.
 * isSelf is written as 1 or 0 and read back as true for any nonzero value.
 */
package com.alronix.future.libdata.persistent.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alronix.future.libdata.persistent.FansChatMsg;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GiftMsgDao_Impl implements GiftMsgDao {
    // Runs each statement and transaction, and tracks the table invalidations that make RxRoom
    // rerun the two reads.
    private final RoomDatabase __db;

    // Created once in the constructor and reused by every insertGiftMsg call; it compiles the SQL
    // from createQuery and fills it through bind.
    private final EntityInsertionAdapter<FansChatMsg> __insertionAdapterOfFansChatMsg;

    public GiftMsgDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter is tied to this database; createQuery supplies the statement text
        // and bind fills one message into it.
        this.__insertionAdapterOfFansChatMsg = new EntityInsertionAdapter<FansChatMsg>(__db) {
            @Override
            public String createQuery() {
                // The 21 listed columns fix the 1-based slots in bind: id 1, status 2, sessionId
                // 3, curLoginId 4, content 5, and so on through isSelf 20 and timeStamp 21. A
                // column added here needs a bind call at the same slot and a read in both query
                // mappers.
                return "INSERT OR REPLACE INTO `FansChatMsg`(`id`,`status`,`sessionId`,`curLoginId`,`content`,`faceUrl`,`fromNickname`,`fromUserId`,`giftGoldCoin`,`giftId`,`giftName`,`greeting`,`isFree`,`msgType`,`pictureUrl`,`quantity`,`toNickname`,`toUserId`,`sendTime`,`isSelf`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FansChatMsg value) {
                // Strings are bound as SQL NULL when null and as text otherwise; the same check
                // repeats for every String field through slot 19.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // status is bound straight from getStatus with bindLong and no null check.
                stmt.bindLong(2, value.getStatus());
                if (value.getSessionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSessionId());
                }
                // curLoginId is nullable here, unlike the long loginId the reads take. A row
                // stored with NULL here matches no curLoginId = ? filter, so neither read returns
                // it.
                if (value.getCurLoginId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getCurLoginId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContent());
                }
                if (value.getFaceUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFaceUrl());
                }
                if (value.getFromNickname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFromNickname());
                }
                if (value.getFromUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFromUserId());
                }
                // giftGoldCoin, giftId, giftName and the remaining fields up to sendTime are all
                // stored as text, in slots 9 to 19.
                if (value.getGiftGoldCoin() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGiftGoldCoin());
                }
                if (value.getGiftId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getGiftId());
                }
                if (value.getGiftName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGiftName());
                }
                if (value.getGreeting() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getGreeting());
                }
                if (value.getIsFree() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIsFree());
                }
                if (value.getMsgType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMsgType());
                }
                if (value.getPictureUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPictureUrl());
                }
                if (value.getQuantity() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getQuantity());
                }
                if (value.getToNickname() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getToNickname());
                }
                if (value.getToUserId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getToUserId());
                }
                if (value.getSendTime() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSendTime());
                }
                // isSelf is stored as an integer, true as 1 and false as 0, which matches the
                // nonzero test the readers apply.
                final int _tmp;
                _tmp = value.isSelf() ? 1 : 0;
                stmt.bindLong(20, _tmp);
                // timeStamp is bound as a long with no null check; getLastChatMsg sorts on this
                // column.
                stmt.bindLong(21, value.getTimeStamp());
            }
        };
    }

    @Override
    public void insertGiftMsg(FansChatMsg fansChatMsg) {
        // The insert runs in its own transaction. setTransactionSuccessful must come before
        // endTransaction for the insert to commit. An exception skips that call, so the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
            // With INSERT OR REPLACE, a row that clashes on a unique or primary key is deleted and
            // this message is written in its place.
            __insertionAdapterOfFansChatMsg.insert(fansChatMsg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<FansChatMsg>> getChatMsgs(long loginId, String peer) {
        // The query has no ORDER BY, so the list order is whatever SQLite returns, not a time
        // order.
        final String _sql = "select * from FansChatMsg where curLoginId=? and sessionId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // loginId is a primitive, so slot 1 always holds a number. Only peer, matched against
        // sessionId in slot 2, can be NULL, and a null peer matches no row.
        _statement.bindLong(_argIndex, loginId);
        _argIndex = 2;
        if (peer == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, peer);
        }
        // Each invalidation of FansChatMsg reruns call with the same bound statement and emits a
        // fresh list. Unlike the single-row read, an empty result is still emitted, as an empty
        // list.
        return RxRoom.createFlowable(__db, new String[]{"FansChatMsg"}, new Callable<List<FansChatMsg>>() {
            @Override
            public List<FansChatMsg> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // All 21 indices are looked up by name once per run, before the row loop,
                    // because select * returns columns in table order. A column absent from the
                    // table makes getColumnIndexOrThrow throw IllegalArgumentException.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
                    final int _cursorIndexOfCurLoginId = _cursor.getColumnIndexOrThrow("curLoginId");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
                    final int _cursorIndexOfFromNickname = _cursor.getColumnIndexOrThrow("fromNickname");
                    final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("fromUserId");
                    final int _cursorIndexOfGiftGoldCoin = _cursor.getColumnIndexOrThrow("giftGoldCoin");
                    final int _cursorIndexOfGiftId = _cursor.getColumnIndexOrThrow("giftId");
                    final int _cursorIndexOfGiftName = _cursor.getColumnIndexOrThrow("giftName");
                    final int _cursorIndexOfGreeting = _cursor.getColumnIndexOrThrow("greeting");
                    final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
                    final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
                    final int _cursorIndexOfPictureUrl = _cursor.getColumnIndexOrThrow("pictureUrl");
                    final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
                    final int _cursorIndexOfToNickname = _cursor.getColumnIndexOrThrow("toNickname");
                    final int _cursorIndexOfToUserId = _cursor.getColumnIndexOrThrow("toUserId");
                    final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
                    final int _cursorIndexOfIsSelf = _cursor.getColumnIndexOrThrow("isSelf");
                    final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
                    // getCount supplies the row count, which is used only as the list's initial
                    // capacity.
                    final List<FansChatMsg> _result = new ArrayList<FansChatMsg>(_cursor.getCount());
                    // Each row becomes one FansChatMsg built with the no-argument constructor and
                    // filled field by field through its setters, in the same column order the
                    // insert uses.
                    while (_cursor.moveToNext()) {
                        final FansChatMsg _item;
                        _item = new FansChatMsg();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpStatus;
                        // status comes back through getInt, mirroring the bindLong write.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpSessionId;
                        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                        _item.setSessionId(_tmpSessionId);
                        final Long _tmpCurLoginId;
                        if (_cursor.isNull(_cursorIndexOfCurLoginId)) {
                            _tmpCurLoginId = null;
                        } else {
                            _tmpCurLoginId = _cursor.getLong(_cursorIndexOfCurLoginId);
                        }
                        _item.setCurLoginId(_tmpCurLoginId);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final String _tmpFaceUrl;
                        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
                        _item.setFaceUrl(_tmpFaceUrl);
                        final String _tmpFromNickname;
                        _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
                        _item.setFromNickname(_tmpFromNickname);
                        final String _tmpFromUserId;
                        _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
                        _item.setFromUserId(_tmpFromUserId);
                        final String _tmpGiftGoldCoin;
                        _tmpGiftGoldCoin = _cursor.getString(_cursorIndexOfGiftGoldCoin);
                        _item.setGiftGoldCoin(_tmpGiftGoldCoin);
                        final String _tmpGiftId;
                        _tmpGiftId = _cursor.getString(_cursorIndexOfGiftId);
                        _item.setGiftId(_tmpGiftId);
                        final String _tmpGiftName;
                        _tmpGiftName = _cursor.getString(_cursorIndexOfGiftName);
                        _item.setGiftName(_tmpGiftName);
                        final String _tmpGreeting;
                        _tmpGreeting = _cursor.getString(_cursorIndexOfGreeting);
                        _item.setGreeting(_tmpGreeting);
                        final String _tmpIsFree;
                        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
                        _item.setIsFree(_tmpIsFree);
                        final String _tmpMsgType;
                        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                        _item.setMsgType(_tmpMsgType);
                        final String _tmpPictureUrl;
                        _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                        _item.setPictureUrl(_tmpPictureUrl);
                        final String _tmpQuantity;
                        _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
                        _item.setQuantity(_tmpQuantity);
                        final String _tmpToNickname;
                        _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
                        _item.setToNickname(_tmpToNickname);
                        final String _tmpToUserId;
                        _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
                        _item.setToUserId(_tmpToUserId);
                        final String _tmpSendTime;
                        _tmpSendTime = _cursor.getString(_cursorIndexOfSendTime);
                        _item.setSendTime(_tmpSendTime);
                        final boolean _tmpIsSelf;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
                        // Any nonzero stored value reads back as true: 1 gives true and 0 gives
                        // false.
                        _tmpIsSelf = _tmp != 0;
                        _item.setSelf(_tmpIsSelf);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        // timeStamp is read as a primitive long with no NULL check.
                        _item.setTimeStamp(_tmpTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, including when mapping throws, while
                    // the statement stays bound for the next rerun.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<FansChatMsg> getLastChatMsg(long loginId) {
        // Picks the newest message for the login by sorting rows on timeStamp, descending, and
        // keeping the first. For timestamps 100, 250 and 180 the 250 row wins; when two rows share
        // the top timestamp, the query does not fix which one is returned.
        final String _sql = "select * from FansChatMsg where curLoginId=?  order by  timeStamp DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only curLoginId is filtered, so the result spans every session of that login.
        _statement.bindLong(_argIndex, loginId);
        // When no row matches, call returns null. RxJava streams carry no nulls, so that run emits
        // nothing, and subscribers get no item until the login has a message.
        return RxRoom.createFlowable(__db, new String[]{"FansChatMsg"}, new Callable<FansChatMsg>() {
            @Override
            public FansChatMsg call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Indices are resolved the same way as in getChatMsgs, by name before any row
                    // is read, and a lookup throws if a column is absent.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
                    final int _cursorIndexOfCurLoginId = _cursor.getColumnIndexOrThrow("curLoginId");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
                    final int _cursorIndexOfFromNickname = _cursor.getColumnIndexOrThrow("fromNickname");
                    final int _cursorIndexOfFromUserId = _cursor.getColumnIndexOrThrow("fromUserId");
                    final int _cursorIndexOfGiftGoldCoin = _cursor.getColumnIndexOrThrow("giftGoldCoin");
                    final int _cursorIndexOfGiftId = _cursor.getColumnIndexOrThrow("giftId");
                    final int _cursorIndexOfGiftName = _cursor.getColumnIndexOrThrow("giftName");
                    final int _cursorIndexOfGreeting = _cursor.getColumnIndexOrThrow("greeting");
                    final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
                    final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
                    final int _cursorIndexOfPictureUrl = _cursor.getColumnIndexOrThrow("pictureUrl");
                    final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
                    final int _cursorIndexOfToNickname = _cursor.getColumnIndexOrThrow("toNickname");
                    final int _cursorIndexOfToUserId = _cursor.getColumnIndexOrThrow("toUserId");
                    final int _cursorIndexOfSendTime = _cursor.getColumnIndexOrThrow("sendTime");
                    final int _cursorIndexOfIsSelf = _cursor.getColumnIndexOrThrow("isSelf");
                    final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
                    final FansChatMsg _result;
                    // limit 1 allows at most one row, so moveToFirst fails only when the login has
                    // no messages.
                    if (_cursor.moveToFirst()) {
                        // The mapping matches getChatMsgs field for field, so a change to one
                        // mapper has to be copied to the other.
                        _result = new FansChatMsg();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _result.setStatus(_tmpStatus);
                        final String _tmpSessionId;
                        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                        _result.setSessionId(_tmpSessionId);
                        final Long _tmpCurLoginId;
                        if (_cursor.isNull(_cursorIndexOfCurLoginId)) {
                            _tmpCurLoginId = null;
                        } else {
                            _tmpCurLoginId = _cursor.getLong(_cursorIndexOfCurLoginId);
                        }
                        _result.setCurLoginId(_tmpCurLoginId);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _result.setContent(_tmpContent);
                        final String _tmpFaceUrl;
                        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
                        _result.setFaceUrl(_tmpFaceUrl);
                        final String _tmpFromNickname;
                        _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
                        _result.setFromNickname(_tmpFromNickname);
                        final String _tmpFromUserId;
                        _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
                        _result.setFromUserId(_tmpFromUserId);
                        final String _tmpGiftGoldCoin;
                        _tmpGiftGoldCoin = _cursor.getString(_cursorIndexOfGiftGoldCoin);
                        _result.setGiftGoldCoin(_tmpGiftGoldCoin);
                        final String _tmpGiftId;
                        _tmpGiftId = _cursor.getString(_cursorIndexOfGiftId);
                        _result.setGiftId(_tmpGiftId);
                        final String _tmpGiftName;
                        _tmpGiftName = _cursor.getString(_cursorIndexOfGiftName);
                        _result.setGiftName(_tmpGiftName);
                        final String _tmpGreeting;
                        _tmpGreeting = _cursor.getString(_cursorIndexOfGreeting);
                        _result.setGreeting(_tmpGreeting);
                        final String _tmpIsFree;
                        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
                        _result.setIsFree(_tmpIsFree);
                        final String _tmpMsgType;
                        _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                        _result.setMsgType(_tmpMsgType);
                        final String _tmpPictureUrl;
                        _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                        _result.setPictureUrl(_tmpPictureUrl);
                        final String _tmpQuantity;
                        _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
                        _result.setQuantity(_tmpQuantity);
                        final String _tmpToNickname;
                        _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
                        _result.setToNickname(_tmpToNickname);
                        final String _tmpToUserId;
                        _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
                        _result.setToUserId(_tmpToUserId);
                        final String _tmpSendTime;
                        _tmpSendTime = _cursor.getString(_cursorIndexOfSendTime);
                        _result.setSendTime(_tmpSendTime);
                        final boolean _tmpIsSelf;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
                        // isSelf uses the same nonzero test as getChatMsgs, so 1 gives true and 0
                        // gives false.
                        _tmpIsSelf = _tmp != 0;
                        _result.setSelf(_tmpIsSelf);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _result.setTimeStamp(_tmpTimeStamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor after every run, even if a column lookup throws; the
                    // statement is kept for reruns.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
