/*
 * Implements FriendRemarkDao on a RoomDatabase by binding arguments into pooled RoomSQLiteQuery
 * statements and mapping cursor rows to strings or FriendRemark objects. Both inserts go through
 * one EntityInsertionAdapter inside a transaction. The Flowable reads hand a Callable to RxRoom,
 * which reruns it whenever the FriendRemark table changes, so their statement lives as long as
 * that Callable. The blocking reads query once and release the statement straight away. Every
 * string argument is bound as SQL NULL when it is null.
 */
package com.alronix.future.libdata.persistent.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alronix.future.libdata.persistent.FriendRemark;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendRemarkDao_Impl implements FriendRemarkDao {
    // Runs every statement and transaction here, and is the source of the table invalidations that
    // RxRoom watches.
    private final RoomDatabase __db;

    // Built once in the constructor and shared by both insert methods; it compiles the SQL from
    // createQuery and fills it through bind for each entity.
    private final EntityInsertionAdapter<FriendRemark> __insertionAdapterOfFriendRemark;

    public FriendRemarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFriendRemark = new EntityInsertionAdapter<FriendRemark>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the 1-based slots used in bind: loginId is 1, friendId 2
                // and remark 3.
                return "INSERT OR REPLACE INTO `FriendRemark`(`loginId`,`friendId`,`remark`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FriendRemark value) {
                // Each nullable field is bound as SQL NULL when it is null and as text otherwise;
                // the same check repeats for friendId and remark.
                if (value.loginId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.loginId);
                }
                if (value.friendId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.friendId);
                }
                if (value.remark == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.remark);
                }
            }
        };
    }

    @Override
    public void insertRemark(FriendRemark friendRemark) {
        // setTransactionSuccessful must run before endTransaction, or the insert is rolled back.
        // If insert throws, the finally block still ends the transaction without success, so
        // nothing is committed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFriendRemark.insert(friendRemark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertRemarks(List<FriendRemark> friendRemarks) {
        // The whole list is written in one transaction, so if any row fails, none of the list is
        // kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFriendRemark.insert(friendRemarks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<String> getRemakr(String loginId, String friendId) {
        final String _sql = "select remark from FriendRemark where loginId=? and friendId = ?";
        // acquire takes the SQL and its number of ? slots and draws a statement from Room's pool;
        // release returns the statement to that pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null loginId binds NULL, and loginId = NULL is never true in SQL, so such a call
        // matches no rows.
        if (loginId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, loginId);
        }
        _argIndex = 2;
        if (friendId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, friendId);
        }
        // The table array tells RxRoom which table's changes rerun call, and each rerun queries
        // with this same bound statement. RxJava streams carry no nulls, so a run that finds no
        // row emits nothing, and subscribers get no item until a remark exists.
        return RxRoom.createFlowable(__db, new String[]{"FriendRemark"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final String _result;
                    // Only the first matching row is read; column 0 is remark, the sole selected
                    // column.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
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

    @Override
    public Flowable<List<String>> getRemakrs(String loginId, List<String> friendIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select remark from FriendRemark where loginId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and friendId in (");
        // friendIds must be non-null; its size sets both the number of placeholders and the
        // argument count.
        final int _inputSize = friendIds.size();
        // For three ids the SQL ends with in (?,?,?) and _argCount is 1 + 3 = 4.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (loginId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, loginId);
        }
        // Friend ids fill slots 2 through 1 + size in list order; a null entry binds NULL and so
        // matches no row.
        _argIndex = 2;
        for (String _item : friendIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return RxRoom.createFlowable(__db, new String[]{"FriendRemark"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // getCount sizes the list up front, and each matching row adds its remark, so
                    // the list can be shorter than friendIds.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(0);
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

    @Override
    public FriendRemark getFriendRemark(String loginId, String friendId) {
        final String _sql = "select * from FriendRemark where loginId=? and friendId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (loginId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, loginId);
        }
        _argIndex = 2;
        if (friendId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, friendId);
        }
        // Blocking read: the query runs once on the calling thread, so the statement is released
        // in the same finally block as the cursor.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are found by name because select * yields them in table order; a missing
            // column makes getColumnIndexOrThrow throw IllegalArgumentException.
            final int _cursorIndexOfLoginId = _cursor.getColumnIndexOrThrow("loginId");
            final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final FriendRemark _result;
            // With no matching row the method returns null; when several rows match, only the
            // first is mapped.
            if (_cursor.moveToFirst()) {
                final String _tmpLoginId;
                _tmpLoginId = _cursor.getString(_cursorIndexOfLoginId);
                final String _tmpFriendId;
                _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
                final String _tmpRemark;
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                // Values go to the three-argument constructor in the order loginId, friendId,
                // remark.
                _result = new FriendRemark(_tmpLoginId,_tmpFriendId,_tmpRemark);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<FriendRemark> getFriend(String loginId, String friendId) {
        final String _sql = "select * from FriendRemark where loginId=? and friendId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (loginId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, loginId);
        }
        _argIndex = 2;
        if (friendId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, friendId);
        }
        // Uses the same row mapping as getFriendRemark but reruns on each FriendRemark change; a
        // missing row yields no emission instead of null.
        return RxRoom.createFlowable(__db, new String[]{"FriendRemark"}, new Callable<FriendRemark>() {
            @Override
            public FriendRemark call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfLoginId = _cursor.getColumnIndexOrThrow("loginId");
                    final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
                    final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
                    final FriendRemark _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpLoginId;
                        _tmpLoginId = _cursor.getString(_cursorIndexOfLoginId);
                        final String _tmpFriendId;
                        _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
                        final String _tmpRemark;
                        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        _result = new FriendRemark(_tmpLoginId,_tmpFriendId,_tmpRemark);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor closes after each run, while the statement stays bound for the
                    // next one.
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
    public String getSingleRemark(String loginId, String friendId) {
        final String _sql = "select remark from FriendRemark where loginId=? and friendId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (loginId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, loginId);
        }
        _argIndex = 2;
        if (friendId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, friendId);
        }
        // Blocking counterpart of getRemakr: one query on the calling thread, returning null when
        // no row matches.
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
