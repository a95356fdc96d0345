/*
 * Edits the nickname in the signature-edit layout, prefilled from the stored nick_name, and passes
 * a trimmed, non-blank value to the activity-scoped MyInfoVM.
 */
package com.alronix.future.view.user;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.view.viewmodel.MyInfoVM;

/**
 * 修改昵称: 与修改签名同一布局; 成功后 MyInfoAct 提示并出栈
 */
public class NickModifyFra extends BaseVMFragment {
    /**
     * LengthFilter counts UTF-16 chars, not displayed characters.
     */
    private static final int MAX_NICK = 12;
    MyInfoVM mViewModel;

    public static NickModifyFra getInstance() {
        return new NickModifyFra();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_sign_modify;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to mActivity, so this fragment and its activity share one MyInfoVM, and the title
        // and modify result reach the activity's observers.
        mViewModel = ViewModelProviders.of(mActivity).get(MyInfoVM.class);
        return mViewModel;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return mActivity;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        EditText etNick = getView(R.id.et_modifyContent);
        etNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NICK)});
        // setText runs through the length filter set just above, so a stored name longer than
        // MAX_NICK shows cut to 12 chars.
        etNick.setText(FutureApplication.getSpUtils().getString("nick_name"));
        // 长度由输入限制管住, 不显示计数
        getView(R.id.tv_limit).setVisibility(View.GONE);
        mViewModel.setCurrentTitle(getString(R.string.modify_nick));
        getView(R.id.btnSure).setOnClickListener(v -> {
            // Trimming first means input of only spaces, such as "   ", counts as empty and gets
            // the toast instead of a request.
            String nick = etNick.getText().toString().trim();
            if (TextUtils.isEmpty(nick)) {
                UIUtils.toastLongMessage(getString(R.string.nick_not_null));
            } else {
                mViewModel.modifyNick(nick);
            }
        });
    }
}
