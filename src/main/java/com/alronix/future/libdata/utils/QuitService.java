/*
 * ARouter provider contract: quit a room by id, reporting to a QuitListener.
 */
package com.alronix.future.libdata.utils;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 退出直播间
 *
 */
public interface QuitService extends IProvider {

    void quitRoom(long roomId,QuitListener quitListener);
}
