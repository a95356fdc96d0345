/*
 * Bottom sheet, routed at "/chatroom/waitings", that lists users waiting for a seat in a room. The
 * room id and the useAble count come from the arguments injected in onCreate. Pull-to-refresh,
 * started automatically once the view exists, asks the activity-scoped RoomMainVM to reload
 * pending seats. The pending LiveData observer then ends the refresh and fills the list. Tapping a
 * row's take-seat button closes the sheet and passes that user to the host's onAgreeUserListener,
 * which is cleared when the view is destroyed. The clear action asks the ViewModel to clear the
 * waiting seats and reloads on success.
 */
package com.zego.chatroom.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.vo.ContactVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zego.chatroom.demo.adapter.UserWaitAdapter;
import com.zego.chatroom.demo.viewmodel.RoomMainVM;

import java.lang.ref.SoftReference;
import java.util.List;

@Route(path = "/chatroom/waitings")
public class ChatRoomWaitingsFra extends BottomSheetDialogFragment {

    /**
     * Any fragment of the same activity that asks for RoomMainVM gets this same instance, so it
     * carries the pending-seat list.
     */
    RoomMainVM mRoomMainVM;
    RecyclerView mRecyclerViewMembers;
    SmartRefreshLayout mRefreshLayout;
    UserWaitAdapter mUserWaitAdapter;
    TextView tvClear;


    @Autowired(name = "roomId")
    long mRoomId;
    @Autowired(name = "useAble")
    int useAble;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SoftReference is unwrapped at once, so the ViewModel is scoped to the host activity.
        mRoomMainVM = ViewModelProviders.of(new SoftReference<FragmentActivity>(getActivity()).get()).get(RoomMainVM.class);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);//设定样式
        // Must run before onViewCreated, because the refresh and clear actions read mRoomId.
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_room_waiting, null);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerViewMembers = view.findViewById(R.id.recycler_members);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        tvClear = view.findViewById(R.id.tv_clear);


        // Only pull-down refresh is used; loading more is turned off on both the layout and the
        // adapter.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerViewMembers.setLayoutManager(new LinearLayoutManager(getContext()));
        mUserWaitAdapter = new UserWaitAdapter();
        mUserWaitAdapter.setEnableLoadMore(false);
        mRecyclerViewMembers.setAdapter(mUserWaitAdapter);
        mUserWaitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_take_seat) {
                    // The sheet is dismissed first, then the listener, if still set, receives the
                    // user at the tapped position; both branches pass the same item.
                    dismiss();
                    if (mOnAgreeUserListener != null) {
                        if (mUserWaitAdapter.getData().size() == 1) {
                            mOnAgreeUserListener.onAgreeUserToSeat(mUserWaitAdapter.getData().get(position));
                        } else {
                            mOnAgreeUserListener.onAgreeUserToSeat(mUserWaitAdapter.getData().get(position));
                        }
                    }
                }
            }
        });
        // Observed with the view lifecycle as owner, so the observer is removed when this sheet's
        // view is destroyed.
        mRoomMainVM.getPendingLive().observe(getViewLifecycleOwner(), new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                // Ends the refresh spinner, then shows the ViewModel's getPendingUsers() list
                // rather than the emitted list.
                mRefreshLayout.finishRefresh();
                mUserWaitAdapter.setNewData(mRoomMainVM.getPendingUsers());
                // Applied after setNewData on every update, so the adapter always holds the
                // current useAble value.
                mUserWaitAdapter.setUseableNumber(useAble);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRoomMainVM.refreshPendingSeat(mRoomId);
            }
        });
        // The refresh listener is registered just above, so this call issues the first
        // pending-seat load for mRoomId.
        mRefreshLayout.autoRefresh();

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRoomMainVM.clearWaitingSeats(String.valueOf(mRoomId), new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onFail(ApiException e) {
                        UIUtils.toastLongMessage(e.getMsg());
                    }

                    @Override
                    public void onSuccess(Boolean success) {
                        // On success it reloads and also empties the shown list at once, so the
                        // sheet appears empty until new pending data arrives.
                        if (success) {
                            mRoomMainVM.refreshPendingSeat(mRoomId);
                            mUserWaitAdapter.getData().clear();
                            mUserWaitAdapter.notifyDataSetChanged();
                        } else {
                            // A false result keeps the list as it is and shows a failure toast.
                            UIUtils.toastLongMessage("清空失败");
                        }
                    }
                });
            }
        });

    }

    /**
     * Set by the host; it is read only when a take-seat button is tapped.
     */
    onAgreeUserListener mOnAgreeUserListener;

    public void setOnAgreeUserListener(onAgreeUserListener onAgreeUserListener) {
        this.mOnAgreeUserListener = onAgreeUserListener;
    }

    public void clearAfreeUserListener() {
        if (mOnAgreeUserListener != null) {
            mOnAgreeUserListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener with the view means a closed sheet no longer calls back into the
        // host.
        clearAfreeUserListener();
    }

    /**
     * Implemented by the host to seat the user chosen from the waiting list.
     */
    public interface onAgreeUserListener {
        //举手人员上麦
        void onAgreeUserToSeat(ContactVO user);
    }
}
