/*
 * Uploads a position and queries nearby users through NearByService, each through executeQuietly1.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.NearByService;
import com.alronix.future.libdata.irep.NearbyRep;
import com.alronix.future.libdata.vo.NearbyUserVO;

import java.util.List;

import static com.alronix.future.libcommon.net.FutureApi.initService;

public class NearByDataSource extends BaseRemoteDataSource implements NearbyRep {
    public NearByDataSource(BaseViewModel model) {
        super(model);
    }

    /**
     * px and py are doubles passed unchanged; sex is a raw int filter, and pageNum with pageSize
     * pick the page. None of these values are checked here.
     */
    @Override
    public void getNearUserList(double px, double py, int pageNum, int pageSize, int sex, RequestCallBack<List<NearbyUserVO>> callBack) {
        executeQuietly1(initService(NearByService.class).getNearUserList(px, py, pageNum, pageSize, sex), callBack);
    }

    /**
     * uploadLocation and getNearUserList are separate calls; nothing here uploads the location
     * before a search.
     */
    @Override
    public void uploadLocation(double px, double py, RequestCallBack<Boolean> callBack) {
        executeQuietly1(initService(NearByService.class).uploadLocation(px, py), callBack);
    }
}
