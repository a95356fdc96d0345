/*
 * Abstract chat screen that inflates one layout holding a message list, a text/voice input bar, a
 * gift bar, a recording overlay and a tips area. It switches between the input bar and the gift
 * bar by toggling their visibility and re-anchoring the list above whichever bar is shown.
 * Callbacks from the input bar drive the recording overlay's animation and tip text. Subclasses
 * supply the actions: user details, gift sending, and reback and thanks on gift messages. The
 * adapter, list event and data provider are attached by setters, and initDefault and
 * initDefaultEvent must be called to route gift sends and list clicks to the abstract hooks.
 */
package com.tencent.qcloud.uikit.business.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.libdata.persistent.FansChatMsg;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.chat.IFansChatAdapter;
import com.tencent.qcloud.uikit.api.chat.IFansChatProvider;
import com.tencent.qcloud.uikit.api.chat.IFansPanel;
import com.tencent.qcloud.uikit.business.chat.view.widget.FansChatAdapter;
import com.tencent.qcloud.uikit.business.chat.view.widget.FansChatListEvent;
import com.tencent.qcloud.uikit.common.component.action.PopMenuAction;
import com.tencent.qcloud.uikit.common.widget.OvalIconView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天界面，展示聊天消息，处理录音提示与礼物栏
 */
public abstract class FansChatPanel extends LinearLayout implements IFansPanel {
    protected ChatListView mChatList;
    protected IFansChatAdapter mAdapter;
    /**
     * Kept so an event set before the adapter can still be handed to it when setChatAdapter runs
     * later.
     */
    private FansChatListEvent mEvent;
    private IFansChatProvider mIFansChatProvider;
    // 底部输入区域
    protected ChatBottomInputGroup mInputGroup;
    protected FutureChatBottomInputGroup mGiftGroup;
    // 长按消息每个项目弹出框
    protected ListView mItemPopMenuList;
    /**
     * Assigned only in startRecording; stopRecording and tooShortRecording call stop on it, so
     * they rely on a recording having been started first.
     */
    private AnimationDrawable mVolumeAnim;
    private View mRecordingGroup;
    private TextView mRecordingTips;
    private ImageView mRecordingIcon;

    private List<PopMenuAction> mMessagePopActions = new ArrayList<>();

    // 提示信息
    protected View mTipsGroup;
    protected TextView mTipsContent;
    protected TextView mTipsHandel;
    private RelativeLayout mParent;



    /**
     * All three constructors call init, so the layout is inflated and wired however the view is
     * created.
     */
    public FansChatPanel(Context context) {
        super(context);
        init();
    }

    public FansChatPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FansChatPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The listeners registered first call into mInputGroup and mGiftGroup, which are only looked
     * up further down. This works because those callbacks fire on user input, after init has
     * returned.
     */
    private void init() {
        inflate(getContext(), R.layout.chat_panel, this);
        mParent = findViewById(R.id.parent_layout);
        mChatList = findViewById(R.id.chat_list);
        // Asking the list for older messages does nothing in this panel.
        mChatList.setMLoadMoreHandler(new ChatListView.OnLoadMoreHandler() {
            @Override
            public void loadMore() {
            }
        });
        mChatList.setEmptySpaceClickListener(new ChatListView.OnEmptySpaceClickListener() {
            @Override
            public void onClick() {
                mInputGroup.hideSoftInput();
            }
        });
        mChatList.setOppositeContentColor(getContext().getResources().getColor(R.color.text_myself));
        mChatList.setSelfContentColor(getContext().getResources().getColor(android.R.color.white));
        mChatList.setUserChatIcon(new OvalIconView());
        // Watches only ACTION_UP to collapse the keyboard and the bottom bars. It always returns
        // false, so the list still handles its own scrolling and item clicks.
        mChatList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    View underView = rv.findChildViewUnder(e.getX(), e.getY());
                    // 不是点击在item区域，将输入法收缩，底部展触发的区域进行收缩
                    if (underView == null) {
                        // The touch was released on no item at all, so both bars drop their soft
                        // input unconditionally.
                        mInputGroup.hideSoftInput();
                        mGiftGroup.hideSoftInput();
                    } else if (underView instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) underView;
                        int childCount = group.getChildCount();
                        float touchX = e.getRawX();
                        float touchY = e.getRawY();
                        View contentView = null;
                        // Walks the children from last to first so the child drawn on top wins.
                        // Raw touch coordinates and getLocationOnScreen are both in screen space.
                        // For example, a child at (100, 400) measuring 200x80 contains a touch at
                        // (150, 430).
                        for (int i = childCount - 1; i >= 0; i--) {
                            View view = group.getChildAt(i);
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            if (touchX >= location[0] && touchX <= location[0] + view.getMeasuredWidth()
                                    && touchY >= location[1] && touchY <= location[1] + view.getMeasuredHeight()) {
                                contentView = view;
                                break;
                            }
                        }
                        // 点击在子控件以外的空白地方，那么需要收回输入法
                        if (contentView == null && mInputGroup.getVisibility() == View.VISIBLE) {
                                // Only the input bar depends on the touch missing every child; the
                                // gift bar below is collapsed whenever it is visible, even if the
                                // touch hit a child.
                                mInputGroup.hideSoftInput();
                        }

                        if (mGiftGroup.getVisibility() == View.VISIBLE) {
                            mGiftGroup.hideSoftInput();
                        }
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        mInputGroup = findViewById(R.id.chat_bottom_box);
        mInputGroup.setEditMode(false);
        mInputGroup.setInputHandler(mChatInputHandler);
        mGiftGroup = findViewById(R.id.chat_bottom_gift);
        mGiftGroup.setInputHandler(mGiftInputHandler);
        // Seven preset gift quantity options, ordered from largest to smallest, each label ending
        // with its count in parentheses.
        mGiftGroup.setNumberFormat(Arrays.asList(
                "一生一世(1314)",
                "我爱你(520)",
                "要抱抱(188)",
                "长长久久(99)",
                "六六大顺(66)",
                "十全十美(10)",
                "一心一意(1)"
        ));
        mRecordingGroup = findViewById(R.id.voice_recording_view);
        mRecordingIcon = findViewById(R.id.recording_icon);
        mRecordingTips = findViewById(R.id.recording_tips);

        mTipsGroup = findViewById(R.id.chat_tips_group);
        mTipsContent = findViewById(R.id.chat_tips_content);
        mTipsHandel = findViewById(R.id.chat_tips_handle);

        // mAdapter is still null here because nothing assigns it before init runs; the real
        // adapter arrives through setChatAdapter.
        mChatList.setAdapter(mAdapter);
    }

    /**
     * 礼物栏打开按钮关闭事件，处理界面状态
     */
    private FutureChatBottomInputGroup.giftInputHandler mGiftInputHandler =
            new FutureChatBottomInputGroup.giftInputHandler() {
                @Override
                public void popupGiftsShow() {

                }

                // Reverses popupGiftsArea: shows the input bar again and replaces the list's ABOVE
                // rule so the list sits over chat_bottom_box, then scrolls to the newest message.
                @Override
                public void poupGiftsHide() {
                    mGiftGroup.setVisibility(GONE);
                    mInputGroup.setVisibility(VISIBLE);
                    ((RelativeLayout.LayoutParams) mChatList.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.chat_bottom_box);
                    scrollToEnd();
                }
            };

    /**
     * ChatInput布局的输入状态变化事件
     */
    private ChatBottomInputGroup.chatInputHandler mChatInputHandler = new ChatBottomInputGroup.chatInputHandler() {

        // Swaps the input bar for the gift bar, loads the gifts and refreshes the remaining
        // charge. It then re-anchors the list above the gift bar, because addRule overwrites the
        // previous ABOVE target.
        @Override
        public void popupGiftsArea() {
            mInputGroup.setVisibility(GONE);
            mGiftGroup.setVisibility(VISIBLE);
            mGiftGroup.loadGifts();
            mGiftGroup.getGiftsGroup().setChargeRemain();
            ((RelativeLayout.LayoutParams) mChatList.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.chat_bottom_gift);
            scrollToEnd();
        }

        @Override
        public void popupAreaHide() {

        }

        /**
         * ChatInputArea展示时列表滚动到底部
         */
        @Override
        public void popupAreaShow() {
            scrollToEnd();
        }

        // The recording_volume resource must inflate to an AnimationDrawable, or the cast on the
        // next line fails. The overlay is shown before the animation starts.
        @Override
        public void startRecording() {
            mRecordingIcon.setImageResource(R.drawable.recording_volume);
            mVolumeAnim = (AnimationDrawable) mRecordingIcon.getDrawable();
            mRecordingGroup.setVisibility(VISIBLE);
            mVolumeAnim.start();
            mRecordingTips.setTextColor(Color.WHITE);

            mRecordingTips.setText("上滑取消录音");
        }

        @Override
        public void stopRecording() {
            // Posting runs the hide step on the UI thread, after any UI work already queued on
            // this view.
            FansChatPanel.this.post(new Runnable() {
                @Override
                public void run() {
                    mVolumeAnim.stop();
                    mRecordingGroup.setVisibility(GONE);
                }
            });

        }

        @Override
        public void tooShortRecording() {
            // Shows the warning icon and text at once; the postDelayed below hides the overlay
            // 1000 ms later, so the warning stays up for about one second.
            FansChatPanel.this.post(new Runnable() {
                @Override
                public void run() {
                    mVolumeAnim.stop();
                    mRecordingIcon.setImageResource(R.drawable.exclama);
                    mRecordingTips.setTextColor(Color.WHITE);
                    mRecordingTips.setText("说话时间太短");
                }
            });

            FansChatPanel.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecordingGroup.setVisibility(GONE);
                }
            }, 1000);
        }

        // Runs directly rather than posted and only changes the icon and tip text; the overlay
        // stays visible until stop or too-short hides it.
        @Override
        public void cancelRecording() {
            mRecordingIcon.setImageResource(R.drawable.recording_cancel);
            mRecordingTips.setTextColor(Color.RED);
            mRecordingTips.setText("松开手指，取消发送");
        }

    };

    /**
     * Either order of setChatAdapter and setChatListEvent works: whichever runs second gives the
     * stored event to a FansChatAdapter. Other IFansChatAdapter types never receive the event.
     */
    @Override
    public void setChatAdapter(IFansChatAdapter adapter) {
        mAdapter = adapter;
        mChatList.setAdapter(mAdapter);
        if (mEvent != null && mAdapter instanceof FansChatAdapter) {
            ((FansChatAdapter) mAdapter).setChatListEvent(mEvent);
        }
    }

    @Override
    public void setChatListEvent(FansChatListEvent event) {
        mEvent = event;
        if (mAdapter != null && mAdapter instanceof FansChatAdapter) {
            ((FansChatAdapter) mAdapter).setChatListEvent(mEvent);
        }
    }

    public boolean isGiftPanelShow() {
        return mGiftGroup.getVisibility() == VISIBLE;
    }

    /**
     * Only hides the gift bar. Unlike poupGiftsHide, it neither shows the input bar nor moves the
     * list's anchor.
     */
    public void hideGiftPanel() {
        mGiftGroup.setVisibility(GONE);
    }

    /**
     * 刷新会话
     */
    @Override
    public void refreshData() {
        // Delegates to the adapter, so setChatAdapter must have been called first.
        mAdapter.notifyDataSetChanged(0, 0);
    }

    /**
     * 设置会话列表的默认事件响应
     */
    protected void initDefaultEvent() {

        // Icon clicks open details only for other users' messages, passing the sender id as a
        // string. Reback and thanks clicks are forwarded with the item's adapter position.
        setChatListEvent(new FansChatListEvent() {
            @Override
            public void onUserIconClick(View view, int position, FutureChatVO msg) {
                if (!msg.isSelf()) {
                    showUserDetail(String.valueOf(msg.getFromUserId()));
                }
            }

            @Override
            public void onRebackClick(View view, int position, FutureChatVO msg) {
                giftReback(position, msg);
            }

            @Override
            public void onTanksClick(View view, int position, FutureChatVO msg) {
                giftTanks(position, msg);
            }
        });


    }

    /**
     * 礼物栏选中礼物后交给子类发送
     */
    @Override
    public void initDefault() {
        // Until this runs, the gift bar has no handler, so a chosen gift never reaches
        // sendGiftMessage.
        mGiftGroup.setLocalGiftmsgHandler(new FutureChatBottomInputGroup.LocalGiftmsgHandler() {
            @Override
            public void sendMessage(FutureChatVO message) {
                sendGiftMessage(message);
            }
        });
    }

    protected abstract void showUserProfile();

    protected abstract void showUserDetail(String userId);

    /**
     * 加载消息
     */
    protected abstract void loadMessages();

    /**
     * 初始化popup action
     */
    protected abstract void initPopActions(FansChatMsg msg);

    /**
     * giftReback and giftTanks receive the list position and the message from the list events
     * wired in initDefaultEvent.
     */
    protected abstract void giftReback(int position, FutureChatVO msg);

    protected abstract void giftTanks(int position, FutureChatVO msg);

    public void scrollToEnd() {
        mChatList.scrollToEnd();
    }

    protected abstract void sendGiftMessage(FutureChatVO message);


    /**
     * The provider reaches the adapter only if one is already set; setChatAdapter does not pass it
     * along, so call setChatAdapter before this.
     */
    public void setDataProvider(IFansChatProvider provider) {
        mIFansChatProvider = provider;
        if (mAdapter != null) mAdapter.setDataSource(provider);
    }

    public IFansChatProvider getProvider() {
        return mIFansChatProvider;
    }
}
