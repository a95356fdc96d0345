/*
 * Group settings screen that fills the name, introduction and notice fields from a GroupHomeVO
 * passed in the arguments under "group_info". initViewModel fetches GroupModifyVM scoped to the
 * holding activity, so fragments in the same activity share one instance. initView sets up the top
 * bar, where back finishes the whole activity, and then binds the data only if arguments exist.
 */
package com.alronix.future.view.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.view.viewmodel.GroupModifyVM;

/***
 * 群信息修改页面
 */
public class GroupModifyFra extends BaseVMFragment {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIntroduce)
    EditText etIntroduce;
    @BindView(R.id.etNotice)
    EditText etNotice;
    @BindView(R.id.layout_set)
    RelativeLayout layoutSet;


    /**
     * Taken from the arguments. It stays null when the fragment has no bundle.
     */
    private GroupHomeVO mGroupHomeVO;

    GroupModifyVM mModifyVM;


    @Override
    protected BaseViewModel initViewModel() {

        mModifyVM = ViewModelProviders.of(getHoldingActivity()).get(GroupModifyVM.class);


        return mModifyVM;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        topBar.setTitle(getString(R.string.group_setting)).setRightText(getString(R.string.save))
                .setRightTextColor("#919191")
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        getHoldingActivity().finish();
                    }
                });

        // Without arguments, the fields keep whatever the layout defines.
        Bundle bundle = getArguments();
        if (bundle != null) {

            // The cast assumes the serializable stored under "group_info" is a GroupHomeVO. Any
            // other type throws ClassCastException.
            mGroupHomeVO = (GroupHomeVO) bundle.getSerializable("group_info");
            bindView(mGroupHomeVO);
        }
    }

    private void bindView(GroupHomeVO vo) {

        etName.setText(vo.getGroupName());
        // A null or empty introduction or notice falls back to a default string resource; for
        // example, "" shows default_group_introduce. The name has no such fallback.
        etIntroduce.setText(TextUtils.isEmpty(vo.getIntroduction()) ? getString(R.string.default_group_introduce) : vo.getIntroduction());
        etNotice.setText(TextUtils.isEmpty(vo.getNotification()) ? getString(R.string.default_group_notice) : vo.getNotification());
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_modify;
    }
}
