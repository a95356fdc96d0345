/*
 * An opt-in hook that BackHandlerHelper finds through instanceof; only visible fragments are
 * asked.
 */
package com.alronix.future.libcommon.backhandler;

/**
 * 由 fragment 实现: 返回 true 表示已处理返回键
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
