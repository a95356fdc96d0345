/*
 * A NewsItem preset with the text layout and no picture slots, so binding sets only the text.
 */
package com.zalvabex.news.adapter;

import com.alronix.future.R;

/* displayType 0: 只有标题和来源 */
class ItemTypeZero extends NewsItem {
    ItemTypeZero() {
        super(R.layout.item_news_text);
    }
}
