/*
 * A popup whose content is inflated from the give-away layout and filled in once, at construction,
 * with the amount and a receiver line formatted from the nickname and member id. The confirm
 * button and the close icon only forward to callbacks registered later through payReslut and
 * closePop. Neither click dismisses the popup in this class, so whoever handles the callbacks
 * decides when it closes.
 */
package com.alronix.future.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alronix.future.R;

/**
 * 赠送元宝的确认弹窗(自底部): 数量和对方昵称、会员号, 确认赠送或关闭
 */
public class GiveAwayPayPop extends PopupWindow {
    private OnPopClick mOnPay;
    private OnPopClick mOnClose;

    public GiveAwayPayPop(Activity activity, String number, String nickName, String memberId) {
        // The last argument makes the popup focusable, so it receives key input and touches while
        // it is shown; the width matches the parent and the height wraps the content.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_give_away_pay, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ((TextView) view.findViewById(R.id.tv_give_number)).setText(number);
        ((TextView) view.findViewById(R.id.tv_give_receiver)).setText(activity.getString(R.string.give_away_receiver, nickName, memberId));
        view.findViewById(R.id.btn_give_pay).setOnClickListener(v -> {
            if (mOnPay != null) {
                mOnPay.onClick();
            }
        });
        view.findViewById(R.id.iv_give_close).setOnClickListener(v -> {
            if (mOnClose != null) {
                mOnClose.onClick();
            }
        });
    }

    /*确认赠送*/
    public void payReslut(OnPopClick onPay) {
        mOnPay = onPay;
    }

    public void closePop(OnPopClick onClose) {
        mOnClose = onClose;
    }

    public interface OnPopClick {
        void onClick();
    }
}
