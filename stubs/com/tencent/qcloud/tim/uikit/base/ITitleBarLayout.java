// Stand-in for Tencent's chat UI kit (TUIKit, not served): a title bar and where its title sits.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    void setTitle(String title, POSITION position);

    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}
