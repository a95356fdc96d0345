/*
 * Shows one contact list of a given type, loading it in pages from a ContactVMPage shared across
 * the host activity: page 1 when the view is created, more pages on load-more, with
 * pull-to-refresh turned off. The view model holds the list, the current page, an all-loaded flag
 * and a modify index. Taps and long presses store the modify index, and the popup actions, event
 * code 7001 and the remark-screen result all act through it. A LiveData observer swaps new data
 * into a single adapter and updates the loading layout and refresh indicators.
 */
package com.alronix.future.view.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.ContactSubAdapter;
import com.alronix.future.base.BaseStatusFra;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.lisenter.PopUseLongClickListener;
import com.alronix.future.view.chat.ContactSearchAct;
import com.alronix.future.view.chat.IMBackUpAct;
import com.alronix.future.view.viewmodel.ContactVMPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public  class SubContactsFraPage extends BaseStatusFra {
    @BindView(R.id.recycler_contact)
    RecyclerView recyclerContact;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    LinearLayoutManager mLayoutManager;
    ContactSubAdapter mAdapter;
    ContactVMPage mContactVM;
    private PopupWindow mPopupWindow;
    private View mPopContentView;
    TextView tvModify,tvCareHandle;
    View line;
    int type;

    @Override
    protected BaseViewModel initViewModel() {
        // Activity-scoped, so every instance of this fragment in one activity shares a single
        // ContactVMPage, along with its type, page and modify index.
        mContactVM = ViewModelProviders.of(getHoldingActivity()).get(ContactVMPage.class);
        return mContactVM;
    }

    public static SubContactsFraPage getInstance(int type){
        SubContactsFraPage fra = new SubContactsFraPage();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return  getHoldingActivity();
    }

    @Override
    public void onRetry() {

        // Retry reloads with an empty argument, using whatever type and page the view model
        // already holds.
        mContactVM.getContacts("");

    }

    @Override
    public int getWrapperResId() {
        return R.id.layout_loading;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_sub_contact;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // EventBus throws if the same subscriber registers twice, so the guard covers initView
        // running again on a living fragment; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Only load-more is enabled. The refresh listener set below fires only if refresh is
        // turned back on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        v.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getHoldingActivity(), ContactSearchAct.class).putExtra("subcontact",type));
            }
        });
        // type is read after the search listener is attached, which is fine because that listener
        // reads type only when clicked. For type 2004 the search row is hidden.
        type = getArguments().getInt("type");
        if (type==2004){
            v.findViewById(R.id.layout_search).setVisibility(View.GONE);
        }
        // Type and page 1 must be set before getContacts, so the first request asks for the right
        // list from its start.
        mContactVM.setType(type);
        mContactVM.setCurPage(1);
        mContactVM.getContacts("");
        // Observing with the view as owner ends delivery when the view is destroyed. Both
        // refresh indicators are stopped on every emission.
        mContactVM.getContactsLive().observe(getViewLifecycleOwner(), new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                initRecyclerData(contactVOS);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mContactVM.setCurPage(1);
                mContactVM.getContacts("");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Unlike creation and refresh, load-more leaves the page number as it is before
                // calling getContacts.
                mContactVM.getContacts("");

            }
        });
        initRecycler();

        // When the view model reports that everything is loaded, load-more is switched off; a
        // later false value switches it back on.
        mContactVM.getLoadAllLive().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loadAll) {
                refreshLayout.setEnableLoadMore(!loadAll);
            }
        });
    }

    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerContact.setLayoutManager(mLayoutManager);
        // The default vertical decoration is added once here rather than on every emission, so
        // decorations don't pile up as pages arrive.
        recyclerContact.addItemDecoration(UIHelper.getDefaultVerticalDeco(getContext()));
    }

    @Subscribe
    public void onModify(FutureEvent event){
        // Code 7001 removes an item through the view model; every other code is ignored.
        if(event.getCode() == 7001){
            mContactVM.removeItem();
            return;
        }
    }

    /**
     * Shows the content state, then switches to the empty state when ValidateUtil.isBlack reports
     * the list blank; the adapter is filled either way. The first call builds the adapter and its
     * listeners, and later calls reuse that adapter with setNewData.
     */
    private void initRecyclerData(List<ContactVO> contactVOS ){
        mLoadingLayout.showContent();
        if (ValidateUtil.isBlack(contactVOS)){
            mLoadingLayout.showEmpty();
        }


        if (mAdapter == null){
              mAdapter = new ContactSubAdapter(contactVOS,type);
            recyclerContact.setAdapter(mAdapter);
            //设置item点击事件
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps do nothing for type 2004 or on the signed-in user's own entry.
                    // Otherwise the position is stored as the view model's modify index before the
                    // profile opens.
                    if (type==2004||String.valueOf(mAdapter.getData().get(position).getId()).equals(FutureApplication.getSpUtils().getString("user_id"))){
                        return;
                    }
                    mContactVM.setModifyIndex(position);

                        // The id is read from the adapter's current data, so it follows
                        // setNewData.
                        ARouter.getInstance().build("/app/act/profile").withLong("userId",mAdapter.getData().get(position).getId()).navigation();


                }
            });
            //长按弹窗
            mAdapter.setRecyclerItemLongClick(new PopUseLongClickListener() {
                @Override
                public void onItemLongClick(View view, MotionEvent event, final int position) {
                    // Only types 2002 and 2004 get a popup. The position is stored first because
                    // the popup handlers read the modify index, not this position argument.
                    if (type==2002 || type==2004){
                        mRawX = event.getRawX();
                        mRawY = event.getRawY();
                        mContactVM.setModifyIndex(position);
                        initPopwindow(view,position);
                    }

                }
            });
        }else {
            // Reattaches mAdapter if the RecyclerView currently holds a different adapter or none,
            // then replaces its data with the new list.
            if (recyclerContact.getAdapter() != mAdapter){
                recyclerContact.setAdapter(mAdapter);
            }
            mAdapter.setNewData(contactVOS);
        }
        refreshLayout.finishLoadMore();
    }

    private float mRawX;
    private float mRawY;
    private void initPopwindow(View view, final int position) {
        // Built once per fragment. The switch hides the second action and its divider for each of
        // types 2001 to 2004, and relabels the first action add_care for 2002 and remove_blacks
        // for 2004.
        if (mPopContentView == null){
            mPopContentView = View.inflate(mActivity, R.layout.pop_msg_handle,null);
            line = mPopContentView.findViewById(R.id.line);
            tvModify = mPopContentView.findViewById(R.id.tv_modify);
            tvCareHandle = mPopContentView.findViewById(R.id.tv_carehandle);
            switch (type) {
                case 2001:
                    line.setVisibility(View.GONE);
                    tvCareHandle.setVisibility(View.GONE);
                case 2003:
                    line.setVisibility(View.GONE);
                    tvCareHandle.setVisibility(View.GONE);
                    break;
                case 2002:
                    line.setVisibility(View.GONE);
                    tvCareHandle.setVisibility(View.GONE);
                    tvModify.setText(getString(R.string.add_care));
                    break;
                case 2004:
                    line.setVisibility(View.GONE);
                    tvCareHandle.setVisibility(View.GONE);
                    tvModify.setText(getString(R.string.remove_blacks));
                    break;
                default:break;
            }
            tvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    // Picks the action by comparing the label with string resources: remove_blacks
                    // calls removeBlacks, and add_care calls attention. modify_backup opens
                    // IMBackUpAct for request 5001, passing the entry id and its remark, or its
                    // nickname when the remark is empty. Each action uses the stored modify index.
                    if (tvModify.getText().toString().equals(getString(R.string.remove_blacks))){
                        mContactVM.removeBlacks(mContactVM.getModifyIndex());
                    }else if (tvModify.getText().toString().equals(getString(R.string.add_care))){
                        mContactVM.attention(mContactVM.getModifyIndex());
                    }else if (tvModify.getText().toString().equals(getString(R.string.modify_backup))) {//备注
                            ContactVO contactVO = mContactVM.getContactVOS().get(mContactVM.getModifyIndex());
                        String nickName = TextUtils.isEmpty(contactVO.getRemark())? contactVO.getNickname() : contactVO.getRemark();
                            startActivityForResult(new Intent(getContext(), IMBackUpAct.class).putExtra("im_id",String.valueOf(mContactVM.getContactVOS().get(mContactVM.getModifyIndex()).getId())).putExtra("user_nick",nickName),5001);

                    }

                }
            });
            tvCareHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    // Chooses follow or unfollow by the second label's text, acting on the stored
                    // modify index; any other label only dismisses the popup.
                    if (tvCareHandle.getText().toString().equals(getString(R.string.add_care))){
                        mContactVM.attention(mContactVM.getModifyIndex());
                    }else if (tvCareHandle.getText().toString().equals(getString(R.string.cancel_care))){
                        mContactVM.cancelAttention(mContactVM.getModifyIndex());
                    }

                }
            });
        }
        int ww = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mPopContentView.measure(ww, hh);
        int width = mPopContentView.getMeasuredWidth();
        int height = mPopContentView.getMeasuredHeight();
        int screenWidth = UIUtils.getScreenWidth(mActivity);
        int screenHeight = UIUtils.getScreenHeight(mActivity);

        if (mPopupWindow == null){
            mPopupWindow = new PopupWindow(mPopContentView,width,height,true);
        }
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_menu_pop));

        float px = mRawX;
        float py = mRawY;
        // Same placement rule as SubContactsFra. On a 720x1280 screen with a 240x120 popup, a
        // press at (600, 300) is past 360, so px = 600-240-20 = 340, and since 300 is below 426,
        // py stays 300.
        if (mRawX > screenWidth / 2) {
            px = mRawX - width - 20;
            if (!(mRawY < screenHeight / 3)){
                py = mRawY - height ;
            }
        } else {
            px = mRawX + 20;
            if (!(mRawY < screenHeight / 3)){
                py = mRawY - height - 20;
            }
        }

        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY,(int)px, (int) py);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters at fragment destroy, which pairs with the isRegistered guard in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 5001 with a non-empty "remark" extra reaches refreshRemark.
        // data is read without a null check, so that result must carry an Intent.
        if (resultCode==Activity.RESULT_OK&&requestCode==5001){
            String remark = data.getStringExtra("remark");
            if (!TextUtils.isEmpty(remark))
            mContactVM.refreshRemark(remark);
        }

    }

    private void sortData(List<ContactVO> contactVOS ) {
        for (ContactVO contactVO : contactVOS) {
            String sortString = Pinyin.toPinyin(contactVO.getTarget().toCharArray()[0]);
            contactVO.setPyIndex(sortString.subSequence(0,1).toString());
        }
        Collections.sort(contactVOS, new Comparator<ContactVO>(){

            @Override
            public int compare(ContactVO p1, ContactVO p2) {
                if (p1.getPyIndex().equals("#")) {
                    return 1;
                } else if (p2.getPyIndex().equals("#")) {
                    return -1;
                } else {
                    return p1.getPyIndex().compareTo(p2.getPyIndex());
                }
            }
        });
    }
}
