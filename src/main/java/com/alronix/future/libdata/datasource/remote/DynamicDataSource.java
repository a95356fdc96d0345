/*
 * Sends moment requests to the remote DynamicService. These cover publishing and forwarding, paged
 * feeds, detail pages, comments and replies, likes, reports and shielding, deletion, and the
 * user's moment notice messages. The service is created once in the constructor and shared by
 * every method. Objects sent as bodies are turned into JSON by HttpUtil.convertVo2Json and wrapped
 * in an OkHttp RequestBody, while other methods pass ids and paging straight through. Each call
 * goes, with the caller's callback, to either execute1 or executeQuietly1 from
 * BaseRemoteDataSource, chosen per method.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.http.DynamicService;
import com.alronix.future.libdata.irep.IDynamicRep;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DynamicDataSource extends BaseRemoteDataSource implements IDynamicRep {

    /**
     * Set only in the constructor and kept for the object's lifetime, unlike the other remote
     * sources here, which look their service up on each call.
     */
    DynamicService mDynamicService;

    public DynamicDataSource(BaseViewModel viewModel) {
        super(viewModel);
        mDynamicService = FutureApi.initService(DynamicService.class);
    }

    @Override
    public void publishMoment(MomentPublishBean img, RequestCallBack<Boolean> callBack) {
        // The body is the JSON string from convertVo2Json, sent with the content type
        // "application/json; charset=utf-8". The forward and comment methods build their bodies
        // the same way.
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(img));
        executeQuietly1(mDynamicService.publishMoments(rb), callBack);
    }

    @Override
    public void forwardMoment(MomentForwardBean forwardBean, RequestCallBack<Boolean> callBack) {
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(forwardBean));
        // Uses the same publishMoments endpoint as publishMoment. It differs only in the bean that
        // is serialized and in going through execute1 instead of executeQuietly1.
        execute1(mDynamicService.publishMoments(rb), callBack);
    }

    @Override
    public void getMomens(int pageNum, int pageSize, RequestCallBack<List<MomentsVo>> callBack) {
        executeQuietly1(mDynamicService.getMomentsList(pageNum, pageSize), callBack);
    }

    @Override
    public void getRecommendMoments(int pageNum, int pageSize, RequestCallBack<List<MomentsVo>> callBack) {
        executeQuietly1(mDynamicService.getRecommendMomentsList(pageNum, pageSize), callBack);
    }

    @Override
    public void getNewestMoments(int pageNum, int pageSize, RequestCallBack<List<MomentsVo>> callBack) {
        executeQuietly1(mDynamicService.getNewestMomentsList(pageNum, pageSize), callBack);
    }


    @Override
    public void getOwnMoments(int pageNum, int pageSize, RequestCallBack<List<MomentsVo>> callBack) {
        executeQuietly1(mDynamicService.getOwnMomentsList(pageNum, pageSize), callBack);
    }

    @Override
    public void getFriendMoments(int pageNum, int pageSize, long uerId, RequestCallBack<List<MomentsVo>> callBack) {
        executeQuietly1(mDynamicService.getFriendMomentsList(pageNum, pageSize, uerId), callBack);
    }

    @Override
    public void getDynamicDetail(long topicId, int pageNum, int pageSize, RequestCallBack<MomentDetailVO> callBack) {
        // Fetches the moment with topicId, with pageNum and pageSize passed along for paging.
        execute1(mDynamicService.getMomentsDetail(topicId, pageNum, pageSize), callBack);
    }

    @Override
    public void addFirsetComment(CommentParam firstCommentPatam, RequestCallBack<Boolean> callBack) {
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(firstCommentPatam));
        execute1(mDynamicService.addFirstComment(rb), callBack);
    }

    @Override
    public void addSecondComment(SubCommentParam secondCommentParam, RequestCallBack<Boolean> callBack) {
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(secondCommentParam));
        execute1(mDynamicService.addSecondComment(rb), callBack);
    }

    @Override
    public void addCommentReplay(SubCommentParam secondCommentParam, RequestCallBack<Boolean> callBack) {
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(secondCommentParam));
        // Takes the same SubCommentParam as addSecondComment but posts it to addSecondCommentReply
        // instead.
        execute1(mDynamicService.addSecondCommentReply(rb), callBack);
    }


    @Override
    public void getFirstCommentDetai(long commentId, int pageNum, int pageSize, RequestCallBack<CommentDetailVO> callBack) {
        // Like getDynamicDetail, this is a detail lookup that also takes pageNum and pageSize.
        execute1(mDynamicService.getFirstCommentDetail(commentId, pageNum, pageSize), callBack);
    }


    @Override
    public void informTopic(long topicId, RequestCallBack<Boolean> callBack) {
        execute1(mDynamicService.informTopic(topicId), callBack);
    }


    @Override
    public void shieldTopic(long topicId, RequestCallBack<Boolean> callBack) {
        execute1(mDynamicService.shieldTopic(topicId), callBack);
    }


    @Override
    public void likeTopic(long topicId, RequestCallBack<LikeResultVO> callBack) {
        // Delivers a LikeResultVO rather than a Boolean, and likeComment does the same for
        // comments.
        executeQuietly1(mDynamicService.likeTopic(topicId), callBack);
    }


    @Override
    public void likeComment(long commentId, RequestCallBack<LikeResultVO> callBack) {
        executeQuietly1(mDynamicService.likeComment(commentId), callBack);
    }

    @Override
    public void getOwnMomentsMessageList(int pageNum, int pageSize, RequestCallBack<List<MyMomentsNoticeVO>> callBack) {
        // pageNum is sent to the server unchanged, whereas LocalMomentsDS.getOwnMomentsMessageList
        // turns its page number into a row offset before querying its DAO.
        executeQuietly1(mDynamicService.getOwnMomentsMessageList(pageNum, pageSize), callBack);
    }


    @Override
    public void deleteMomentsMessage(long messageId, RequestCallBack<Object> callBack) {
        // The callback's result type is Object rather than Boolean.
        executeQuietly1(mDynamicService.deleteMomentsMessage(messageId), callBack);
    }


    @Override
    public void deleteTopic(long topicId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(mDynamicService.deleteTopic(topicId), callBack);
    }

    @Override
    public void clearMomentsMessage(RequestCallBack<Boolean> callBack) {
        // Takes no id and sends one request with no arguments to clearMomentsMessage.
        executeQuietly1(mDynamicService.clearMomentsMessage(), callBack);
    }

    @Override
    public void readMomentsMessage(long messageId, RequestCallBack<Boolean> callBack) {
        executeQuietly1(mDynamicService.readMomentsMessage(messageId), callBack);
    }

    @Override
    public void reportComment(long commentId, RequestCallBack<Boolean> callBack) {
        // Reports go through execute1, as informTopic and shieldTopic do, while likes and
        // deletions use executeQuietly1.
        execute1(mDynamicService.reportComment(commentId), callBack);
    }
}
