/*
 * Implements the search-history DAO on a RoomDatabase by turning each call into SQL against
 * search_history. The constructor prepares one insert adapter and one shared delete statement,
 * which every later call reuses. Each write runs inside a transaction that rolls back if the
 * statement throws. The read is wrapped in a Flowable that reruns the query whenever
 * search_history changes and maps each cursor row into a LocalSearchVO.
 */
package com.alronix.future.libdata.persistent.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alronix.future.libdata.vo.LocalSearchVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LocalSearchDao_Impl implements LocalSearchDao {
  private final RoomDatabase __db;

  /**
   * Binds one LocalSearchVO into an INSERT OR REPLACE statement, so a row whose key clashes with a
   * stored one replaces it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocalSearchVO;

  /**
   * Compiled once and reused by deleteAllSearch; each call must acquire it and release it
   * afterwards so later calls can share it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearch;

  public LocalSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSearchVO = new EntityInsertionAdapter<LocalSearchVO>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entry whose id is still 0 is inserted with a
        // NULL id, which SQLite replaces with a fresh rowid when id is an integer primary key.
        return "INSERT OR REPLACE INTO `search_history`(`id`,`content`,`createTime`,`userId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSearchVO value) {
        // Positions follow the column list in the query: 1 id, 2 content, 3 createTime, 4 userId;
        // null strings are bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getCreateTime());
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(LocalSearchVO localSearchVO) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalSearchVO.insert(localSearchVO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSearch() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSearch.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the shared statement is not handed to another
      // caller while it is still in use.
      __preparedStmtOfDeleteAllSearch.release(_stmt);
    }
  }

  @Override
  public Flowable<List<LocalSearchVO>> getSearchHistory(String userId) {
    final String _sql = "select * from search_history where userId like ? "
        + "  group by content order by createTime desc limit 0 ,30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and LIKE against NULL is never true, so the stream then emits an
    // empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The Flowable runs the query on subscription and again whenever a write through this database
    // invalidates search_history.
    return RxRoom.createFlowable(__db, new String[]{"search_history"}, new Callable<List<LocalSearchVO>>() {
      @Override
      public List<LocalSearchVO> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          // Capacity is preset to the row count, which the LIMIT keeps at 30 or fewer.
          final List<LocalSearchVO> _result = new ArrayList<LocalSearchVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalSearchVO _item;
            _item = new LocalSearchVO();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this Callable is garbage-collected, because the
        // Flowable may rerun it any number of times.
        _statement.release();
      }
    });
  }
}
