/*
 * Reads and writes the packet_click table, whose rows pair a numeric id with an optional
 * conversation string. insertPacketCache writes one row through a prepared INSERT OR REPLACE
 * inside a transaction. getPacketCache returns a Flowable that runs a select for one id, and runs
 * it again whenever Room's invalidation tracker reports a write to packet_click, so a later insert
 * reaches existing subscribers. Both methods go through the RoomDatabase passed to the
 * constructor.
 */
package com.alronix.future.libdata.persistent.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alronix.future.libdata.entity.PacketClickCache;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PacketCacheDao_Impl implements PacketCacheDao {
    private final RoomDatabase db;

    // Holds the insert SQL and the binding logic; built once in the constructor so every insert
    // reuses the same adapter.
    private final EntityInsertionAdapter insertionAdapterOfPacketClickCache;

    public PacketCacheDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfPacketClickCache = new EntityInsertionAdapter<PacketClickCache>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a repeated id overwrite rather than fail: inserting id 7 twice
                // leaves one row holding the second conversation value.
                return "INSERT OR REPLACE INTO `packet_click`(`id`,`conversation`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PacketClickCache value) {
                // Indexes follow the placeholder order in createQuery: 1 is id, 2 is conversation.
                stmt.bindLong(1, value.getId());
                // A null conversation is bound explicitly as SQL NULL; the column is nullable.
                if (value.getConversation() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getConversation());
                }
            }
        };
    }

    @Override
    public long insertPacketCache(PacketClickCache packetClickCache) {
        this.db.beginTransaction();
        try {
            long _result = this.insertionAdapterOfPacketClickCache.insertAndReturnId(packetClickCache);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Flowable<List<PacketClickCache>> getPacketCache(long id) {
        final String _sql = "select * from packet_click where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createFlowable(db, new String[]{"packet_click"}, new Callable<List<PacketClickCache>>() {
            @Override
            public List<PacketClickCache> call() throws Exception {
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfConversation = _cursor.getColumnIndexOrThrow("conversation");
                    // Sizes the list to the cursor's row count so it never has to grow.
                    final List<PacketClickCache> _result = new ArrayList<PacketClickCache>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PacketClickCache _item;
                        _item = new PacketClickCache();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpConversation;
                        // getString yields null for a NULL column, so a null conversation written
                        // by insertPacketCache reads back as null.
                        _tmpConversation = _cursor.getString(_cursorIndexOfConversation);
                        _item.setConversation(_tmpConversation);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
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
