/*
 * Local store of moments notices: a Flowable of notices filtered by read state, bulk and single
 * inserts, and synchronous delete, mark-read and unread-count calls that return ints.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

import io.reactivex.Flowable;

import java.util.List;

public interface IMomentsNoticeRep {
    Flowable<List<MyMomentsNoticeVO>> getLocalNotices(boolean isRead);
    void deleteAll();
    void insertMNtices(List<MyMomentsNoticeVO> notices);
    void insertNotice(MyMomentsNoticeVO notice);
    int delete(long noticeId);
    int readNotice(long noticeId);
    int getUnredCount();
}
