/*
 * A NewsItem preset with the three-picture layout, whose slots are filled with the news images in
 * order.
 */
package com.zalvabex.news.adapter;

import com.alronix.future.R;

/* displayType 2: 标题下三张图 */
class ItemTypeTwo extends NewsItem {
    ItemTypeTwo() {
        super(R.layout.item_news_pictures, R.id.iv_news_picture1, R.id.iv_news_picture2, R.id.iv_news_picture3);
    }
}
