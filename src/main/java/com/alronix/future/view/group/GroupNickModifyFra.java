/*
 * Screen for editing the user's nickname within a group through GroupVM at activity scope.
 * initView prefills the field from getGroupHomeVO().getGroupNickname(). Save sends changed text to
 * modifyGroupNickName, back pops the fragment, and the delete icon clears the field. A TextWatcher
 * trims input over ten characters by deleting the character before the cursor.
 */
package com.alronix.future.view.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.viewmodel.GroupVM;

/***
 * 修改群昵称
 */
public class GroupNickModifyFra extends BaseVMFragment {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivDel)
    ImageView  ivDel;

    String mInputContent;


    GroupVM mModifyVM;


    @Override
    protected BaseViewModel initViewModel() {

        mModifyVM = ViewModelProviders.of(getHoldingActivity()).get(GroupVM.class);


        return mModifyVM;
    }

    public static GroupNickModifyFra getInstance(String name) {

        GroupNickModifyFra fra = new GroupNickModifyFra();

        Bundle bundle = new Bundle();
        bundle.putString("name", name);

        fra.setArguments(bundle);

        return fra;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // The activity is returned as the lifecycle owner, matching the activity-scoped GroupVM.
        return getActivity();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        topBar.setTitle(getString(R.string.group_nick))
                .setRightTextColor("#919191")
                .setRightText(getString(R.string.save))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        popFragment();
                    }
                })
                .setRightClick(new FutureTopBar.OnRightClick() {
                    @Override
                    public void clickRight() {
                        mInputContent = etName.getText().toString();

                        // An unchanged nickname is not sent. The comparison is exact and
                        // case-sensitive.
                        if(mInputContent.equals(mModifyVM.getGroupHomeVO().getGroupNickname())){
                            return;
                        }

                        mModifyVM.modifyGroupNickName(mInputContent);
                    }
                });


        // The prefill happens before the watcher is attached, so the initial text is not trimmed.
        etName.setText(mModifyVM.getGroupHomeVO().getGroupNickname());
        etName.addTextChangedListener(new TextWatcher() {

            // These fields shadow the fragment's mInputContent. This one holds the text as
            // onTextChanged last saw it, for afterTextChanged to read.
            CharSequence mInputContent;
            int selctionStart;
            int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mInputContent = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                selctionStart = etName.getSelectionStart();
                selectionEnd = etName.getSelectionEnd();

                    // Example: with 10 characters in the field, typing one more makes the length
                    // 11, so one character just before the cursor is deleted.
                    if (mInputContent.length() > 10) {
                        s.delete(selctionStart - 1, selectionEnd);
                        int tempSelection = selectionEnd;
                        // setText fires this watcher again, which checks the shortened text once
                        // more. The cursor is then placed at the end position captured before the
                        // deletion.
                        etName.setText(s);
                        etName.setSelection(tempSelection);
                    }
            }
        });

        ivDel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing stays within the watcher's limit and saves nothing until the save
                // button is pressed.
                etName.setText("");
            }
        });


    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_nick_modify;
    }
}
