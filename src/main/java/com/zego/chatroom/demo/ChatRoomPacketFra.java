/*
 * Shows the user's backpack gifts in a paged grid beside a horizontal row of receivers. It sends
 * either one selected gift in a chosen quantity or the whole backpack to one receiver. RoomMainVM
 * is shared with the host activity. initView builds the receiver row and the grid first. initData
 * then loads backpack data, fills the receivers from FutuereChatRoomManager, and observes the
 * packet LiveData, which refreshes the grid, the copy kept for send-all, and the page indicator.
 * Each receiver's selection is its RoomUserVO check flag, and the select-all button keeps its own
 * state in its view tag. A popup writes preset quantities into the number field that the send
 * action reads.
 */
package com.zego.chatroom.demo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.utils.ViewUtils;
import com.alronix.future.libcommon.widget.pagerlayoutmanager.PagerGridLayoutManager;
import com.alronix.future.libcommon.widget.pagerlayoutmanager.PagerGridSnapHelper;
import com.alronix.future.libdata.utils.FutuereChatRoomManager;
import com.alronix.future.libdata.vo.BackpackEmptyVO;
import com.alronix.future.libdata.vo.PacketVO;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.tencent.qcloud.uikit.business.chat.ScaleCircleNavigator;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.zego.chatroom.demo.adapter.RoomGiftUserAdpater;
import com.zego.chatroom.demo.adapter.RoomPacketAdapter;
import com.zego.chatroom.demo.viewmodel.RoomMainVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChatRoomPacketFra extends BaseFragment implements PagerGridLayoutManager.PageListener, View.OnClickListener {

    /**
     * Created on the first arrow tap that finds it null and reused after that; its dismiss
     * listener also flips expand and the arrow icon.
     */
    private PopupWindow mPopupWindow;
    private FrameLayout mArrowLayout;
    private Button mBtnSelect;

    private RecyclerView rcvPacket;
    /**
     * 0 shows the select-all button; 1 makes getSelectUsers return every receiver whatever its
     * check flag. It is also handed to RoomGiftUserAdpater, so it must be set before initView
     * runs.
     */
    @Autowired(name = "type")
    int type;//选择类型(单个和多个)

    @Autowired(name = "chatRoomId")
    Long chatRoomId;

    private RecyclerView rcvUsers;
    /**
     * Receivers shown in the user row, in the order FutuereChatRoomManager returned them; click
     * positions from the receiver adapter index into this list.
     */
    List<RoomUserVO> mSelectableUsers = new ArrayList<>();
    private View mPopContentView;
    private RoomGiftUserAdpater mRoomGiftUserAdpater;
    private MagicIndicator giftIndicator;
    /**
     * Preset quantity labels; only the digits between the parentheses are copied into the quantity
     * field.
     */
    private List<String> mNumberFormat = Arrays.asList("一生一世(1314)", "我爱你(520)", "要抱抱(188)", "长长久久(99)");
    RoomMainVM mRoomHandleVM;
    private RoomPacketAdapter mRoomPacketAdapter;
    private TextView tvSend;
    private ImageView mImgArrow;
    /**
     * Tracks which arrow icon is shown; both the arrow click and the popup's dismiss listener flip
     * it.
     */
    private boolean expand;
    private EditText tvGiftNumber;
    private int fPosition;
    private TextView tvSendAll;
    /**
     * Copy of the latest packet emission, sent as a whole by the send-all action.
     */
    private List<PacketVO> mPacketVOList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so any fragment of the same activity that asks for
        // RoomMainVM gets this same instance.
        mRoomHandleVM = ViewModelProviders.of(getActivity()).get(RoomMainVM.class);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_chat_room_packet;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // initUsers must run first: it creates mRoomGiftUserAdpater, which initData uses, and it
        // reads type to set up the select-all button.
        initUsers(view);
        initPacket(view);
    }


    @Override
    protected void initData() {
        super.initData();
        // The result comes back through getPacketLive, which is observed below.
        mRoomHandleVM.loadPacketData();
        // mSelectableUsers is not cleared first, so each call to initData appends these receivers
        // again.
        List<RoomUserVO> giftReceiveUser = FutuereChatRoomManager.getInstance().getGiftReceiveUser();
        for (int i = 0; i < giftReceiveUser.size(); i++) {
            mSelectableUsers.add(giftReceiveUser.get(i));
        }
        mRoomGiftUserAdpater.setNewData(mSelectableUsers);


        // Bound to this fragment's lifecycle, so updates stop once the fragment is destroyed.
        mRoomHandleVM.getPacketLive().observe(this, new Observer<List<PacketVO>>() {
            @Override
            public void onChanged(@Nullable List<PacketVO> packetVOS) {
                mRoomPacketAdapter.setNewData(packetVOS);
                // Each emission replaces the send-all list, so it matches the adapter's latest data.
                mPacketVOList.clear();
                if (packetVOS != null) {
                    mPacketVOList.addAll(packetVOS);
                }

                // Rebuilt on every emission so the dot count follows the new gift count.
                initIndicator();
            }
        });

        mRoomHandleVM.getmRoomSendAllLive().observe(this, new Observer<BackpackEmptyVO>() {
            @Override
            public void onChanged(@Nullable BackpackEmptyVO backpackEmptyVO) {

            }
        });
    }

    public void initUsers(View view) {

        mBtnSelect = view.findViewById(R.id.btn_select);
        // Select-all is offered only when type is 0.
        mBtnSelect.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mBtnSelect.setOnClickListener(this);
        // Gives the button a Boolean tag right away; onClick casts that tag to boolean, so a click
        // before any tag was set would fail on null.
        setSelectAll(false);


        tvSendAll = view.findViewById(R.id.tv_gift_send_all);
        tvSendAll.setOnClickListener(this);

        mArrowLayout = view.findViewById(R.id.layout_arrow);
        mArrowLayout.setOnClickListener(this);
        mImgArrow = view.findViewById(R.id.img_arrow);


        tvSend = view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);

        rcvUsers = view.findViewById(R.id.recycler_select);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcvUsers.setLayoutManager(layoutManager);
        // The adapter receives the same type value that decides whether the check flags count.
        mRoomGiftUserAdpater = new RoomGiftUserAdpater(type);
        rcvUsers.setAdapter(mRoomGiftUserAdpater);

        mRoomGiftUserAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns before indexing when ValidateUtil.isBlack holds for the receiver list.
                if (ValidateUtil.isBlack(mSelectableUsers)) {
                    return;
                }
                RoomUserVO roomUserVO = mSelectableUsers.get(position);
                roomUserVO.toggle();

                // With 3 receivers, checking the third makes 3 of 3 selected, so the button
                // switches to its cancel label; unchecking one gives 2 of 3 and switches it back.
                // With type 1 the counts always match.
                List<RoomUserVO> selectUsers = getSelectUsers();
                if (selectUsers.size() == mSelectableUsers.size()) {
                    setSelectAll(true);
                } else {
                    setSelectAll(false);
                }
                mRoomGiftUserAdpater.notifyItemChanged(position);
            }
        });

        tvGiftNumber = view.findViewById(R.id.tv_giftNumber);
        tvGiftNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returning false leaves the editor action to the default handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }


    public void initPacket(View view) {
        rcvPacket = view.findViewById(R.id.rcv_packet);
        giftIndicator = view.findViewById(R.id.gift_indicator);
        mRoomPacketAdapter = new RoomPacketAdapter();
        // initIndicator counts 8 gifts per page, so keep its divisor in step with the grid sizes
        // passed here.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(2, 4, 1);
        // This fragment receives page changes through onPageSelect, which moves the indicator dot.
        pagerGridLayoutManager.setPageListener(this);
        pagerGridLayoutManager.setChangeSelectInScrolling(true);
        pagerGridLayoutManager.setAllowContinuousScroll(false);
        rcvPacket.setLayoutManager(pagerGridLayoutManager);

        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(rcvPacket);
        rcvPacket.setAdapter(mRoomPacketAdapter);
    }

    private void initIndicator() {
        // Page count is ceil(n / 8). For example, 17 gifts give ceil(2.125) = 3 dots, 16 give 2,
        // and 0 give 0. Multiplying by 1.0 avoids integer division, which would give 2 for 17.
        int i = (int) Math.ceil(mRoomPacketAdapter.getData().size() * 1.0 / 8);
        giftIndicator.setBackgroundColor(Color.TRANSPARENT);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setCircleCount(i);
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.GRAY);
        giftIndicator.setNavigator(scaleCircleNavigator);
    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Reports the page as a scroll with zero offset and then as selected, so the indicator
        // moves its highlighted dot straight to pageIndex.
        giftIndicator.onPageScrolled(pageIndex, 0, 0);
        giftIndicator.onPageSelected(pageIndex);
    }


    private void setSelectAll(boolean selected) {
        // The tag is the only record of the select-all state; onClick reads it back to decide the
        // next toggle.
        mBtnSelect.setTag(selected);
        boolean selectAll = (boolean) mBtnSelect.getTag();
        mBtnSelect.setText(selectAll ? "取消" : "全选");
    }

    /**
     * Sets every receiver's flag first and then redraws the whole row once.
     */
    private void toggleAll(boolean check) {
        for (RoomUserVO user : mSelectableUsers) {
            user.setCheck(check);
        }
        mRoomGiftUserAdpater.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_select) {
            // Flips every receiver to the opposite of the stored state, then stores and shows that
            // new state.
            boolean selectAll = (boolean) mBtnSelect.getTag();
            toggleAll(!selectAll);
            setSelectAll(!selectAll);
        } else if (v.getId() == R.id.layout_arrow) {
            // The arrow closes the popup if it is showing and opens it otherwise.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                showNumberFormatPoP();
            }
            expand = !expand;
            mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
        } else if (v.getId() == R.id.tv_send) {
            if (ViewUtils.isFastClick()) {
                // The checks run in a fixed order: empty text, text that is not a number, zero, no
                // gift selected, quantity above stock, and no receivers. Each one shows a toast
                // and stops the send.
                if ("".equals(tvGiftNumber.getText().toString())) {
                    UIUtils.toastLongMessage(getString(R.string.gift_number_not_null));
                    return;
                }
                // Text that is not a whole number or falls outside int range is rejected here.
                int giftNumber;
                try {
                    // Only this parse trims the text, so a field holding just spaces passes the
                    // empty check but fails here with the same toast.
                    giftNumber = Integer.valueOf(tvGiftNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                    UIUtils.toastLongMessage(getString(R.string.gift_number_not_null));
                    return;
                }
                if (giftNumber == 0) {
                    UIUtils.toastLongMessage(getString(R.string.gift_number_not_null));
                    return;
                }
                PacketVO gift = mRoomPacketAdapter.getSelectedGift();
                if (gift == null) {
                    UIUtils.toastLongMessage(getString(R.string.gift_not_null));
                    return;
                }
                // For example, with 5 of the selected gift in stock, choosing the 520 preset fails
                // this check with the not-enough toast.
                if (giftNumber > gift.getSize()) {
                    UIUtils.toastLongMessage(getString(R.string.gift_not_enough));
                    return;
                }
                List<RoomUserVO> selectUsers = getSelectUsers();
                if (ValidateUtil.isBlack(selectUsers)) {
                    UIUtils.toastLongMessage(getString(R.string.receiver_not_null));
                    return;
                }
                // The quantity is written onto the selected PacketVO itself before it is handed to
                // the ViewModel.
                gift.setQuantity(giftNumber);

                // Sends one gift type, in the given quantity, to every selected receiver.
                mRoomHandleVM.sendMultiPacketGift(gift, selectUsers);
            }
        } else if (v.getId() == R.id.tv_gift_send_all) {
            if (ViewUtils.isFastClick()) {
                if (mPacketVOList == null) {
                    return;
                }
                // An empty backpack is reported with a toast instead of being sent.
                if (mPacketVOList.size() == 0) {
                    UIUtils.toastShortMessage("背包为空，无法赠送！");
                    return;
                }
                List<RoomUserVO> selectUsers = getSelectUsers();
                if (ValidateUtil.isBlack(selectUsers)) {
                    UIUtils.toastLongMessage(getString(R.string.receiver_not_null));
                    return;
                }

                // Send-all allows exactly one receiver; with type 1 every receiver counts as
                // selected, so more than one receiver blocks it.
                if (selectUsers.size() > 1) {
                    UIUtils.toastShortMessage("只能赠送一人");
                    return;
                }

                // Rebuilt from the same check flags, so it holds the same single receiver as
                // selectUsers.
                List<RoomUserVO> selectReceiveUsers = getSelectUsers();

                // Sends the whole backpack copy to that receiver, passing the receiver's
                // getPositon value and the room id as text.
                mRoomHandleVM.sendAllGift(String.valueOf(chatRoomId), selectReceiveUsers, mPacketVOList, selectUsers.get(0)
                        .getPositon());
            }
        }
    }

    //角色类型为2的用户id
    private List<Long> getIds(List<RoomUserVO> selectUsers) {
        // Keeps the input order; an empty input gives an empty list.
        List<Long> ids = new ArrayList<>();
        for (RoomUserVO roomUserVO : selectUsers) {
            if (roomUserVO.getRoleType() == 2) {
                ids.add(roomUserVO.getId());
            }
        }
        return ids;
    }

    //选择接收礼物的人，type为1时全部接收
    private List<RoomUserVO> getSelectUsers() {
        // The result keeps the order of mSelectableUsers. Unless type is 1, an unchecked user is
        // skipped.
        List<RoomUserVO> selectReceiveUsers = new ArrayList<>();
        for (RoomUserVO mSelectableUser : mSelectableUsers) {
            if (!mSelectableUser.isCheck() && type != 1) {
                continue;
            }
            selectReceiveUsers.add(mSelectableUser);
        }
        return selectReceiveUsers;
    }

    //礼物数量选择弹窗
    private void showNumberFormatPoP() {
        // The popup content and its adapter are built only on the first call and reused
        // afterwards.
        if (null == mPopContentView) {
            mPopContentView = getActivity().getLayoutInflater().inflate(R.layout.layout_gift_pop, null);
            RecyclerView rcvFormat = mPopContentView.findViewById(R.id.recyclerview);
            rcvFormat.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout
                    .item_gift_num, mNumberFormat) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_number, item);
                }
            };
            rcvFormat.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // For the label ending in "(520)", start and end bracket the digits, so the
                    // substring is "520".
                    String s = mNumberFormat.get(position);
                    int start = s.indexOf("(");
                    int end = s.indexOf(")");
                    String substring = s.substring(start + 1, end);
                    tvGiftNumber.setText(substring);
                    // Hides the cursor so the field reads as a preset choice after it is filled.
                    tvGiftNumber.setCursorVisible(false);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });
        }

        // Measuring with UNSPECIFIED specs gives the content's natural height, which sizes the
        // popup; the width is fixed at 105dp instead.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        mPopContentView.measure(widthSpec, heightSpec);
        int contentViewW = mPopContentView.getMeasuredWidth();
        int contentViewH = mPopContentView.getMeasuredHeight();
        int mPopWindowTwoW = UIUtils.getPxByDp(105);
        if (null == mPopupWindow) {
            // The window is focusable, and it is created only once; the dismiss listener set here
            // keeps the arrow state in step.
            mPopupWindow = new PopupWindow(mPopContentView, mPopWindowTwoW, contentViewH, true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal, including a tap outside or a preset choice, flips expand and
                    // the icon.
                    expand = !expand;
                    mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
                }
            });
        }
        mPopupWindow.setOutsideTouchable(true);
        // Drops down under the arrow, shifted left by half the popup width; for example, 105dp
        // converted to px and halved with integer division.
        mPopupWindow.showAsDropDown(mArrowLayout, -(mPopWindowTwoW / 2), 0);
    }
}
