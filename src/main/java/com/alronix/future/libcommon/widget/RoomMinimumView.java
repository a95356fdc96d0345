/*
 * Inflates its layout directly into this FrameLayout; with only a Context constructor, it must be
 * created in code rather than from XML.
 */
package com.alronix.future.libcommon.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.alronix.future.libcommon.R;

/**
 * 房间最小化后悬浮在页面右侧的小窗: 封面 iv_head、标题 title、房间号 number、关闭 iv_close
 */
public class RoomMinimumView extends FrameLayout {
    public RoomMinimumView(Context context) {
        super(context);
        inflate(context, R.layout.view_room_minimum, this);
    }
}
