// Stand-in for Tencent's chat UI kit (TUIKit, not served): a sender's picture beside a message.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.List;

public class UserIconView extends AppCompatImageView {
    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the first picture of the list. */
    public void setIconUrls(List<String> urls) {
        // Only the first URL is drawn; the kit's view combines several into one group picture.
        if (urls != null && !urls.isEmpty() && urls.get(0) != null) {
            GlideEngine.loadImage(this, urls.get(0));
        }
    }
}
