/*
 * A dialog for one medal, which getInstance passes in through arguments so that it survives the
 * fragment being recreated. onCreateView reads the medal back, loads its large picture with Glide
 * and wires three actions: wear, show and hide. Each action reports the medal id to the listener
 * and then dismisses the dialog.
 */
package com.alronix.future.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alronix.future.R;
import com.alronix.future.libdata.vo.HornorVO;
import com.bumptech.glide.Glide;

/**
 * 已获得勋章的操作框: 勋章大图, 佩戴、展示、取消展示
 */
public class MeritTipDialog extends DialogFragment {
    /**
     * This listener is not kept in arguments; while it is null, each button only dismisses the
     * dialog.
     */
    private funClickLisenter mClickLisenter;

    public static MeritTipDialog getInstance(HornorVO.MedalVO medalVO) {
        MeritTipDialog dialog = new MeritTipDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("medal", medalVO);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setClicklisenter(funClickLisenter clickLisenter) {
        mClickLisenter = clickLisenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_merit_tip, container, false);
        // getInstance is the only code shown that sets the "medal" argument, so a dialog created
        // any other way has no medal to read here.
        HornorVO.MedalVO medalVO = (HornorVO.MedalVO) getArguments().getSerializable("medal");
        Glide.with(this).load(medalVO.getLargePictureUrl()).into((ImageView) view.findViewById(R.id.iv_medal));
        // The id is read once, so all three click handlers report the same medal.
        long id = medalVO.getId();
        view.findViewById(R.id.tv_wear).setOnClickListener(v -> {
            if (mClickLisenter != null) {
                mClickLisenter.wear(id);
            }
            dismiss();
        });
        view.findViewById(R.id.tv_show).setOnClickListener(v -> {
            if (mClickLisenter != null) {
                mClickLisenter.show(id);
            }
            dismiss();
        });
        view.findViewById(R.id.tv_hide).setOnClickListener(v -> {
            if (mClickLisenter != null) {
                mClickLisenter.hide(id);
            }
            dismiss();
        });
        return view;
    }

    public interface funClickLisenter {
        void wear(long medalId);

        void show(long id);

        void hide(long medalId);
    }
}
