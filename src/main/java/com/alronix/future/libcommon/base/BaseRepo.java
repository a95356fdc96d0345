/*
 * Base for repositories: subclasses reach the remote data source supplied at construction through
 * the protected field.
 */
package com.alronix.future.libcommon.base;

/**
 * 仓库基类: 持有远程数据源
 */
public abstract class BaseRepo<T> {
    protected T remoteDataSource;

    public BaseRepo(T remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }
}
