package com.braletor.minichat.view.message;

import android.content.Context;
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
import com.tencent.imsdk.TIMManager;

/**
 * 小聊天室的会话列表: 登录用户在 IM 里的会话(对方或群), 点一行交给 OnItemClickListener
 */
public class MiniConversationListLayout extends RecyclerView implements MiniIConversationListLayout {
    private final BaseQuickAdapter<TIMConversation, BaseViewHolder> mAdapter = new BaseQuickAdapter<TIMConversation, BaseViewHolder>(R.layout.item_mine_user) {
        @Override
        protected void convert(BaseViewHolder helper, TIMConversation item) {
            helper.setText(R.id.tv_name, item.getPeer());
        }
    };

    public MiniConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    /**
     * 重新读取会话
     */
    public void loadConversation() {
        mAdapter.setNewData(TIMManager.getInstance().getConversationList());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClickListener.onItemClick(view, position, mAdapter.getItem(position)));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TIMConversation conversation);
    }
}
