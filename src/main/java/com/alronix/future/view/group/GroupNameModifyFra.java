/*
 * Screen for renaming a group through GroupModifyVM shared at activity scope. It reads the group
 * object already held by that shared instance, and saves go through the same instance. initView
 * prefills the field from getGroupVO(), wires back to popFragment and save to modifyGroupName, and
 * lets a delete icon clear the text.
 */
package com.alronix.future.view.group;

import android.os.Bundle;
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
import com.alronix.future.view.viewmodel.GroupModifyVM;

/***
 * 群名称修改页面
 */
public class GroupNameModifyFra extends BaseVMFragment {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivDel)
    ImageView  ivDel;

    String mInputContent;


    GroupModifyVM mModifyVM;


    @Override
    protected BaseViewModel initViewModel() {

        mModifyVM = ViewModelProviders.of(getHoldingActivity()).get(GroupModifyVM.class);


        return mModifyVM;
    }

    public static GroupNameModifyFra getInstance(String name) {

        GroupNameModifyFra fra = new GroupNameModifyFra();

        Bundle bundle = new Bundle();
        bundle.putString("name", name);

        fra.setArguments(bundle);

        return fra;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // The activity, not the fragment, is handed to the base class as the lifecycle owner.
        return getHoldingActivity();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        topBar.setTitle(getString(R.string.group_name))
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
                        // The text is read at click time, so edits made after the view is built
                        // are what get saved.
                        mInputContent = etName.getText().toString();

                        // Saving an unchanged name is a no-op. The comparison is exact, so "abc "
                        // against "abc" still goes through to modifyGroupName.
                        if(mInputContent.equals(mModifyVM.getGroupVO().getGroupName())) {
                            return;
                        }

                        mModifyVM.modifyGroupName(mInputContent);
                    }
                });


        // Requires getGroupVO() to be non-null when the view is built, so the shared view model
        // must be loaded first.
        etName.setText(mModifyVM.getGroupVO().getGroupName());


        ivDel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears only the field. Nothing is saved until the save button is pressed.
                etName.setText("");
            }
        });


    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_nick_modify;
    }
}
