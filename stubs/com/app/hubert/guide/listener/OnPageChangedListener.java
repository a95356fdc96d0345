// Stand-in for NewbieGuide (not served): told which guide page is shown.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
