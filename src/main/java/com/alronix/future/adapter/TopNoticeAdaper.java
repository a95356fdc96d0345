/*
 * Keeps a two-slot banner of top notices: a gift notice at index 0 and a horn notice after it.
 * Flags record which slots are filled, so the set and hide methods can choose indexes. Each set
 * call restarts that slot's removal timer on a Handler, 30 s for gifts and 20 s for horns. Every
 * change goes through refershData, which pushes the list to the adapter on the UI thread and
 * broadcasts how many notices are showing.
 */
package com.alronix.future.adapter;

import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.jgpush.LocalBroadcastManager;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.utils.BackgroundTasks;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.vo.SystemMsgVO;
import com.tencent.qcloud.uikit.common.utils.GiftCharUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class TopNoticeAdaper extends BaseQuickAdapter<SystemMsgVO, BaseViewHolder>{
    public static final int REMOVE_HORN = 0;
    public  static final int REMOVE_SYS = 1;
    TimerTask mHornTask;
    TimerTask mSysTask;
    Runnable mHornRunnalbe;
    Runnable mSysRunnable;
    /**
     * Created in the constructor, so the removal timers run on the looper of the thread that
     * builds the adapter.
     */
    Handler mHandler;
    /**
     * Backing list, owned by this adapter: [gift, horn], [gift], [horn] or empty, kept in that
     * order by the synchronized methods below.
     */
    List<SystemMsgVO> mSystemMsgVOS = new ArrayList<>();
    public TopNoticeAdaper() {
        super(R.layout.layout_top_notice);
        mHandler = new Handler();
    }

    /**
     * Type 0 rows show the gift icon and gift text, type 1 rows the horn icon and text; binding
     * also sets the matching flag.
     */
    @Override
    protected void convert(BaseViewHolder helper, SystemMsgVO item) {//0 本地礼物 1本地喇叭
       switch (item.getType()){
           case 0:
               helper.setImageResource(R.id.iv_type, R.mipmap.ic_sys_message);
               TextView tv_gift = helper.getView(R.id.tv_notice);
               GiftCharUtil.getInstance().handleGiftChar(tv_gift,item);
               hasGiftInfo = true;
               break;
           case 1:
               helper.setImageResource(R.id.iv_type, R.mipmap.ic_sys_notice);
               TextView tv_horn = helper.getView(R.id.tv_notice);
               GiftCharUtil.getInstance().handleHorn(tv_horn,item);
               hasPersonalInfo = true;
               break;
       }
    }
    private boolean hasPersonalInfo;
    private boolean hasGiftInfo;

    /**
     * Replaces the gift at index 0 if one is showing, inserts it ahead of a lone horn, or adds it
     * to an empty list, keeping the gift first.
     */
    public synchronized void setGiftInfo(SystemMsgVO item) {
        try {
            if (hasGiftInfo) {
                mSystemMsgVOS.set(0, item);
            } else if (hasPersonalInfo){
                mSystemMsgVOS.add(0, item);
            }else {
                mSystemMsgVOS.add(item);
            }
            hasGiftInfo = true;
            refershData();
            // Cancels the pending hide, so a new gift restarts the full 30 s instead of being
            // removed early by the older timer.
            if (mSysRunnable != null) {
                mHandler.removeCallbacks(mSysRunnable);
            }
            mSysRunnable = new Runnable() {
                @Override
                public void run() {
                    hideSystemMsg();
                }
            };
            mHandler.postDelayed(mSysRunnable, 30 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A horn sits at index 1 when a gift holds index 0, otherwise at index 0; if no horn is
     * showing it is appended, which puts it after any gift.
     */
    public synchronized void setPersonalInfo(SystemMsgVO item) {
        try {
            if (hasPersonalInfo) {
                if (hasGiftInfo) {
                    mSystemMsgVOS.set(1, item);
                } else {
                    mSystemMsgVOS.set(0, item);
                }
            } else {
                mSystemMsgVOS.add(item);
            }
            hasPersonalInfo = true;
            refershData();
            // Cancels the pending horn hide, so each new horn stays for a full 20 s.
            if (mHornRunnalbe != null) {
                mHandler.removeCallbacks(mHornRunnalbe);
            }
            mHornRunnalbe = new Runnable() {
                @Override
                public void run() {
                    hideHorn();
                }
            };
            mHandler.postDelayed(mHornRunnalbe, 20 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is applied on the UI thread, then one broadcast tells listeners whether zero, one
     * or two notices remain.
     */
    public void refershData(){
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setNewData(mSystemMsgVOS);
                if (ValidateUtil.isBlack(mSystemMsgVOS)) {
                    LocalBroadcastManager.getInstance(BaseUtil.getContext()).sendBroadcast(new Intent("im_msg_none"));
                } else if (mSystemMsgVOS.size() == 1) {
                    LocalBroadcastManager.getInstance(BaseUtil.getContext()).sendBroadcast(new Intent("im_msg_single"));
                } else if (mSystemMsgVOS.size() == 2) {
                    LocalBroadcastManager.getInstance(BaseUtil.getContext()).sendBroadcast(new Intent("im_msg_double"));
                }
            }
        });
    }



    /**
     * Removes the horn from whichever index it holds, which depends on whether a gift is ahead of
     * it, then clears the flag.
     */
    public synchronized void hideHorn() {
        if (hasPersonalInfo) {
            if (hasGiftInfo) {
                mSystemMsgVOS.remove(1);
            } else {
                mSystemMsgVOS.remove(0);
            }
        }
        hasPersonalInfo = false;
        refershData();
    }

    /**
     * The gift is always at index 0, so removing it moves any horn up to index 0.
     */
    public synchronized void hideSystemMsg() {
        if (hasGiftInfo) {
            mSystemMsgVOS.remove(0);
        }
        hasGiftInfo = false;
        refershData();

    }


}
