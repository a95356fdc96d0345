/*
 * Bottom sheet with a report entry and a cancel entry. getInstance stores the entry text in the
 * arguments, and onCreateView reads it back. A tap on the report entry calls the optional listener
 * before dismissing.
 */
package com.alronix.future.libcommon.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alronix.future.libcommon.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部举报框: 一项举报(文字由 getInstance 给出)和取消
 */
public class ReportDialog extends BottomSheetDialogFragment {
    /**
     * Held only in this instance. A dialog that the system recreates has no listener until
     * setClicklisenter runs again, and a report tap then only dismisses.
     */
    private funClickLisenter mClickLisenter;

    public static ReportDialog getInstance(String title) {
        ReportDialog dialog = new ReportDialog();
        Bundle bundle = new Bundle();
        // Arguments survive fragment recreation, so the text is not lost when the system restores
        // the dialog.
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setClicklisenter(funClickLisenter clickLisenter) {
        mClickLisenter = clickLisenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report, container, false);
        TextView tvReport = view.findViewById(R.id.tv_report);
        // Requires creation through getInstance, which supplies the arguments read here.
        tvReport.setText(getArguments().getString("title"));
        tvReport.setOnClickListener(v -> {
            if (mClickLisenter != null) {
                mClickLisenter.onReportClick();
            }
            dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    public interface funClickLisenter {
        void onReportClick();
    }
}
