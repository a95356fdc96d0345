/*
 * Lists six fixed room background templates and tracks which one is selected. The constructor
 * fills mTyeBeans and hands it to the base adapter. convert draws each row by its adapter
 * position, which serves both as the key for RoomConfig.getMiniBackground and as the index
 * compared with choose. toggle moves the selection and redraws every row.
 */
package com.zego.chatroom.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.RoomConfig;
import com.zego.chatroom.demo.bean.RoomBgType;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 页面作用:背景模板适配器
 */
public class ChatRoomBgAdapter extends BaseQuickAdapter<RoomBgType, BaseViewHolder> {
    /**
     * Position of the selected row; a value outside 0–5 leaves no row marked.
     */
    private int choose = 0;
    List<RoomBgType> mTyeBeans = new ArrayList<>();

    public ChatRoomBgAdapter(int choose) {
        super(R.layout.item_chatroom_choose);
        this.choose = choose;

        // convert ignores these ids and keys on adapter position, so insertion order decides which
        // preview image each title gets.
        mTyeBeans.add(new RoomBgType(0, "唯美文艺"));
        mTyeBeans.add(new RoomBgType(1, "漫步云端"));
        mTyeBeans.add(new RoomBgType(2, "摩登城市"));
        //默认背景
        mTyeBeans.add(new RoomBgType(3, "默认背景", true));
        mTyeBeans.add(new RoomBgType(4, "鹊桥相会"));
        mTyeBeans.add(new RoomBgType(5, "与你相伴"));
        addData(mTyeBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, final RoomBgType item) {
        int pos = helper.getAdapterPosition();

        if (pos == choose) {
            helper.setImageResource(R.id.ivStatus, R.mipmap.ic_cover_select);
        } else {
            helper.setImageResource(R.id.ivStatus, R.mipmap.ic_cover_un_select);
        }

        helper.setText(R.id.tv_bg_name, item.getTitle());
        // For example, the third row (position 2) asks for background key "2".
        int resId = RoomConfig.getMiniBackground(String.valueOf(pos));
        helper.setImageResource(R.id.ivCover, resId);
        helper.addOnClickListener(R.id.ivStatus);
        helper.addOnClickListener(R.id.tvPreview);
    }

    /**
     *
     *@Description: 选中图标切换
     */
    public void toggle(int position) {
        if (position == choose) {
            return;
        }
        for (RoomBgType bgType : mTyeBeans) {
            if (bgType.isCheck()) {
                bgType.setCheck(false);
            }
        }
        // position must be a valid index into mTyeBeans; only this item stays checked.
        mTyeBeans.get(position).setCheck(true);
        this.choose = position;
        // A full refresh is needed because both the old and the new row change their status icon.
        notifyDataSetChanged();
    }

    public int getChoose() {
        return choose;
    }

    @Override
    public int getItemCount() {
        return mTyeBeans.size();
    }


}
