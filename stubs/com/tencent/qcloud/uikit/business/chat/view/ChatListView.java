// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): a chat's message list.
// It asks for older messages when scrolled to the top, reports taps below the messages, and keeps the
// style its adapter reads.
package com.tencent.qcloud.uikit.business.chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.uikit.common.widget.OvalIconView;

/**
 * When a scroll comes to rest at the top, it calls loadMore. A lift over no row calls the
 * empty-space listener, and the touch still goes on to RecyclerView. The style getters give 0 or
 * null unless set, because only the content colours have setters, and isDivided is always true.
 */
public class ChatListView extends RecyclerView {
    private OnLoadMoreHandler mLoadMoreHandler;
    private OnEmptySpaceClickListener mEmptySpaceClickListener;
    private OvalIconView mUserChatIcon;
    private Drawable chatTimeBubble;
    private int chatTimeColor, chatTimeSize, contextSize, nameColor, nameSize;
    private int oppositeContentColor, selfContentColor;

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(-1) && mLoadMoreHandler != null) {
                    mLoadMoreHandler.loadMore();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && findChildViewUnder(e.getX(), e.getY()) == null
                && mEmptySpaceClickListener != null) {
            mEmptySpaceClickListener.onClick();
        }
        return super.onTouchEvent(e);
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    public void setMLoadMoreHandler(OnLoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        mEmptySpaceClickListener = listener;
    }

    public void setUserChatIcon(OvalIconView userChatIcon) {
        mUserChatIcon = userChatIcon;
    }

    /** Own messages on the right, the others' on the left. */
    public boolean isDivided() {
        return true;
    }

    public Drawable getChatTimeBubble() {
        return chatTimeBubble;
    }

    public int getChatTimeColor() {
        return chatTimeColor;
    }

    public int getChatTimeSize() {
        return chatTimeSize;
    }

    public int getContextSize() {
        return contextSize;
    }

    public int getNameColor() {
        return nameColor;
    }

    public int getNameSize() {
        return nameSize;
    }

    public int getOppositeContentColor() {
        return oppositeContentColor;
    }

    public void setOppositeContentColor(int color) {
        oppositeContentColor = color;
    }

    public int getSelfContentColor() {
        return selfContentColor;
    }

    public void setSelfContentColor(int color) {
        selfContentColor = color;
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    public interface OnEmptySpaceClickListener {
        void onClick();
    }
}
