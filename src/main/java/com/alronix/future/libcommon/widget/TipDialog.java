/*
 * Shows a tip dialog with a title, a plain or styled body and one or two text buttons. Builder
 * collects the settings, and build() passes them to getInstance, which copies them into the
 * fragment's arguments Bundle. onCreateDialog then inflates the layout, reads each value back from
 * that Bundle into the views and wires the button clicks. Either button calls the optional
 * listener and then closes the dialog. Both show and dismiss are allowed to run after the host's
 * state has been saved.
 */
package com.alronix.future.libcommon.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alronix.future.libcommon.R;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * @description: 提示弹窗
 */
public class TipDialog extends DialogFragment {
    /**
     * Held only in this field, not in the arguments Bundle, so a fragment the system re-creates
     * has it null and its buttons then only dismiss.
     */
    funClickLisenter mFunClickLisenter;
    TextView tvTitle, tvPositive, tvNegative, tvContent;
    private LayoutInflater mInfalater;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInfalater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 静态构造函数
     */
    public static TipDialog getInstance(Builder builder) {
        // Every setting goes through the arguments Bundle so that onCreateDialog can rebuild the
        // dialog from it, including after the fragment is re-created.
        Bundle bundle = new Bundle();
        bundle.putString("title", builder.title);
        // The content keys are written only when their text is non-empty, so onCreateDialog uses
        // containsKey to decide which body setter runs.
        if (!TextUtils.isEmpty(builder.content))
            bundle.putString("content", builder.content);
        if (!TextUtils.isEmpty(builder.spContent))
            bundle.putCharSequence("spContent", builder.spContent);
        bundle.putBoolean("cancelAble", builder.cancelAble);
        bundle.putInt("positiveBtnColor", builder.positiveBtnColor);
        bundle.putString("positiveText", builder.positiveText);
        bundle.putInt("negativeBtnColor", builder.negativeBtnColor);
        bundle.putString("negativeText", builder.negativeText);
        TipDialog dataFragment = new TipDialog();
        dataFragment.setArguments(bundle);
        return dataFragment;
    }

    /**
     * 设置点击监听事件
     */
    public TipDialog setFunClickLisenter(funClickLisenter mFunClickLisenter) {
        this.mFunClickLisenter = mFunClickLisenter;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 调整DialogFragment宽度占屏幕80%
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sets the width to 80% of the screen and lets the height wrap its content; for example, a
        // 1080 px wide display gives a width of (int)(1080 * 0.8) = 864 px.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 自定义view,创建弹窗构图
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The four views must be found before setClick and the text setters run, because those
        // methods use these fields directly.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_tip_common, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvPositive = view.findViewById(R.id.tv_positive);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvContent = view.findViewById(R.id.tv_content);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        setClick();
        setTitle();
        // When both keys are present, setSpContent runs second, so the styled text replaces the
        // plain text in tvContent.
        if (getArguments().containsKey("content")) setContent();
        if (getArguments().containsKey("spContent")) setSpContent();
        setNegativeBtn();
        setPositiveBtn();
        // When the key is missing, the dialog defaults to cancelable.
        setCancelable(getArguments().getBoolean("cancelAble", true));
        dialog.getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_tip_dialog));
        return dialog;
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        tvTitle.setText(getArguments().getString("title"));
    }

    /**
     * 设置弹窗内容
     */
    private void setContent() {
        tvContent.setText(getArguments().getString("content", ""));
    }

    /**
     * 设置spannablestring内容
     */
    private void setSpContent() {
        tvContent.setText(getArguments().getCharSequence("spContent", ""));
        // LinkMovementMethod makes clickable spans in the styled text respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置积极点击按钮
     */
    private void setPositiveBtn() {
        // The stored value is a color resource ID, which is resolved here, so passing a raw ARGB
        // value would fail the resource lookup.
        tvPositive.setTextColor(getActivity().getResources().getColor(getArguments().getInt("positiveBtnColor")));
        tvPositive.setText(getArguments().getString("positiveText"));
    }

    /**
     * 设置消极点击按钮
     */
    private void setNegativeBtn() {
        String negativeText = getArguments().getString("negativeText", "");
        // The Builder's default negative text is empty, so a single-button dialog is the default;
        // INVISIBLE still keeps the button's space in the layout.
        if (TextUtils.isEmpty(negativeText)) {
            tvNegative.setVisibility(View.INVISIBLE);
        } else {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setTextColor(getActivity().getResources().getColor(getArguments().getInt("negativeBtnColor")));
            tvNegative.setText(negativeText);
        }
    }

    /**
     * 设置点击监听
     */
    private void setClick() {
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so with no listener set a tap only closes the dialog.
                if (mFunClickLisenter != null)
                    mFunClickLisenter.onNegativeClick();
                dismiss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFunClickLisenter != null)
                    mFunClickLisenter.onPositiveClick();
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            @SuppressLint("PrivateApi")
            Class dialogfragmen = Class.forName("androidx.fragment.app.DialogFragment");
            Object dialogfragment = dialogfragmen.getConstructor().newInstance();
            // mDismissed 代表是否dismiss
            Field DISMISSED = dialogfragmen.getDeclaredField("mDismissed");
            DISMISSED.setAccessible(true);
            DISMISSED.set(dialogfragment, false);
            // mShownByMe 代表是否show
            Field SHOWNBYME = dialogfragmen.getDeclaredField("mShownByMe");
            SHOWNBYME.setAccessible(true);
            SHOWNBYME.set(dialogfragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is added through a transaction of its own instead of super.show, and
        // commitAllowingStateLoss lets this run after the host has saved its state without
        // throwing.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 关闭
     */
    @Override
    public void dismiss() {
        // Every dismiss call, including the button handlers, goes through the state-loss-tolerant
        // path, so closing after onSaveInstanceState does not throw.
        this.dismissAllowingStateLoss();
    }

    /**
     * Values not set through its methods keep the defaults below; for example, the positive text
     * stays empty and cancelAble stays true.
     */
    public static class Builder implements Serializable {
        public final int TYPE_CONFIRM = 0;
        public final int TYPE_WARINING = 1;
        private String title = "提示";
        private String content = "";
        private CharSequence spContent = "";
        private String positiveText = "";
        private String negativeText = "";
        private boolean cancelAble = true;
        /**
         * These color fields hold resource IDs, not color values, because setPositiveBtn and
         * setNegativeBtn resolve them through getColor.
         */
        private int positiveBtnColor = R.color.green;
        private int negativeBtnColor = R.color.negative;
        private int type;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder spContent(CharSequence spContent) {
            this.spContent = spContent;
            return this;
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * Sets the negative button's text; passing null or an empty string hides that button.
         */
        public Builder negativeTitle(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveBtnColor(int positiveBtnColor) {
            this.positiveBtnColor = positiveBtnColor;
            return this;
        }

        public Builder negativeBtnColor(int negativeBtnColor) {
            this.negativeBtnColor = negativeBtnColor;
            return this;
        }

        /**
         * Each call returns a new TipDialog built from the Builder's current values. The click
         * listener must then be attached to that instance through setFunClickLisenter.
         */
        public TipDialog build() {
            return TipDialog.getInstance(this);
        }
    }

    public interface funClickLisenter {
        void onPositiveClick();

        void onNegativeClick();
    }
}
