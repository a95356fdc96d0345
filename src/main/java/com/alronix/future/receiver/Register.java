/*
 * Each time a broadcast arrives, creates the WX open SDK API for the given context and registers
 * the app id with it, so registration repeats on every broadcast.
 */
package com.alronix.future.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Register extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",
                false);
        api.registerApp("YOUR_WX_APP_ID");
    }

}
