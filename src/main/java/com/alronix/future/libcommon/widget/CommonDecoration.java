/*
 * Fixed vertical divider; the null context makes the parent take its density from the system
 * resources.
 */
package com.alronix.future.libcommon.widget;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 底部选项列表的分隔线: 1dp 浅灰
 */
public class CommonDecoration extends CommonItemDecoration {
    public CommonDecoration() {
        super(null, LinearLayoutManager.VERTICAL, 1, 0, Color.parseColor("#EEEEEE"));
    }
}
