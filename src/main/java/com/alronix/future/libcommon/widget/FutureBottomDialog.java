/*
 * Presents a list of string options in a bottom sheet, with an optional cancel row. A factory
 * packs the options and the cancel flag into the fragment arguments, and onCreateView reads them
 * back and prepares the list and the cancel row. onViewCreated then attaches an adapter and routes
 * taps to the OnBottomClick listener. Fields are nulled in onDestroy, so the instance holds no
 * views or listener afterwards.
 */
package com.alronix.future.libcommon.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alronix.future.libcommon.R;
import com.alronix.future.libcommon.ValidateUtil;

import java.util.Arrays;
import java.util.List;

public class FutureBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    String[] mOptions;
    OnBottomClick onBottomClick;
    boolean mShowCancel;
    private RecyclerView mRecyclerView;
    BaseQuickAdapter mOptionsAdapter;

    /**
     * Leaves showCancel out of the arguments, so the cancel row is shown through the default read
     * in onCreateView.
     */
    public static FutureBottomDialog getInstance(String[] options) {
        FutureBottomDialog futureBottomDialog = new FutureBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArray("options", options);
        futureBottomDialog.setArguments(bundle);
        return futureBottomDialog;
    }

    public static FutureBottomDialog getInstance(String[] options,boolean showCancel) {
        FutureBottomDialog futureBottomDialog = new FutureBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArray("options", options);
        bundle.putBoolean("showCancel", showCancel);
        futureBottomDialog.setArguments(bundle);
        return futureBottomDialog;
    }

    public void setOnBottomClick(OnBottomClick onBottomClick) {
        this.onBottomClick = onBottomClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_layout, null);
        mOptions  = getArguments().getStringArray("options");
        // Defaults to true, so an instance from the one-argument getInstance gets a visible cancel
        // row.
        mShowCancel  = getArguments().getBoolean("showCancel",true);
        mRecyclerView=view.findViewById(R.id.recycler_options);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new CommonDecoration());
        // Uses GONE rather than INVISIBLE, so a hidden cancel row takes no space; its click
        // listener is still set.
        view.findViewById(R.id.tv_cancel).setVisibility(mShowCancel?View.VISIBLE:View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built only when ValidateUtil.isBlack reports false for the options;
        // otherwise the list is left without an adapter.
        if (!ValidateUtil.isBlack(Arrays.asList(mOptions))) {
            List<String> userList= Arrays.asList(mOptions);
            mOptionsAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_sheet,userList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_option, item);
                }
            };
            mRecyclerView.setAdapter(mOptionsAdapter);
            mOptionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // With no listener set, an option tap does nothing and the sheet stays open.
                    if (onBottomClick != null) {
                        dismiss();
                        // The sheet is dismissed first, then the listener gets the row index and
                        // its text; for example, tapping the second of {"Camera", "Album"} yields
                        // (1, "Album").
                        onBottomClick.onOptionClick(position, mOptions[position]);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            if (onBottomClick != null) {
                onBottomClick.onCancelClick();
            }
            // Unlike an option tap, cancel dismisses the sheet even when no listener is
            // registered.
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOptions=null;
        mOptionsAdapter  = null;
        mRecyclerView  = null;
        onBottomClick=null;
    }

    public interface OnBottomClick {
        void onOptionClick(int pos, String option);

        void onCancelClick();
    }

}
