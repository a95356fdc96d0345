/*
 * Bottom-sheet dialog, registered with ARouter, for setting a room password. onCreate has ARouter
 * inject the "pwd" argument, and onCreateView prefills the field with it. Confirm rejects input
 * shorter than four characters after trimming. Otherwise it passes the trimmed text to the
 * optional PwdChagneListener. Both cancel and a valid confirm hide the keyboard and dismiss.
 */
package com.zego.chatroom.demo.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.zego.chatroom.demo.R;

@Route(path = "/chatroom/verify/set")
public class RoomPwdSetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    @Autowired(name = "pwd")
    String pwd;
    TextView tvCancel;
    TextView tvSure;
    EditText etPwd;
    PwdChagneListener mPwdChagneListener;

    public void setPwdChagneListener(PwdChagneListener mPwdChagneListener) {
        this.mPwdChagneListener = mPwdChagneListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run here, before onCreateView, because initView reads pwd to prefill
        // the field.
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. BottomSheetDialogFragment places the returned view in its own
        // sheet.
        View root = inflater.inflate(R.layout.dialog_room_pwd, null);
        etPwd = root.findViewById(R.id.et_password);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvSure = root.findViewById(R.id.tv_sure);
        initView();
        return root;
    }

    private void initView() {
        etPwd.setText(pwd);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            KeyBoardUtils.hideKeyboard(getActivity());
            dismiss();
        } else if (v.getId() == R.id.tv_sure) {
            // The check is a minimum length after trimming. For example, " 12 " trims to length 2
            // and is rejected, while "12345" has length 5 and is accepted.
            if (TextUtils.isEmpty(etPwd.getText().toString()) || etPwd.getText().toString().trim().length() < 4) {
                UIUtils.toastLongMessage("密码必须设置为4位");
            } else {
                // Without a listener a valid password is discarded, but the dialog still closes.
                if (mPwdChagneListener != null) {
                    mPwdChagneListener.onPwdChagne(etPwd.getText().toString().trim());
                }
                KeyBoardUtils.hideKeyboard(getActivity());
                dismiss();
            }
        }
    }

    public interface PwdChagneListener {
        void onPwdChagne(String pwd);
    }
}
