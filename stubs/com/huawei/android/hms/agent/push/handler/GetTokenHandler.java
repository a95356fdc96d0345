// Stand-in for Huawei HMSAgent (not served): the answer to a token request.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
