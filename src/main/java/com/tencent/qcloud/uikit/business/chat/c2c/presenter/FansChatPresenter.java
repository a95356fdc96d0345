/*
 * Drives a fans chat panel by calling remote data sources and writing the results into the panel's
 * C2CFansChatProvider. loadChatMessages fills or resets the list, sendC2CMessage sends a gift and
 * appends it, and giftTansk sends a fixed thank-you reply, marks the gift item and appends the
 * reply. Every network call lazily creates one shared FutureChatDataSource. Failures from loading,
 * sending and thanking are posted to the default EventBus as FutureEvent code 1600. setChatId must
 * run before loadChatMessages, because the id is parsed as a long there.
 */
package com.tencent.qcloud.uikit.business.chat.c2c.presenter;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.DataApplication;
import com.alronix.future.libdata.datasource.local.LocalChatMsgDataSource;
import com.alronix.future.libdata.datasource.remote.FutureChatDataSource;
import com.alronix.future.libdata.param.GiftParam;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;
import com.tencent.qcloud.uikit.business.chat.c2c.model.C2CFansChatProvider;
import com.tencent.qcloud.uikit.business.chat.c2c.view.C2CFansChatPanel;
import com.tencent.qcloud.uikit.business.chat.view.FansChatPanel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FansChatPresenter {
    private FansChatPanel mChatPanel;
    private int mPage = 1;
    /**
     * Page size for loadChatMessages, which always requests page 1 with this size.
     */
    private int mPageSie = 100;
    private String mChatId;
    FutureChatDataSource mFutureChatDataSource;
    LocalChatMsgDataSource mLocalChatMsgDataSource;
    Disposable mDisposable;
    Disposable querySingleDisposable;

    public void setChatId(String mChatId) {
        this.mChatId = mChatId;
    }

    public FansChatPresenter(FansChatPanel chatPanel) {
        this.mChatPanel = chatPanel;
        // Built at construction from the Room database's gift message DAO.
        mLocalChatMsgDataSource = new LocalChatMsgDataSource(DataApplication.getRoomDatabase().giftMsgDao());
    }

    public void giftReback(final int position, FutureChatVO vo) {

        // Created on first use and reused by every later request from this presenter.
        if (mFutureChatDataSource == null) {
            mFutureChatDataSource = new FutureChatDataSource(null);
        }
        mFutureChatDataSource.reBackGift(vo.getId(), vo.getGiftId(), vo.getFromUserId(), new RequestMultiplyCallBack<Object>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * 回复礼物
     */
    public void giftTansk(int position, FutureChatVO vo) {

        if (mFutureChatDataSource == null) {
            mFutureChatDataSource = new FutureChatDataSource(null);
        }
        mFutureChatDataSource.thanksTo(vo.getId(), vo.getFromUserId(), "谢谢你的礼物，我很喜欢！", new RequestMultiplyCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                C2CFansChatProvider provider = (C2CFansChatProvider) mChatPanel.getProvider();
                // position is one past the data index, so position 3 marks element 2, and position
                // 0 throws IndexOutOfBoundsException. The cast fails if the panel holds another
                // provider type.
                FutureChatVO futureChatVO = provider.getDataSource().get(position - 1);
                futureChatVO.setThanksTo(true);
                provider.updatePosition(position - 1);
                FutureChatVO vo1 = new FutureChatVO();
                // The stored user_id must parse as a long, or NumberFormatException is thrown
                // inside the callback.
                vo1.setFromUserId(Long.valueOf(BaseApplication.getSPUtils().getString("user_id")));
                vo1.setContent("谢谢你的礼物，我很喜欢！");
                vo1.setMsgType(3);
                // The reply is appended at the end after the gift item has been redrawn, so the
                // adapter gets two separate notifications.
                provider.addMessageInfo(vo1, false);
            }

            @Override
            public void onFail(ApiException e) {

                EventBus.getDefault().post(new FutureEvent(1600, e));
            }
        });
    }

    public void loadChatMessages() {


        if (mFutureChatDataSource == null) {
            mFutureChatDataSource = new FutureChatDataSource(null);
        }


        // A null or non-numeric mChatId throws NumberFormatException before any request is made.
        mFutureChatDataSource.getChatList(Long.parseLong(mChatId), 1, mPageSie, new RequestMultiplyCallBack<List<FutureChatVO>>() {
            @Override
            public void onFail(ApiException e) {
                EventBus.getDefault().post(new FutureEvent(1600, e));
            }

            @Override
            public void onSuccess(List<FutureChatVO> result) {

                // An existing provider has its list replaced and gets a full refresh. Otherwise a
                // new provider is filled before any adapter is attached, so nothing is notified,
                // and is then handed to the panel.
                if (mChatPanel.getProvider() != null) {
                    ((C2CFansChatProvider)mChatPanel.getProvider()).resetMessageInfos(result);

                } else {
                    C2CFansChatProvider mC2CFansChatProvider = new C2CFansChatProvider();
                    mC2CFansChatProvider.addMessageInfos(result, false);
                    mChatPanel.setDataProvider(mC2CFansChatProvider);
                }


            }
        });


    }

    public void sendC2CMessage(FutureChatVO message, final boolean resend) {

        GiftParam param = new GiftParam();
        // The receiver id comes from the panel's peer, so mChatPanel must be a C2CFansChatPanel
        // with a numeric peer.
        param.setReceiveUserId(Long.parseLong(((C2CFansChatPanel) mChatPanel).getPeer()));
        param.setQuantity(message.getQuantity());
        param.setGreeting(message.getGreeting());
        param.setGiftId(message.getGiftId());

        GiftPresenter.getInstance().sendGift(param, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
//              消费掉金额
                UIHelper.subtractChargeRemain(message.getGiftGoldCoin() * message.getQuantity());

                if (mChatPanel.getProvider() != null) {
                    ((C2CFansChatProvider) mChatPanel.getProvider()).addMessageInfo(message, false);

                } else {
                    C2CFansChatProvider mC2CFansChatProvider = new C2CFansChatProvider();
                    // The message goes straight into the list because the fresh provider has no
                    // adapter to notify yet.
                    mC2CFansChatProvider.getDataSource().add(message);
                    mChatPanel.setDataProvider(mC2CFansChatProvider);
                }

            }

            @Override
            public void onFail(ApiException e) {
                EventBus.getDefault().post(new FutureEvent(1600,e));

            }
        });

    }

    public void cancelLoad() {
        // Each subscription is disposed only if it is set and still live, so repeated calls are
        // harmless.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (querySingleDisposable != null && !querySingleDisposable.isDisposed()) {
            querySingleDisposable.dispose();
        }
    }


}
