/*
 * Wraps a list of RechargeCodeVO records; the list stays null unless filled.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class RechargeCodeListVO extends BaseVo {
    private List<RechargeCodeVO> list;

    public List<RechargeCodeVO> getList() {
        return list;
    }
}
