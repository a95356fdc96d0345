/*
 * Looks up groups by a String group number and delivers the matches as a list of GroupSearchVO
 * through a callback.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.GroupSearchVO;

import java.util.List;

public interface GroupSearchRep {
    /**
     * 根据米粒号查找群
     *
     * @param groupNumber
     * @param callback
     */
    void searchGroupByNumber(String groupNumber, RequestCallBack<List<GroupSearchVO>> callback);

}
