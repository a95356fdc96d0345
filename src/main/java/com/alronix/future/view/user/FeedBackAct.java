/*
 * Sends the trimmed text of etContent to FeedBackVM.addFeedback, and the page closes only when the
 * view model later posts true. A false result leaves the page open with the text still in place,
 * so the user can send again.
 */
package com.alronix.future.view.user;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.viewmodel.FeedBackVM;
import com.alronix.future.widget.TopSpaceView;

/**
 * 意见反馈: 写下内容提交, 服务端收下后提示并关闭; 空内容不提交
 */
public class FeedBackAct extends FutureBusinessAct {
    FutureTopBar topBar;
    EditText etContent;
    Button btnCommit;
    FeedBackVM mFeedBackVM;

    @Override
    protected BaseViewModel initViewModel() {
        mFeedBackVM = ViewModelProviders.of(this).get(FeedBackVM.class);
        return mFeedBackVM;
    }

    @Override
    public void initView() {
        topBar = findViewById(R.id.topBar);
        etContent = findViewById(R.id.etContent);
        btnCommit = findViewById(R.id.btnCommit);
        // The keyboard is hidden before finishing so it does not stay over the previous screen.
        topBar.setTitle(getString(R.string.feedback)).setLeftClick(() -> {
            KeyBoardUtils.hideKeyboard(this);
            finish();
        });
        btnCommit.setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Text of spaces only trims to empty and is rejected the same as no text.
            if (TextUtils.isEmpty(content)) {
                UIUtils.toastLongMessage(getString(R.string.feedback_not_null));
            } else {
                // The trimmed text is sent, not the raw field content.
                mFeedBackVM.addFeedback(content);
            }
        });
        mFeedBackVM.getBooleanMutableLiveData().observe(this, sent -> {
            if (sent) {
                UIUtils.toastLongMessage(getString(R.string.feedback_sent));
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_feedback;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }
}
