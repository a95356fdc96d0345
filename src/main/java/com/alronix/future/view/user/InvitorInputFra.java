/*
 * A dialog where the user enters an inviter code and confirms it in two steps. The first confirm
 * looks up the typed code through InvitorDataSource. On success, the inviter's avatar URL and code
 * go into shared preferences and the avatar is shown. Once a stored code exists, a later confirm
 * binds that stored code and closes the dialog on success. A touch on the dialog hides the soft
 * keyboard, and dispost is called whenever the dialog closes.
 */
package com.alronix.future.view.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.InvitorDataSource;
import com.alronix.future.libdata.vo.InvitorInfoVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

public class InvitorInputFra extends DialogFragment implements View.OnClickListener {

    EditText mInvitor;
    Button mBtnCancel;
    Button mBtnSure;
    ImageView mImageView;
    InvitorDataSource mInvitorDataSource;
    /**
     * The last code whose lookup failed; confirming the same text again does nothing until the
     * text changes.
     */
    String errorInvitor = "";
    /**
     * Trimmed text of the latest lookup, read by the failure callback to fill errorInvitor.
     */
    String inputInvitor;

    public InvitorInputFra() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The fields are assigned from the inflated layout before initEvent, which needs the
        // buttons to exist.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invitor_input, null);
        mInvitor = view.findViewById(R.id.etInput);
        mBtnCancel = view.findViewById(R.id.btnCancel);
        mBtnSure = view.findViewById(R.id.btnSure);
        mImageView = view.findViewById(R.id.ivUser);
        initEvent();
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }


    private void initEvent() {
        mBtnCancel.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh data source is made on every start, so after a restart the callbacks run through
        // a new instance.
        mInvitorDataSource = new InvitorDataSource(null);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Returning false lets the touch go on to the child views, so the buttons and the input
        // field still get it.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取 输入法管理器
                InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //如果当前有焦点，则隐藏输入法
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                        mInputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        if(mInvitorDataSource!=null)
            mInvitorDataSource.dispost();
        // The keyboard is hidden while the focused field still has a window, before super.dismiss
        // tears the dialog down.
        View focusView = getDialog().getCurrentFocus();
        if (focusView instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Back key and outside touch close the dialog without calling dismiss(), so pending
        // requests are disposed here as well.
        if(mInvitorDataSource!=null)
            mInvitorDataSource.dispost();
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        } else if (v.getId() == R.id.btnSure) {
            // Blank input shows a toast and sends no request.
            if (TextUtils.isEmpty(mInvitor.getText().toString().trim())) {
                UIUtils.toastLongMessage(getString(R.string.invitor_not_null));
                return;
            }
            if(mInvitor.getText().toString().trim().equals(errorInvitor)){
                return;
            }
            inputInvitor = mInvitor.getText().toString().trim();
            // The stored code, not the typed text, picks the path: once a lookup has stored a
            // code, every confirm binds that code.
            String bindInvitor = FutureApplication.getSpUtils().getString("invitor_code");
            if(!TextUtils.isEmpty(bindInvitor)){
                mInvitorDataSource.bindInvitor(bindInvitor, new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onFail(ApiException apiException) {
                        UIUtils.toastLongMessage(apiException.getMsg());
                    }
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // A false result closes without the success toast; a failure keeps the
                        // dialog open and shows the error message.
                        if(aBoolean){
                            UIUtils.toastLongMessage(getString(R.string.bind_ok));
                        }
                        dismiss();
                    }
                });
            }else {
                mInvitorDataSource.getInvitorInfo(inputInvitor, new RequestMultiplyCallBack<InvitorInfoVO>() {
                    @Override
                    public void onFail(ApiException apiException) {
                        UIUtils.toastLongMessage(apiException.getMsg());
                        // Remembers the rejected code, so an unchanged retry is stopped by the
                        // check above.
                        errorInvitor = inputInvitor;
                    }
                    @Override
                    public void onSuccess(InvitorInfoVO bean) {
                        // Storing the code switches the next confirm to the bind path; the dialog
                        // stays open so the user sees the avatar before confirming.
                        FutureApplication.getSpUtils().put("invitor_face", bean.getFaceUrl());
                        FutureApplication.getSpUtils().put("invitor_code", bean.getInviteCode());
                        GlideEngine.loadImage(mImageView, Uri.parse(bean.getFaceUrl()));
                    }
                });
            }
        }
    }
}
