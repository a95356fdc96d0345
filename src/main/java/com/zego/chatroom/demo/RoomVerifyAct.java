/*
 * Collects a four-character room password and opens the room screen with it. Four single-box
 * EditTexts share this activity as TextWatcher; each change moves focus to the first empty box,
 * and once every box holds text their contents are joined in order and sent as the verify extra
 * with the injected roomId and roomName. A PwdCode view reports a finished code through onSucess
 * and leads to the same navigation. Delete presses in the first three boxes clear the last filled
 * box and refocus.
 */
package com.zego.chatroom.demo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.zego.chatroom.demo.view.PwdCode;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/chatroom/verify")
public class RoomVerifyAct extends com.alronix.future.libcommon.base.BaseActivity implements TextWatcher, View.OnKeyListener {

    private EditText etOne;
    private EditText etTwo;
    private EditText etThree;
    private EditText etFour;

    FutureTopBar mTopBar;

    @Override
    public int getLayout() {
        return R.layout.act_room_verify;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in any box, so focus moves to the first empty box, if one exists,
        // before the completeness check.
        toNext();
        if (!TextUtils.isEmpty(etOne.getText().toString()) && !TextUtils.isEmpty(etTwo.getText().toString()) && !TextUtils.isEmpty(etThree.getText().toString()) && !TextUtils.isEmpty(etFour.getText().toString())) {
            KeyBoardUtils.hideKeyboard(RoomVerifyAct.this);
            // Example: boxes "1","2","3","4" give pwd "1234"; the activity then finishes so going
            // back does not return to this screen.
            String pwd = etOne.getText().toString().concat(etTwo.getText().toString()).concat(etThree.getText().toString()).concat(etFour.getText().toString());
            ARouter.getInstance().build("/chatroom/act/main").withLong("roomId", roomId).withBoolean("isCreate", false).withString("roomName", name).withString("verify", pwd).navigation();
            finish();
        }

    }

    private void toNext() {
        // Scans in box order and focuses only the first empty box, cursor at its start; when all
        // are filled focus stays where it is.
        for (EditText editText : pwdInputs) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.requestFocus();
                editText.setSelection(0);
                break;
            }
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // The fourth box has no key listener, so this runs only for delete events from the first
        // three boxes; returning false lets the box handle the key too.
        if (i == KeyEvent.KEYCODE_DEL) {
            clearLastContent();
            toNext();
        }
        return false;
    }

    private void clearLastContent() {
        // Walks from the last box down to the second, clearing only the last non-empty one, so the
        // first box is never cleared here. Example: "1","2","","" clears the second box, leaving
        // "1".
        for (int i = pwdInputs.size() - 1; i > 0; i--) {
            EditText editText = pwdInputs.get(i);
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                editText.setText("");
                break;
            }
        }
    }

    /**
     * Filled by RoomVerifyAct$$ARouter$$Autowired from the roomId extra and passed on unchanged to
     * the room screen.
     */
    @Autowired(name = "roomId")
    long roomId;

    @Autowired(name = "roomName")
    String name;

    /**
     * Holds the four boxes in display order; toNext and clearLastContent both depend on that
     * order.
     */
    List<EditText> pwdInputs = new ArrayList<>();

    @Override
    public void initView() {

        mTopBar = (FutureTopBar) getView(R.id.topBar);
        etOne = (EditText) getView(R.id.et_one);
        etTwo = (EditText) getView(R.id.et_two);
        etThree = (EditText) getView(R.id.et_three);
        etFour = (EditText) getView(R.id.et_four);
        pwdInputs.add(etOne);
        pwdInputs.add(etTwo);
        pwdInputs.add(etThree);
        pwdInputs.add(etFour);
        etOne.setCursorVisible(false);
        etTwo.setCursorVisible(false);
        etThree.setCursorVisible(false);
        etFour.setCursorVisible(false);
        etOne.addTextChangedListener(this);
        etTwo.addTextChangedListener(this);
        etThree.addTextChangedListener(this);
        etFour.addTextChangedListener(this);
        etOne.setOnKeyListener(this);
        etTwo.setOnKeyListener(this);
        etThree.setOnKeyListener(this);

        mTopBar.setTitle("密码验证").setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                KeyBoardUtils.hideKeyboard(RoomVerifyAct.this);
                finish();
            }
        });
        //验证密码房间
        mPwdCode = (PwdCode) getView(R.id.phone_code);
        mPwdCode.setOnInputListener(new PwdCode.OnInputListener() {

            @Override
            public void onSucess(String verify) {
                // Navigates with the same extras as the four-box path, using the code PwdCode
                // supplies as verify.
                KeyBoardUtils.hideKeyboard(RoomVerifyAct.this);
                ARouter.getInstance().build("/chatroom/act/main")
                        .withLong("roomId", roomId)
                        .withBoolean("isCreate", false)
                        .withString("roomName", name)
                        .withString("verify", verify).navigation();
                RoomVerifyAct.this.finish();
            }

            @Override
            public void onInput() {
            }
        });
    }

    PwdCode mPwdCode;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy before initView assigned the boxes.
        if (etOne != null) {
            etOne.removeTextChangedListener(this);
        }
        if (etTwo != null) {
            etTwo.removeTextChangedListener(this);
        }
        if (etThree != null) {
            etThree.removeTextChangedListener(this);
        }
        if (etFour != null) {
            etFour.removeTextChangedListener(this);
        }
    }
}
