/*
 * Declares the Retrofit endpoints for moments: publishing, forwarding, liking, reporting and
 * hiding posts, three levels of comments, paged feeds, and the notice list. Calls that carry
 * content send a RequestBody built by the caller, unchanged. Calls keyed by an id put that id in
 * the query string. Each returns an Observable that sends its request on subscription and yields a
 * BaseResult.
 */
package com.alronix.future.libdata.http;

import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libdata.vo.CommentDetailVO;
import com.alronix.future.libdata.vo.LikeResultVO;
import com.alronix.future.libdata.vo.MomentDetailVO;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paged reads use curPage and pageSize as query keys even where the Java parameter is called
 * currentPage, and getMomentsDetail's topiceId goes out as topicId. likeComment and likeTopic
 * return a LikeResultVO. deleteMomentsMessage's payload is typed only as Object, so its caller
 * gets no typed fields.
 */
public interface DynamicService {
    /**
     * 评论朋友圈
     */
    @POST("moments/addFirstComment")
    Observable<BaseResult<Boolean>> addFirstComment(@Body RequestBody body);

    /**
     * 回复评论
     */
    @POST("moments/addSecondComment")
    Observable<BaseResult<Boolean>> addSecondComment(@Body RequestBody body);

    /**
     * 回复二级评论
     */
    @POST("moments/addSecondCommentReply")
    Observable<BaseResult<Boolean>> addSecondCommentReply(@Body RequestBody body);

    /**
     * 清空我的朋友圈通知
     */
    @POST("moments/clearMomentsMessage")
    Observable<BaseResult<Boolean>> clearMomentsMessage();

    /**
     * 删除我的朋友圈通知
     */
    @POST("moments/deleteMomentsMessage")
    Observable<BaseResult<Object>> deleteMomentsMessage(@Query("momentsMessageId") long messageId);

    /**
     * Deletes a post by its topicId alone; no other key is sent.
     */
    @POST("moments/deleteTopic")
    Observable<BaseResult<Boolean>> deleteTopic(@Query("topicId") long topicId);

    /**
     * 朋友圈转发
     */
    @POST("moments/forwardMoments")
    Observable<BaseResult<Boolean>> forwardMoments(@Body RequestBody body);

    /**
     * 获取一级评论详情
     */
    @GET("moments/getFirstCommentDetail")
    Observable<BaseResult<CommentDetailVO>> getFirstCommentDetail(@Query("commentId") long commentId, @Query("curPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取好友朋友圈
     */
    @GET("moments/getFriendMomentsList")
    Observable<BaseResult<List<MomentsVo>>> getFriendMomentsList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("friendId") long friendId);

    /**
     * 朋友圈详情
     */
    @GET("moments/getMomentsDetail")
    Observable<BaseResult<MomentDetailVO>> getMomentsDetail(@Query("topicId") long topiceId, @Query("curPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取我的朋友圈(包括本人的)
     */
    @GET("moments/getMomentsList")
    Observable<BaseResult<List<MomentsVo>>> getMomentsList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 最新朋友圈列表
     */
    @GET("moments/getNewestMomentsList")
    Observable<BaseResult<List<MomentsVo>>> getNewestMomentsList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 获取本人的朋友圈
     */
    @GET("moments/getOwnMomentsList")
    Observable<BaseResult<List<MomentsVo>>> getOwnMomentsList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 朋友圈通知列表
     */
    @GET("moments/getOwnMomentsMessageList")
    Observable<BaseResult<List<MyMomentsNoticeVO>>> getOwnMomentsMessageList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 朋友圈推荐列表
     */
    @GET("moments/getRecommendMomentsList")
    Observable<BaseResult<List<MomentsVo>>> getRecommendMomentsList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 举报动态
     */
    @POST("moments/informTopic")
    Observable<BaseResult<Boolean>> informTopic(@Query("topicId") long topicId);

    /**
     * 点赞评论
     */
    @POST("moments/likeComment")
    Observable<BaseResult<LikeResultVO>> likeComment(@Query("commentId") long commentId);

    /**
     * 点赞动态
     */
    @POST("moments/likeTopic")
    Observable<BaseResult<LikeResultVO>> likeTopic(@Query("topicId") long topicId);

    /**
     * 发布朋友圈
     */
    @POST("moments/publishMoments")
    Observable<BaseResult<Boolean>> publishMoments(@Body RequestBody body);

    /**
     * 标记朋友圈通知已读
     */
    @POST("moments/readMomentsMessage")
    Observable<BaseResult<Boolean>> readMomentsMessage(@Query("momentsMessageId") long messageId);

    /**
     * The Java name says report, but the path is informComment, matching informTopic for posts.
     */
    @POST("moments/informComment")
    Observable<BaseResult<Boolean>> reportComment(@Query("commentId") long commentId);

    /**
     * Only the topic id is sent, so no user is named in the parameters.
     */
    @POST("moments/shieldTopic")
    Observable<BaseResult<Boolean>> shieldTopic(@Query("topicId") long topicId);
}
