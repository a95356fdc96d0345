package com.alronix.future.libcommon.base;

/**
 * 数据源基类，T 为其回调的数据类型
 */
public abstract class BaseRepository<T> {
}
