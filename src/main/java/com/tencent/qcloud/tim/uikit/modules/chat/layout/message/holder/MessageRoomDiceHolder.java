/*
 * Shows a room dice message as a bare row: avatars, name label, read state and bubble background
 * are hidden, leaving a tappable nickname, an optional medal picture and a dice image. The payload
 * is JSON parsed into RoomDiceMsg. The nickname span passes taps, with the user id, to the
 * holder's item click listener, and the dice face name is resolved to a mipmap resource at bind
 * time.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.entity.RoomDiceMsg;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageRoomDiceHolder extends MessageContentHolder {

    private TextView tvNickname;
    private ImageView ivDice;
    private ImageView ivXz;

    public MessageRoomDiceHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        // Done on every bind and before parsing, so the row stays bare even when parsing fails.
        isReadText.setVisibility(View.GONE);
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);
        msgContentFrame.setBackground(null);
        try {
            TIMCustomElem diceMsg = (TIMCustomElem) msg.getTIMMessage().getElement(0);
            // Decoded with the platform default charset, which on Android is UTF-8, whereas the
            // other holders name the charset explicitly.
            String contentString = new String(diceMsg.getData());
            RoomDiceMsg roomDiceMsg = new Gson().fromJson(contentString, RoomDiceMsg.class);
            // The medal view is shown and loaded only when a URL is present, and hidden otherwise,
            // so a recycled row drops an earlier medal.
            if (!TextUtils.isEmpty(roomDiceMsg.getAdornMedalPictureUrl())) {
                ivXz.setVisibility(View.VISIBLE);
                Glide.with(TUIKit.getAppContext()).load(roomDiceMsg.getAdornMedalPictureUrl()).into(ivXz);
            } else {
                ivXz.setVisibility(View.GONE);
            }
            String currenName = roomDiceMsg.getName();
            SpannableString stringSoonName = new SpannableString(currenName);
            // The span covers the whole name, so a tap anywhere on it reports the user id; an
            // empty name makes setSpan throw, because exclusive spans cannot have zero length, and
            // the bind then ends in the catch.
            stringSoonName.setSpan(new ClickSpan(roomDiceMsg.getUserId()), 0, currenName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvNickname.setText(stringSoonName);
            tvNickname.setPadding(UIUtils.getPxByDp(3), 0, UIUtils.getPxByDp(3), UIUtils.getPxByDp(4));
            // LinkMovementMethod routes touches to the ClickableSpan, and the transparent
            // highlight keeps the tapped name from being shaded.
            tvNickname.setMovementMethod(LinkMovementMethod.getInstance());
            tvNickname.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
            tvNickname.setTextColor(Color.parseColor("#ffffff"));

            // replace drops every .png in the name, e.g. a.png becomes a, and the result is looked
            // up as a mipmap in the app package; getIdentifier returns 0 when no such resource
            // exists.
            String faceName = roomDiceMsg.getFaceName().replace(".png", "");

            int resId = BaseUtil.getContext().getResources().getIdentifier(faceName, "mipmap", BaseUtil.getContext().getPackageName());

            ivDice.setImageResource(resId);
        } catch (Exception e) {

        }
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adaper_room_dice_msg;
    }

    @Override
    public void initVariableViews() {
        tvNickname = rootView.findViewById(R.id.tv_nickname);
        ivDice = rootView.findViewById(R.id.iv_dice);
        ivXz = rootView.findViewById(R.id.ivf_xz);
    }


    /**
     * Fetches the sender's profile and writes a name label: on error, the raw sender id; otherwise
     * a group name card that does not start with yihou_; failing that, an empty label in one fixed
     * group; else the nickname or the sender id. Every non-empty label ends with a colon.
     */
    private void queryForce(final MessageInfo msg) {
        List<String> users = new ArrayList();
        users.add(msg.getFromUser());
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                tvNickname.setText(msg.getFromUser());
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                TIMUserProfile userProfile = timUserProfiles.get(0);
                if (!TextUtils.isEmpty(msg.getGroupNameCard()) && !msg.getGroupNameCard().startsWith("yihou_")) {
                    tvNickname.setText(msg.getGroupNameCard() + ":");
                    return;
                } else {
                    if (msg.isGroup() && msg.getTIMMessage().getConversation() != null && msg.getTIMMessage().getConversation().getPeer().equals("@TGS#bC5Z44AGR")) {
                        tvNickname.setText("");

                    } else {
                        String id = TextUtils.isEmpty(userProfile.getNickName()) ? msg.getFromUser() : userProfile.getNickName();
                        tvNickname.setText(id + ":");

                    }
                    return;
                }

            }
        });
    }


    /**
     * Clickable span that carries one user id and reports it on tap.
     */
    class ClickSpan extends ClickableSpan {

        private long userId;

        public ClickSpan(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(@NonNull View widget) {
            onItemClickListener.onUserIdClick(userId);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Drawn white with no underline, replacing the link color and underline that super
            // applies.
            super.updateDrawState(ds);
            //开发者自定义span的样式
            ds.setColor(Color.parseColor("#ffffff"));
            ds.setUnderlineText(false);
        }
    }

}
