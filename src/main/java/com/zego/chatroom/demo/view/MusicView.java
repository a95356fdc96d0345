/*
 * Shows the room's music state in one row. reset shows the idle icon and a share-music prompt.
 * setPlayMusic shows the playing icon and the track name, and stores the name for getMusicName.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zego.chatroom.demo.R;

/**
 * 音乐控件。在房间中播放音乐 控件显示
 */

public class MusicView extends LinearLayout {

    private ImageView ivLog;
    private TextView  tvDesc;
    /**
     * Set only by setPlayMusic; reset does not clear it, so after a reset getMusicName still
     * returns the last track name.
     */
    private String    musicName;

    public MusicView(Context context) {
        this(context, null);
    }

    public MusicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_music, this);

        ivLog = findViewById(R.id.iv_logo);
        tvDesc = findViewById(R.id.tvDesc);
        // A TextView must be selected for a marquee ellipsize to scroll, so this keeps long track
        // names moving if the layout uses one.
        tvDesc.setSelected(true);
    }

    public void reset() {
        ivLog.setImageResource(R.mipmap.ic_music);
        tvDesc.setText("分享音乐");
    }

    public void setPlayMusic(String musicName) {
        this.musicName = musicName;
        ivLog.setImageResource(R.mipmap.ic_playing2);
        tvDesc.setText(this.musicName);
    }

    public String getMusicName() {
        return musicName;
    }
}
