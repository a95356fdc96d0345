/*
 * Shows a dialog that cannot be cancelled, built from dialog_platform_tip, whose only way out is
 * the tv_sure button. A caller sets an onSureClick before showing it, and a tap runs that callback
 * if one is set and then dismisses the dialog.
 */
package com.alronix.future.view.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alronix.future.R;

/**
 * 平台规范: 首页在用户尚未确认(agreeType 为 0)时弹出, 只能点"同意"关闭, 同意后回调 sure
 */
public class PlatFormTipFra extends DialogFragment {
    /**
     * Kept only as a field, not in the arguments bundle, so it is not restored when the system
     * recreates the fragment.
     */
    private onSureClick mOnSureClick;

    public static PlatFormTipFra getInstance() {
        return new PlatFormTipFra();
    }

    public void setmOnSureClick(onSureClick onSureClick) {
        mOnSureClick = onSureClick;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_platform_tip, null);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSureClick != null) {
                    mOnSureClick.sure();
                }
                dismiss();
            }
        });
        // Set on the fragment, so the back key and touches outside do not close the dialog.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    public interface onSureClick {
        void sure();
    }
}
