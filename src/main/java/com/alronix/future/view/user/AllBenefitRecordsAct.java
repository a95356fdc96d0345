/*
 * Screen that shows a titled list of benefit records. initView sets the top bar title and a back
 * action that finishes the activity. It then gives the RecyclerView a vertical linear layout, a
 * default divider and a BenefitRecordAdapter. The two view fields are filled by ButterKnife.bind
 * in onCreate through AllBenefitRecordsAct_ViewBinding, so they are null before that call.
 */
package com.alronix.future.view.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronix.future.R;
import com.alronix.future.adapter.BenefitRecordAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.widget.TopSpaceView;

public class AllBenefitRecordsAct extends FutureBusinessAct {

    @BindView(R.id.recycler_records)
    RecyclerView recyclerRecords;
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    BenefitRecordAdapter mBenefitRecordAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_benefit_records;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    /**
     * Returning null means this screen hands no view model to the base class.
     */
    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.benefitDetail))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        finish();
                    }
                });
        recyclerRecords.setLayoutManager(new LinearLayoutManager(this));
        recyclerRecords.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        mBenefitRecordAdapter = new BenefitRecordAdapter();
        recyclerRecords.setAdapter(mBenefitRecordAdapter);
    }


    /**
     * ButterKnife.bind runs after super.onCreate and assigns recyclerRecords and topBar from the
     * window's decor view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
