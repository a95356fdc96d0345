/*
 * A bottom-sheet menu built from the report layout with its first entry relabelled. Each entry
 * first dismisses the sheet and then calls the matching OnBottomClick method, if a listener was
 * set.
 */
package com.alronix.future.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alronix.future.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 动态详情的底部菜单: 举报和取消
 */
public class DynamicBottomDiaog extends BottomSheetDialogFragment {
    /**
     * Set through setOnBottomClick after getInstance and kept only in this field; while it is
     * null, both entries just dismiss the sheet.
     */
    private OnBottomClick mOnBottomClick;

    public static DynamicBottomDiaog getInstance() {
        return new DynamicBottomDiaog();
    }

    public void setOnBottomClick(OnBottomClick onBottomClick) {
        mOnBottomClick = onBottomClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report, container, false);
        TextView tvReport = view.findViewById(R.id.tv_report);
        // The shared layout's label is replaced here so that it shows this menu's own report text.
        tvReport.setText(R.string.dynamic_report);
        tvReport.setOnClickListener(v -> {
            dismiss();
            if (mOnBottomClick != null) {
                mOnBottomClick.onReportClick();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (mOnBottomClick != null) {
                mOnBottomClick.onCancelClick();
            }
        });
        return view;
    }

    public interface OnBottomClick {
        void onReportClick();

        void onCancelClick();
    }
}
