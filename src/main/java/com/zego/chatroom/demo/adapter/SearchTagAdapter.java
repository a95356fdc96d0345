/*
 * Shows saved search terms as tags, shortening long ones before display.
 */
package com.zego.chatroom.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libdata.vo.LocalSearchVO;
import com.zego.chatroom.demo.R;

public class SearchTagAdapter extends BaseQuickAdapter<LocalSearchVO, BaseViewHolder> {

    public SearchTagAdapter() {
        super(R.layout.item_search_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalSearchVO item) {
        String content = item.getContent();
        String showText = content;
        // Nine or more characters are cut to the first eight plus "...". A 10-character term shows
        // 8 characters and the ellipsis, while an 8-character term is unchanged. Null content
        // would throw here.
        if (content.length() >= 9) {
            showText = content.substring(0, 8) + "...";
        }
        helper.setText(R.id.tvTag, showText);
    }
}
