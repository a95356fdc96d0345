// Stand-in for Banner 1.x (not served): a click on a banner picture.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
