/*
 * Base for packet rows: parses the custom element's UTF-8 JSON into RedPacketVO, sets a title from
 * the packet type along with the greeting, and drives a cover overlay from cached click rows for
 * the packet id. Subclasses supply the layout and repaint the content frame after calling this
 * bind.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.utils.RxTransfromer;
import com.alronix.future.libdata.DataApplication;
import com.alronix.future.libdata.entity.PacketClickCache;
import com.alronix.future.libdata.vo.RedPacketVO;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class MessagePacketHolder extends MessageContentHolder {

    TextView mPacketTitle;
    View cover;
    TextView mPacketLeave;
    /**
     * Subscription for the current bind's cache query, kept so the next bind can cancel it.
     */
    private Disposable mPacketCacheDisposable;

    public MessagePacketHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        try {
            String json = new String(((TIMCustomElem) msg.getTIMMessage().getElement(0)).getData(), "utf-8");
            RedPacketVO gift = new Gson().fromJson(json, RedPacketVO.class);
            // Type 0 selects one title text, and any other value selects the other.
            if (gift.getRedPacketType() == 0) {
                mPacketTitle.setText("神奇包裹");
            } else {
                mPacketTitle.setText("普通包裹");
            }
            mPacketLeave.setText(gift.getGreeting());
            // Both subclasses call setBackgroundResource after this method returns, so this white
            // color is replaced on every shown row type.
            msgContentFrame.setBackgroundColor(TUIKit.getAppContext().getResources().getColor(android.R.color.white));
            // Cache rows for this packet id decide the cover overlay. An empty result hides it and
            // any rows show it. The result arrives asynchronously, so the previous subscription is
            // disposed on each bind and a recycled holder follows only the packet it now shows.
            if (mPacketCacheDisposable != null) {
                mPacketCacheDisposable.dispose();
            }
            // The query is keyed by getRedPacketId, so two rows for the same packet show the same
            // cover state.
            mPacketCacheDisposable = DataApplication.getRoomDatabase().packetCacheDao().getPacketCache(gift.getRedPacketId())
                    .compose(RxTransfromer.applyFlowable())
                    .subscribe(new Consumer<List<PacketClickCache>>() {
                        @Override
                        public void accept(List<PacketClickCache> packetClickCaches) throws Exception {
                            cover.setVisibility(ValidateUtil.isBlack(packetClickCaches) ? View.GONE : View.VISIBLE);
                        }
                    });
        } catch (Exception e) {

        }
    }


    @Override
    public void initVariableViews() {
        // All three views come from the subclass layout, so each subclass layout must define these
        // ids.
        mPacketTitle = rootView.findViewById(R.id.tv_type);
        mPacketLeave = rootView.findViewById(R.id.tvLeave);
        cover = rootView.findViewById(R.id.view_cover);

    }
}
