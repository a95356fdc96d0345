/*
 * Lets the user edit the remark for a chat member, starting from the nickname passed in the intent
 * and capped at 10 characters with a live counter. initView reads the "im_id" and "user_nick"
 * extras, prefills the field, installs the length watcher, and wires the back button and the
 * confirm button. The confirm button sends the text through IMBackupVM.modifyRemark. When
 * getMarkResultLive reports true, the activity returns the text under "remark" with RESULT_OK and
 * finishes.
 */
package com.alronix.future.view.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.viewmodel.IMBackupVM;
import com.alronix.future.widget.TopSpaceView;

public class IMBackUpAct extends FutureBusinessAct {

    @BindView(R.id.topBar)
    FutureTopBar topBar;

    @BindView(R.id.et_modifyContent)
    EditText etModifyContent;

    @BindView(R.id.btnSure)
    Button btnSure;

    @BindView(R.id.tv_limit)
    TextView tvLimit;

    /**
     * Set in initViewModel; initView dereferences it for the request and its result observer.
     */
    IMBackupVM mIMBackupVM;

    String mMemberId;

    String mNickName;

    @Override
    public int getLayout() {
        return R.layout.act_back_up;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mIMBackupVM = ViewModelProviders.of(this).get(IMBackupVM.class);
        return mIMBackupVM;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }


    @Override
    public void initView() {
        // "user_nick" must be present: the next lines call length() on mNickName and would throw
        // NullPointerException if it were null.
        mMemberId = getIntent().getStringExtra("im_id");
        mNickName = getIntent().getStringExtra("user_nick");

        etModifyContent.setText(mNickName);
        etModifyContent.setSelection(mNickName.length());
        // Sets the counter by hand for the prefilled text, e.g. "Alice" formats textLimit with 5
        // and 10.
        tvLimit.setText(String.format(getString(R.string.textLimit), mNickName.length(), 10));
        etModifyContent.requestFocus();

        // Added after setText, so the prefill does not pass through the watcher; the counter was
        // set just above instead.
        initInputWatcher();

        topBar.setTitle(getString(R.string.modify_backup)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                IMBackUpAct.this.finish();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current field text, not mNickName; the outcome arrives later through
                // getMarkResultLive.
                mIMBackupVM.modifyRemark(mMemberId, etModifyContent.getText().toString());
            }
        });

        mIMBackupVM.getMarkResultLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true result acts; false leaves the screen open with no message.
                if (aBoolean) {
                    UIUtils.toastLongMessage(getString(R.string.modify_success));
                    Intent intent = new Intent();
                    // The caller reads the submitted text from the "remark" extra.
                    intent.putExtra("remark", etModifyContent.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initInputWatcher() {
        etModifyContent.addTextChangedListener(new TextWatcher() {
            // Shared across callbacks: onTextChanged stores the new text in mInputContent, and
            // afterTextChanged reads it.
            int selctionStart;
            int selectionEnd;

            CharSequence mInputContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInputContent = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                selctionStart = etModifyContent.getSelectionStart();
                selectionEnd = etModifyContent.getSelectionEnd();
                // Over the limit, the one character before the caret is removed; e.g. typing an
                // 11th character with the caret at 11 deletes range 10 to 11. setText then runs
                // this watcher again, and that nested pass sees 10 characters, so it only updates
                // the counter.
                if (mInputContent.length() > 10) {
                    s.delete(selctionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etModifyContent.setText(s);
                    etModifyContent.setSelection(tempSelection);
                    tvLimit.setText(String.format(getString(R.string.textLimit), 10, 10));
                }

                // Runs on every change, so the counter follows the recorded text, e.g. 7
                // characters shows 7 against 10.
                tvLimit.setText(String.format(getString(R.string.textLimit), mInputContent.length(), 10));

            }
        });
    }
}
