/*
 * Compound view that shows a room-type label. setRoomType passes the type to RoomHelper to get
 * both the label text and the background resource, and applies them to views inflated from
 * layout_room_tag.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alronix.future.libdata.utils.RoomHelper;
import com.zego.chatroom.demo.R;

public class RoomTagView extends LinearLayout {

    private TextView tvTag;
    private LinearLayout mRoot;
    
    public RoomTagView(Context context) {
        this(context, null);
    }

    public RoomTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per instance.
     */
    public RoomTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_room_tag, this);
        tvTag = findViewById(R.id.tv_tag);
        mRoot = findViewById(R.id.root_view);
    }

    /**
     * The text and the background come from the same type value, so they always change together.
     */
    public void setRoomType(int type) {
        tvTag.setText(RoomHelper.getRoomShowTag(type));
        mRoot.setBackgroundResource(RoomHelper.getTagBgRes(type));
    }
}
