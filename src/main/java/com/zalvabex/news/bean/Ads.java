/*
 * Read-only ad data exposed through getters. mType is held as a String, so callers compare it as
 * text rather than as a number.
 */
package com.zalvabex.news.bean;

import java.util.List;

/**
 * 一条广告: mType 0 打开落地页(url), 1 下载应用(downLink), 2 打开 deepLink
 */
public class Ads {
    private String adId;
    private String title;
    private String url;
    private List<String> images;
    private String mType;
    private String deepLink;
    private String downLink;

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImages() {
        return images;
    }

    public String getmType() {
        return mType;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDownLink() {
        return downLink;
    }
}
