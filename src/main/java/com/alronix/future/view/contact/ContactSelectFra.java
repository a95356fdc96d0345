/*
 * Fragment for picking gift receivers from a paged contact list, with the contacts already picked
 * shown in a horizontal strip. All data comes from a ContactGiftVM scoped to the holding activity.
 * As a result, the contact list, the picked list and the load-all flag outlive this fragment's
 * view and are shared with anything else in that activity using the same view model. Taps on a
 * row's check area go to the view model by position. The view model's live data then drive both
 * lists and decide whether load-more stays enabled. Pressing back pops the fragment and posts a
 * FutureEvent.
 */
package com.alronix.future.view.contact;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.ContactSubAdapter;
import com.alronix.future.adapter.GiftHeadAdapter;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.backhandler.FragmentBackHandler;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.view.viewmodel.ContactGiftVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物选人
 */
public class ContactSelectFra extends BaseVMFragment implements FragmentBackHandler {

    TextView tvSearch;

    Button selectAll;
    LinearLayout layoutSelected;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerContact;
    RecyclerView recyclerSelected;

    GiftHeadAdapter mGiftHeadAdapter;
    ContactSubAdapter mAdapter;

    /**
     * The same instance that initViewModel hands to the base class; every list change in this
     * screen flows through it.
     */
    ContactGiftVM mGiftVM;


    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the activity rather than the fragment, so a recreated fragment finds contacts
        // and selections already present.
        mGiftVM = ViewModelProviders.of(getHoldingActivity()).get(ContactGiftVM.class);
        return mGiftVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerContact = view.findViewById(R.id.recycler_contact);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerSelected = view.findViewById(R.id.recyclerSelected);
        tvSearch = view.findViewById(R.id.tvSearch);
        selectAll = view.findViewById(R.id.select_all);
        layoutSelected = view.findViewById(R.id.layoutSelected);
        recyclerContact.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContactSubAdapter(true);
        recyclerContact.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the check area of a row changes the selection, and other child clicks are
                // ignored. The adapter position is passed straight to the view model, matching the
                // order of the contacts list the adapter was filled from.
                if (view.getId() == R.id.layout_check) {
                    mGiftVM.renderHandle(position);
                }
            }
        });
        // Pull-to-refresh is turned off, so only load-more remains; each load-more asks the view
        // model for contacts with an empty string argument.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mGiftVM.getContacts("");
            }
        });
        // A true value from the view model switches load-more off, and a false value turns it back
        // on.
        mGiftVM.getLoadAllLive().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                refreshLayout.setEnableLoadMore(!aBoolean);
            }
        });
        // Triggers the first fetch only when ValidateUtil.isBlack holds for the current list
        // value, so a list the activity-scoped view model already holds is shown as is.
        if (ValidateUtil.isBlack(mGiftVM.getContactsLive().getValue())) {
            mGiftVM.getContacts("");
        }
        mGiftVM.getContactsLive().observe(this, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                // Each emission replaces the whole adapter list and ends any running load-more
                // animation, whether or not new rows arrived.
                mAdapter.setNewData(contactVOS);
                refreshLayout.finishLoadMore();
            }
        });
        initSelected();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_contact_sel;
    }

    /**
     * Returns true so the back press counts as handled here after the fragment is popped. The
     * FutureEvent with code 1700 on the default EventBus lets other subscribers react to this
     * screen closing.
     */
    @Override
    public boolean onBackPressed() {
        popFragment();
        EventBus.getDefault().post(new FutureEvent(1700, null));
        return true;
    }

    /**
     * Sets up the picked-contacts strip as a horizontal list whose rows and visibility follow the
     * view model's selected-users data.
     */
    private void initSelected() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerSelected.setLayoutManager(manager);
        // This observer is tied to the fragment's view, so an earlier view's observer is gone.
        mGiftVM.getSelectedUsrsLive().observe(getViewLifecycleOwner(), new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                // The adapter is created once and kept in the fragment, so it survives the view
                // being recreated.
                if (mGiftHeadAdapter == null) {
                    mGiftHeadAdapter = new GiftHeadAdapter();
                }
                // A recreated view brings a new RecyclerView with no adapter, so the kept adapter
                // is attached again when the first data arrives for it.
                if (recyclerSelected.getAdapter() != mGiftHeadAdapter) {
                    recyclerSelected.setAdapter(mGiftHeadAdapter);
                }
                mGiftHeadAdapter.setNewData(contactVOS);
                // The strip is visible only while at least one contact is picked, and it is
                // removed from layout when none are.
                if (contactVOS.size() > 0) {
                    layoutSelected.setVisibility(View.VISIBLE);
                } else {
                    layoutSelected.setVisibility(View.GONE);
                }
            }
        });

    }


}
