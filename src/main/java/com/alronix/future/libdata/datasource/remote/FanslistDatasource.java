/*
 * Fetches another user's idol list and fan list page by page, implementing IFansListRep on top of
 * CareDatasource. Both methods build a FansListService call from the userId and paging values,
 * passed unchanged, and run it through execute1.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.FansListService;
import com.alronix.future.libdata.irep.IFansListRep;
import com.alronix.future.libdata.vo.HisFansVO;

import java.util.List;

/**
 * @ClassName: FanslistDatasource
 * @Description: 我的历史爱慕或粉丝
 */
public class FanslistDatasource extends CareDatasource implements IFansListRep {
    public FanslistDatasource(BaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getHisIdolList(long userId, int pageNumber, int pageSize, RequestCallBack<List<HisFansVO>> callBack) {
        execute1(FutureApi.initService(FansListService.class).getHisIdolList(userId, pageNumber, pageSize), callBack);
    }

    @Override
    public void getHisFansList(long userId, int pageNumber, int pageSize, RequestCallBack<List<HisFansVO>> callBack) {
        // Mirrors getHisIdolList: only the service method differs, and both deliver a
        // List<HisFansVO> to the callback.
        execute1(FutureApi.initService(FansListService.class).getHisFansList(userId, pageNumber, pageSize), callBack);
    }
}
