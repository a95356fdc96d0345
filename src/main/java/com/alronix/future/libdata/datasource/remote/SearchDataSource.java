/*
 * Looks up groups by group number. searchGroupByNumber passes the number string to
 * GroupService.getGroupByGroupNumber through executeQuietly1, and the results arrive only through
 * the callback as a list of GroupSearchVO.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.http.GroupService;
import com.alronix.future.libdata.irep.GroupSearchRep;
import com.alronix.future.libdata.vo.GroupSearchVO;

import java.util.List;

public class SearchDataSource extends BaseRemoteDataSource implements GroupSearchRep {

    public SearchDataSource(BaseViewModel vm) {
        super(vm);
    }

    @Override
    public void searchGroupByNumber(String groupNumber, RequestCallBack<List<GroupSearchVO>> callBack) {
        // The number is sent as a String, unchanged.
        executeQuietly1(FutureApi.initService(GroupService.class).getGroupByGroupNumber(groupNumber), callBack);
    }


}
