package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RechargeProdutVO extends BaseVo {
    private String discountPriceShow;

    public String getDiscountPriceShow() {
        return discountPriceShow;
    }
}
