/*
 * A RecyclerView that lists the signed-in user's IM conversations through an inner quick adapter
 * and names each row from a local nickname cache. loadConversation shows the conversations at
 * once, under their ids or group names. It then asks the IM SDK for the profiles of one-to-one
 * peers, and when they arrive it fills the cache and rebinds. The unread count it returns is
 * computed before that lookup completes.
 */
package com.braletor.minichat.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.minichat.R;
import com.braletor.minichat.listener.MiniIConversationListLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小聊天室的会话列表: 登录用户在 IM 里的会话(对方的昵称, 或群名), 点一行交给 OnItemClickListener
 */
public class MiniConversationListLayout extends RecyclerView implements MiniIConversationListLayout {
    /**
     * Maps a peer id to its nickname. Entries are only added or overwritten, never cleared, so
     * names from earlier loads stay available.
     */
    private final Map<String, String> mNames = new HashMap<>();
    private final BaseQuickAdapter<TIMConversation, BaseViewHolder> mAdapter = new BaseQuickAdapter<TIMConversation, BaseViewHolder>(R.layout.item_mine_user) {
        @Override
        protected void convert(BaseViewHolder helper, TIMConversation item) {
            helper.setText(R.id.tv_name, getName(item));
        }
    };

    public MiniConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    /**
     * 重新读取会话, 再从 IM 资料里取对方的昵称; 返回未读消息的总数
     */
    public int loadConversation() {
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        List<String> users = new ArrayList<>();
        int unread = 0;
        for (TIMConversation conversation : conversations) {
            unread += conversation.getUnreadMessageNum();
            // Only one-to-one peers need a profile lookup; group names come from the conversation
            // itself.
            if (conversation.getType() == TIMConversationType.C2C) {
                users.add(conversation.getPeer());
            }
        }
        mAdapter.setNewData(conversations);
        // The true flag forces a profile update from the server; on error the callback does
        // nothing, so rows keep showing whatever getName already gives.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                for (TIMUserProfile profile : profiles) {
                    mNames.put(profile.getIdentifier(), profile.getNickName());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        return unread;
    }

    /**
     * 会话显示的名字: 对方的昵称, 或群名; 没有时是 IM 里的 id
     */
    public String getName(TIMConversation conversation) {
        String name = conversation.getType() == TIMConversationType.Group ? conversation.getGroupName() : mNames.get(conversation.getPeer());
        // Falls back when the name is missing or empty: for example, a peer whose profile has not
        // arrived yet shows its raw peer id.
        return TextUtils.isEmpty(name) ? conversation.getPeer() : name;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener and adapts the quick adapter's callback by looking up the
        // conversation at the clicked position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClickListener.onItemClick(view, position, mAdapter.getItem(position)));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TIMConversation conversation);
    }
}
