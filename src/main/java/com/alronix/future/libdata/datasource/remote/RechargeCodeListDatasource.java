/*
 * Fetches a recharge-code list by serializing ReChargeCodeParams to JSON and posting it to
 * RechargeCodeService through executeQuietly1. It extends CareDatasource and implements
 * IRechargerListRep.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.HttpUtil;
import com.alronix.future.libdata.http.RechargeCodeService;
import com.alronix.future.libdata.irep.IRechargerListRep;
import com.alronix.future.libdata.param.ReChargeCodeParams;
import com.alronix.future.libdata.vo.RechargeCodeListVO;
import com.alronix.future.libdata.vo.RechargeCodeVO;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class RechargeCodeListDatasource extends CareDatasource implements IRechargerListRep {
    public RechargeCodeListDatasource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void getRechargeList(ReChargeCodeParams params, RequestCallBack<RechargeCodeListVO> callBack) {
        // The body carries a UTF-8 JSON media type, so the server gets the params as one JSON
        // object rather than as separate query fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtil.convertVo2Json(params));
        executeQuietly1(initService(RechargeCodeService.class).getReChargeCodeList(requestBody),callBack);
    }

    @Override
    public void getHisIdolList(long userId, int pageNum, int pageSize, RequestCallBack<List<RechargeCodeVO>> callBack) {

    }
}
