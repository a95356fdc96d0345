/*
 * Gift requests against GiveAwayService's sibling GiftService: a paged gift catalogue, a gift's
 * detail, the users who received a gift, received and sent gift lists, and two ways to send gifts.
 * Lists and sending mostly go through executeQuietly1, while getGiftDetail uses execute1, and
 * randomLargess lets the caller choose between the two helpers. The sending methods serialize
 * their parameter object into a UTF-8 JSON request body; the rest pass ids and paging values
 * unchanged.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.entity.GiftParamBean;
import com.alronix.future.libdata.http.GiftService;
import com.alronix.future.libdata.irep.IGiftPageRep;
import com.alronix.future.libdata.param.MultiGiftParam;
import com.alronix.future.libdata.vo.GiftDetailVO;
import com.alronix.future.libdata.vo.GiftReceiveVO;
import com.alronix.future.libdata.vo.GiftReceverVO;
import com.alronix.future.libdata.vo.GiftSendVO;
import com.alronix.future.libdata.vo.GiftVO;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @ClassName: GiftsDataSource
 */
public class GiftsDataSource extends BaseRemoteDataSource implements IGiftPageRep {
    public GiftsDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getReceiveGiftUserList(long giftId, int pageNumber, int pageSize, RequestCallBack<List<GiftReceverVO>> callBack) {
        executeQuietly1(FutureApi.initService(GiftService.class).getReceiveGiftUserList(giftId, pageNumber, pageSize), callBack);
    }

    @Override
    public void getPageGifts(int pageNumber, int pageSize, RequestCallBack<List<GiftVO>> callBack) {
        // The interface name getPageGifts maps to the service method getGiftPage, with paging
        // values passed through unchecked.
        executeQuietly1(FutureApi.initService(GiftService.class).getGiftPage(pageNumber, pageSize), callBack);
    }

    @Override
    public void getGiftDetail(long giftId, RequestCallBack<GiftDetailVO> callBack) {
        execute1(FutureApi.initService(GiftService.class).getGiftDetail(giftId), callBack);
    }

    @Override
    public void randomLargess(boolean quietly, GiftParamBean param, RequestCallBack<Boolean> callBack) {
        // The body is built once before the branch, so both paths send an identical request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(param));
        // quietly=true picks executeQuietly1 and quietly=false picks execute1. The endpoint, body
        // and callback are the same either way, so only the helper differs.
        if (quietly) {
            executeQuietly1(FutureApi.initService(GiftService.class).randomLargess(body), callBack);
        } else {
            execute1(FutureApi.initService(GiftService.class).randomLargess(body), callBack);
        }
    }

    @Override
    public void assignLargess(MultiGiftParam param, RequestCallBack<Boolean> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(param));
        // Unlike randomLargess, assignLargess offers no choice and always runs through
        // executeQuietly1.
        executeQuietly1(FutureApi.initService(GiftService.class).assignLargess(body), callBack);
    }

    @Override
    public void getReceiveGiftList(int pageNumber, int pageSize, RequestCallBack<GiftReceiveVO> callBack) {
        // getReceiveGiftList delivers a single GiftReceiveVO, not a list, while getSendGiftList
        // delivers a List<GiftSendVO>.
        executeQuietly1(FutureApi.initService(GiftService.class).getReceiveGiftList(pageNumber, pageSize), callBack);
    }

    @Override
    public void getSendGiftList(int pageNumber, int pageSize, RequestCallBack<List<GiftSendVO>> callBack) {
        executeQuietly1(FutureApi.initService(GiftService.class).getSendGiftList(pageNumber, pageSize), callBack);
    }
}
