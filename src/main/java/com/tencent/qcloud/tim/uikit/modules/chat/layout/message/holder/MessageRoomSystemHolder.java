/*
 * Renders a room system notice as one styled line of text. layoutVariableViews decodes the
 * message's first custom element as JSON and pads the text with two-space placeholders where medal
 * and picture images will go. It then colours each target name and, in one branch, also makes the
 * names tappable through ClickSpan. Images are fetched with Glide. Each callback checks that the
 * view's tag still holds the same message, places a CenteredImageSpan over its placeholder and
 * sets the text again. The callbacks capture the StringBuffer and SpannableString built during the
 * bind and read them after the bind has returned.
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
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.entity.RoomSysMsg;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.CenteredImageSpan;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

/**
 * Both tvRoomMsg and msgGroup are assigned only in initVariableViews, so that must run before
 * layoutVariableViews.
 */
public class MessageRoomSystemHolder extends MessageContentHolder {
    private TextView tvRoomMsg;
    private int index = 0;

    public MessageRoomSystemHolder(View itemView) {
        super(itemView);
    }

    /**
     * The holder may be reused for another row, so msgType is reset and the avatar, name and
     * read-state views are hidden on every bind before anything is decoded.
     */
    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgType = -1;
        // The tag records which message this view now shows. Every image callback compares it by
        // identity with its own msg and drops the result if the holder has since been bound to
        // another message.
        tvRoomMsg.setTag(R.id.msg_body_tv, msg);
        isReadText.setVisibility(View.GONE);
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);
        msgContentFrame.setBackground(null);

        try {
            TIMMessage message = msg.getTIMMessage();
            // Only the first element is read; any failure here, from a cast, bad JSON or a missing
            // field, lands in the catch, which clears the text so nothing from the previous
            // bind shows.
            TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
            String str = new String(elem.getData());
            Gson gson = new Gson();
            RoomSysMsg roomSysMsg = gson.fromJson(str, RoomSysMsg.class);

            // Content starting with either tip prefix puts the bg_room_text background on
            // msgGroup. All other content removes it, so a reused row does not keep an earlier
            // tip's background.
            if (roomSysMsg.getContent().startsWith(MessageInfoUtil.IM_OFFCIALTIP) || roomSysMsg.getContent().startsWith(MessageInfoUtil.IM_ROOMTIP)) {
                msgGroup.setBackgroundResource(R.drawable.bg_room_text);
            } else {
                msgGroup.setBackground(null);
            }
            String username = "";
            StringBuffer content = new StringBuffer();

            // content is the working copy. Placeholders are inserted into it, sp is built from its
            // final state, and the recipient-medal callback searches it again later.
            content.append(roomSysMsg.getContent());

            // two spaces reserve room for each medal / image span set below
            if (roomSysMsg.getContent().startsWith("恭喜")) {
                msgType = 5;
                if (!TextUtils.isEmpty(roomSysMsg.getAdornMedalPictureUrl())) {

                    content.insert(2, "  ");
                }
            } else {
                if (!TextUtils.isEmpty(roomSysMsg.getAdornMedalPictureUrl())) {
                    content.insert(0, "  ");
                }
            }

            // The recipient medal goes before the last occurrence of the second target name, so
            // targetList needs at least two entries when this URL is set. Example: for "  Tom sent
            // a gift to Amy" with names [Tom, Amy], lastIndexOf("Amy") is 21. Two spaces go in at
            // 21 and Amy moves to 23. The callback's own lastIndexOf then finds 23 and spans
            // 21..23.
            if (!TextUtils.isEmpty(roomSysMsg.getRecipientAdornMedalPictureUrl())) {
                int idx = content.lastIndexOf(roomSysMsg.getTargetList().get(1));
                content.insert(idx, "  ");
            }

            // The picture placeholder is inserted last, at the raw imgIdx and after any medal
            // padding, so imgIdx counts positions in the already padded text. The callback spans
            // imgIdx..imgIdx+2.
            if (roomSysMsg.getImgUrl() != null) {
                content.insert(roomSysMsg.getImgIdx(), "  ");
            }
            // The characters of sp never change after this point; only spans are added. That is
            // why positions computed from content still hold inside the callbacks.
            SpannableString sp = new SpannableString(content);
            // When ValidateUtil.isBlack returns true for targetIds, names only get colour;
            // otherwise each name is also wrapped in a ClickSpan carrying its id. targetList,
            // targetColors and, in the else branch, targetIds are read as parallel lists by index.
            if (ValidateUtil.isBlack(roomSysMsg.getTargetIds())) {

                // Each name is searched from the start of the text, so a repeated name is coloured
                // only at its first occurrence. A name that is not found gives -1, and setSpan
                // then throws into the catch.
                for (int i = 0; i < roomSysMsg.getTargetList().size(); i++) {
                    username = roomSysMsg.getTargetList().get(i);
                    int nameStart = content.indexOf(username);
                    int nameEnd = nameStart + username.length();

                    sp.setSpan(new TextSpan(roomSysMsg.getTargetColors().get(i))
                            , nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (!TextUtils.isEmpty(roomSysMsg.getAdornMedalPictureUrl())) {
                    CustomTarget customTarget = new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (tvRoomMsg.getTag(R.id.msg_body_tv) != msg) return;
                            // Medal images are scaled to an 18 by 18 dp square before being
                            // wrapped in the span.
                            resource.setBounds(0, 0, UIUtils.getPxByDp(18), UIUtils.getPxByDp(18));
                            CenteredImageSpan imgSpan = new CenteredImageSpan(resource);
                            // msgType is a holder field read when the image arrives. The tag check
                            // above ensures the holder still shows this message, so the value is
                            // the one set for it.
                            if (msgType == 5) {
                                sp.setSpan(imgSpan, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                sp.setSpan(imgSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            // Each callback sets the whole text again on the same sp. Images that
                            // arrive later therefore keep the spans already placed by earlier
                            // ones.
                            tvRoomMsg.setText(sp);
                            // LinkMovementMethod is what delivers taps to ClickSpan, and the
                            // transparent highlight keeps the tapped range from being shaded.
                            tvRoomMsg.setMovementMethod(LinkMovementMethod.getInstance());
                            tvRoomMsg.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    };
                    // Loads are started with the application context rather than the view, so
                    // stale results are dropped by the tag check and not by the view's lifecycle.
                    Glide.with(TUIKit.getAppContext()).load(roomSysMsg.getAdornMedalPictureUrl()).into(customTarget);
                }

                if (!TextUtils.isEmpty(roomSysMsg.getRecipientAdornMedalPictureUrl())) {
                    CustomTarget customTarget = new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (tvRoomMsg.getTag(R.id.msg_body_tv) != msg) return;
                            resource.setBounds(0, 0, UIUtils.getPxByDp(18), UIUtils.getPxByDp(18));
                            CenteredImageSpan imgSpan = new CenteredImageSpan(resource);
                            // The recipient name is found again in the final content, so the span
                            // lands on the two spaces just before it, even when the picture
                            // placeholder was inserted ahead of it.
                            String name = roomSysMsg.getTargetList().get(1);
                            int idx = content.lastIndexOf(name);
                            sp.setSpan(imgSpan, idx - 2, idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvRoomMsg.setText(sp);
                            tvRoomMsg.setMovementMethod(LinkMovementMethod.getInstance());
                            tvRoomMsg.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    };
                    Glide.with(TUIKit.getAppContext()).load(roomSysMsg.getRecipientAdornMedalPictureUrl()).into(customTarget);
                }

                if (roomSysMsg.getImgUrl() != null) {
                    CustomTarget customTarget = new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (tvRoomMsg.getTag(R.id.msg_body_tv) != msg) return;
                            // Pictures are sized 24 by 20 dp using the libcommon UIUtils, unlike
                            // the 18 dp medals.
                            resource.setBounds(0, 0, com.alronix.future.libcommon.utils.UIUtils.getPxByDp(24), com.alronix.future.libcommon.utils.UIUtils.getPxByDp(20));
                            CenteredImageSpan imgSpan = new CenteredImageSpan(resource);
                            sp.setSpan(imgSpan, roomSysMsg.getImgIdx(), roomSysMsg.getImgIdx() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvRoomMsg.setText(sp);
                            tvRoomMsg.setMovementMethod(LinkMovementMethod.getInstance());
                            tvRoomMsg.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    };
                    Glide.with(TUIKit.getAppContext()).load(roomSysMsg.getImgUrl()).into(customTarget);
                }

                // The text is shown at once without images. Each Glide callback replaces it when
                // its image arrives, in whatever order the loads finish.
                tvRoomMsg.setText(sp);
                tvRoomMsg.setMovementMethod(LinkMovementMethod.getInstance());
                tvRoomMsg.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));

            } else {
                // In this branch the search start moves past each match, so repeated names map to
                // successive occurrences in list order. Example: names [Tom, Tom] in "Tom thanked
                // Tom" give spans 0..3 and 12..15.
                int nameStart, nameEnd;
                nameStart = 0;
                // The loop runs over targetIds but reads targetList at the same index, so
                // targetList needs at least targetIds.size() entries; a shorter list throws into
                // the catch.
                for (int i = 0; i < roomSysMsg.getTargetIds().size(); i++) {
                    username = roomSysMsg.getTargetList().get(i);
                    nameStart = content.indexOf(username, nameStart);
                    nameEnd = nameStart + username.length();
                    sp.setSpan(new ClickSpan(roomSysMsg.getTargetIds().get(i)), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameStart = nameEnd;
                }
                nameStart = 0;
                // Colour spans are added after the click spans on the same ranges. Because spans
                // are applied in the order they were added, TextSpan's colour and no-underline
                // settings override ClickSpan's default link look.
                for (int i = 0; i < roomSysMsg.getTargetList().size(); i++) {
                    username = roomSysMsg.getTargetList().get(i);
                    nameStart = content.indexOf(username, nameStart);
                    nameEnd = nameStart + username.length();
                    sp.setSpan(new TextSpan(roomSysMsg.getTargetColors().get(i)), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameStart = nameEnd;
                }

                // The three image loads below match those of the first branch: the same
                // placeholders, sizes, stale-message check and re-set of the text.
                if (!TextUtils.isEmpty(roomSysMsg.getAdornMedalPictureUrl())) {
                    CustomTarget customTarget = new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (tvRoomMsg.getTag(R.id.msg_body_tv) != msg) return;
                            resource.setBounds(0, 0, UIUtils.getPxByDp(18), UIUtils.getPxByDp(18));
                            CenteredImageSpan imgSpan = new CenteredImageSpan(resource);
                            if (msgType == 5) {
                                sp.setSpan(imgSpan, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                sp.setSpan(imgSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tvRoomMsg.setText(sp);
                            tvRoomMsg.setMovementMethod(LinkMovementMethod.getInstance());
                            tvRoomMsg.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    };
                    Glide.with(TUIKit.getAppContext()).load(roomSysMsg.getAdornMedalPictureUrl()).into(customTarget);
                }

                if (!TextUtils.isEmpty(roomSysMsg.getRecipientAdornMedalPictureUrl())) {

                    CustomTarget customTarget = new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (tvRoomMsg.getTag(R.id.msg_body_tv) != msg) return;
                            resource.setBounds(0, 0, UIUtils.getPxByDp(18), UIUtils.getPxByDp(18));
                            CenteredImageSpan imgSpan = new CenteredImageSpan(resource);
                            String name = roomSysMsg.getTargetList().get(1);
                            int idx = content.lastIndexOf(name);
                            sp.setSpan(imgSpan, idx - 2, idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvRoomMsg.setText(sp);
                            tvRoomMsg.setMovementMethod(LinkMovementMethod.getInstance());
                            tvRoomMsg.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    };
                    Glide.with(TUIKit.getAppContext()).load(roomSysMsg.getRecipientAdornMedalPictureUrl()).into(customTarget);
                }

                if (roomSysMsg.getImgUrl() != null) {
                    CustomTarget customTarget = new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (tvRoomMsg.getTag(R.id.msg_body_tv) != msg) return;
                            resource.setBounds(0, 0, com.alronix.future.libcommon.utils.UIUtils.getPxByDp(24), com.alronix.future.libcommon.utils.UIUtils.getPxByDp(20));
                            CenteredImageSpan imgSpan = new CenteredImageSpan(resource);
                            sp.setSpan(imgSpan, roomSysMsg.getImgIdx(), roomSysMsg.getImgIdx() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvRoomMsg.setText(sp);
                            tvRoomMsg.setMovementMethod(LinkMovementMethod.getInstance());
                            tvRoomMsg.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    };

                    Glide.with(TUIKit.getAppContext()).load(roomSysMsg.getImgUrl()).into(customTarget);
                }

                tvRoomMsg.setText(sp);
                tvRoomMsg.setMovementMethod(LinkMovementMethod.getInstance());
                tvRoomMsg.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
            }
        } catch (Exception e) {
            tvRoomMsg.setText("");
        }

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adaper_room_sys_msg;
    }

    /**
     * Looks up from rootView the text view that receives the spans and the container whose
     * background marks tip messages.
     */
    @Override
    public void initVariableViews() {
        tvRoomMsg = rootView.findViewById(R.id.msg_body_tv);
        msgGroup = (LinearLayout) rootView.findViewById(R.id.msg_group);
    }

    /**
     * TextSpan extends UnderlineSpan but switches the underline off, so its only visible effect is
     * the colour parsed from a string such as #RRGGBB or #AARRGGBB.
     */
    class TextSpan extends UnderlineSpan {

        private int color;

        TextSpan(String color) {
            this.color = Color.parseColor(color);
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // The colour is parsed when the span is made, so a bad colour string throws into the
            // bind's catch rather than while drawing.
            ds.setColor(color);
            ds.setUnderlineText(false);    //设置没有下划线
        }
    }

    /**
     * ClickSpan holds a target's numeric id and passes it to the holder's onItemClickListener when
     * tapped. It only receives taps because layoutVariableViews sets LinkMovementMethod on the
     * view.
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

    }

    /**
     * msgType is -1 by default and at the start of every bind. It is set to 5 only for the fixed
     * prefix, which makes the medal callbacks span characters 2..4 instead of 0..2.
     */
    int msgType = -1;
    /**
     * msgGroup is assigned in initVariableViews and is given or stripped of the tip background on
     * each bind.
     */
    private LinearLayout msgGroup;

}
