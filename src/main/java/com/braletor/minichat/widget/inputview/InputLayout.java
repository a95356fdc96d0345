/*
 * Chat input bar that adds behaviour to the views built by InputLayoutUI. It tracks whether the
 * text can be sent and sends the trimmed text as a text message through a MessageHandler. It also
 * switches between the soft keyboard and the emoji picker. Touching the field shows the keyboard
 * and asks the ChatInputHandler to hide the emoji, while the emoji button hides the keyboard and
 * asks it to show them. setEmojiFragment connects an EmojiFragment so that its taps insert emoji
 * codes at the cursor and its delete button removes a whole code or one character. Handlers are
 * optional, and actions that need a missing one are skipped.
 */
package com.braletor.minichat.widget.inputview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.braletor.minichat.R;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends InputLayoutUI implements View.OnClickListener, TextWatcher {

    EmojiFragment mEmojiFragment;
    FragmentManager mFragmentManager;
    private String mInputContent;
    /**
     * Set by afterTextChanged; it is true only when the text contains a non-whitespace character.
     */
    private boolean mSendEnable;//发送开关
    private MessageHandler mMessageHandler;

    private ChatInputHandler mChatInputHandler;

    public InputLayout(Context context) {
        super(context);
        init();
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    /**
     * Runs after the superclass constructor has already called initViews, so the buttons and the
     * text field exist by now.
     */
    protected void init() {

        mEmojiInputButton.setOnClickListener(this);
        mSendTextButton.setOnClickListener(this);


        mTextInput.addTextChangedListener(this);
        mTextInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                showSoftInput();
                //隐藏表情按钮
                if (mChatInputHandler != null) {
                    mChatInputHandler.hideEmoji();
                }
                // Returning false lets the EditText still receive the touch and place the cursor
                // as usual.
                return false;
            }
        });
        // These listeners return false, which leaves key presses and editor actions to default
        // handling.
        mTextInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        mTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

    }


    private void showSoftInput() {
        mTextInput.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mTextInput, 0);
    }

    public void hideSoftInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);

        mTextInput.clearFocus();
        // Also hides the extra input panel, so a click on the face button hides both the keyboard
        // and that panel.
        mInputMoreView.setVisibility(GONE);
    }


    /**
     * Must be called before the fragment's taps can have any effect, because the listener is
     * installed only here.
     */
    public void setEmojiFragment(EmojiFragment emojiFragment) {
        this.mEmojiFragment = emojiFragment;
        showFaceViewGroup();
    }

    private void showFaceViewGroup() {
        hideSoftInput();
        // Focus is taken back after hideSoftInput cleared it, so the cursor stays in this field
        // while the emoji picker is in use.
        mTextInput.requestFocus();
        mEmojiFragment.setEmojiClickListener(new EmojiFragment.EmojiClickListener() {
            @Override
            public void emojiClick(Emoji emoji) {
                if (emoji == null) {
                    return;
                }
                int index = mTextInput.getSelectionStart();
                Editable editable = mTextInput.getText();
                // Inserts the emoji's text code at the cursor, then FaceManager.handlerEmojiText
                // renders the whole text again.
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(mTextInput, editable.toString());
            }

            @Override
            public void deleteEmoji() {
                int index = mTextInput.getSelectionStart();
                Editable editable = mTextInput.getText();
                // At the start of the text there is nothing to delete. This check also covers a
                // selection start of -1, which occurs when there is no selection.
                if (index <= 0) {
                    return;
                }
                boolean isDeleted = false;//是否是删除的特殊表情
                // Example: with the text "ab[xy]" and the cursor at 6, the character at 5 is ']'
                // and the scan finds '[' at 2. If FaceManager.isFaceChar accepts "[xy]", the whole
                // code is deleted, leaving "ab"; otherwise only the ']' is removed.
                if (editable.charAt(index - 1) == ']') {
                    //[测试]
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            CharSequence charString = editable.subSequence(i, index);
                            if (FaceManager.isFaceChar(charString.toString())) {
                                editable.delete(i, index);
                                isDeleted = true;
                            }
                            // The scan stops at the nearest '[' whether or not it matched, so
                            // brackets further back are never checked.
                            break;
                        }
                    }
                }
                if (!isDeleted) {
                    editable.delete(index - 1, index);
                }
            }
        });
    }




    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mInputContent = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Whitespace-only text counts as empty, so input such as "  " disables sending.
        if (TextUtils.isEmpty(s.toString().trim())) {//消息为空
            mSendEnable = false;
        } else {//消息不为空
            mSendEnable = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.face_btn) {
            hideSoftInput();
            if (mChatInputHandler != null) mChatInputHandler.emojiClick();
        } else if (v.getId() == R.id.send_btn) {
            if (mSendEnable) {
                // The sent text is trimmed, the same way afterTextChanged trims it for its check.
                if (mMessageHandler != null)
                    mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(mTextInput.getText().toString().trim()));
                // The text is cleared even when no message handler is set. Clearing it runs
                // afterTextChanged, which sets mSendEnable back to false.
                mTextInput.setText("");
            }
        }
    }

    public void setMessageHandler(MessageHandler handler) {
        this.mMessageHandler = handler;
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        this.mChatInputHandler = handler;
    }

    /**
     * 点击表情回调接口
     */
    public interface ChatInputHandler {
        /**
         * Called when the face button is clicked, after the keyboard has been hidden.
         */
        void emojiClick();

        /**
         * Called whenever the text field is touched, right after the keyboard is requested.
         */
        void hideEmoji();
    }



    public interface MessageHandler {
        /**
         * Receives a text message that MessageInfoUtil builds from the trimmed input.
         */
        void sendMessage(MessageInfo messageInfo);
    }
}
