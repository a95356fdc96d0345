package com.alronix.future.libdata.param;

import com.alronix.future.libcommon.base.BaseVo;

public class WxPayParam extends BaseVo {

}
