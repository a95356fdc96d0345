/*
 * Holds BookHomeVO items for item_contact_group rows. convert binds nothing, so each row shows the
 * layout just as it was inflated.
 */
package com.alronix.future.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.BookHomeVO;

import java.util.List;

public class ContactsGroupAdapter extends BaseQuickAdapter<BookHomeVO,BaseViewHolder>{
    public ContactsGroupAdapter(@Nullable List<BookHomeVO> data) {
        super(R.layout.item_contact_group,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookHomeVO item) {

    }
}
