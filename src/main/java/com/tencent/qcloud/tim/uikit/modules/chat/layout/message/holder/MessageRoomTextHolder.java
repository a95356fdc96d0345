/*
 * Renders a room chat line as "  name: content" in one TextView. layoutVariableViews decodes the
 * message's first custom element as JSON and makes the name tappable through ClickSpan. It then
 * tints the "name: " prefix and the content. When a medal URL is present, the text is shown at
 * once and the medal is loaded with Glide into the leading placeholder. The pending load is kept
 * in medalTarget, so the next bind can clear it before starting its own.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.entity.RoomTextMsg;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.CenteredImageSpan;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageRoomTextHolder extends MessageContentHolder {
    public MessageRoomTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        isReadText.setVisibility(View.GONE);
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);
        msgContentFrame.setBackground(null);
        // Clearing the target left by the previous bind cancels its load. A medal meant for an
        // earlier message therefore cannot be written into this reused view, and this holder
        // relies on that rather than on a tag check.
        if (medalTarget != null) {
            Glide.with(TUIKit.getAppContext()).clear(medalTarget);
            medalTarget = null;
        }
        // Any exception from decoding or span setup is swallowed, and the view keeps whatever it
        // showed before.
        try {
            StringBuffer msgStr = new StringBuffer();
            // leading two spaces reserve room for the medal image span
            msgStr.append("  ");
            TIMMessage message = msg.getTIMMessage();
            TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
            String str = new String(elem.getData());
            Gson gson = new Gson();
            RoomTextMsg roomTextMsg = gson.fromJson(str, RoomTextMsg.class);
            String name = roomTextMsg.getName();
            String nickStr = name + ": ";

            msgStr.append(nickStr);
            String content = roomTextMsg.getContent();
            msgStr.append(content);
            // Example: for name "Amy" and content "hi" the text is "  Amy: hi". The prefix "Amy: "
            // spans 2..7, the name alone 2..5 and the content 7..9. Each position is the first
            // occurrence that indexOf finds.
            int start = msgStr.indexOf(nickStr);
            int end = start + nickStr.length();
            int start_content = msgStr.indexOf(content);
            int end_content = start_content + content.length();


            SpannableString sp = new SpannableString(msgStr);
            int nickStart = msgStr.indexOf(name);
            int nickEnd = nickStart + name.length();
            // The click span covers only the name. The prefix colour span also covers the name and
            // is added after it, so the prefix colour rather than the link colour decides how the
            // name is drawn.
            sp.setSpan(new MessageRoomTextHolder.ClickSpan(roomTextMsg.getUserId()), nickStart, nickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The prefix is white at alpha 0x99, and the content is opaque white.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#99ffffff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), start_content, end_content, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // With a medal, the two leading spaces show blank until Glide delivers the image. The
            // text is then set again with the image span over 0..2. Padding here is 0 dp on top
            // and 4 dp at the bottom; without a medal it is 3 dp on every side.
            if (!TextUtils.isEmpty(roomTextMsg.getAdornMedalPictureUrl())) {
                CustomTarget customTarget = new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        resource.setBounds(0, 0, com.tencent.qcloud.uikit.common.utils.UIUtils.getPxByDp(18), com.tencent.qcloud.uikit.common.utils.UIUtils.getPxByDp(18));
                        CenteredImageSpan imgSpan = new CenteredImageSpan(resource);
                        sp.setSpan(imgSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvContent.setText(sp);
                        tvContent.setPadding(UIUtils.getPxByDp(3), 0, UIUtils.getPxByDp(3), UIUtils.getPxByDp(4));
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        tvContent.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                };
                tvContent.setText(sp);
                tvContent.setPadding(UIUtils.getPxByDp(3), 0, UIUtils.getPxByDp(3), UIUtils.getPxByDp(4));
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
                // The target is saved before the load starts, so a rebind that arrives before the
                // image clears exactly this request.
                medalTarget = customTarget;
                Glide.with(TUIKit.getAppContext()).load(roomTextMsg.getAdornMedalPictureUrl()).into(customTarget);
            } else {

                tvContent.setText(sp);
                tvContent.setPadding(UIUtils.getPxByDp(3), UIUtils.getPxByDp(3), UIUtils.getPxByDp(3), UIUtils.getPxByDp(3));
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
            }

        } catch (Exception e) {
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adaper_room_text_msg;
    }

    @Override
    public void initVariableViews() {
        // tvContent is the only variable view here, and it must be found before
        // layoutVariableViews runs.
        tvContent = rootView.findViewById(R.id.tv_content);
    }

    /**
     * ClickSpan passes the sender's user id to onItemClickListener on tap. In drawing it keeps the
     * link colour that the superclass sets.
     */
    class ClickSpan extends ClickableSpan {
        private long userId;

        public ClickSpan(long userId) {
            super();
            this.userId = userId;
        }

        @Override
        public void onClick(@NonNull View widget) {
            onItemClickListener.onUserIdClick(userId);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);    //设置没有下划线
        }
    }


    TextView tvContent;

    /**
     * medalTarget holds only the latest medal load and is null after a bind that had no medal URL.
     */
    private CustomTarget<Drawable> medalTarget;

    private void queryName(MessageInfo msg) {
        List<String> list = new ArrayList<>();
        list.add(msg.getFromUser());
        TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                TIMUserProfile user = timUserProfiles.get(0);
                String usernamestr;
                if (!TextUtils.isEmpty(user.getNickName())) {
                    usernamestr = user.getNickName();
                } else {
                    usernamestr = msg.getFromUser();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
