// Stand-in for the 7moor customer-service SDK (not served): the service can't be had, so starting a chat says so.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only shows a toast here, unlike the 7moor SDK, which starts a chat.
     */
    public void initSdkChat(String accessId, String userName, String userId) {
        Toast.makeText(activity, "Customer service is unavailable", Toast.LENGTH_SHORT).show();
    }
}
