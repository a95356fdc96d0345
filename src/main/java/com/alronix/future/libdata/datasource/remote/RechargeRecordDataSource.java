/*
 * Loads a paged list for a given user by forwarding userId, pageNum and pageSize to
 * FansListService.getHisIdolList through execute1. The items arrive as HisFansVO objects in the
 * callback.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.FansListService;
import com.alronix.future.libdata.irep.IRechargeRecordRep;
import com.alronix.future.libdata.vo.HisFansVO;

import java.util.List;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class RechargeRecordDataSource extends BaseRemoteDataSource implements IRechargeRecordRep {
    public RechargeRecordDataSource(BaseViewModel model) {
        super(model);
    }

    @Override
    public void getRechargeRecordList(long userId, int pageNum, int pageSize, RequestCallBack<List<HisFansVO>> callBack) {
        execute1(initService(FansListService.class).getHisIdolList(userId, pageNum, pageSize), callBack);
    }
}
