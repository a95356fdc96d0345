/*
 * Process-wide singleton that routes gift, red packet and horn requests to remote data sources
 * created on first use. Each source is built with a null view model and kept in a field for reuse,
 * except that getGifts replaces the gift source on every call. Callers get results only through
 * the callbacks they pass in; sendHorn takes no callback, so its outcome is not reported back.
 */
package com.tencent.qcloud.uikit.api.gift;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.HornMsgDataSource;
import com.alronix.future.libdata.datasource.remote.RedPacketDataSource;
import com.alronix.future.libdata.param.GiftParam;
import com.alronix.future.libdata.param.MiraclePacketParam;
import com.alronix.future.libdata.param.NormalPacketParam;
import com.alronix.future.libdata.vo.GiftVO;

import java.util.List;

public class GiftPresenter {

    private static GiftPresenter mInstance;
    private GiftDataSource mGiftDataSource;
    private RedPacketDataSource mPacketDataSource;
    private HornMsgDataSource mHornMsgDataSource;

    private GiftPresenter() {
    }

    public static GiftPresenter getInstance() {
        // Creation is synchronized on the class so concurrent first calls end up sharing one
        // instance.
        synchronized (GiftPresenter.class) {
            if (mInstance == null) {
                mInstance = new GiftPresenter();
            }
        }
        return mInstance;
    }

    public void getGifts(RequestMultiplyCallBack<List<GiftVO>> responseCallBack) {
        // Creates a fresh GiftDataSource each time, discarding the earlier one; sendGift then
        // reuses whatever this left in the field.
        mGiftDataSource = new GiftDataSource(null);
        mGiftDataSource.loadGifts(responseCallBack);
    }

    public void sendGift(GiftParam param, RequestMultiplyCallBack<Boolean> responseCallBack) {
        if(mGiftDataSource == null) {
            mGiftDataSource = new GiftDataSource(null);
        }
        mGiftDataSource.sendGifts(param, responseCallBack);
    }

    public void sendNormalPacket(NormalPacketParam param, RequestCallBack<Long> responseCallBack) {
        // One red packet source serves both normal and miracle packets once created.
        if (mPacketDataSource == null) {
            mPacketDataSource = new RedPacketDataSource(null);
        }
        mPacketDataSource.generalLargess(param, responseCallBack);
    }

    public void sendMiraclePacket(MiraclePacketParam param, RequestCallBack<Long> responseCallBack) {
        if (mPacketDataSource == null) {
            mPacketDataSource = new RedPacketDataSource(null);
        }
        mPacketDataSource.luckLargess(param, responseCallBack);
    }

    public void sendHorn(String content) {
        if (mHornMsgDataSource == null) {
            mHornMsgDataSource = new HornMsgDataSource(null);
        }
        mHornMsgDataSource.sendHorn(content);
    }
}
