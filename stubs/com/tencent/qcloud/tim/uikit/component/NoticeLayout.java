// Stand-in for Tencent's chat UI kit (TUIKit, not served): the notice bar above the chat's messages.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An empty layout here, without the notice text and click handling of the kit's NoticeLayout.
 */
public class NoticeLayout extends LinearLayout {
    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
