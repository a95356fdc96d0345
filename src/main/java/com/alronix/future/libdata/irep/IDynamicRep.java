package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.CommentParam;
import com.alronix.future.libdata.param.MomentForwardBean;
import com.alronix.future.libdata.param.MomentPublishBean;
import com.alronix.future.libdata.param.SubCommentParam;
import com.alronix.future.libdata.vo.CommentDetailVO;
import com.alronix.future.libdata.vo.LikeResultVO;
import com.alronix.future.libdata.vo.MomentDetailVO;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

import java.util.List;

/**
 * Moment lists page with pageNum and pageSize; getDynamicDetail and getFirstCommentDetai also page
 * replies inside one result object. Like calls return a LikeResultVO rather than a Boolean, and
 * deleteMomentsMessage returns an Object.
 */
public interface IDynamicRep {
    /**
     * 获取动态
     */
    void getMomens(int pageNum, int pageSize, RequestCallBack<List<MomentsVo>> callBack);


    /**
     * 获取朋友动态
     *
     * @param pageNum
     * @param pageSize
     * @param friendId
     */
    void getFriendMoments(int pageNum, int pageSize, long friendId, RequestCallBack<List<MomentsVo>> callBack);


    /**
     * 获取自己动态
     *
     * @param pageNum
     * @param pageSize
     * @param callBack
     */

    void getOwnMoments(int pageNum, int pageSize, RequestCallBack<List<MomentsVo>> callBack);


    /**
     * 查看详情
     *
     * @param pageNum
     * @param pageSize
     * @param topicId
     * @param callBack
     */

    void getDynamicDetail(long topicId, int pageNum, int pageSize, RequestCallBack<MomentDetailVO> callBack);


    /**
     * 发布动态
     *
     * @param param
     * @param callBack
     */
    void publishMoment(MomentPublishBean param, RequestCallBack<Boolean> callBack);


    /**
     * 获取最新动态
     *
     * @param pageNum
     * @param pageSize
     * @param callBack
     */
    void getNewestMoments(int pageNum, int pageSize, RequestCallBack<List<MomentsVo>> callBack);


    /**
     * 获取推荐动态
     *
     * @param pageNum
     * @param pageSize
     * @param callBack
     */
    void getRecommendMoments(int pageNum, int pageSize, RequestCallBack<List<MomentsVo>> callBack);


    /**
     * 评论点赞
     *
     * @param commentId
     * @param callBack
     */

    void likeComment(long commentId, RequestCallBack<LikeResultVO> callBack);


    /**
     * 评论举报
     *
     * @param commentId
     * @param callBack
     */
    void reportComment(long commentId, RequestCallBack<Boolean> callBack);


    /**
     * 添加评论
     *
     * @param param
     */

    void addFirsetComment(CommentParam param, RequestCallBack<Boolean> callBack);


    /***
     * 获取评论的回复列表
     * @param firstCommentId
     * @param callBack
     */

    void getFirstCommentDetai(long firstCommentId, int pageNum, int pageSize, RequestCallBack<CommentDetailVO> callBack);


    /**
     * 动态举报
     *
     * @param topicId
     * @param callBack
     */
    void informTopic(long topicId, RequestCallBack<Boolean> callBack);


    /**
     * 屏蔽动态
     *
     * @param topicId
     * @param callBack
     */

    void shieldTopic(long topicId, RequestCallBack<Boolean> callBack);


    /**
     * 删除动态
     *
     * @param topicId
     * @param callBack
     */

    void deleteTopic(long topicId, RequestCallBack<Boolean> callBack);

    /**
     * 添加评论回复
     *
     * @param param
     * @param callBack
     */

    void addCommentReplay(SubCommentParam param, RequestCallBack<Boolean> callBack);

    /**
     * 动态点赞
     *
     * @param topicId
     * @param callBack
     */

    void likeTopic(long topicId, RequestCallBack<LikeResultVO> callBack);


    /**
     * 转发动态
     *
     * @param param
     * @param callBack
     */

    void forwardMoment(MomentForwardBean param, RequestCallBack<Boolean> callBack);


    /**
     * 添加二级评论
     *
     * @param param
     * @param callBack
     */

    void addSecondComment(SubCommentParam param, RequestCallBack<Boolean> callBack);


    /**
     * 获取朋友圈消息列表
     *
     * @param pageNum
     * @param pageSize
     * @param callBack
     */

    void getOwnMomentsMessageList(int pageNum, int pageSize, RequestCallBack<List<MyMomentsNoticeVO>> callBack);

    /**
     * 删除朋友圈消息
     *
     * @param topicId
     * @param callBack
     */
    void deleteMomentsMessage(long topicId, RequestCallBack<Object> callBack);


    /**
     * 清空朋友圈消息
     *
     * @param callBack
     */
    void clearMomentsMessage(RequestCallBack<Boolean> callBack);


    /**
     * 标记已读
     *
     * @param topicId
     * @param callBack
     */
    void readMomentsMessage(long topicId, RequestCallBack<Boolean> callBack);
}
