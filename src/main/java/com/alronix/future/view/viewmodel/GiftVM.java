/*
 * Backs the gift screens: the gift catalogue, a gift's detail, the received and sent gift lists,
 * and the users who received from a given giver. It also handles thanking a received gift and
 * sending gifts to one or several users. getReceiveGiftList and getReceiverList page through
 * mCurPage, which each success advances and setCurPage(1) resets along with mLoadAllFlag.
 * getPageData and getSendGiftList take the page as an argument and post each page as delivered.
 * Sending methods derive the request type from the inherited type value and, on success, reduce
 * the locally held recharge balance through UIHelper.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.datasource.remote.GiftThanksDataSource;
import com.alronix.future.libdata.datasource.remote.GiftsDataSource;
import com.alronix.future.libdata.entity.GiftParamBean;
import com.alronix.future.libdata.param.MultiGiftParam;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.GiftDetailVO;
import com.alronix.future.libdata.vo.GiftReceiveVO;
import com.alronix.future.libdata.vo.GiftReceverVO;
import com.alronix.future.libdata.vo.GiftSendVO;
import com.alronix.future.libdata.vo.GiftVO;

import java.util.ArrayList;
import java.util.List;

public class GiftVM extends ContactVMPage {

    /**
     * Accumulated received-gift result; giftThanks reads it by position, so getReceiveGiftList
     * must have loaded it first.
     */
    private GiftReceiveVO mReceiveVOS;
    /**
     * Last fetched gift detail; randomLargess uses its recharge amount when this is present.
     */
    private GiftDetailVO mGiftDetailVO;
    private List<GiftReceverVO> mGiftReceiveVOS;
    private int mCurPage = 1;
    private int mPageSize = 15;
    private MutableLiveData<List<GiftVO>> mMutableGifts = new MutableLiveData<>();

    private MutableLiveData<GiftDetailVO> mDetailLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> mGiftLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> mMultiGiftLive = new MutableLiveData<>();
    private MutableLiveData<GiftReceiveVO> mGiftReceivLive = new MutableLiveData<>();
    private MutableLiveData<List<GiftSendVO>> mGiftSendLive = new MutableLiveData<>();

    private MutableLiveData<Boolean> mLoadAllFlag = new MutableLiveData<>();
    private GiftsDataSource mDataSource = new GiftsDataSource(this);
    private GiftThanksDataSource mThanksDataSource;

    private MutableLiveData<List<GiftReceverVO>> mReveiverLive = new MutableLiveData<>();

    {
        // Starts as an empty list so the receiver list exists before the first page arrives; page
        // 1 then replaces it.
        mGiftReceiveVOS = new ArrayList<>();
    }

    public GiftVM(@NonNull Application application) {
        super(application);
        mGiftReceivLive = new MutableLiveData<>();
    }

    /**
     * mCurPage is shared by both paged loaders. Passing 1 also clears mLoadAllFlag so a refreshed
     * list can load more pages again.
     */
    @Override
    public void setCurPage(int curPage) {
        mCurPage = curPage;
        if (mCurPage == 1) {
            mLoadAllFlag.setValue(false);
        }
    }

    public int getPageSize() {
        return this.mPageSize;
    }

    public void getPageData(int page, int pageSize) {
        mDataSource.getPageGifts(page, pageSize, new RequestCallBack<List<GiftVO>>() {
            @Override
            public void onSuccess(List<GiftVO> data) {
                mMutableGifts.setValue(data);
            }
        });
    }

    public void getGiftDetail(long id) {
        mDataSource.getGiftDetail(id, new RequestCallBack<GiftDetailVO>() {
            @Override
            public void onSuccess(GiftDetailVO data) {
                mGiftDetailVO = data;
                mDetailLive.setValue(mGiftDetailVO);
            }
        });

    }

    /**
     * Pages through gifts the user received. With mPageSize 15, a page of 15 keeps loading open,
     * while a page of 9 sets mLoadAllFlag.
     */
    public void getReceiveGiftList() {
        mDataSource.getReceiveGiftList(mCurPage, mPageSize, new RequestCallBack<GiftReceiveVO>() {
            @Override
            public void onSuccess(GiftReceiveVO data) {
                if (data.getUserGifts().size() < mPageSize) {
                    mLoadAllFlag.setValue(true);
                }
                // Page 1 keeps the whole reply object. Later pages copy only the latest income
                // amount into it and append their gifts to the held list.
                if (mCurPage == 1) {
                    mReceiveVOS = data;
                } else {
                    mReceiveVOS.setIncomeAmount(data.getIncomeAmount());
                    mReceiveVOS.getUserGifts().addAll(data.getUserGifts());
                }
                mGiftReceivLive.setValue(mReceiveVOS);
                mCurPage++;
            }
        });
    }

    /**
     * Pages through the users receiving from giveUserId with the same rules as the received list:
     * a short page ends loading, page 1 replaces, later pages append, then mCurPage advances.
     */
    public void getReceiverList(long giveUserId) {
        mDataSource.getReceiveGiftUserList(giveUserId, mCurPage, mPageSize, new RequestCallBack<List<GiftReceverVO>>() {
            @Override
            public void onSuccess(List<GiftReceverVO> giftResult) {
                if (giftResult.size() < mPageSize) {
                    mLoadAllFlag.setValue(true);
                }
                if (mCurPage == 1) {
                    mGiftReceiveVOS = giftResult;
                } else {
                    mGiftReceiveVOS.addAll(giftResult);
                }
                mReveiverLive.setValue(mGiftReceiveVOS);
                mCurPage++;
            }
        });
    }

    public void getSendGiftList(int page, int pageSize) {
        mDataSource.getSendGiftList(page, pageSize, new RequestCallBack<List<GiftSendVO>>() {
            @Override
            public void onSuccess(List<GiftSendVO> result) {
                mGiftSendLive.setValue(result);
            }
        });
    }

    /**
     * The thanks data source is created on first use and reused afterwards. The entry is marked
     * acknowledged and re-emitted only when the server returns true.
     */
    public void giftThanks(int position) {
        if (mThanksDataSource == null) {
            mThanksDataSource = new GiftThanksDataSource(this);
        }
        mThanksDataSource.giftAcknowledge(mReceiveVOS.getUserGifts().get(position).getId(), new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    mReceiveVOS.getUserGifts().get(position).setIsAcknowledge(true);
                    mGiftReceivLive.setValue(mReceiveVOS);
                }
            }
        });
    }

    /**
     * Type 2001 sends "1" and 2002 sends "2"; any other value leaves beanInfo's type as the caller
     * set it. isSelfSend is passed through to the data source unchanged.
     */
    public void randomLargess(boolean isSelfSend, int val, GiftParamBean beanInfo) {
        if (type == 2001) {
            beanInfo.setType("1");
        } else if (type == 2002) {
            beanInfo.setType("2");
        }
        mDataSource.randomLargess(isSelfSend, beanInfo, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The server result is posted first, whether true or false, and the local balance
                // is reduced only for true. When a detail is loaded, its recharge money and val
                // both go to UIHelper; otherwise val goes alone.
                mGiftLive.setValue(result);
                if (result) {
                    if (mGiftDetailVO != null) {
                        UIHelper.subtractChargeRemain(mGiftDetailVO.getRechargeMoney(), val);//修改本地充值余额
                    } else {
                        UIHelper.subtractChargeRemain(val);//修改本地充值余额
                    }
                }
            }

            // Failures are routed to the inherited onApiException instead of mGiftLive.
            @Override
            public void onFail(ApiException ex) {
                GiftVM.this.onApiException(ex);
            }
        });
    }

    /**
     * Sends to several recipients with the same type mapping as randomLargess; on a true result,
     * val alone is always subtracted from the local balance.
     */
    public void assignLargess(int val, MultiGiftParam beanInfo) {
        if (type == 2001) {
            beanInfo.setType("1");
        } else if (type == 2002) {
            beanInfo.setType("2");
        }
        mDataSource.assignLargess(beanInfo, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mGiftLive.setValue(result);
                if (result) {
                    UIHelper.subtractChargeRemain(val);
                }
            }

            @Override
            public void onFail(ApiException ex) {
                GiftVM.this.onApiException(ex);
            }
        });
    }

    public MutableLiveData<List<GiftReceverVO>> getReveiverLive() {
        return mReveiverLive;
    }

    public MutableLiveData<Boolean> getMultiGiftLive() {
        return mMultiGiftLive;
    }

    public MutableLiveData<Boolean> getLoadAllFlag() {
        return mLoadAllFlag;
    }

    public MutableLiveData<GiftReceiveVO> getGiftReceivLive() {
        return mGiftReceivLive;
    }

    public MutableLiveData<List<GiftSendVO>> getGiftSendLive() {
        return mGiftSendLive;
    }

    public MutableLiveData<Boolean> getGiftLive() {
        return mGiftLive;
    }

    public MutableLiveData<GiftDetailVO> getDetailLive() {
        return mDetailLive;
    }

    public MutableLiveData<List<GiftVO>> getMutableGifts() {
        return mMutableGifts;
    }
}
