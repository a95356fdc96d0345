package com.alronix.future.libcommon.base;

import java.io.Serializable;

/**
 * Function: dto vo ...的抽象基类
 */

public class BaseVo implements Serializable {

}
