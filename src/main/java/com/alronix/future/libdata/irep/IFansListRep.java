/*
 * Pages through a user's idols or fans, with the user given by a long id, and delivers HisFansVO
 * lists through a RequestCallBack.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.HisFansVO;

import java.util.List;

public interface IFansListRep {

    void getHisIdolList(long id, int pageNum, int pageSize, RequestCallBack<List<HisFansVO>> callback);

    void getHisFansList(long id, int pageNum, int pageSize, RequestCallBack<List<HisFansVO>> callback);
}
