/*
 * Receives WeChat Pay results. onCreate and onNewIntent both pass the delivering intent to the
 * WeChat API, which then calls onReq or onResp on this activity. A response with errCode 0 is
 * posted on the default EventBus as a FutureEvent with code 1100. The activity finishes after
 * every response.
 */
package com.alronix.future.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 posts an event; other codes are only logged, so subscribers hear nothing
        // about cancelled or failed payments.
        if (resp.errCode == 0){
            EventBus.getDefault().post(new FutureEvent(1100,null));
        }
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        this.finish();
    }
}
