/*
 * Shows one contact list in a RecyclerView, picking which of four lists from a shared ContactVM to
 * display by the integer type stored in the fragment arguments. The view model is scoped to the
 * host activity, so sibling fragments of other types observe the same LiveData, and each one
 * ignores the lists that don't match its type. Each accepted emission is sorted by the first
 * pinyin letter of each entry's target. The same list object then feeds a new layout manager, both
 * decorations and a new adapter. A tap opens the entry's profile unless it is the signed-in user,
 * and a long press opens a popup placed near the touch point.
 */
package com.alronix.future.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.lisenter.PopUseLongClickListener;
import com.alronix.future.view.chat.ContactSearchAct;
import com.alronix.future.view.viewmodel.ContactVM;
import com.alronix.future.widget.decoration.ContactDecoration;
import com.alronix.future.widget.decoration.GroupHeaderDecoratio;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public  class SubContactsFra extends BaseVMFragment {
    @BindView(R.id.recycler_contact)
    RecyclerView recyclerContact;
    LinearLayoutManager mLayoutManager;
    ContactSubAdapter mAdapter;
    ContactVM mContactVM;
    private PopupWindow mPopupWindow;
    private View mPopContentView;
    TextView tvModify,tvCareHandle;
    View line;
    int type;

    @Override
    protected BaseViewModel initViewModel() {

        // ViewModelProviders.of(mActivity) scopes ContactVM to the activity, so every
        // SubContactsFra in that activity gets the same instance and therefore the same four
        // lists.
        mContactVM = ViewModelProviders.of(mActivity).get(ContactVM.class);
        return mContactVM;
    }

    /**
     * Stores type in the arguments bundle under "type", where initView reads it back; a fragment
     * built without these arguments has a null getArguments() there.
     */
    public static SubContactsFra getInstance(int type){
        SubContactsFra fra = new SubContactsFra();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return  mActivity;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_sub_contact;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // type must be set before the observers below are registered, because a LiveData that
        // already holds a value delivers it once the activity is started, and each observer
        // compares against type.
        type = getArguments().getInt("type");
        v.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the same type under the extra "subcontact".
                startActivity(new Intent(getHoldingActivity(), ContactSearchAct.class).putExtra("subcontact",type));
            }
        });
        // All four lists are observed, but each is shown only by the fragment of its own type:
        // 2001 idols, 2002 fans, 2003 friends, 2004 blacklist, as ContactAct names them.
        mContactVM.getIdolList().observe(mActivity, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                if (type == 2001) {
                    initRecyclerData(contactVOS);
                }
            }
        });
        mContactVM.getMyFansListLive().observe(mActivity, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                if (type == 2002) {
                    initRecyclerData(contactVOS);
                }
            }
        });
        mContactVM.getFriendList().observe(mActivity, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                if (type == 2003) {
                    initRecyclerData(contactVOS);
                }
            }
        });
        mContactVM.getBlackList().observe(mActivity, new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                if (type == 2004) {
                    initRecyclerData(contactVOS);
                }
            }
        });
    }
    /**
     * sortData reorders the list in place before anything else uses it, so both decorations and
     * the adapter share one list in sorted order.
     */
    private void initRecyclerData(List<ContactVO> contactVOS ){
        sortData(contactVOS);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerContact.setLayoutManager(mLayoutManager);
        recyclerContact.addItemDecoration(new GroupHeaderDecoratio(getContext(),contactVOS));
        recyclerContact.addItemDecoration(new ContactDecoration(contactVOS));
        mAdapter = new ContactSubAdapter(contactVOS,type);
        recyclerContact.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Compares the entry id as a string with the stored "user_id" string; for example,
                // id 42 and stored "42" match, so tapping your own entry does nothing.
                if (String.valueOf(contactVOS.get(position).getId()).equals(FutureApplication.getSpUtils().getString("user_id"))){
                    return;
                }
                // Opens the "/app/act/profile" route with the entry id as the long extra "userId".
                ARouter.getInstance().build("/app/act/profile").withLong("userId",contactVOS.get(position).getId()).navigation();
            }
        });

        mAdapter.setRecyclerItemLongClick(new PopUseLongClickListener() {
            @Override
            public void onItemLongClick(View view, MotionEvent event, int position) {
                // The raw screen coordinates are kept in fields because initPopwindow reads the
                // position from mRawX and mRawY, not from the event.
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                initPopwindow(view,position);
            }
        });
    }

    private float mRawX;
    private float mRawY;
    /**
     * The content view, its label changes and its listeners are set up only on the first long
     * press; later calls just re-measure and reposition the same view.
     */
    private void initPopwindow(View view, final int position) {
        if (mPopContentView == null){
            mPopContentView = View.inflate(mActivity, R.layout.pop_msg_handle,null);
            line = mPopContentView.findViewById(R.id.line);
            tvModify = mPopContentView.findViewById(R.id.tv_modify);
            tvCareHandle = mPopContentView.findViewById(R.id.tv_carehandle);
            // For type 2002 the second action is relabelled add_care; for 2003 and 2004 the second
            // action and its divider are hidden, and 2004 also relabels the first action
            // remove_blacks. Other types keep the layout's own labels.
            switch (type) {
                case 2002:
                    tvCareHandle.setText(getString(R.string.add_care));
                    break;
                case 2003:
                    line.setVisibility(View.GONE);
                    tvCareHandle.setVisibility(View.GONE);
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

                }
            });
            tvCareHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();

                }
            });
        }
        // Measuring with UNSPECIFIED specs gives the content's natural size, which is used both to
        // size the PopupWindow and to offset it from the finger.
        int ww = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mPopContentView.measure(ww, hh);
        int width = mPopContentView.getMeasuredWidth();
        int height = mPopContentView.getMeasuredHeight();
        int screenWidth = UIUtils.getScreenWidth(mActivity);
        int screenHeight = UIUtils.getScreenHeight(mActivity);

        if (mPopupWindow == null){
            // Created once, focusable, with the size measured at the first long press; later calls
            // reuse it without resizing.
            mPopupWindow = new PopupWindow(mPopContentView,width,height,true);
        }
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_menu_pop));

        float px = mRawX;
        float py = mRawY;
        // Integer halves and thirds decide the side. With a 1080x1920 screen and a 300x200 popup,
        // a press at (900, 1000) is past 540, so px = 900-300-20 = 580, and since 1000 is not
        // below 640, py = 800, which puts the popup up and left of the finger. A press at (200,
        // 300) gives px = 220 and keeps py = 300.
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

        // With Gravity.NO_GRAVITY, px and py are taken as offsets from the window's top-left
        // corner, which matches the raw screen coordinates used above.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY,(int)px, (int) py);
    }

    /**
     * Sets each entry's pyIndex to the first character of Pinyin.toPinyin applied to the first
     * char of getTarget(), then sorts in place. An empty target makes toCharArray()[0] throw
     * ArrayIndexOutOfBoundsException.
     */
    private void sortData(List<ContactVO> contactVOS ) {
        for (ContactVO contactVO : contactVOS) {
            String sortString = Pinyin.toPinyin(contactVO.getTarget().toCharArray()[0]);
            contactVO.setPyIndex(sortString.subSequence(0,1).toString());
        }
        Collections.sort(contactVOS, new Comparator<ContactVO>(){

            @Override
            public int compare(ContactVO p1, ContactVO p2) {
                // "#" entries sort after all letters. When both sides are "#", they compare equal.
                if (p1.getPyIndex().equals("#")) {
                    return p2.getPyIndex().equals("#") ? 0 : 1;
                } else if (p2.getPyIndex().equals("#")) {
                    return -1;
                } else {
                    // Two non-"#" keys compare by String order on their single characters, so "A"
                    // comes before "B".
                    return p1.getPyIndex().compareTo(p2.getPyIndex());
                }
            }
        });
    }
}
