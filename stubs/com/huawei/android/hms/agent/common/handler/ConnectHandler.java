// Stand-in for Huawei HMSAgent (not served): the answer to a connect.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
