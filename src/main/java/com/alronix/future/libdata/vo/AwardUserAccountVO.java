/*
 * A single award account entry with business type, member, short time text and a BigDecimal
 * amount.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.math.BigDecimal;

public class AwardUserAccountVO extends BaseVo {
    private int businessType;
    private String memberId;
    private String briefCtime;
    /**
     * BigDecimal keeps the amount exact, unlike the double in AwardVO.
     */
    private BigDecimal money;

    public int getBusinessType() {
        return businessType;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getBriefCtime() {
        return briefCtime;
    }

    public BigDecimal getMoney() {
        return money;
    }
}
