/*
 * Bottom bar of a chat room, which switches between a collapsed row of action icons and an
 * expanded text input with an emoji panel. Clicks on the icons go to a MessageHandler set by the
 * host. showSoftInput, hideSoftInput and showFaceViewGroup share currentState and swap the
 * visibility of layoutSend, layoutHandle, ivEmoji and moreGroup. afterTextChanged keeps sendAble
 * in step with the editor text, and the send button checks it. The room screen calls the public
 * setters (setWaiting, setSpeaking, voiceOn and the others) to show mic, wait and manager state
 * through icon visibility and backgrounds.
 */
package com.zego.chatroom.demo.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.uikit.business.chat.view.widget.MessageOperaUnit;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.zego.chatroom.demo.R;

import java.util.ArrayList;
import java.util.List;

public class RoomInputGroup extends LinearLayout implements View.OnClickListener, TextWatcher {

    public EditText msgEditor;
    public ImageView faceBtn;
    public Button sendBtn;
    private View sendView;
    private View moreGroup;


    private List<MessageOperaUnit> actions = new ArrayList<>();

    private static final int STATE_NONE_INPUT = -1;
    private static final int STATE_SOFT_INPUT = 0;
    private static final int STATE_VOICE_INPUT = 1;
    private static final int STATE_FACE_INPUT = 2;
    private static final int STATE_ACTION_INPUT = 3;

    /**
     * Only STATE_NONE_INPUT, STATE_SOFT_INPUT and STATE_FACE_INPUT are ever assigned. The int
     * field starts at 0, which is STATE_SOFT_INPUT, so the first face_btn click opens the emoji
     * panel.
     */
    private int currentState;
    private int lastMsgLineCount;
    private boolean audioCancel;

    private AppCompatActivity activity;
    private AlertDialog mPermissionDialog;

    private FragmentManager fragmentManager;
    private FaceFragment faceFragment;
    /**
     * Until setMsgHandler is called, onClick returns at once, so the face toggle and send do
     * nothing either.
     */
    private MessageHandler msgHandler;
    /**
     * Written only by afterTextChanged: it is true when the trimmed text is non-empty and false
     * otherwise. The send button is ignored while it is false.
     */
    private boolean sendAble;

    public interface MessageHandler {


        /**
         * 发送消息
         *
         * @param msg 文本消息
         */
        void sendMessage(String msg);

        /**
         * 点击小窗消息的回调
         */
        void onMiniChat();

        /**
         * 点击底部表情按钮的回调
         */
        void onEmojiClick();

        /**
         * 点击底部管理按钮的回调
         */
        void onManageClick();

        /**
         * 点击底部礼物按钮的回调
         */
        void onGiftClick();

        /**
         * 点击语音播放开启或者关闭按钮的回调
         */
        void onVoiceClick();

        /**
         * 点击连麦按钮的回调
         */
        void onSpeakClick();

        /**
         * 点击申请连麦的回调
         */
        void onWantSpeak();

        /**
         * 点击取消等待连麦的回调
         */
        void onCancelWait();
    }


    private FrameLayout flMinimsg;
    private ImageView ivPending;
    private ImageView ivWaiting;
    private ImageView ivSpeak;
    private ImageView ivVoice;
    private LinearLayout layoutHandle;
    private LinearLayout layoutSend;

    /**
     * Each constructor calls init, so every child view is found and wired before the view can be
     * used.
     */
    public RoomInputGroup(Context context) {
        super(context);
        init();
    }

    public RoomInputGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomInputGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View unread;


    /**
     * unread is found in init, which every constructor runs.
     */
    public void hideUnRead() {
        unread.setVisibility(GONE);
    }

    public void showUnRead() {
        unread.setVisibility(VISIBLE);
    }

    /**
     * 当前的包名
     */
    private String mPackName = "com.tencent.qcloud.tim.tuikit";
    private ImageView ivManage;
    private ImageView ivGift;
    private FrameLayout frameManage;
    private TextView tvWaitCount;

    /**
     * The context must be an AppCompatActivity. The cast throws otherwise, and showFaceViewGroup
     * needs that activity's support fragment manager.
     */
    private void init() {

        activity = (AppCompatActivity) getContext();
        // Inflates room_bottom_group into this view. Every findViewById below depends on that
        // layout.
        inflate(getContext(), R.layout.room_bottom_group, this);

        faceBtn = findViewById(R.id.face_btn);
        faceBtn.setOnClickListener(this);
        sendView = findViewById(R.id.send_btn);

        moreGroup = findViewById(R.id.more_groups);


        sendView.setOnClickListener(this);
        layoutSend = findViewById(R.id.layout_msg);
        layoutHandle = findViewById(R.id.layout_handle);
        flMinimsg = findViewById(R.id.fl_minimsg);
        unread = findViewById(R.id.unread);
        ivPending = findViewById(R.id.iv_pending);
        ivWaiting = findViewById(R.id.iv_waiting);
        ivSpeak = findViewById(R.id.iv_speak);
        ivVoice = findViewById(R.id.iv_voice);
        ivManage = findViewById(R.id.iv_manage);
        ivGift = findViewById(R.id.iv_gift);
        frameManage = findViewById(R.id.frame_manage);
        tvWaitCount = findViewById(R.id.tv_wait_count);
        ivEmoji = findViewById(R.id.iv_emoji);

        ivPending.setOnClickListener(this);
        ivWaiting.setOnClickListener(this);
        ivSpeak.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        ivManage.setOnClickListener(this);
        ivGift.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        flMinimsg.setOnClickListener(this);

        msgEditor = (EditText) findViewById(R.id.chat_message_input);
        msgEditor.addTextChangedListener(this);
        // Touching the editor switches the bar to typing mode: the send row shows, the icons hide,
        // the background darkens and the keyboard opens. Returning false lets the EditText still
        // handle the touch, for focus and cursor placement.
        msgEditor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setHint("请输入消息");
                layoutSend.setVisibility(VISIBLE);
                ivEmoji.setVisibility(GONE);
                layoutHandle.setVisibility(GONE);
                setBackgroundColor(Color.parseColor("#2E2E2E"));
                msgEditor.setBackgroundResource(R.drawable.chat_room_input);
                showSoftInput();
                return false;
            }
        });
        // Both the key and editor-action listeners return false, so the platform's default
        // handling applies and the IME action key never sends a message.
        msgEditor.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        msgEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return false;
            }
        });


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the text watcher added in init.
        msgEditor.removeTextChangedListener(this);
    }


    public void setMsgHandler(MessageHandler msgHandler) {
        this.msgHandler = msgHandler;
    }


    @Override
    public void onClick(View v) {
        // Every click, including the face toggle and send, is dropped while no handler is set.
        if (msgHandler == null) {
            return;
        }
        // face_btn toggles the panel: a click while the face panel is open hides it, and any other
        // click opens it. currentState is set after showFaceViewGroup because that method calls
        // hideSoftInput, which resets the state to STATE_NONE_INPUT.
        if (v.getId() == R.id.face_btn) {
            if (currentState == STATE_FACE_INPUT) {
                currentState = STATE_NONE_INPUT;
                moreGroup.setVisibility(GONE);

            } else {
                showFaceViewGroup();
                currentState = STATE_FACE_INPUT;

            }
        } else if (v.getId() == R.id.send_btn) {
            // setText("") runs afterTextChanged with empty text, which sets sendAble back to false
            // for the next message.
            if (sendAble) {
                msgHandler.sendMessage(msgEditor.getText().toString());
                hideSoftInput();
                msgEditor.setText("");
            }
        } else if (v.getId() == R.id.iv_pending) {
            msgHandler.onWantSpeak();
        } else if (v.getId() == R.id.iv_waiting) {
            msgHandler.onCancelWait();
        } else if (v.getId() == R.id.iv_speak) {
            msgHandler.onSpeakClick();
        } else if (v.getId() == R.id.iv_voice) {
            msgHandler.onVoiceClick();
        } else if (v.getId() == R.id.iv_gift) {
            msgHandler.onGiftClick();
        } else if (v.getId() == R.id.iv_manage) {
            msgHandler.onManageClick();
        } else if (v.getId() == R.id.iv_emoji) {
            msgHandler.onEmojiClick();
        } else if (v.getId() == R.id.fl_minimsg) {
            msgHandler.onMiniChat();
        }
    }

    /**
     * str must be non-null because its length places the cursor at the end of the text. setText
     * goes through afterTextChanged, so sendAble matches the prefilled text.
     */
    public void showSoftInputByTip(String str) {
        msgEditor.setText(str);
        msgEditor.setSelection(str.length());
        layoutSend.setVisibility(VISIBLE);
        ivEmoji.setVisibility(GONE);
        layoutHandle.setVisibility(GONE);
        setBackgroundColor(Color.parseColor("#2E2E2E"));
        msgEditor.setBackgroundResource(R.drawable.chat_room_input);
        showSoftInput();
    }

    /**
     * Closes the emoji panel and marks the state as soft input, but it does not change the bar
     * layout. The touch listener and showSoftInputByTip switch the layout before calling it.
     */
    public void showSoftInput() {
        hideActionsGroup();
        currentState = STATE_SOFT_INPUT;
        msgEditor.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(msgEditor, 0);
    }

    /**
     * Restores the collapsed bar, closes the keyboard and the emoji panel, and resets the state.
     * showFaceViewGroup also reuses it to collapse the bar before showing the panel.
     */
    public void hideSoftInput() {
        layoutSend.setVisibility(GONE);
        ivEmoji.setVisibility(VISIBLE);
        layoutHandle.setVisibility(VISIBLE);
        setBackgroundResource(android.R.color.transparent);
        msgEditor.setBackgroundResource(R.drawable.bg_room_input);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(msgEditor.getWindowToken(), 0);
        msgEditor.clearFocus();
        moreGroup.setVisibility(GONE);
        currentState = STATE_NONE_INPUT;
    }


    public LinearLayout getLayoutSend() {
        return layoutSend;
    }

    private ImageView ivEmoji;

    /**
     * 显示表情包控件
     */
    private void showFaceViewGroup() {
        // The fragment manager and FaceFragment are created once and reused. The emoji listener
        // below is set again on every show.
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }

        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }

        // hideSoftInput also hides moreGroup, so the panel must be made visible after this call,
        // not before it.
        hideSoftInput();

        moreGroup.setVisibility(VISIBLE);
        // Puts focus back on the editor after hideSoftInput cleared it, so emoji are inserted at
        // the editor's cursor.
        msgEditor.requestFocus();

        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emoji emoji) {
                if (emoji == null) {
                    return;
                }
                // Inserts the emoji's filter text at the cursor, then passes the editor and its
                // full text to FaceManager.handlerEmojiText.
                int index = msgEditor.getSelectionStart();
                Editable editable = msgEditor.getText();
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(msgEditor, editable.toString());
            }

            @Override
            public void onCustomFaceClick(int position, Emoji emoji) {

            }

            @Override
            public void onEmojiDelete() {
                // Deletes a whole emoji token when the cursor follows one. Example: text "ab[xy]"
                // with the cursor at 6. The char at 5 is ']', the scan back finds '[' at 2, and
                // "[xy]" is checked with FaceManager.isFaceChar. If it matches, chars 2 to 6 are
                // removed; if not, only the ']' is removed. At index 0 nothing happens.
                int index = msgEditor.getSelectionStart();
                Editable editable = msgEditor.getText();
                if (index <= 0) {
                    return;
                }

                boolean isDeleted = false;
                if (editable.charAt(index - 1) == ']') {
                    //如果此位置的前一位是']'，则认为此处是一个表情
                    int i = index - 2;
                    // The scan stops at the first '[' it meets. If it finds none, isDeleted stays
                    // false and a single character is removed.
                    while (i >= 0) {
                        if (editable.charAt(i) == '[') {
                            CharSequence faceText = editable.subSequence(i, index);
                            //如果检测到表情名字在备份中，则将整个表情删除
                            if (FaceManager.isFaceChar(faceText.toString())) {
                                editable.delete(i, index);
                                isDeleted = true;
                            }
                            break;
                        }
                        i--;
                    }
                }

                if (!isDeleted) {
                    //如果表情没有删除，则删除一个字符
                    editable.delete(index - 1, index);
                }
            }
        });

        // Places the fragment in the more_groups container. commitAllowingStateLoss lets the
        // commit run even after the activity has saved its state.
        fragmentManager.beginTransaction().replace(R.id.more_groups, faceFragment).commitAllowingStateLoss();
    }

    /**
     * 隐藏表情包
     */
    private void hideActionsGroup() {
        moreGroup.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Caps the text at 4500 characters by dropping everything past that length. The deletion
        // calls this watcher again with 4500 characters, which then takes the else branch.
        if (s.length() > 4500) {
            //超过最大长度时删除多余字符
            s.delete(4500, s.length());
            UIUtils.toastLongMessage("已达最大消息长度");
        } else {
            // Whitespace-only text counts as empty. For example, "  " gives false and " hi" gives
            // true.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                sendAble = true;
                int index = msgEditor.getLineCount();
                if (index != lastMsgLineCount) {
                    lastMsgLineCount = index;
                }
            } else {
                sendAble = false;
            }
        }
    }

    /**
     * Also focuses the editor, so callers that change the hint put the cursor in the input.
     */
    public void setHint(String content) {
        msgEditor.setHint(content);
        msgEditor.requestFocus();
    }

    // 管理权限
    public void isManager() {
        frameManage.setVisibility(VISIBLE);
        ivPending.setVisibility(GONE);
        ivWaiting.setVisibility(GONE);
    }

    /**
     * A zero or negative count hides the badge instead of showing a number.
     */
    public void setWaitCount(int count) {
        if (count > 0) {
            tvWaitCount.setVisibility(VISIBLE);
            tvWaitCount.setText(String.valueOf(count));
        } else {
            tvWaitCount.setVisibility(GONE);
        }
    }

    // 取消管理权限
    public void cancelManager() {
        frameManage.setVisibility(GONE);
    }

    // 设置为等待状态
    public void setWaiting() {
        ivPending.setVisibility(GONE);
        ivWaiting.setVisibility(VISIBLE);
    }

    // 是否处于等待连麦状态
    public boolean isWaiting() {
        return ivWaiting.getVisibility() == VISIBLE;
    }

    // 设置为在麦上状态
    public void setSpeaking() {
        ivPending.setVisibility(GONE);
        ivWaiting.setVisibility(GONE);
        ivSpeak.setVisibility(VISIBLE);
    }

    // 显示麦克风关闭图标
    public void offSpeaking() {
        ivSpeak.setBackgroundResource(R.mipmap.ic_speak_off);
    }

    // 语音播放开启
    public void voiceOn() {
        ivVoice.setBackgroundResource(R.mipmap.ic_voice_on);
    }

    // 语音播放关闭
    public void voiceOff() {
        ivVoice.setBackgroundResource(R.mipmap.ic_voice_off);
    }

    // 设置为未在麦上状态
    public void setOffSeat() {
        ivPending.setVisibility(VISIBLE);
        ivWaiting.setVisibility(GONE);
        ivSpeak.setVisibility(GONE);
    }

    // 设置为未在等待连麦状态
    public void cancelWait() {
        ivWaiting.setVisibility(GONE);
        ivPending.setVisibility(VISIBLE);
    }

    /**
     * true shows the mic-off background; false shows the speaking background.
     */
    public void mute(boolean enable) {
        if (enable) {
            offSpeaking();
        } else {
            ivSpeak.setBackgroundResource(R.mipmap.iv_voice_speaking);
        }
    }

    /**
     * voiceMute true shows the voice-off icon; false shows the voice-on icon.
     */
    public void turnOnOrOffVoice(boolean voiceMute) {
        if (voiceMute) {
            voiceOff();
        } else {
            voiceOn();
        }
    }
}
