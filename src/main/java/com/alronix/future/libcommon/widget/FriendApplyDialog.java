/*
 * Shows a centred dialog with an editable text field and two tappable labels, sized to 80% of the
 * screen width. onCreateDialog inflates the layout and wires the clicks, then onStart resizes the
 * window. Each label reports to the registered funClickLisenter before dismissing. The listener
 * sits in a static field, so every instance shares one listener, and it is cleared when any
 * instance's view is destroyed.
 */
package com.alronix.future.libcommon.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alronix.future.libcommon.R;

public class FriendApplyDialog extends DialogFragment {

    TextView tvPositive;
    TextView tvNegative;
    EditText tvContent;
    /**
     * Static, so setFunClickLisenter on any instance replaces the listener that all instances see.
     */
    static funClickLisenter mFunClickLisenter;

    public void setFunClickLisenter(funClickLisenter listener){
        mFunClickLisenter=listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Runs after onCreateDialog, so the window already exists; on a 1080-pixel-wide screen the
        // dialog becomes 864 pixels wide, with its height fitted to the content.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_friend_apply, null);
        tvPositive = view.findViewById(R.id.tv_positive);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvContent = view.findViewById(R.id.tv_content);
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        // Must follow the findViewById calls above, since setClick dereferences both labels.
        setClick();
        dialog.getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_tip_dialog));
        return dialog;
    }

    private void setClick(){
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFunClickLisenter!=null){
                    mFunClickLisenter.onNegativeClick();
                }
                dismiss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFunClickLisenter!=null){
                    // Hands over the field's current text as typed, possibly empty; the dialog
                    // closes whether or not a listener is set.
                    mFunClickLisenter.onPositiveClick(tvContent.getText().toString());
                }
                dismiss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFunClickLisenter=null;
    }

    public interface funClickLisenter{
        void onPositiveClick(String content);
        void onNegativeClick();
    }

}
