/*
 * Shows group members in a grid of item_group_member cells, each with a face, a role badge and a
 * name that prefers the group nickname over the nickname. In edit mode extra cells follow the
 * members: an add cell at index mDatas.size(), and for an owner with more than one member a delete
 * cell at index mDatas.size() + 1. getCount, isAddposition and isDeletePosition must agree on
 * these indices. Taps on the extra cells reach the MumberSetInterface listener as onMemberAdd or
 * onMemberDel, and setDataSource swaps the list and redraws.
 */
package com.alronix.future.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.future.R;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.alronix.future.view.group.MumberSetInterface;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.List;

public class GroupMemberAdatepr extends BaseAdapter {


    List<GroupUserVO> mDatas;
    /**
     * Set at construction; decides whether the add and delete cells exist at all.
     */
    boolean isEditMode;
    /**
     * Only an owner gets the delete cell.
     */
    boolean isOwner;
    MumberSetInterface mumberSetlistener;

    public GroupMemberAdatepr(List<GroupUserVO> datas, boolean isEditMode, boolean isOwner) {
        this.mDatas = datas;
        this.isOwner = isOwner;
        this.isEditMode = isEditMode;
    }

    public void setNumberSetlistener(MumberSetInterface mumberSetlistener) {
        this.mumberSetlistener = mumberSetlistener;
    }

    // In edit mode an "add" slot follows the members; the owner also gets a "delete" slot
    // unless the owner is the only member.
    @Override
    public int getCount() {
        if (!isEditMode) {
            return ValidateUtil.isBlack(mDatas) ? 0 : mDatas.size();
        } else {
            if (isOwner) {
                // Example: an owner with 3 members gets 5 cells (0-2 members, 3 add, 4 delete); an
                // owner alone gets 2 cells, the member and the add cell.
                return mDatas.size() > 1 ? mDatas.size() + 2 : mDatas.size() + 1;
            } else {
                // A non-owner with no members still sees the add cell.
                return ValidateUtil.isBlack(mDatas) ? 1 : mDatas.size() + 1;
            }
        }
    }

    @Override
    public Object getItem(int i) {
        // Cells are not backed by items through this method; callers pair the position with
        // mDatas.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            // Inflates with BaseUtil.getContext() instead of a context passed to the adapter.
            convertView = LayoutInflater.from(BaseUtil.getContext()).inflate(R.layout.item_group_member, null);
            holder = new Holder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivHead);
            holder.tvRole = (TextView) convertView.findViewById(R.id.tvRole);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Checked before the member branch because these indices lie past the end of mDatas.
        // Outside edit mode getCount equals mDatas.size(), so neither special index is reached.
        if (isAddposition(position)) {
            holder.tvRole.setVisibility(View.INVISIBLE);
            holder.tvName.setVisibility(View.INVISIBLE);
            holder.imageView.setImageResource(R.mipmap.ic_member_add);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mumberSetlistener != null) {
                        mumberSetlistener.onMemberAdd();
                    }
                }
            });
        } else if (isDeletePosition(position)) {
            holder.tvRole.setVisibility(View.INVISIBLE);
            holder.tvName.setVisibility(View.INVISIBLE);
            holder.imageView.setImageResource(R.mipmap.ic_member_del);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mumberSetlistener != null) {
                        mumberSetlistener.onMemberDel();
                    }
                }
            });
        } else {
            GroupUserVO vo = mDatas.get(position);
            // Clears any add or delete handler left on a recycled cell.
            holder.imageView.setOnClickListener(null);
            // The face URL is parsed only when it is set.
            if (!TextUtils.isEmpty(vo.getFaceUrl())) {
                GlideEngine.loadImage(holder.imageView, Uri.parse(vo.getFaceUrl()));
            } else {
                // Cleared so a recycled cell does not show another member's face.
                holder.imageView.setImageDrawable(null);
            }
            if (vo.getRoleType() == 0) {
                holder.tvRole.setVisibility(View.INVISIBLE);
            } else if (vo.getRoleType() == 1) {
                holder.tvRole.setVisibility(View.VISIBLE);
                holder.tvRole.setText(BaseUtil.getContext().getString(R.string.group_manager));
                holder.tvRole.setBackgroundResource(R.drawable.bg_group_manager);
            } else if (vo.getRoleType() == 2) {
                holder.tvRole.setVisibility(View.VISIBLE);
                holder.tvRole.setText(BaseUtil.getContext().getString(R.string.group_owner));
                holder.tvRole.setBackgroundResource(R.drawable.bg_near_boy);
            }
            // Restored because the add and delete cells hide the name.
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(TextUtils.isEmpty(vo.getGroupNickname()) ? vo.getNickname() : vo.getGroupNickname());
        }
        return convertView;
    }


    private boolean isDeletePosition(int position) {
        if (isOwner) {
            // With a single member getCount stops at index 1, so index size + 1 is never asked for
            // in that case.
            if (mDatas.size() > 0 && position == mDatas.size() + 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private boolean isAddposition(int position) {
        // Matches in every mode; only edit mode has a cell at this index.
        return position == mDatas.size();
    }

    public void setDataSource(List<GroupUserVO> mDatas) {
        // The new list is used as given, and the next getCount reads its size.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    static class Holder {
        ImageView imageView;
        TextView tvRole;
        TextView tvName;
    }
}
