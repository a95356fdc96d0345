/*
 * Wraps the list of give-away users returned by one request.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class GiveAwayListVO extends BaseVo {
    private List<GiveAwayVO> list;

    public List<GiveAwayVO> getList() {
        return list;
    }
}
