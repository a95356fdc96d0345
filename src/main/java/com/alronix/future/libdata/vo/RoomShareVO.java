/*
 * An empty BaseVo subclass with no fields of its own.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

public class RoomShareVO extends BaseVo {

}
