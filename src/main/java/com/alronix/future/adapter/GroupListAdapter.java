/*
 * Binds GroupInfoVO entries into item_group_info rows: logo, name, introduction, a label for the
 * group type and a badge for the user's role in the group. Type and role are int codes, which the
 * two switches in convert map to text and backgrounds.
 */
package com.alronix.future.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

public class GroupListAdapter extends BaseQuickAdapter<GroupInfoVO, BaseViewHolder> {

    public GroupListAdapter() {
        super(R.layout.item_group_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoVO item) {
        ImageView imageView = helper.getView(R.id.ivLogo);
        // No load is started for an empty URL, so the logo view keeps what it held before.
        if (!TextUtils.isEmpty(item.getGroupFaceUrl())) {
            GlideEngine.loadImage(imageView, Uri.parse(item.getGroupFaceUrl()));
        }
        helper.setText(R.id.tv_groupName, item.getGroupName());
        helper.setText(R.id.tvGroupDesc, item.getIntroduction());
        // Codes 0 to 3 each get a fixed label; any other code leaves tvGroupType unchanged.
        switch (item.getGroupType()) {
            case 0:
                helper.setText(R.id.tvGroupType, "普通群");
                break;
            case 1:
                helper.setText(R.id.tvGroupType, "中级群");
                break;
            case 2:
                helper.setText(R.id.tvGroupType, "高级群");
                break;
            case 3:
                helper.setText(R.id.tvGroupType, "超级群");
                break;
        }
        // Code 0 hides the badge, 1 shows it with the manager background and 2 with the owner
        // background; other codes leave it as it was.
        switch (item.getRoleType()) {
            case 0:
                helper.setVisible(R.id.tvRole, false);
                break;
            case 1:
                helper.setVisible(R.id.tvRole, true);
                helper.setBackgroundRes(R.id.tvRole, R.drawable.bg_group_manager);
                helper.setText(R.id.tvRole, "管理员");
                break;
            case 2:
                helper.setVisible(R.id.tvRole, true);
                helper.setBackgroundRes(R.id.tvRole, R.drawable.bg_group_owner);
                helper.setText(R.id.tvRole, "群主");
                break;
        }
    }
}
