/*
 * Remote data source for exchange requests and for account binding through BindAliService and
 * BindWechatService, serving three repository interfaces from one class. Each method gets a
 * service proxy from FutureApi.initService, builds one call from its arguments, and hands that
 * call to an inherited BaseRemoteDataSource helper together with the caller's RequestCallBack. The
 * class keeps no state of its own, so results reach the caller only through the callback. Every
 * request goes through executeQuietly1 except bindingWeixin, which uses execute1. The two binding
 * methods serialize a parameter object into a JSON request body; the other methods pass plain ids,
 * amounts, codes or paging values.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.http.BindAliService;
import com.alronix.future.libdata.http.BindWechatService;
import com.alronix.future.libdata.http.ExchangeService;
import com.alronix.future.libdata.irep.IAliPayBindRep;
import com.alronix.future.libdata.irep.IExchangeRep;
import com.alronix.future.libdata.irep.IWechatBindRep;
import com.alronix.future.libdata.param.BindAliPayParam;
import com.alronix.future.libdata.param.BindWechatParam;
import com.alronix.future.libdata.vo.AwardUserAccountVO;
import com.alronix.future.libdata.vo.ExchangeInfoVO;
import com.alronix.future.libdata.vo.ExchangeRecordVO;
import com.alronix.future.libdata.vo.LiveExchangeVO;
import com.alronix.future.libdata.vo.RewardExchangeInfoVO;
import com.alronix.future.libdata.vo.RoomIncomeVO;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @ClassName: ExchangeDataSource
 * @Description: 提现
 */
public class ExchangeDataSource extends BaseRemoteDataSource implements IExchangeRep, IWechatBindRep, IAliPayBindRep {
    /**
     * The view model is passed straight to BaseRemoteDataSource; nothing is stored here.
     */
    public ExchangeDataSource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getIncomeExchangeInfo(RequestCallBack<ExchangeInfoVO> callBack) {
        executeQuietly1(FutureApi.initService(ExchangeService.class).getIncomeExchangeInfo(), callBack);
    }

    @Override
    public void getRewardExchangeInfo(RequestCallBack<RewardExchangeInfoVO> callBack) {
        executeQuietly1(FutureApi.initService(ExchangeService.class).getRewardExchangeInfo(), callBack);
    }

    @Override
    public void exchange(int amount, String verifyCode, RequestCallBack<Boolean> callBack) {
        // The interface name exchange maps to the service method incomeExchange, sending amount
        // and verifyCode in that order with no range or null check.
        executeQuietly1(FutureApi.initService(ExchangeService.class).incomeExchange(amount, verifyCode), callBack);
    }

    @Override
    public void rewardExchange(int amount, String verifyCode, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(ExchangeService.class).rewardExchange(amount, verifyCode), callBack);
    }

    @Override
    public void liveExchange(int weixin, String verifyCode, RequestCallBack<Boolean> callBack) {
        // Unlike exchange and rewardExchange, the first int here is named weixin, and it is passed
        // unchanged as the first argument of ExchangeService.liveExchange.
        executeQuietly1(FutureApi.initService(ExchangeService.class).liveExchange(weixin, verifyCode), callBack);
    }

    @Override
    public void bindingAlipay(BindAliPayParam param, RequestCallBack<Boolean> callBack) {
        // okhttp encodes the JSON string as UTF-8 because of the charset in the media type, so the
        // server receives the serialized BindAliPayParam as a JSON body.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(param));
        executeQuietly1(FutureApi.initService(BindAliService.class).bindingAlipay(body), callBack);
    }

    @Override
    public void sendBindingAlipayCode(String kaonode, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(BindAliService.class).sendBindingAlipayCode(kaonode), callBack);
    }

    @Override
    public void bindingWeixin(BindWechatParam param, RequestCallBack<Boolean> callBack) {
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                HttpUtil.convertVo2Json(param));
        // This is the only call in the class that runs through execute1 rather than
        // executeQuietly1, including its Alipay counterpart bindingAlipay.
        execute1(FutureApi.initService(BindWechatService.class).bindingWeixin(body), callBack);
    }

    @Override
    public void sendBindingWeixinCode(String kaonode, RequestCallBack<Boolean> callBack) {
        executeQuietly1(FutureApi.initService(BindWechatService.class).sendBindingWeixinCode(kaonode), callBack);
    }

    @Override
    public void getRewardExchangeCount(RequestCallBack<String> callBack) {
        // The count endpoints deliver their result as a String, and none of the three parses or
        // converts it before it reaches the callback.
        executeQuietly1(FutureApi.initService(ExchangeService.class).getRewardExchangeCount(), callBack);

    }

    @Override
    public void getIncomeExchangeCount(RequestCallBack<String> callBack) {
        executeQuietly1(FutureApi.initService(ExchangeService.class).getIncomeExchangeCount(), callBack);

    }

    @Override
    public void getLiveExchangeCount(RequestCallBack<String> callBack) {
        executeQuietly1(FutureApi.initService(ExchangeService.class).getLiveExchangeCount(), callBack);

    }

    @Override
    public void getRewardList(int pageNumber, int pageSize, RequestCallBack<List<ExchangeRecordVO>> callBack) {
        // pageNumber and pageSize are forwarded unchanged, so zero or negative values go to the
        // server as given.
        executeQuietly1(FutureApi.initService(ExchangeService.class).getRewardList(pageNumber, pageSize), callBack);
    }

    @Override
    public void getIncomeList(int pageNumber, int pageSize, RequestCallBack<List<ExchangeRecordVO>> callBack) {
        executeQuietly1(FutureApi.initService(ExchangeService.class).getIncomeList(pageNumber, pageSize), callBack);
    }

    @Override
    public void getLiveExchangeList(int pageNumber, int pageSize, RequestCallBack<List<ExchangeRecordVO>> callBack) {
        // getLiveExchangeList is backed by the service method getLiveWithdrawList.
        executeQuietly1(FutureApi.initService(ExchangeService.class).getLiveWithdrawList(pageNumber, pageSize), callBack);
    }

    @Override
    public void getAwardAccountList(int pageNumber, int pageSize, RequestCallBack<List<AwardUserAccountVO>> callBack) {
        executeQuietly1(FutureApi.initService(ExchangeService.class).getAwardAccountList(pageNumber, pageSize), callBack);
    }

    @Override
    public void getLiveExchangeInfo(RequestCallBack<LiveExchangeVO> callBack) {
        executeQuietly1(FutureApi.initService(ExchangeService.class).getLiveExchangeInfo(), callBack);
    }

    @Override
    public void getLiveIncome(long roomId, RequestCallBack<RoomIncomeVO> callBack) {
        // roomId is forwarded to getChatRoomIncomeHome, and the callback receives the resulting
        // RoomIncomeVO.
        executeQuietly1(FutureApi.initService(ExchangeService.class).getChatRoomIncomeHome(roomId), callBack);
    }

}
