/*
 * Applies one of three fixed looks to the MessageLayout inside a given ChatLayout, using drawables
 * and colors from the given Context. Each preset method only calls setters, so anything it leaves
 * unset keeps whatever an earlier call or the default gave it. For example, the background color
 * set by miniChatRoomLayout survives a later call to customizeChatRoomLayout. A small nested data
 * class carries a version number, a welcome text and a link for a custom message.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.uikit.R;

public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    /**
     * Room preset: both sides use the same bubble drawable with white text, and times are hidden.
     * All messages sit on one side, with names shown for both sender and self.
     */
    public static void customizeChatRoomLayout(Context context, ChatLayout layout) {
        MessageLayout messageLayout = layout.getMessageLayout();
        //消息气泡
        messageLayout.setAvatarSize(new int[]{40, 40});
        messageLayout.setLeftBubble(context.getResources().getDrawable(R.drawable.bg_room_bubble));
        messageLayout.setLeftChatContentFontColor(Color.WHITE);
        messageLayout.setRightBubble(context.getResources().getDrawable(R.drawable.bg_room_bubble));
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        messageLayout.setChatContextFontSize(14);
        messageLayout.setNameFontColor(Color.WHITE);
        messageLayout.setNameFontSize(13);
        //时间
        messageLayout.setChatTimeVisibility(View.GONE);
        //消息位置
        messageLayout.setMessageSameSide(true); //消息在同一边
        messageLayout.setLeftNameVisibility(View.VISIBLE);
        messageLayout.setRightNameVisibility(View.VISIBLE);
    }
    /**
     * Compact preset: a dark background, zero-sized avatars, separate left and right bubbles and
     * 12-size content text. It shows a styled time label, and messages are split by side.
     */
    public static void miniChatRoomLayout(Context context, ChatLayout layout) {
        MessageLayout messageLayout = layout.getMessageLayout();
//        设置历史消息背景色
        messageLayout.setBackgroundColor(Color.parseColor("#28282d"));
        //消息气泡
        messageLayout.setAvatarSize(new int[]{0, 0});
        messageLayout.setLeftBubble(context.getResources().getDrawable(R.drawable.bg_leftbubble));
        messageLayout.setLeftChatContentFontColor(Color.WHITE);
        messageLayout.setRightBubble(context.getResources().getDrawable(R.drawable.bg_rightbubble));
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        messageLayout.setChatContextFontSize(12);
        messageLayout.setNameFontColor(Color.WHITE);
        messageLayout.setNameFontSize(13);
        //时间
        messageLayout.setChatTimeBubble(context.getResources().getDrawable(R.drawable.sp_chattime));
        messageLayout.setChatTimeFontColor(Color.parseColor("#ff525256"));
        messageLayout.setChatTimeFontSize(10);
        messageLayout.setChatTimeVisibility(View.VISIBLE);
        //消息位置
        messageLayout.setMessageSameSide(false);
        messageLayout.setLeftNameVisibility(View.VISIBLE);
        messageLayout.setRightNameVisibility(View.VISIBLE);
    }
    /**
     * Standard preset built from plain ColorDrawables rather than drawable resources. Only
     * incoming messages show a sender name. Content and name font sizes are not touched, so they
     * keep earlier or default values.
     */
    public static void customizeChatLayout(Context context, ChatLayout layout) {
        final MessageLayout messageLayout = layout.getMessageLayout();

        //消息气泡
        messageLayout.setAvatarSize(new int[]{48, 48});
        messageLayout.setNameFontColor(0xffCECECE);
        messageLayout.setChatTimeVisibility(View.VISIBLE);
        messageLayout.setMessageSameSide(false);
        messageLayout.setLeftNameVisibility(View.VISIBLE);
        messageLayout.setRightNameVisibility(View.GONE);
        messageLayout.setRightBubble(new ColorDrawable(0xffFA7A15));
        messageLayout.setLeftBubble(new ColorDrawable(Color.WHITE));
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        messageLayout.setLeftChatContentFontColor(0xff333333);
        messageLayout.setChatTimeBubble(new ColorDrawable(0xffE4E7EB));
        messageLayout.setChatTimeFontSize(12);
        messageLayout.setChatTimeFontColor(0xff7E848C);
        layout.getInputLayout();



    }

    /**
     * Plain holder whose package-private fields start with fixed defaults, with version starting
     * at 1.
     */
    public static class CustomMessageData {
        int version = 1;

        String text = "欢迎加入云通信IM大家庭！";
        String link = "https://cloud.tencent.com/document/product/269/3794";
    }

}
