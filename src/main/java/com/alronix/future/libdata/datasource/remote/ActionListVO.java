/*
 * Empty BaseVo subclass that adds no fields or behaviour.
 */
package com.alronix.future.libdata.datasource.remote;

import com.alronix.future.libcommon.base.BaseVo;

public class ActionListVO extends BaseVo {

}
