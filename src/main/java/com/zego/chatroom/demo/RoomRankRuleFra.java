/*
 * Shows a non-cancelable dialog that explains the room ranking rules: a contribution list of gifts
 * sent and a charm list of gifts received in the room over the last 7 days. onCreateDialog
 * inflates the layout and fills it through initView, onStart sizes the window, and the tv_know
 * button closes it.
 */
package com.zego.chatroom.demo;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alronix.future.libdata.utils.UIHelper;

/**
 * Function: 房间内的排行榜规则
 */
public class RoomRankRuleFra extends DialogFragment {
    TextView tvContri,tvCharm,tvKnow;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_room_rank_rule, null);
        tvContri = view.findViewById(R.id.tv_contri);
        tvCharm = view.findViewById(R.id.tv_charm);
        tvKnow = view.findViewById(R.id.tv_know);
        initView();
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).
                setView(view)
                .create();
        // Back presses and outside touches do not dismiss the dialog, so the tv_know button is the
        // way to close it.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //去掉Dialog默认的padding
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm1 = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams p=getDialog().getWindow().getAttributes();
        // Width is 80% of the screen width, truncated to an int; for example, 1080 px gives 864
        // px.
        p.width= (int) (dm1.widthPixels*0.8);
        // Zero decor padding together with the transparent background removes the default dialog
        // inset around the layout.
        getDialog().getWindow().getDecorView().setPadding(0,0,0,0);
        getDialog().getWindow().setAttributes(p);
    }

    private void initView() {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvContri.setText(UIHelper.getHtmlText("<a>1、</a><a style =\'color:#333333\'><b>贡献榜：</b></a><a>近7天房间内用户送礼排行;</a>"));
        tvCharm.setText(UIHelper.getHtmlText("<a>2、</a><a style =\'color:#333333\'><b>魅力榜：</b></a><a>近7天房间内用户收礼排行;</a>"));
    }
}
