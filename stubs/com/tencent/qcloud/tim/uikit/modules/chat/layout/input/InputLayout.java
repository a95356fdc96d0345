// Stand-in for Tencent's chat UI kit (TUIKit, not served): the chat's input bar: text with an emoji
// panel, send, and the gift button that opens the gift dialog. It has none of the kit's photo, capture,
// video or file actions, which the app switches off.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.GiftInputDialog;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.uikit.R;

/**
 * The send button trims the text and, if anything is left and a handler is set, sends it as a text
 * message and then clears the field. The emoji button shows or hides the panel and builds the
 * FaceFragment the first time it opens. The gift button opens GiftInputDialog with 1 and the chat
 * id for a group, or with 0 and an empty string otherwise.
 */
public class InputLayout extends LinearLayout {
    private final EditText mTextInput;
    private final View mGiftButton;
    private final View mFaceContainer;
    private FaceFragment mFaceFragment;
    private MessageHandler mMessageHandler;
    private String mChatId = "";
    private boolean mGroup;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_input_layout_im, this);
        mTextInput = findViewById(R.id.chat_message_input);
        mGiftButton = findViewById(R.id.input_gift_btn);
        mFaceContainer = findViewById(R.id.input_face_container);
        findViewById(R.id.send_btn).setOnClickListener(v -> {
            String text = mTextInput.getText().toString().trim();
            if (!text.isEmpty() && mMessageHandler != null) {
                mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                mTextInput.setText("");
            }
        });
        findViewById(R.id.input_face_btn).setOnClickListener(v -> toggleFace());
        mGiftButton.setOnClickListener(v -> GiftInputDialog.getInstance(mGroup ? 1 : 0, mGroup ? mChatId : "")
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "input"));
    }

    private void toggleFace() {
        if (mFaceContainer.getVisibility() == VISIBLE) {
            mFaceContainer.setVisibility(GONE);
            return;
        }
        if (mFaceFragment == null) {
            mFaceFragment = new FaceFragment();
            mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
                @Override
                public void onEmojiDelete() {
                    Editable text = mTextInput.getText();
                    int end = mTextInput.getSelectionStart();
                    int start = text.toString().lastIndexOf('[', end - 1);
                    if (end > 0 && text.charAt(end - 1) == ']' && start >= 0
                            && FaceManager.isFaceChar(text.subSequence(start, end).toString())) {
                        text.delete(start, end);
                    } else if (end > 0) {
                        text.delete(end - 1, end);
                    }
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    Editable text = mTextInput.getText();
                    text.insert(mTextInput.getSelectionStart(), emoji.getFilter());
                    FaceManager.handlerEmojiText(mTextInput, text.toString());
                }

                @Override
                public void onCustomFaceClick(int groupIndex, Emoji emoji) {
                }
            });
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.input_face_container, mFaceFragment).commitAllowingStateLoss();
        }
        mFaceContainer.setVisibility(VISIBLE);
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    /** The more panel would hold only the actions above, so there is none to hide. */
    public void disableMoreInput(boolean disable) {
    }

    public void disableGiftInput(boolean disable) {
        mGiftButton.setVisibility(disable ? GONE : VISIBLE);
    }

    /** The conversation's peer; a group's gifts go to a chosen member. */
    public void setChatId(String chatId) {
        mChatId = chatId;
    }

    public void setGroup(boolean group) {
        mGroup = group;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }
}
