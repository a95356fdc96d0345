/*
 * Backs a moment detail screen: it loads a moment with its hot comments and a paged list of all
 * comments, opens one first-level comment with its paged replies, posts comments and replies, sets
 * likes and files reports. Every request goes through one DynamicDataSource, and each success
 * handler stores the result in a cached field and pushes it to a LiveData for the view. Moment
 * paging and reply paging share mCurPage and mLoadAllFlag, so setCurPage(1) must be called before
 * switching lists or refreshing. Like and count updates change the cached objects in place, so the
 * matching detail load must have succeeded first.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.DynamicDataSource;
import com.alronix.future.libdata.param.CommentParam;
import com.alronix.future.libdata.param.SubCommentParam;
import com.alronix.future.libdata.vo.CommentDetailVO;
import com.alronix.future.libdata.vo.LikeResultVO;
import com.alronix.future.libdata.vo.MomentDetailVO;

import java.util.List;

public class DynamicDetailVM extends BaseViewModel {
    /**
     * Emits whether the latest page fetch ended the list; both paging methods write to it.
     */
    private MutableLiveData<Boolean> loalAllcompete;
    /**
     * Next page to request, starting at 1; it moves forward only after a full page arrives.
     */
    private int mCurPage = 1;
    private int pageSize = 20;

    /**
     * Once true, getDynamicDetail and getFirstCommentDetail return without sending a request until
     * setCurPage clears it.
     */
    private boolean mLoadAllFlag = false;
    DynamicDataSource mDataSource = new DynamicDataSource(this);
    //动态详情
    MutableLiveData<MomentDetailVO> mBaseDetailData = new MutableLiveData<>();
    //热门评论
    MutableLiveData<List<MomentDetailVO.CommentVO>> mHotCommentsLive = new MutableLiveData<>();
    //全部评论
    MutableLiveData<List<MomentDetailVO.CommentVO>> mAllCommentsLive = new MutableLiveData<>();
    //发表一级评论结果
    MutableLiveData<Boolean> mFirstCommentLive = new MutableLiveData<>();
    //发表二级评论
    MutableLiveData<Boolean> mSecondCommentLive = new MutableLiveData<>();
    //一级评论详情
    MutableLiveData<CommentDetailVO> mCommentDetailLive = new MutableLiveData<>();
    //回复一级评论
    MutableLiveData<Boolean> mCommentReply = new MutableLiveData<>();
    //点赞结果
    MutableLiveData<LikeResultVO> mLikeLive = new MutableLiveData<>();

    /**
     * Hot comments from the latest detail response; likeHotComment uses adapter positions as
     * indexes into this list.
     */
    List<MomentDetailVO.CommentVO> mHotComments;
    /**
     * All comments gathered across pages: page 1 stores the response list itself, and later pages
     * are appended to that same list.
     */
    List<MomentDetailVO.CommentVO> mAllpageComments;
    /**
     * Replies gathered across pages for the opened first-level comment, built the same way as
     * mAllpageComments.
     */
    List<CommentDetailVO.SecondCommentListBean> mSecondCommentListBeans;
    MutableLiveData<List<CommentDetailVO.SecondCommentListBean>> mSecondCommentListBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Comment that reportComment targets; it is 0 until setReportCommentId is called.
     */
    private long commentId = 0;

    public DynamicDetailVM(@NonNull Application application) {
        super(application);
        loalAllcompete = new MutableLiveData<>();
    }

    /**
     * Latest first-level comment detail; likeComment changes this object and emits it again.
     */
    CommentDetailVO mCommentDetailVO;
    /**
     * Latest moment detail; the like and comment-count handlers change this object in place.
     */
    MomentDetailVO mMomentDetailVO;

    /**
     * Also clears the end-of-list flag, so the next fetch is sent; passing 1 makes it replace the
     * cached list instead of appending to it.
     */
    public void setCurPage(int curPage) {
        this.mCurPage = curPage;
        mLoadAllFlag = false;
    }

    public int getCurPage() {
        return mCurPage;
    }

    /**
     * A success toast appears only when the server answers true; failures are swallowed by the
     * empty onFail.
     */
    public void reportDynamic(long momentId) {
        mDataSource.informTopic(momentId, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    UIUtils.toastLongMessage("举报成功!");
                }
            }

            @Override
            public void onFail(ApiException apiException) {

            }
        });
    }

    //获取动态详情
    public void getDynamicDetail(long topicId) {
        // The flag is shared with reply paging, so a finished reply list also blocks this call
        // until setCurPage resets it.
        if (mLoadAllFlag) return;
        mDataSource.getDynamicDetail(topicId, mCurPage, pageSize, new RequestCallBack<MomentDetailVO>() {
            @Override
            public void onSuccess(MomentDetailVO vo) {
                mMomentDetailVO = vo;
                mBaseDetailData.setValue(mMomentDetailVO);
                mHotComments = vo.getHotCommentList();
                mHotCommentsLive.setValue(mHotComments);
                // On page 1 the cached list is replaced, which drops comments from an earlier
                // load.
                if (mCurPage == 1) {
                    mAllpageComments = vo.getCommentList();
                } else {
                    mAllpageComments.addAll(vo.getCommentList());
                }
                mAllCommentsLive.setValue(mAllpageComments);
                // With pageSize 20, a first page of 20 sets mCurPage to 2; a second page of 7
                // brings the list to 27 and sets the flag, so later calls do nothing.
                if (vo.getCommentList().size() < pageSize) {
                    mLoadAllFlag = true;
                    loalAllcompete.setValue(mLoadAllFlag);
                } else {
                    mLoadAllFlag = false;
                    loalAllcompete.setValue(mLoadAllFlag);
                    mCurPage++;
                }
            }
        });
    }

    //对动态添加一级评论
    public void addFirstComment(long topicId, String content) {
        CommentParam param = new CommentParam();
        param.setContent(content);
        param.setTopicId(topicId);
        mDataSource.addFirsetComment(param, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bo) {
                mFirstCommentLive.setValue(bo);
                // Only the local count grows and mBaseDetailData is not emitted again, so the new
                // count shows on the next emission; mMomentDetailVO must already be loaded.
                if (bo) {//发表成功，评论数+1
                    int sumCount = mMomentDetailVO.getCommentCount();
                    mMomentDetailVO.setCommentCount(sumCount + 1);
                }
            }
        });
    }

    //对一级评论添加二级评论

    /**
     * @param commentId 被评论的评论id
     * @param content
     */
    public void addSecondComment(long commentId, String content) {
        SubCommentParam param = new SubCommentParam();
        param.setContent(content);
        param.setCommentId(commentId);
        mDataSource.addSecondComment(param, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bo) {
                mSecondCommentLive.setValue(bo);
            }
        });
    }

    //回复一级评论
    public void addCommentReply(long replyId, String content) {
        SubCommentParam param = new SubCommentParam();
        param.setContent(content);
        param.setCommentId(replyId);
        mDataSource.addCommentReplay(param, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bo) {
                mCommentReply.setValue(bo);
            }
        });
    }

    //获取一级评论详情
    public void getFirstCommentDetail(long commentId) {
        // Uses the same page counter and flag as getDynamicDetail, so call setCurPage(1) before
        // opening a comment.
        if (mLoadAllFlag) return;
        mDataSource.getFirstCommentDetai(commentId, mCurPage, pageSize, new RequestCallBack<CommentDetailVO>() {
            @Override
            public void onSuccess(CommentDetailVO commentDetailVO) {
                mCommentDetailVO = commentDetailVO;
                mCommentDetailLive.setValue(mCommentDetailVO);
                if (mCurPage == 1) {
                    mSecondCommentListBeans = commentDetailVO.getSecondCommentList();
                } else {
                    mSecondCommentListBeans.addAll(commentDetailVO.getSecondCommentList());
                }
                mSecondCommentListBeanMutableLiveData.setValue(mSecondCommentListBeans);
                // Same end-of-list rule as the moment comments: a reply page shorter than pageSize
                // marks the list complete, and a full page advances mCurPage.
                if (commentDetailVO.getSecondCommentList().size() < pageSize) {
                    mLoadAllFlag = true;
                    loalAllcompete.setValue(true);
                } else {
                    mLoadAllFlag = false;
                    loalAllcompete.setValue(false);
                    mCurPage++;
                }
            }
        });
    }


    //对动态点赞
    public void likeTopic(long topicId) {
        mDataSource.likeTopic(topicId, new RequestCallBack<LikeResultVO>() {
            @Override
            public void onSuccess(LikeResultVO likeVO) {
                // Status 1 means liked; the count is taken from the server rather than computed
                // locally.
                mMomentDetailVO.setLike(likeVO.getStatus() == 1);
                mMomentDetailVO.setLikeCount(likeVO.getLikeCount());
                mBaseDetailData.setValue(mMomentDetailVO);
            }
        });
    }

    /**
     * 点赞热门评论
     *
     * @param position
     */
    public void likeHotComment(int position) {
        // The position is read again inside the callback, so it must still point to the same hot
        // comment when the response arrives.
        mDataSource.likeComment(mHotComments.get(position).getId(), new RequestCallBack<LikeResultVO>() {
            @Override
            public void onSuccess(LikeResultVO likeResultVO) {
                mHotComments.get(position).setLike(likeResultVO.getStatus() == 1);
                mHotComments.get(position).setLikeCount(likeResultVO.getLikeCount());
                mHotCommentsLive.setValue(mHotComments);
            }
        });
    }

    //对动态点赞，使更新好友动态点赞数
    private void renderTopicLikeCount(LikeResultVO likeVO) {
        // Changes the count by one locally instead of using the server's count: status 1 adds one
        // and any other status subtracts one.
        if (likeVO.getStatus() == 1) {
            mMomentDetailVO.setLikeCount(mMomentDetailVO.getLikeCount() + 1);
        } else {
            mMomentDetailVO.setLikeCount(mMomentDetailVO.getLikeCount() - 1);
        }
        mBaseDetailData.setValue(mMomentDetailVO);

    }

    /**
     * 对所有的评论点赞
     *
     * @param position
     */
    public void likeAllComment(int position) {
        // The position indexes the list gathered across all loaded pages, so it matches the full
        // adapter position.
        mDataSource.likeComment(mAllpageComments.get(position).getId(), new RequestCallBack<LikeResultVO>() {
            @Override
            public void onSuccess(LikeResultVO likeResultVO) {
                mAllpageComments.get(position).setLike(likeResultVO.getStatus() == 1);
                mAllpageComments.get(position).setLikeCount(likeResultVO.getLikeCount());
                mAllCommentsLive.setValue(mAllpageComments);
            }
        });
    }

    //点赞一级评论
    public void likeComment(long allComment) {
        // The result is always written to mCommentDetailVO, the comment opened by
        // getFirstCommentDetail, whatever id is passed.
        mDataSource.likeComment(allComment, new RequestCallBack<LikeResultVO>() {
            @Override
            public void onSuccess(LikeResultVO likeResultVO) {
                mCommentDetailVO.setLike(likeResultVO.getStatus() == 1);
                mCommentDetailVO.setLikeCount(likeResultVO.getLikeCount());
                mCommentDetailLive.setValue(mCommentDetailVO);
            }
        });
    }

    /**
     * Same one-step adjustment as renderTopicLikeCount, applied to the opened first-level comment.
     */
    private void renderSubCommentCount(LikeResultVO likeResultVO) {
        if (likeResultVO.getStatus() == 1) {
            mCommentDetailVO.setLikeCount(mCommentDetailVO.getLikeCount() + 1);
        } else {
            mCommentDetailVO.setLikeCount(mCommentDetailVO.getLikeCount() - 1);
        }
        mCommentDetailLive.setValue(mCommentDetailVO);
    }

    /**
     * 点赞二级评论
     *
     * @param position
     */
    public void likeSubComment(int position) {
        // The position indexes the reply list gathered across pages, and the liked reply is
        // changed in place before the list is emitted again.
        mDataSource.likeComment(mSecondCommentListBeans.get(position).getId(), new RequestCallBack<LikeResultVO>() {
            @Override
            public void onSuccess(LikeResultVO likeResultVO) {
                mSecondCommentListBeans.get(position).setLike(likeResultVO.getStatus() == 1);
                mSecondCommentListBeans.get(position).setLikeCount(likeResultVO.getLikeCount());
                mSecondCommentListBeanMutableLiveData.setValue(mSecondCommentListBeans);
            }
        });
    }


    public MutableLiveData<List<CommentDetailVO.SecondCommentListBean>> getSecondCommentsLive() {
        return mSecondCommentListBeanMutableLiveData;
    }

    public MutableLiveData<Boolean> getLoalAllcompete() {
        return loalAllcompete;
    }

    public MomentDetailVO getMomentDetailVO() {
        return mMomentDetailVO;
    }

    public MutableLiveData<LikeResultVO> getLikeLive() {
        return mLikeLive;
    }

    public MutableLiveData<Boolean> getCommentReply() {
        return mCommentReply;
    }

    public MutableLiveData<CommentDetailVO> getCommentDetailLive() {
        return mCommentDetailLive;
    }

    public CommentDetailVO getCommentDetailVO() {
        return mCommentDetailVO;
    }

    public MutableLiveData<Boolean> getFirstCommentLive() {
        return mFirstCommentLive;
    }

    public MutableLiveData<Boolean> getSecondCommentLive() {
        return mSecondCommentLive;
    }

    public MutableLiveData<MomentDetailVO> getBaseDetailData() {
        return mBaseDetailData;
    }

    public MutableLiveData<List<MomentDetailVO.CommentVO>> getHotComments() {
        return mHotCommentsLive;
    }


    public MutableLiveData<List<MomentDetailVO.CommentVO>> getAllCommentsLive() {
        return mAllCommentsLive;
    }

    public void setReportCommentId(long commentId) {
        this.commentId = commentId;
    }

    /**
     * Reports the id stored by the latest setReportCommentId; a toast appears only when the server
     * answers true.
     */
    public void reportComment() {
        mDataSource.reportComment(commentId, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bo) {
                if (bo) {
                    UIUtils.toastLongMessage("举报成功");
                }
            }
        });
    }
}
