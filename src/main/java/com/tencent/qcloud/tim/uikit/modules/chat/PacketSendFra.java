/*
 * Fragment whose layout holds a packet entry; a tap on it is forwarded, as onPacketClick, to the
 * GiftCheckListener given through setGiftSelectListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.view.View;
import android.widget.LinearLayout;

import com.alronix.future.libcommon.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.GiftCheckListener;
import com.tencent.qcloud.uikit.R;

public class PacketSendFra extends BaseFragment {
    LinearLayout layoutPacket;

    public void setGiftSelectListener(GiftCheckListener mGiftSelectListener) {
        this.mGiftSelectListener = mGiftSelectListener;
    }

    GiftCheckListener mGiftSelectListener;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_packet_index;
    }

    @Override
    protected void initView(View viewObj) {
        super.initView(viewObj);
        layoutPacket = viewObj.findViewById(R.id.layout_packet);
        // The listener is read at tap time, so it may be set before or after initView; while none
        // is set, taps are ignored.
        layoutPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGiftSelectListener != null) {
                    mGiftSelectListener.onPacketClick();
                }
            }
        });

    }
}
