/*
 * Holds one process-wide status value. FutureBusinessAct treats -1 as a start that bypassed the
 * splash page.
 */
package com.alronix.future.libcommon;

/**
 * 记录应用状态(启动页进入时置 0)
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    /**
     * A new process starts at -1 again, because the value lives only in memory.
     */
    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
