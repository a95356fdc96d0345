/*
 * Binds group search results into item_group_search_result rows: a logo loaded from the face URL,
 * the group name, a type label from UIHelper.getShowType and the member count filled into the
 * groupCountFormat string.
 */
package com.alronix.future.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.GroupSearchVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

public class GroupSerchAdapter extends BaseQuickAdapter<GroupSearchVO, BaseViewHolder> {


    public GroupSerchAdapter() {
        super(R.layout.item_group_search_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSearchVO item) {
        ImageView imageView = helper.getView(R.id.ivLogo);
        GlideEngine.loadImage(imageView, Uri.parse(item.getGroupFaceUrl()));
        helper.setText(R.id.tv_groupName, item.getGroupName());
        helper.setText(R.id.tvGroupType, UIHelper.getShowType(item.getGroupType()));
        helper.setText(R.id.tvMemberCount, String.format(mContext.getString(R.string.groupCountFormat), item.getMemberNum()));
    }
}
