/*
 * Builds the chat input bar's views by inflating mini_chat_input_layout into this LinearLayout,
 * then applies fixed colors, text size and hint text. InputLayout adds the behaviour on top of
 * these protected fields. Each constructor calls initViews, so subclass code that runs after
 * super() can already use the views.
 */
package com.braletor.minichat.widget.inputview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.braletor.minichat.R;

/**
 * 用于初始化输入框的界面
 */

public class InputLayoutUI extends LinearLayout {

    protected AppCompatActivity mActivity;

    protected View mInputMoreView;

    protected EditText mTextInput;

    protected ImageView mEmojiInputButton;

    protected Button mSendTextButton;

    private View topline, bottomline;

    public InputLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public InputLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // The context must be an AppCompatActivity; any other context makes this cast throw a
        // ClassCastException.
        mActivity = (AppCompatActivity) getContext();
        // The inflated layout is attached to this view, so the findViewById calls below search
        // inside it.
        inflate(mActivity, R.layout.mini_chat_input_layout, this);
        mEmojiInputButton = findViewById(R.id.face_btn);
        mSendTextButton = findViewById(R.id.send_btn);
        mTextInput = findViewById(R.id.chat_message_input);
        topline =  findViewById(R.id.topline);
        bottomline =  findViewById(R.id.bottomline);

        mInputMoreView = findViewById(R.id.more_groups);

        this.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_color1));

        mTextInput.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_color2));
        mTextInput.setTextColor(Color.WHITE);
        // The size is in scaled pixels, which is the unit setTextSize uses by default.
        mTextInput.setTextSize(12);
        mTextInput.setHint("请输入消息...");
        mTextInput.setHintTextColor(Color.parseColor("#A6A6A6"));
        // The separator lines are looked up only so they can be hidden.
        topline.setVisibility(GONE);
        bottomline.setVisibility(GONE);



    }




}
