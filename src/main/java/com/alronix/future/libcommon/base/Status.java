/*
 * Three display states: loading, showing content, or showing nothing.
 */
package com.alronix.future.libcommon.base;

public enum Status {
    //加载中，内容，空
    Loading, Content, Empty
}
