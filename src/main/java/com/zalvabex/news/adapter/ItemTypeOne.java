/*
 * A NewsItem preset with the single-picture layout and its one picture slot.
 */
package com.zalvabex.news.adapter;

import com.alronix.future.R;

/* displayType 1: 右边一张图 */
class ItemTypeOne extends NewsItem {
    ItemTypeOne() {
        super(R.layout.item_news_picture, R.id.iv_news_picture1);
    }
}
