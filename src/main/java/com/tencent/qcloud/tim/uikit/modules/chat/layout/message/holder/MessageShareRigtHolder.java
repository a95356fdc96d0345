/*
 * Share card holder that takes all binding from MessageShareHolder and supplies only the
 * message_adaper_content_share_r layout.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.tencent.qcloud.uikit.R;

public class MessageShareRigtHolder extends MessageShareHolder{

    public MessageShareRigtHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adaper_content_share_r;
    }
}
