/*
 * Shows the benefit rules in a dialog. onCreateDialog inflates a custom layout, looks up the close
 * icon and the rule list, wires them in initView and wraps the view in an AlertDialog. The rule
 * lines come from the benefit_rules string array resource, one adapter item per entry, and the
 * close icon dismisses the dialog.
 */
package com.alronix.future.view.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.R;
import com.alronix.future.adapter.RuleAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 规则
 */
public class BenefitRuleFra extends DialogFragment {
    ImageView ivClose;
    RecyclerView recyclerRule;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //自定义view
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_benefit_rule, null);
        ivClose = view.findViewById(R.id.ivClose);
        recyclerRule = view.findViewById(R.id.recycler_rule);
        initView();
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    /**
     * Must run after both views are found in onCreateDialog, since it uses them directly.
     */
    private void initView() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Arrays.asList wraps the resource array as a fixed-size list; an empty array gives an
        // empty rule list.
        List<String> ruleLists = Arrays.asList(getResources().getStringArray(R.array.benefit_rules));
        recyclerRule.setLayoutManager(new LinearLayoutManager(getContext()));
        RuleAdapter ruleAdapter = new RuleAdapter(ruleLists);
        recyclerRule.setAdapter(ruleAdapter);
    }
}
