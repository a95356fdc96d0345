/*
 * A conversation page that reloads its list on every resume and publishes the returned unread
 * total into the activity-scoped MessageVM. Tapping a row opens the chat route with the peer id,
 * the name the list shows for it, and whether the conversation is a group.
 */
package com.braletor.minichat.view.message;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.braletor.minichat.R;
import com.braletor.minichat.vm.MessageVM;
import com.tencent.imsdk.TIMConversationType;

/**
 * 小聊天室的消息页: 会话列表, 每次显示时重新读取, 未读数交给小聊天室的消息角标; 点一个会话打开和对方(或群)的聊天
 */
public class MessageFra extends BaseVMFragment {
    private static MessageFra messageFra;
    private MiniConversationListLayout mConversationList;

    /**
     * Returns one shared instance, created on the first call, so every caller gets the same
     * fragment object.
     */
    public static MessageFra getInstance() {
        if (messageFra == null) {
            messageFra = new MessageFra();
        }
        return messageFra;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_message;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mConversationList = getView(R.id.conversation_list);
        mConversationList.setOnItemClickListener((v, position, conversation) -> ARouter.getInstance().build("/app/im/ChatActivity")
                .withString("chatId", conversation.getPeer())
                .withString("chatName", mConversationList.getName(conversation))
                .withBoolean("isGroup", conversation.getType() == TIMConversationType.Group)
                .withBoolean("chatFrom", true).navigation());
    }

    @Override
    public void onResume() {
        super.onResume();
        // MessageVM comes from the activity's store, not the fragment's, which lets other views in
        // the activity observe the count. The total is summed at reload time and does not wait for
        // the nickname lookup.
        ViewModelProviders.of(getActivity()).get(MessageVM.class).getUnReadMsgCount().setValue(mConversationList.loadConversation());
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return null;
    }
}
