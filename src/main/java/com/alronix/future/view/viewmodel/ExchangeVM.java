/*
 * Backs a withdrawal screen that handles three kinds of balance, chosen by an int type where 0, 1
 * and 2 select the income, reward and live-room version of each data-source call. Each fetch
 * stores the returned info object, amount string or record page in a field and then posts that
 * same object through the matching LiveData, so observers and the plain getters see the same data.
 * The account setters and the bind callbacks edit whichever cached info object is non-null,
 * checking income, then reward, then live, and post it again. Record and award-account lists load
 * 15 items per page, append to the cached list and move to the next page only while full pages
 * arrive.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.ExchangeDataSource;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.param.BindAliPayParam;
import com.alronix.future.libdata.param.BindWechatParam;
import com.alronix.future.libdata.vo.AwardUserAccountVO;
import com.alronix.future.libdata.vo.ExchangeInfoVO;
import com.alronix.future.libdata.vo.ExchangeRecordVO;
import com.alronix.future.libdata.vo.LiveExchangeVO;
import com.alronix.future.libdata.vo.RewardExchangeInfoVO;
import com.alronix.future.libdata.vo.RoomListVO;

import java.math.BigDecimal;
import java.util.List;

public class ExchangeVM extends BaseViewModel {
    /**
     * Page used by record requests. The value -1 means no request has been made yet, and
     * getPageRecord turns it into 1 before the first one. IncomeCallback raises it after each full
     * page.
     */
    private int mCurPage = -1;
    /**
     * Page used by award-account requests. The value -1 means no request has been made yet, and it
     * becomes 0 on the first call, so this paging starts at 0.
     */
    private int accountPage = -1;
    private int exhagneType;
    ExchangeDataSource mExchangeDataSource;
    MutableLiveData<ExchangeInfoVO> mExchangeLive;
    MutableLiveData<Boolean> aliPayBindLive;
    MutableLiveData<Boolean> WechatPayBindLive;
    MutableLiveData<Boolean> exhcnageReusltLive;
    MutableLiveData<RewardExchangeInfoVO> mRewardLive;
    private MutableLiveData<String> mMoneyLive;
    MutableLiveData<Boolean> mLoadAllLive;
    MutableLiveData<LiveExchangeVO> mRoomExchangelive;
    private MutableLiveData<List<ExchangeRecordVO>> mRecordsListLive;
    /**
     * Last info object fetched for each type. The setters below update only the first non-null one
     * in the order income, reward, live, so when more than one has been fetched, only the earlier
     * one in that order changes.
     */
    private ExchangeInfoVO mExchangeInfoVO;
    private RewardExchangeInfoVO mRewardExchangeInfoVO;
    private LiveExchangeVO mLiveExchangeVO;
    private String mMoney;
    /**
     * Records gathered across pages. It stays null until the first page arrives, then holds that
     * first reply list itself, and later pages are appended into it.
     */
    private List<ExchangeRecordVO> mRecordsList;
    /**
     * One callback object shared by all three record-list requests, so every type feeds the same
     * list and page counter.
     */
    private IncomeCallback mRecordsCallback ;
    private List<AwardUserAccountVO> mUserAccountVOS;
    private MutableLiveData<List<AwardUserAccountVO>> accountsLive;
    MutableLiveData<Boolean> mAccountsEndLive;
    /**
     * Created on first use by getMyRoom.
     */
    private RoomDataSource mRoomDataSource;

    public int getExhagneType() {
        return exhagneType;
    }

    public void setExhagneType(int exhagneType) {
        this.exhagneType = exhagneType;
    }

    public String getMoney() {
        return mMoney;
    }

    public MutableLiveData<String> getMoneyLive() {
        return mMoneyLive;
    }

    /**
     * Every LiveData is created here and never reassigned, so its getter never returns null.
     */
    public ExchangeVM(@NonNull Application application) {
        super(application);
        mExchangeDataSource = new ExchangeDataSource(this);
        mExchangeLive = new MutableLiveData<>();
        aliPayBindLive = new MutableLiveData<>();
        WechatPayBindLive = new MutableLiveData<>();
        exhcnageReusltLive = new MutableLiveData<>();
        mRewardLive = new MutableLiveData<>();
        mMoneyLive = new MutableLiveData<>();

        mLoadAllLive = new MutableLiveData<>();
        mRoomExchangelive = new MutableLiveData<>();
        mRecordsListLive = new MutableLiveData<>();
        mRecordsCallback = new IncomeCallback();
        accountsLive = new MutableLiveData<>();
        mAccountsEndLive = new MutableLiveData<>();

    }

    /**
     * Writes the name into the first non-null cached info object (income, then reward, then live)
     * and posts that same object again so observers refresh. Does nothing if no info has been
     * fetched yet.
     */
    public void setRealName(String name) {
        if (mExchangeInfoVO != null) {
            mExchangeInfoVO.setRealname(name);
            mExchangeLive.setValue(mExchangeInfoVO);
        } else if (mRewardExchangeInfoVO != null) {
            mRewardExchangeInfoVO.setRealname(name);
            mRewardLive.setValue(mRewardExchangeInfoVO);
        } else if (mLiveExchangeVO != null) {
            mLiveExchangeVO.setRealname(name);
            mRoomExchangelive.setValue(mLiveExchangeVO);
        }
    }

    /**
     * Same lookup order and re-post as setRealName, applied to the Alipay account.
     */
    public void setAliAccount(String account) {
        if (mExchangeInfoVO != null) {
            mExchangeInfoVO.setAlipayAccount(account);
            mExchangeLive.setValue(mExchangeInfoVO);
        } else if (mRewardExchangeInfoVO != null) {
            mRewardExchangeInfoVO.setAlipayAccount(account);
            mRewardLive.setValue(mRewardExchangeInfoVO);
        } else if (mLiveExchangeVO != null) {
            mLiveExchangeVO.setAlipayAccount(account);
            mRoomExchangelive.setValue(mLiveExchangeVO);
        }
    }

    /**
     * Same lookup order and re-post as setRealName, applied to the WeChat account.
     */
    public void setWechatAccount(String account) {
        if (mExchangeInfoVO != null) {
            mExchangeInfoVO.setWeixinAccount(account);
            mExchangeLive.setValue(mExchangeInfoVO);
        } else if (mRewardExchangeInfoVO != null) {
            mRewardExchangeInfoVO.setWeixinAccount(account);
            mRewardLive.setValue(mRewardExchangeInfoVO);
        } else if (mLiveExchangeVO != null) {
            mLiveExchangeVO.setWeixinAccount(account);
            mRoomExchangelive.setValue(mLiveExchangeVO);
        }
    }

    /**
     * 请求提现信息
     *
     * @param type 提现类型 0 收益提现 1 赞赏提现 2 直播间提现
     */
    public void getExchangeInfo(int type) {
        // Each branch stores the response before posting it, so the setters and getExchangeAbleVal
        // can work on it later. A type outside 0–2 sends no request.
        if (type == 0) {
            mExchangeDataSource.getIncomeExchangeInfo(new RequestCallBack<ExchangeInfoVO>() {
                @Override
                public void onSuccess(ExchangeInfoVO info) {
                    mExchangeInfoVO = info;
                    mExchangeLive.setValue(mExchangeInfoVO);
                }
            });
        } else if (type == 1) {
            mExchangeDataSource.getRewardExchangeInfo(new RequestCallBack<RewardExchangeInfoVO>() {
                @Override
                public void onSuccess(RewardExchangeInfoVO info) {
                    mRewardExchangeInfoVO = info;
                    mRewardLive.setValue(mRewardExchangeInfoVO);
                }
            });
        } else if (type == 2) {
            mExchangeDataSource.getLiveExchangeInfo(new RequestCallBack<LiveExchangeVO>() {
                @Override
                public void onSuccess(LiveExchangeVO info) {
                    mLiveExchangeVO = info;
                    mRoomExchangelive.setValue(mLiveExchangeVO);
                }
            });
        }
    }

    /**
     * 微信提现
     */
    public void WxExchange(String passWord, int type) {
        // Channel code 2 is passed for this path, 1 for the Alipay path.
        if (type == 0) {
            // A failure shows the server message as a long toast. A success posts the server's
            // Boolean to the shared result LiveData, which AliPayExchange also uses.
            mExchangeDataSource.exchange(2, passWord, new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onFail(ApiException apiException) {
                    UIUtils.toastLongMessage(apiException.getMsg());
                }

                @Override
                public void onSuccess(Boolean result) {
                    exhcnageReusltLive.setValue(result);
                }
            });
        } else if (type == 1) {
            // Reward withdrawal on the same channel code, with the same outcome handling as the
            // income branch.
            mExchangeDataSource.rewardExchange(2, passWord, new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onFail(ApiException apiException) {
                    UIUtils.toastLongMessage(apiException.getMsg());
                }

                @Override
                public void onSuccess(Boolean result) {
                    exhcnageReusltLive.setValue(result);
                }
            });
        } else if (type == 2) {
            // Live-room withdrawal. A type outside 0–2 sends nothing and posts no result.
            mExchangeDataSource.liveExchange(2, passWord, new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onFail(ApiException e) {
                    UIUtils.toastLongMessage(e.getMsg());
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    exhcnageReusltLive.setValue(aBoolean);
                }
            });
        }
    }

    /**
     * 支付宝提现
     */
    public void AliPayExchange(String passWord, int type) {
        // Mirrors WxExchange with channel code 1. Both methods post to exhcnageReusltLive, so the
        // posted value alone does not tell which channel it came from.
        if (type == 0) {
            mExchangeDataSource.exchange(1, passWord, new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onFail(ApiException apiException) {
                    UIUtils.toastLongMessage(apiException.getMsg());
                }

                @Override
                public void onSuccess(Boolean result) {
                    exhcnageReusltLive.setValue(result);
                }
            });
        } else if (type == 1) {
            mExchangeDataSource.rewardExchange(1, passWord, new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onFail(ApiException apiException) {
                    UIUtils.toastLongMessage(apiException.getMsg());
                }

                @Override
                public void onSuccess(Boolean result) {
                    exhcnageReusltLive.setValue(result);
                }
            });
        } else if (type == 2) {
            mExchangeDataSource.liveExchange(1, passWord, new RequestMultiplyCallBack<Boolean>() {
                @Override
                public void onFail(ApiException e) {
                    UIUtils.toastLongMessage(e.getMsg());
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    exhcnageReusltLive.setValue(aBoolean);
                }
            });
        }
    }

    /**
     * Fetches the withdrawable amount string for the type. All three helpers store it in mMoney
     * and post it through mMoneyLive, so getMoney returns the last amount fetched, whatever its
     * type.
     */
    public void getAmountByType(int type) {
        if (type == 0) {
            getIncomeRemote();
        } else if (type == 1) {
            getRewardRemote();
        } else if (type == 2) {
            getLiveRemote();
        }
    }

    private void getLiveRemote() {
        mExchangeDataSource.getLiveExchangeCount(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String money) {
                mMoney = money;
                mMoneyLive.setValue(mMoney);
            }
        });
    }

    private void getRewardRemote() {
        mExchangeDataSource.getRewardExchangeCount(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                mMoney = value;
                mMoneyLive.setValue(value);
            }
        });
    }

    private void getIncomeRemote() {
        mExchangeDataSource.getIncomeExchangeCount(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String money) {
                mMoney = money;
                mMoneyLive.setValue(mMoney);
            }
        });
    }

    public ExchangeInfoVO getExchangeInfoVO() {
        return mExchangeInfoVO;
    }

    public LiveExchangeVO getLiveExchangeVO() {
        return mLiveExchangeVO;
    }

    public RewardExchangeInfoVO getRewardExchangeInfoVO() {
        return mRewardExchangeInfoVO;
    }

    public MutableLiveData<ExchangeInfoVO> getExchangeLive() {
        return mExchangeLive;
    }

    public MutableLiveData<RewardExchangeInfoVO> getRewardLive() {
        return mRewardLive;
    }

    /**
     * No callback is passed, so this view model learns nothing about whether the code was sent.
     */
    public void sendAliBindCode(String tel) {
        mExchangeDataSource.sendBindingAlipayCode(tel, null);
    }

    /**
     * No callback is passed here either, so the send result is not reported.
     */
    public void sendWechatCode(String tel) {
        mExchangeDataSource.sendBindingWeixinCode(tel, null);
    }

    public void bindAliAccount(BindAliPayParam param) {
        // The raw result is always posted first. Only on true does it set Alipay status 1 on the
        // first non-null cached info object (income, reward, live) and post that object again.
        mExchangeDataSource.bindingAlipay(param, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                aliPayBindLive.setValue(result);
                if (result) {
                    if (mExchangeInfoVO != null) {
                        mExchangeInfoVO.setAlipayStatus(1);
                        mExchangeLive.setValue(mExchangeInfoVO);
                    } else if (mRewardExchangeInfoVO != null) {
                        mRewardExchangeInfoVO.setAlipayStatus(1);
                        mRewardLive.setValue(mRewardExchangeInfoVO);
                    } else if (mLiveExchangeVO != null) {
                        mLiveExchangeVO.setAlipayStatus(1);
                        mRoomExchangelive.setValue(mLiveExchangeVO);
                    }
                }
            }
        });
    }

    /**
     * Same flow as bindAliAccount, but for WeChat. Only the income and reward info objects are
     * updated here.
     */
    public void bindWeChatAccount(BindWechatParam param) {
        mExchangeDataSource.bindingWeixin(param, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                WechatPayBindLive.setValue(result);
                if (result) {
                    if (mExchangeInfoVO != null) {
                        mExchangeInfoVO.setWeixinStatus(1);
                        mExchangeLive.setValue(mExchangeInfoVO);
                    } else if (mRewardExchangeInfoVO != null) {
                        mRewardExchangeInfoVO.setWeixinStatus(1);
                        mRewardLive.setValue(mRewardExchangeInfoVO);
                    }
                }
            }
        });
    }

    public MutableLiveData<Boolean> getAccountsEndLive() {
        return mAccountsEndLive;
    }

    public MutableLiveData<Boolean> getExchangeReusltLive() {
        return exhcnageReusltLive;
    }

    public MutableLiveData<Boolean> getAliPayBindLive() {
        return aliPayBindLive;
    }

    public MutableLiveData<Boolean> getWechatPayBindLive() {
        return WechatPayBindLive;
    }

    public List<ExchangeRecordVO> getRecords() {
        return mRecordsList;
    }

    public List<AwardUserAccountVO> getUserAccountVOS() {
        return mUserAccountVOS;
    }

    /**
     * The first call starts at page 1. Later calls reuse mCurPage, which IncomeCallback advances
     * after each full page, so repeated calls load successive pages. The page and the gathered
     * list last for the life of this view model.
     */
    public void getPageRecord(int type) {
        if (mCurPage < 0) {
            mCurPage = 1;
        }

        getpageData(type);
    }

    /**
     * Page size 15 must match the threshold in IncomeCallback, which treats any shorter page as
     * the last one.
     */
    private void getpageData(int type) {
        if (type == 0) {
            mExchangeDataSource.getIncomeList(mCurPage, 15, mRecordsCallback);
        } else if (type == 1) {
            mExchangeDataSource.getRewardList(mCurPage, 15, mRecordsCallback);
        } else if (type == 2) {
            mExchangeDataSource.getLiveExchangeList(mCurPage,15,mRecordsCallback);
        }
    }

    /**
     * Example: the first call asks for page 0. A full 15-item reply becomes the list and moves on
     * to page 1, while a 7-item reply marks the end and leaves the page at 0.
     */
    public void getPageUserAccounts() {
        if (accountPage == -1) {
            accountPage = 0;
        }
        mExchangeDataSource.getAwardAccountList(accountPage, 15, new RequestMultiplyCallBack<List<AwardUserAccountVO>>() {
            @Override
            public void onSuccess(List<AwardUserAccountVO> list) {
                // Page 0 replaces the list with the reply itself, and later pages append to it.
                // accountPage only moves past 0 after page 0 has set the list, so the list always
                // exists when appending.
                if (accountPage == 0) {
                    mUserAccountVOS = list;
                } else {
                    mUserAccountVOS.addAll(mUserAccountVOS.size(), list);
                }
                // A page shorter than 15 posts the end flag and keeps the page index, so another
                // call asks for that same page again.
                if (list.size() < 15) {
                    mAccountsEndLive.setValue(true);
                } else {
                    accountPage++;
                }
                accountsLive.setValue(mUserAccountVOS);
            }

            // A failure leaves the page, the list and the LiveData unchanged, so a retry asks for
            // the same page.
            @Override
            public void onFail(ApiException apiException) {

            }
        });
    }

    /**
     * Requests up to 100 of the user's own rooms from page 1 in one call. The result goes straight
     * to the caller's callback, not to any LiveData here.
     */
    public void getMyRoom(RequestCallBack<List<RoomListVO>> callBack) {
        if (mRoomDataSource == null) {
            mRoomDataSource = new RoomDataSource(this);
        }
        mRoomDataSource.getOwnList(1, 100, callBack);
    }

    public int getAccountPage() {
        return accountPage;
    }

    public MutableLiveData<List<AwardUserAccountVO>> getAccountsLive() {
        return accountsLive;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRecordsCallback = null;
    }

    /**
     * Handles record pages for all three types. The first reply becomes the cached list, later
     * replies are appended in place, and the whole list is posted each time. Example: replies of
     * 15, 15 and 4 items request pages 1 to 3, build a 34-item list, and post the load-all flag
     * after the third reply, with mCurPage left at 3.
     */
    class IncomeCallback implements RequestMultiplyCallBack<List<ExchangeRecordVO>> {

        @Override
        public void onSuccess(List<ExchangeRecordVO> result) {
            if (mRecordsList == null) {
                mRecordsList = result;
            } else {
                mRecordsList.addAll(mRecordsList.size(), result);
            }

            // The list is posted before the end flag, so observers get the last page before they
            // learn that loading is complete.
            mRecordsListLive.setValue(mRecordsList);

            if (result.size() < 15) {
                mLoadAllLive.setValue(true);
            } else {
                mCurPage++;
            }

        }

        /**
         * A failure changes nothing, so the next getPageRecord call asks for the same page.
         */
        @Override
        public void onFail(ApiException e) {

        }
    }

    /**
     * Turns today's red-packet value for the type into hundredths as an int, so 12.5 gives 1250
     * and 0.005 gives 0 because intValue drops the fraction. The info object for that type must
     * already have been fetched through getExchangeInfo.
     */
    public int getExchangeAbleVal(int type) {
        // type 0 收益提现 1 赞赏提现 2 直播间提现
        BigDecimal multiply = null;
        if (mExchangeInfoVO != null && type == 0) {
            multiply = new BigDecimal(mExchangeInfoVO.getTodayRedPacket());
        } else if(mRewardExchangeInfoVO != null && type == 1) {
            multiply = new BigDecimal(mRewardExchangeInfoVO.getTodayRedPacket());
        } else if(mLiveExchangeVO != null && type == 2) {
            multiply = new BigDecimal(mLiveExchangeVO.getTodayRedPacket());
        }
       return multiply.multiply(new BigDecimal("100")).intValue();
    }

    public MutableLiveData<LiveExchangeVO> getRoomExchangelive() {
        return mRoomExchangelive;
    }

    public MutableLiveData<List<ExchangeRecordVO>> getRecordsListLive() {
        return mRecordsListLive;
    }

    public MutableLiveData<Boolean> getLoadAllLive() {
        return mLoadAllLive;
    }

    /**
     * Page the next record request will use, or -1 before the first request.
     */
    public int getCurPage() {
        return mCurPage;
    }
}
