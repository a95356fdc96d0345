/*
 * Reads and writes moment notices through a MomentsNoticeDao. Queries that need a user are scoped
 * to one id, which is read from shared preferences when the object is built. Inserts, reads by
 * notice id and deletes by notice id go to the DAO unchanged.
 */
package com.alronix.future.libdata.datasource.local;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libdata.irep.IMomentsNoticeRep;
import com.alronix.future.libdata.persistent.dao.MomentsNoticeDao;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

import io.reactivex.Flowable;

import java.util.List;

public class LocalMomentsDS implements IMomentsNoticeRep {
    private final MomentsNoticeDao mMomentsNoticeDao;
    /**
     * 当前登录的userId
     */
    private long mUserId;

    public LocalMomentsDS(MomentsNoticeDao momentsNoticeDao) {
        mMomentsNoticeDao = momentsNoticeDao;
        // Long.parseLong throws NumberFormatException when the stored "user_id" string is not a
        // decimal long, and construction then fails.
        mUserId = Long.parseLong(BaseApplication.getSPUtils().getString("user_id"));
    }

    @Override
    public Flowable<List<MyMomentsNoticeVO>> getLocalNotices(boolean isRead) {
        return mMomentsNoticeDao.getUnreadNotices(mUserId, isRead);
    }

    @Override
    public void insertNotice(MyMomentsNoticeVO notice) {
        mMomentsNoticeDao.insertMomentNotice(notice);
    }

    @Override
    public void insertMNtices(List<MyMomentsNoticeVO> notices) {
        mMomentsNoticeDao.insertMomentNotices(notices);
    }

    @Override
    public int getUnredCount() {
        return mMomentsNoticeDao.queryUnReadCount(mUserId);
    }

    public Flowable<List<MyMomentsNoticeVO>> getOwnMomentsMessageList(int pageNum, int pageSize) {
        // Turns the 1-based page number into a row offset: page 3 with pageSize 20 gives (3 - 1) *
        // 20 = 40, so 20 rows starting at row 40 are asked for.
        return mMomentsNoticeDao.getPageMomentsNotice(mUserId, (pageNum - 1) * pageSize, pageSize);
    }

    @Override
    public int readNotice(long noticeId) {
        return mMomentsNoticeDao.readNotice(noticeId);
    }

    @Override
    public void deleteAll() {
        mMomentsNoticeDao.deleteAll();
    }

    @Override
    public int delete(long noticeId) {
        return mMomentsNoticeDao.deleteNoticeById(noticeId);
    }
}
