/*
 * Edits a group's introduction. The edit text is prefilled from the GroupModifyVM shared with the
 * holding activity. The top bar's save action sends the trimmed text only when it differs from the
 * current introduction. A text watcher limits the input to 60 characters by removing the character
 * just before the cursor whenever that length is exceeded.
 */
package com.alronix.future.view.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.viewmodel.GroupModifyVM;

/**
 * 群描述修改
 */
public class GroupIntroduceModifyFra extends BaseVMFragment {
    @BindView(R.id.topBar)
    FutureTopBar topBar;

    @BindView(R.id.etName)
    EditText etName;

    /**
     * Holds the trimmed text from the last save tap; the text watcher declares its own field with
     * the same name.
     */
    private String mInputContent;

    GroupModifyVM mModifyVM;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The shared view model must already hold the group data when the view is built, since
        // getGroupVO is read directly.
        etName.setText(mModifyVM.getGroupVO().getIntroduction());
        topBar.setTitle(getString(R.string.group_introduce))
                .setRightTextColor("#919191")
                .setRightText(getString(R.string.save))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        popFragment();
                    }
                }).setRightClick(new FutureTopBar.OnRightClick() {
            @Override
            public void clickRight() {
                mInputContent = etName.getText().toString().trim();
                // The comparison uses the trimmed text, so "abc " against a stored "abc" counts as
                // unchanged and no request is sent; a null stored introduction never equals the
                // input, so the request goes out.
                if (mInputContent.equals(mModifyVM.getGroupVO().getIntroduction()))return;
                // The loading indicator is shown here, before the request is made.
                showLoading();
                mModifyVM.modifyIntroduce(mInputContent);
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            // This field shadows the fragment's mInputContent and holds the latest text given to
            // onTextChanged.
            CharSequence mInputContent;//输入的内容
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
                // Over 60 characters, the range from one before the selection start to the
                // selection end is deleted: with the cursor at 61, delete(60, 61) removes the
                // character just typed, and the text is then set on the field again.
                if (mInputContent.length() > 60) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selctionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etName.setText(s);
                    etName.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    protected BaseViewModel initViewModel() {
        // The view model is taken from the holding activity, so this fragment shares its group
        // data and edit requests with the activity's other fragments.
        mModifyVM = ViewModelProviders.of(getHoldingActivity()).get(GroupModifyVM.class);
        return mModifyVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // The activity is returned as the lifecycle owner to match the activity scope of the view
        // model.
        return getHoldingActivity();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_introduce_modify;
    }
}
