/*
 * A plain news row. The full constructor sets every field at once, the empty one leaves them null
 * and zero, and only getters are exposed.
 */
package com.zalvabex.news.bean;

import java.util.List;

/**
 * 一条新闻(或插入列表的广告): displayType 0 只有标题, 1 一张图, 2 三张图; 广告行带着它的 Ads
 */
public class News {
    private String key;
    private String title;
    private String source;
    private String url;
    /**
     * May hold fewer images than the chosen layout has slots; NewsItem leaves the extra slots
     * empty, and a null list empties all of them.
     */
    private List<String> images;
    private int displayType;
    private Ads ads;

    public News() {
    }

    public News(String key, String title, String source, String url, List<String> images, int displayType, Ads ads) {
        this.key = key;
        this.title = title;
        this.source = source;
        this.url = url;
        this.images = images;
        this.displayType = displayType;
        this.ads = ads;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImages() {
        return images;
    }

    public int getDisplayType() {
        return displayType;
    }

    public Ads getAds() {
        return ads;
    }
}
