/*
 * Declares Room operations on the moment_notice table: upserting one or many notices, deleting by
 * entity, by id or all, updating a whole notice, marking one as read, counting a topic user's
 * unread notices, and observing notices as streams filtered by the read flag or paged newest
 * first.
 */
package com.alronix.future.libdata.persistent.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface MomentsNoticeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMomentNotice(MyMomentsNoticeVO notice);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMomentNotices(List<MyMomentsNoticeVO> notices);

    @Delete
    void deleteNotice(MyMomentsNoticeVO notice);

    @Update
    void updateMomentNotice(MyMomentsNoticeVO noticeVO);

    /**
     * Returns the number of rows changed, which is 0 when no notice has that id.
     */
    @Query("Update moment_notice set isRead = '1' where id =:id")
    int readNotice(long id);

    @Query("delete from moment_notice where id =:id")
    int deleteNoticeById(long id);

    @Query("DELETE FROM moment_notice")
    void deleteAll();

    @Query("select count(*) FROM moment_notice " +
            "where topicUserId =:topicUserId and isRead = 0")
    int queryUnReadCount(long topicUserId);

    @Query("select * from moment_notice where  topicUserId =:topicUserId and isRead = :isRead")
    Flowable<List<MyMomentsNoticeVO>> getUnreadNotices(long topicUserId, boolean isRead);

    /**
     * In LIMIT begin,offset SQLite skips begin rows and returns at most offset rows; begin 20 with
     * offset 10 gives the 21st to 30th newest notices.
     */
    @Query("select * from moment_notice where topicUserId =:topicUserId " +
            " order by operateTime desc limit :begin,:offset")
    Flowable<List<MyMomentsNoticeVO>> getPageMomentsNotice(long topicUserId, int begin,int offset);
}
