/*
 * Supplies the concrete database behind FutureRoomDataBase. It tells Room how to create, drop and
 * verify the five tables of schema version 4, names the tables whose writes are reported to
 * observers, and hands out one lazily built DAO per type. createOpenHelper wraps a RoomOpenHelper
 * delegate in the SQLite open helper taken from the configuration. The delegate runs
 * createAllTables when the file is new and validateMigration after migrations; on every open it
 * stores the connection and starts the invalidation tracker. The DAO fields are shared across
 * threads and filled under this object's lock on first request.
 */
package com.alronix.future.libdata.persistent.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alronix.future.libdata.persistent.dao.FriendRemarkDao;
import com.alronix.future.libdata.persistent.dao.FriendRemarkDao_Impl;
import com.alronix.future.libdata.persistent.dao.GiftMsgDao;
import com.alronix.future.libdata.persistent.dao.GiftMsgDao_Impl;
import com.alronix.future.libdata.persistent.dao.LocalSearchDao;
import com.alronix.future.libdata.persistent.dao.LocalSearchDao_Impl;
import com.alronix.future.libdata.persistent.dao.MomentsNoticeDao;
import com.alronix.future.libdata.persistent.dao.MomentsNoticeDao_Impl;
import com.alronix.future.libdata.persistent.dao.PacketCacheDao;
import com.alronix.future.libdata.persistent.dao.PacketCacheDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FutureRoomDataBase_Impl extends FutureRoomDataBase {
    // Cached DAO instances, null until the matching getter first runs; volatile so a thread
    // reading outside the lock sees a fully constructed object.
    private volatile GiftMsgDao _giftMsgDao;

    private volatile FriendRemarkDao _friendRemarkDao;

    private volatile MomentsNoticeDao _momentsNoticeDao;

    private volatile PacketCacheDao _packetCacheDao;

    private volatile LocalSearchDao _localSearchDao;

    // Builds the helper Room uses for its connections. The delegate carries version 4, the same
    // number declared on FutureRoomDataBase. The two strings passed after it are the schema hashes
    // RoomOpenHelper compares with the row in room_master_table when it opens an existing file, so
    // a file whose stored hash matches neither fails to open. The first string is the one
    // createAllTables writes.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FansChatMsg` (`id` TEXT NOT NULL, `status` INTEGER NOT NULL, `sessionId` TEXT, `curLoginId` INTEGER, `content` TEXT, `faceUrl` TEXT, `fromNickname` TEXT, `fromUserId` TEXT, `giftGoldCoin` TEXT, `giftId` TEXT, `giftName` TEXT, `greeting` TEXT, `isFree` TEXT, `msgType` TEXT, `pictureUrl` TEXT, `quantity` TEXT, `toNickname` TEXT, `toUserId` TEXT, `sendTime` TEXT, `isSelf` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The index name and column must stay as validateMigration lists them for
                // FansChatMsg.
                _db.execSQL("CREATE  INDEX `index_FansChatMsg_sessionId` ON `FansChatMsg` (`sessionId`)");
                // Composite key: one remark per (loginId, friendId) pair; validateMigration gives
                // these columns key positions 1 and 2.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendRemark` (`loginId` TEXT NOT NULL, `friendId` TEXT NOT NULL, `remark` TEXT, PRIMARY KEY(`loginId`, `friendId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `moment_notice` (`id` INTEGER NOT NULL, `content` TEXT, `faceUrl` TEXT, `isIncludePicture` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `nickname` TEXT, `operateTime` INTEGER NOT NULL, `operateType` INTEGER NOT NULL, `originalTopicId` INTEGER NOT NULL, `pictureUrl` TEXT, `topicId` INTEGER NOT NULL, `topicType` INTEGER NOT NULL, `topicUserId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `packet_click` (`id` INTEGER NOT NULL, `conversation` TEXT, PRIMARY KEY(`id`))");
                // AUTOINCREMENT means SQLite never hands out an id again, even after its row is
                // deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed key 42 with OR REPLACE keeps exactly one row holding the schema hash that
                // later opens are checked against.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6a2a340ef93963ae853d08dbdab7cd8e\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `FansChatMsg`");
                _db.execSQL("DROP TABLE IF EXISTS `FriendRemark`");
                _db.execSQL("DROP TABLE IF EXISTS `moment_notice`");
                _db.execSQL("DROP TABLE IF EXISTS `packet_click`");
                _db.execSQL("DROP TABLE IF EXISTS `search_history`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Map capacity matches the column count, 21.
                final HashMap<String, TableInfo.Column> _columnsFansChatMsg = new HashMap<String, TableInfo.Column>(21);
                _columnsFansChatMsg.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsFansChatMsg.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsFansChatMsg.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0));
                _columnsFansChatMsg.put("curLoginId", new TableInfo.Column("curLoginId", "INTEGER", false, 0));
                _columnsFansChatMsg.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsFansChatMsg.put("faceUrl", new TableInfo.Column("faceUrl", "TEXT", false, 0));
                _columnsFansChatMsg.put("fromNickname", new TableInfo.Column("fromNickname", "TEXT", false, 0));
                _columnsFansChatMsg.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", false, 0));
                _columnsFansChatMsg.put("giftGoldCoin", new TableInfo.Column("giftGoldCoin", "TEXT", false, 0));
                _columnsFansChatMsg.put("giftId", new TableInfo.Column("giftId", "TEXT", false, 0));
                _columnsFansChatMsg.put("giftName", new TableInfo.Column("giftName", "TEXT", false, 0));
                _columnsFansChatMsg.put("greeting", new TableInfo.Column("greeting", "TEXT", false, 0));
                _columnsFansChatMsg.put("isFree", new TableInfo.Column("isFree", "TEXT", false, 0));
                _columnsFansChatMsg.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0));
                _columnsFansChatMsg.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0));
                _columnsFansChatMsg.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0));
                _columnsFansChatMsg.put("toNickname", new TableInfo.Column("toNickname", "TEXT", false, 0));
                _columnsFansChatMsg.put("toUserId", new TableInfo.Column("toUserId", "TEXT", false, 0));
                _columnsFansChatMsg.put("sendTime", new TableInfo.Column("sendTime", "TEXT", false, 0));
                _columnsFansChatMsg.put("isSelf", new TableInfo.Column("isSelf", "INTEGER", true, 0));
                _columnsFansChatMsg.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFansChatMsg = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFansChatMsg = new HashSet<TableInfo.Index>(1);
                // false marks the sessionId index as non-unique.
                _indicesFansChatMsg.add(new TableInfo.Index("index_FansChatMsg_sessionId", false, Arrays.asList("sessionId")));
                final TableInfo _infoFansChatMsg = new TableInfo("FansChatMsg", _columnsFansChatMsg, _foreignKeysFansChatMsg, _indicesFansChatMsg);
                final TableInfo _existingFansChatMsg = TableInfo.read(_db, "FansChatMsg");
                // A mismatch stops the open here instead of letting DAO queries hit a wrong schema
                // later.
                if (! _infoFansChatMsg.equals(_existingFansChatMsg)) {
                    throw new IllegalStateException("Migration didn't properly handle FansChatMsg(com.alronix.future.libdata.persistent.FansChatMsg).\n"
                            + " Expected:\n" + _infoFansChatMsg + "\n"
                            + " Found:\n" + _existingFansChatMsg);
                }
                final HashMap<String, TableInfo.Column> _columnsFriendRemark = new HashMap<String, TableInfo.Column>(3);
                _columnsFriendRemark.put("loginId", new TableInfo.Column("loginId", "TEXT", true, 1));
                _columnsFriendRemark.put("friendId", new TableInfo.Column("friendId", "TEXT", true, 2));
                _columnsFriendRemark.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFriendRemark = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFriendRemark = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFriendRemark = new TableInfo("FriendRemark", _columnsFriendRemark, _foreignKeysFriendRemark, _indicesFriendRemark);
                final TableInfo _existingFriendRemark = TableInfo.read(_db, "FriendRemark");
                if (! _infoFriendRemark.equals(_existingFriendRemark)) {
                    throw new IllegalStateException("Migration didn't properly handle FriendRemark(com.alronix.future.libdata.persistent.FriendRemark).\n"
                            + " Expected:\n" + _infoFriendRemark + "\n"
                            + " Found:\n" + _existingFriendRemark);
                }
                final HashMap<String, TableInfo.Column> _columnsMomentNotice = new HashMap<String, TableInfo.Column>(14);
                _columnsMomentNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMomentNotice.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsMomentNotice.put("faceUrl", new TableInfo.Column("faceUrl", "TEXT", false, 0));
                _columnsMomentNotice.put("isIncludePicture", new TableInfo.Column("isIncludePicture", "INTEGER", true, 0));
                _columnsMomentNotice.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
                _columnsMomentNotice.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
                _columnsMomentNotice.put("operateTime", new TableInfo.Column("operateTime", "INTEGER", true, 0));
                _columnsMomentNotice.put("operateType", new TableInfo.Column("operateType", "INTEGER", true, 0));
                _columnsMomentNotice.put("originalTopicId", new TableInfo.Column("originalTopicId", "INTEGER", true, 0));
                _columnsMomentNotice.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0));
                _columnsMomentNotice.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0));
                _columnsMomentNotice.put("topicType", new TableInfo.Column("topicType", "INTEGER", true, 0));
                _columnsMomentNotice.put("topicUserId", new TableInfo.Column("topicUserId", "INTEGER", true, 0));
                _columnsMomentNotice.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMomentNotice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMomentNotice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMomentNotice = new TableInfo("moment_notice", _columnsMomentNotice, _foreignKeysMomentNotice, _indicesMomentNotice);
                final TableInfo _existingMomentNotice = TableInfo.read(_db, "moment_notice");
                if (! _infoMomentNotice.equals(_existingMomentNotice)) {
                    throw new IllegalStateException("Migration didn't properly handle moment_notice(com.alronix.future.libdata.vo.MyMomentsNoticeVO).\n"
                            + " Expected:\n" + _infoMomentNotice + "\n"
                            + " Found:\n" + _existingMomentNotice);
                }
                final HashMap<String, TableInfo.Column> _columnsPacketClick = new HashMap<String, TableInfo.Column>(2);
                _columnsPacketClick.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPacketClick.put("conversation", new TableInfo.Column("conversation", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPacketClick = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPacketClick = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPacketClick = new TableInfo("packet_click", _columnsPacketClick, _foreignKeysPacketClick, _indicesPacketClick);
                final TableInfo _existingPacketClick = TableInfo.read(_db, "packet_click");
                if (! _infoPacketClick.equals(_existingPacketClick)) {
                    throw new IllegalStateException("Migration didn't properly handle packet_click(com.alronix.future.libdata.entity.PacketClickCache).\n"
                            + " Expected:\n" + _infoPacketClick + "\n"
                            + " Found:\n" + _existingPacketClick);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
                // The id is the only key column, so its position is 1; all four columns must be
                // NOT NULL, as the migration declares them.
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSearchHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0));
                _columnsSearchHistory.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                _columnsSearchHistory.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
                if (! _infoSearchHistory.equals(_existingSearchHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle search_history(com.alronix.future.libdata.vo.LocalSearchVO).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
            }
        }, "6a2a340ef93963ae853d08dbdab7cd8e", "d984e47055b083405cd52a33f6229b6a");
        // Uses the file name from the configuration, future.db when built through getInstance, and
        // installs the RoomOpenHelper callback that performs the create, migrate and validate
        // steps above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "FansChatMsg","FriendRemark","moment_notice","packet_click","search_history");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so either every table is emptied or none is,
            // and observers see a single change.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FansChatMsg`");
            _db.execSQL("DELETE FROM `FriendRemark`");
            _db.execSQL("DELETE FROM `moment_notice`");
            _db.execSQL("DELETE FROM `packet_click`");
            _db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint copies write-ahead-log content back into the main file before
            // VACUUM, and the cursor is closed at once because only the side effect matters.
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Double-checked lazy creation: once the field is set, callers return it without locking. The
    // recheck under the lock makes two threads racing on first use receive the same instance. The
    // other DAO getters below follow the same pattern.
    @Override
    public GiftMsgDao giftMsgDao() {
        if (_giftMsgDao != null) {
            return _giftMsgDao;
        } else {
            synchronized(this) {
                if(_giftMsgDao == null) {
                    _giftMsgDao = new GiftMsgDao_Impl(this);
                }
                return _giftMsgDao;
            }
        }
    }

    @Override
    public FriendRemarkDao friendRemarkDao() {
        if (_friendRemarkDao != null) {
            return _friendRemarkDao;
        } else {
            synchronized(this) {
                if(_friendRemarkDao == null) {
                    _friendRemarkDao = new FriendRemarkDao_Impl(this);
                }
                return _friendRemarkDao;
            }
        }
    }

    @Override
    public MomentsNoticeDao momentsNoticeDao() {
        if (_momentsNoticeDao != null) {
            return _momentsNoticeDao;
        } else {
            synchronized(this) {
                if(_momentsNoticeDao == null) {
                    _momentsNoticeDao = new MomentsNoticeDao_Impl(this);
                }
                return _momentsNoticeDao;
            }
        }
    }

    @Override
    public PacketCacheDao packetCacheDao() {
        if (_packetCacheDao != null) {
            return _packetCacheDao;
        } else {
            synchronized(this) {
                if(_packetCacheDao == null) {
                    _packetCacheDao = new PacketCacheDao_Impl(this);
                }
                return _packetCacheDao;
            }
        }
    }

    @Override
    public LocalSearchDao searchHistoryDao() {
        if (_localSearchDao != null) {
            return _localSearchDao;
        } else {
            synchronized(this) {
                if(_localSearchDao == null) {
                    _localSearchDao = new LocalSearchDao_Impl(this);
                }
                return _localSearchDao;
            }
        }
    }
}
