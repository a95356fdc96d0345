/*
 * Shows the unit price of the GiftDetailVO passed through the arguments and collects a count and a
 * greeting. Pressing send checks the count and passes the greeting and count to the listener.
 * Sending does not dismiss the dialog.
 */
package com.alronix.future.view.home;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alronix.future.R;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.vo.GiftDetailVO;

/**
 * 礼物派发弹窗: 礼物单价、数量和赠言; 派发交给 onRandomClickListener(礼物商城和首页礼物页), 结果回来后由它们关闭
 */
public class RandomGiftFra extends DialogFragment {
    private onRandomClickListener mListener;

    public static RandomGiftFra getInstance(GiftDetailVO giftDetailVO) {
        RandomGiftFra fra = new RandomGiftFra();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gift_detail", giftDetailVO);
        fra.setArguments(bundle);
        return fra;
    }

    public void setOnRandomClickListener(onRandomClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_random_gift, null, false);
        // Requires creation through getInstance, which stores the GiftDetailVO under gift_detail;
        // reading it from the bundle lets it survive recreation.
        GiftDetailVO gift = (GiftDetailVO) getArguments().getSerializable("gift_detail");
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        EditText etNumber = view.findViewById(R.id.et_giftNumber);
        EditText etGreeting = view.findViewById(R.id.et_giftLeave);
        tvPrice.setText(String.format(getString(R.string.balanceFormat1), gift.getGoldCoin()));
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            String number = etNumber.getText().toString().trim();
            // Empty text or a value below 1 shows a toast and returns without sending; for example
            // "" or "0" stops here, while "3" passes and reaches the listener as 3.
            if (TextUtils.isEmpty(number) || Integer.parseInt(number) < 1) {
                UIUtils.toastShortMessage(getString(R.string.gift_number_not_null));
                return;
            }
            // With no listener set, a valid tap does nothing.
            if (mListener != null) {
                // The greeting is trimmed and may be empty, and the count is parsed again from the
                // same text.
                mListener.onRandomClick(etGreeting.getText().toString().trim(), Integer.parseInt(number));
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    public interface onRandomClickListener {
        void onRandomClick(String msg, int count);
    }
}
