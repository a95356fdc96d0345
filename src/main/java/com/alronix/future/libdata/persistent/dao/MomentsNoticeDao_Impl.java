/*
 * Implements the moment-notice DAO over a RoomDatabase, mapping MyMomentsNoticeVO objects to and
 * from the fourteen columns of moment_notice. The constructor builds one insert adapter, one
 * delete adapter, one update adapter and three shared statements; these are held for the life of
 * the object and reused by every call. Each write opens a transaction, commits only after its
 * statement succeeds, and otherwise rolls back in the finally block. The two list reads return
 * Flowables that query again whenever moment_notice changes, while queryUnReadCount runs once,
 * synchronously, on the caller's thread.
 */
package com.alronix.future.libdata.persistent.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MomentsNoticeDao_Impl implements MomentsNoticeDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter: a notice whose id already exists overwrites the stored row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyMomentsNoticeVO;

  /**
   * Deletes by primary key alone; every other field of the passed notice is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMyMomentsNoticeVO;

  /**
   * Rewrites every column of the row whose id matches the notice's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMyMomentsNoticeVO;

  /**
   * Compiled once and reused by readNotice; each call acquires it, binds the id, and releases it
   * after the transaction ends.
   */
  private final SharedSQLiteStatement __preparedStmtOfReadNotice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNoticeById;

  /**
   * Has no parameters, so deleteAll binds nothing before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MomentsNoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyMomentsNoticeVO = new EntityInsertionAdapter<MyMomentsNoticeVO>(__db) {
      @Override
      public String createQuery() {
        // The id is bound exactly as given, with no nullif, so the caller supplies the key and an
        // id of 0 is written as 0.
        return "INSERT OR REPLACE INTO `moment_notice`(`id`,`content`,`faceUrl`,`isIncludePicture`,`isRead`,`nickname`,`operateTime`,`operateType`,`originalTopicId`,`pictureUrl`,`topicId`,`topicType`,`topicUserId`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyMomentsNoticeVO value) {
        // Positions 1 to 14 follow the column order in the query; nullable strings become SQL NULL
        // and the two booleans are stored as 1 for true and 0 for false.
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getFaceUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaceUrl());
        }
        final int _tmp;
        _tmp = value.isIncludePicture() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        stmt.bindLong(7, value.getOperateTime());
        stmt.bindLong(8, value.getOperateType());
        stmt.bindLong(9, value.getOriginalTopicId());
        if (value.getPictureUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPictureUrl());
        }
        stmt.bindLong(11, value.getTopicId());
        stmt.bindLong(12, value.getTopicType());
        stmt.bindLong(13, value.getTopicUserId());
        stmt.bindLong(14, value.getUserId());
      }
    };
    this.__deletionAdapterOfMyMomentsNoticeVO = new EntityDeletionOrUpdateAdapter<MyMomentsNoticeVO>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `moment_notice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyMomentsNoticeVO value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMyMomentsNoticeVO = new EntityDeletionOrUpdateAdapter<MyMomentsNoticeVO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and throw, and the caller's
        // transaction then rolls back.
        return "UPDATE OR ABORT `moment_notice` SET `id` = ?,`content` = ?,`faceUrl` = ?,`isIncludePicture` = ?,`isRead` = ?,`nickname` = ?,`operateTime` = ?,`operateType` = ?,`originalTopicId` = ?,`pictureUrl` = ?,`topicId` = ?,`topicType` = ?,`topicUserId` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyMomentsNoticeVO value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getFaceUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaceUrl());
        }
        final int _tmp;
        _tmp = value.isIncludePicture() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        stmt.bindLong(7, value.getOperateTime());
        stmt.bindLong(8, value.getOperateType());
        stmt.bindLong(9, value.getOriginalTopicId());
        if (value.getPictureUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPictureUrl());
        }
        stmt.bindLong(11, value.getTopicId());
        stmt.bindLong(12, value.getTopicType());
        stmt.bindLong(13, value.getTopicUserId());
        stmt.bindLong(14, value.getUserId());
        // Position 15 feeds the WHERE clause; binding the same id at position 1 leaves the key
        // unchanged, and a notice with no stored row updates nothing.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfReadNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update moment_notice set isRead = '1' where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNoticeById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from moment_notice where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM moment_notice";
        return _query;
      }
    };
  }

  @Override
  public void insertMomentNotice(MyMomentsNoticeVO notice) {
    __db.beginTransaction();
    try {
      // Even a single insert is wrapped in a transaction, so a bind or insert that throws leaves
      // the table unchanged.
      __insertionAdapterOfMyMomentsNoticeVO.insert(notice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMomentNotices(List<MyMomentsNoticeVO> notices) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure part-way rolls back the notices
      // already written; an empty list writes no rows.
      __insertionAdapterOfMyMomentsNoticeVO.insert(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotice(MyMomentsNoticeVO notice) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE and returns a row count that is discarded here; a notice with no
      // matching row raises no error.
      __deletionAdapterOfMyMomentsNoticeVO.handle(notice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMomentNotice(MyMomentsNoticeVO noticeVO) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMyMomentsNoticeVO.handle(noticeVO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int readNotice(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfReadNotice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The id is bound on every call because the statement object is shared; executeUpdateDelete
      // returns how many rows were marked read.
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so another caller cannot rebind it while this call is still
      // executing.
      __preparedStmtOfReadNotice.release(_stmt);
    }
  }

  @Override
  public int deleteNoticeById(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoticeById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNoticeById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is ignored; an already empty table simply commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<MyMomentsNoticeVO>> getUnreadNotices(long topicUserId, boolean isRead) {
    final String _sql = "select * from moment_notice where  topicUserId =? and isRead = ?";
    // Two slots are bound: topicUserId first, then the read flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicUserId);
    _argIndex = 2;
    final int _tmp;
    // The flag is sent as 1 or 0, matching how booleans are written, so isRead true selects read
    // notices and false selects unread ones.
    _tmp = isRead ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Emits once on subscription and again after each write that invalidates moment_notice,
    // rerunning the same bound statement each time.
    return RxRoom.createFlowable(__db, new String[]{"moment_notice"}, new Callable<List<MyMomentsNoticeVO>>() {
      @Override
      public List<MyMomentsNoticeVO> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per run; getColumnIndexOrThrow throws if any of the
          // fourteen columns is missing from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
          final int _cursorIndexOfIsIncludePicture = _cursor.getColumnIndexOrThrow("isIncludePicture");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfOperateTime = _cursor.getColumnIndexOrThrow("operateTime");
          final int _cursorIndexOfOperateType = _cursor.getColumnIndexOrThrow("operateType");
          final int _cursorIndexOfOriginalTopicId = _cursor.getColumnIndexOrThrow("originalTopicId");
          final int _cursorIndexOfPictureUrl = _cursor.getColumnIndexOrThrow("pictureUrl");
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
          final int _cursorIndexOfTopicType = _cursor.getColumnIndexOrThrow("topicType");
          final int _cursorIndexOfTopicUserId = _cursor.getColumnIndexOrThrow("topicUserId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final List<MyMomentsNoticeVO> _result = new ArrayList<MyMomentsNoticeVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyMomentsNoticeVO _item;
            _item = new MyMomentsNoticeVO();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setFaceUrl(_cursor.getString(_cursorIndexOfFaceUrl));
            final int _tmpIsIncludePicture;
            // Any nonzero stored value reads back as true.
            _tmpIsIncludePicture = _cursor.getInt(_cursorIndexOfIsIncludePicture);
            _item.setIncludePicture(_tmpIsIncludePicture != 0);
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            _item.setRead(_tmpIsRead != 0);
            _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
            _item.setOperateTime(_cursor.getLong(_cursorIndexOfOperateTime));
            _item.setOperateType(_cursor.getInt(_cursorIndexOfOperateType));
            _item.setOriginalTopicId(_cursor.getLong(_cursorIndexOfOriginalTopicId));
            _item.setPictureUrl(_cursor.getString(_cursorIndexOfPictureUrl));
            _item.setTopicId(_cursor.getLong(_cursorIndexOfTopicId));
            _item.setTopicType(_cursor.getInt(_cursorIndexOfTopicType));
            _item.setTopicUserId(_cursor.getLong(_cursorIndexOfTopicUserId));
            _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here rather than after one query keeps the statement valid for every rerun the
        // Flowable makes.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<MyMomentsNoticeVO>> getPageMomentsNotice(long topicUserId, int begin,
      int offset) {
    // begin is the number of rows skipped and offset the most rows returned, newest operateTime
    // first; begin 0 with offset 20 gives the first page of 20, and begin 20 the next.
    final String _sql = "select * from moment_notice where topicUserId =?  order by operateTime desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, begin);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    // Reruns with the same page bounds after every change to moment_notice, so notices can shift
    // between pages as new ones arrive.
    return RxRoom.createFlowable(__db, new String[]{"moment_notice"}, new Callable<List<MyMomentsNoticeVO>>() {
      @Override
      public List<MyMomentsNoticeVO> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
          final int _cursorIndexOfIsIncludePicture = _cursor.getColumnIndexOrThrow("isIncludePicture");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfOperateTime = _cursor.getColumnIndexOrThrow("operateTime");
          final int _cursorIndexOfOperateType = _cursor.getColumnIndexOrThrow("operateType");
          final int _cursorIndexOfOriginalTopicId = _cursor.getColumnIndexOrThrow("originalTopicId");
          final int _cursorIndexOfPictureUrl = _cursor.getColumnIndexOrThrow("pictureUrl");
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
          final int _cursorIndexOfTopicType = _cursor.getColumnIndexOrThrow("topicType");
          final int _cursorIndexOfTopicUserId = _cursor.getColumnIndexOrThrow("topicUserId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final List<MyMomentsNoticeVO> _result = new ArrayList<MyMomentsNoticeVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyMomentsNoticeVO _item;
            _item = new MyMomentsNoticeVO();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setFaceUrl(_cursor.getString(_cursorIndexOfFaceUrl));
            final int _tmpIsIncludePicture;
            _tmpIsIncludePicture = _cursor.getInt(_cursorIndexOfIsIncludePicture);
            _item.setIncludePicture(_tmpIsIncludePicture != 0);
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            _item.setRead(_tmpIsRead != 0);
            _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
            _item.setOperateTime(_cursor.getLong(_cursorIndexOfOperateTime));
            _item.setOperateType(_cursor.getInt(_cursorIndexOfOperateType));
            _item.setOriginalTopicId(_cursor.getLong(_cursorIndexOfOriginalTopicId));
            _item.setPictureUrl(_cursor.getString(_cursorIndexOfPictureUrl));
            _item.setTopicId(_cursor.getLong(_cursorIndexOfTopicId));
            _item.setTopicType(_cursor.getInt(_cursorIndexOfTopicType));
            _item.setTopicUserId(_cursor.getLong(_cursorIndexOfTopicUserId));
            _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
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
  public int queryUnReadCount(long topicUserId) {
    // isRead = 0 matches only notices stored with the flag false.
    final String _sql = "select count(*) FROM moment_notice where topicUserId =? and isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicUserId);
    // Runs at once on the caller's thread, unlike the two Flowable reads.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once because nothing else holds this one-off query.
      _statement.release();
    }
  }
}
