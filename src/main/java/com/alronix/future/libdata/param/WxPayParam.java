/*
 * Read-only WeChat Pay fields signed by the server, exposed through getters with no setters.
 */
package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

/*微信支付参数(PayReq), 服务端按订单签好*/
public class WxPayParam extends BaseVo {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue because package is a Java keyword and cannot be a field name.
     */
    private String packageValue;
    private String noncestr;
    /**
     * timestamp is a String here, not a number.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
