/*
 * Lets the user pick one gift from a paged grid, a quantity and one or more receivers in a chat
 * room, then asks the activity-scoped RoomMainVM to send it. onCreate binds the view model,
 * initView wires the views and restores the last checked gift position, and initData fills in the
 * balance, the receivers and the gifts. Gifts arrive through the view model's LiveData, whose
 * observer builds the pages via showGifts. The grid adapters call onToggle when a gift is tapped;
 * it moves the single check mark and records the selection in the view model so it outlives this
 * fragment. Typed or preset quantities land in mCount, which the send click validates together
 * with the gift and the receivers.
 */
package com.zego.chatroom.demo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.utils.ViewUtils;
import com.alronix.future.libcommon.widget.FixedViewPager;
import com.alronix.future.libdata.utils.FutuereChatRoomManager;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.tencent.qcloud.tim.uikit.OnGiftSelectListener;
import com.tencent.qcloud.uikit.business.chat.GiftViewPager;
import com.tencent.qcloud.uikit.business.chat.GoodsAdapterInRoomPager;
import com.tencent.qcloud.uikit.business.chat.ScaleCircleNavigator;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.zego.chatroom.demo.adapter.RoomGiftUserAdpater;
import com.zego.chatroom.demo.viewmodel.RoomMainVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 聊天室礼物发送
 */
@Route(path = "/chatroom/gift/send")
public class ChatRoomGiftSendFra extends BaseFragment implements OnGiftSelectListener, View.OnClickListener, TextWatcher {

    /**
     * Full gift list from the view model; every page adapter indexes into it, and onToggle looks
     * gifts up by their absolute position in it.
     */
    List<GiftVO> mDatas;
    private Activity activity;

    /**
     * One inflated grid view per page, handed to the pager and counted by the indicator.
     */
    List<View> mPagerList;


    /**
     * Page adapters in page order, so mAdapters.get(i) redraws page i after a check mark moves.
     */
    List<GoodsAdapterInRoomPager> mAdapters;
    private FixedViewPager viewPager;

    int pageCount = 0;
    /**
     * Gifts per grid page; showGifts derives pageCount from it.
     */
    int pageSize = 8;
    /**
     * Quantity to send, starting at 1; 0 marks an empty or unparseable entry and blocks sending.
     */
    int mCount = 1;
    /**
     * 0 shows the select-all button and sends only to checked users; 1 hides it and treats every
     * selectable user as a receiver.
     */
    @Autowired
    int type;

    private ProgressBar progressBar;
    private MagicIndicator giftIndicator;
    private EditText tvGiftNumber;
    private TextView tvSend;
    private FrameLayout mArrowLayout;
    private ImageView mImgArrow;
    private Button mBtnSelect;
    private TextView tvMoney;
    private View mPopContentView;
    private PopupWindow mPopupWindow;
    /**
     * Flipped on each arrow click and on each popup dismissal, and picks the down or up arrow
     * image.
     */
    private boolean expand;//箭头


    private RecyclerView mRecyclerUsers;
    RoomGiftUserAdpater mRoomGiftUserAdpater;

    /**
     * Maps a gift's absolute position to the page index it was tapped on; it is kept in the view
     * model so a later instance can still find and redraw the page holding the old check mark.
     */
    SparseIntArray checkMap;

    private String sendNick;
    /**
     * Taken from the holding activity, so it is shared with other users of RoomMainVM in that
     * activity and survives this fragment.
     */
    RoomMainVM mRoomHandleVM;
    GiftVO mSelectGift;//当前选中礼物

    // 1314 一生一世
    //520   我爱你
    //188   要抱抱
    //99    长长久久

    private List<String> mNumberFormat = Arrays.asList(
            "一生一世(1314)",
            "我爱你(520)",
            "要抱抱(188)",
            "长长久久(99)"
    );


    @Override
    protected int setLayoutId() {
        return R.layout.fra_chat_room_gift;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads the saved check position from this view model.
        mRoomHandleVM = ViewModelProviders.of(getHoldingActivity()).get(RoomMainVM.class);
        sendNick = BaseApplication.getSPUtils().getString("nick_name");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        activity = (Activity) getContext();
        // Restores the last checked gift position saved by onToggle, so the next tap can uncheck
        // that gift.
        oldCheckPosition = mRoomHandleVM.getOldCheckPosi();
        findView(contentView);

    }

    private void findView(View contentView) {
        viewPager = contentView.findViewById(R.id.viewPager);
        progressBar = contentView.findViewById(R.id.progressBar);
        giftIndicator = contentView.findViewById(R.id.gift_indicator);
        tvGiftNumber = contentView.findViewById(R.id.tv_giftNumber);
        tvSend = contentView.findViewById(R.id.tv_send);
        mBtnSelect = contentView.findViewById(R.id.btn_select);
        // Seeds the button's Boolean tag right after lookup; the select-all click unboxes that tag
        // and needs it set.
        setSelectAll(false);


        mArrowLayout = contentView.findViewById(R.id.layout_arrow);
        mImgArrow = contentView.findViewById(R.id.img_arrow);
        tvMoney = contentView.findViewById(R.id.tvMoney);

        //礼物接收人
        mRecyclerUsers = contentView.findViewById(R.id.recycler_select);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerUsers.setLayoutManager(llm);
        mRoomGiftUserAdpater = new RoomGiftUserAdpater(type);
        mRecyclerUsers.setAdapter(mRoomGiftUserAdpater);

        mRoomGiftUserAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps when ValidateUtil.isBlack reports the receiver list blank.
                if (ValidateUtil.isBlack(mSelectableUsers))
                    return;
                RoomUserVO roomUserVO = mSelectableUsers.get(position);
                roomUserVO.toggle();
                // Keeps the select-all label in step: when the tap leaves every user selected the
                // button offers 取消, otherwise 全选. With type 1, getSelectUsers counts everyone, so
                // the sizes always match.
                if (getSelectUsers().size() == mSelectableUsers.size()) {
                    setSelectAll(true);

                } else {
                    setSelectAll(false);
                }

                // Redraws only the tapped row.
                mRoomGiftUserAdpater.notifyItemChanged(position);
            }
        });

        mBtnSelect.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mBtnSelect.setOnClickListener(this);
        tvGiftNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard action to the default handling.
                return false;
            }
        });
        tvGiftNumber.addTextChangedListener(this);
        mArrowLayout.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        contentView.findViewById(R.id.ivYuanbao).setOnClickListener(this);
        contentView.findViewById(R.id.tvMoney).setOnClickListener(this);
    }

    private void setSelectAll(boolean selected) {
        mBtnSelect.setTag(selected);
        boolean select = (boolean) mBtnSelect.getTag();
        mBtnSelect.setText(select ? "取消" : "全选");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Drops one leading zero from multi-digit input, e.g. "05" becomes "5". The edit re-enters
        // this watcher, so "005" is trimmed in two passes.
        if (editable.toString().length() > 1) {
            if (editable.toString().startsWith("0")) {
                editable.replace(0, 1, "");
            }
        }
        // Text that is not a decimal int, such as a value above 2147483647, leaves mCount at 0,
        // so the send click refuses it.
        try {
            mCount = TextUtils.isEmpty(tvGiftNumber.getText().toString()) ? 0 : Integer.valueOf(tvGiftNumber.getText().toString());
        } catch (NumberFormatException e) {
            mCount = 0;
        }

    }

    /**
     * Absolute gift positions of the previous and the latest check; -1 means none.
     */
    int oldCheckPosition = -1;
    int newCheckPosition = -1;
    /**
     * Receivers offered in the horizontal list; replaced by the chat room manager's list in
     * initData.
     */
    List<RoomUserVO> mSelectableUsers = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // Balance shown is the string cached under "charge_remain".
        tvMoney.setText(BaseApplication.getSPUtils().getString("charge_remain"));
        // Loads gifts only when the view model holds none; with a cached list the spinner is
        // hidden at once.
        if (ValidateUtil.isBlack(mRoomHandleVM.getGiftVOS())) {
            mRoomHandleVM.loadGifts();
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Each new gift list rebuilds all pages and re-picks the selected gift from the list's
        // checked flags.
        mRoomHandleVM.getGiftsLive().observe(this, new Observer<List<GiftVO>>() {
            @Override
            public void onChanged(@Nullable List<GiftVO> giftVOS) {
                progressBar.setVisibility(View.GONE);
                initSelectGift(giftVOS);
                showGifts(giftVOS);
            }

        });

        // Receivers are fetched from the chat room manager each time data is initialised.
        mSelectableUsers = FutuereChatRoomManager.getInstance().getGiftReceiveUser();
        mRoomGiftUserAdpater.setNewData(mSelectableUsers);


    }

    /**
     * Takes the first gift whose checked flag is set, resetting its quantity to 1 and clearing
     * both nicknames; if none is checked, mSelectGift keeps its previous value, which may be null.
     */
    private void initSelectGift(List<GiftVO> gs) {
        for (GiftVO g : gs) {
            if (g.isChecked()) {
                mSelectGift = g;
                mSelectGift.setQuantity(1);
                mSelectGift.setSendNickName("");
                mSelectGift.setReciveNickName("");
                return;
            }
        }
    }

    /**
     * Called by a page adapter with index as the page number and newPosition as the gift's
     * absolute position in mDatas.
     */
    @Override
    public void onToggle(int index, int newPosition) {
        // Set before the early return, so re-tapping the checked gift still counts as the
        // selection.
        mSelectGift = mDatas.get(newPosition);
        if (oldCheckPosition == newPosition) return;

        // Creates the map on first use and parks it in the view model; otherwise the stored one is
        // reused.
        if (mRoomHandleVM.getCheckMap() == null) {
            checkMap = new SparseIntArray();
            mRoomHandleVM.setCheckMap(checkMap);
        } else {
            checkMap = mRoomHandleVM.getCheckMap();
        }

        // E.g. tapping the second gift on page 1, with pageSize 8, stores 9 -> 1.
        checkMap.put(newPosition, index);

        newCheckPosition = newPosition;

        //old已经被选中了，需要取消选中
        if (oldCheckPosition >= 0 && mDatas.get(oldCheckPosition).isChecked()) {
            mDatas.get(oldCheckPosition).toggle();
            // SparseIntArray.get returns 0 for a position never stored, which addresses the first
            // page.
            int oldPagerIndex = checkMap.get(oldCheckPosition);
            mAdapters.get(oldPagerIndex).notifyDataSetChanged();
        }

        //new position没有被选中,需要选中
        if (newCheckPosition >= 0 && !mDatas.get(newCheckPosition).isChecked()) {
            mDatas.get(newCheckPosition).toggle();
            mAdapters.get(index).notifyDataSetChanged();
        }

        // Saved to the view model so a recreated panel can uncheck this gift on the next tap.
        oldCheckPosition = newCheckPosition;
        mRoomHandleVM.setOldCheckPosi(oldCheckPosition);
        // Applies the quantity currently entered; the send click sets it again before sending.
        mSelectGift.setQuantity(mCount);
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.layout_arrow) {//箭头按钮
            // A showing popup is closed; otherwise it is created or reused and shown.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                showNumberFormatPoP();
            }

            // The popup's dismiss listener in showNumberFormatPoP flips this same flag and image.
            expand = !expand;
            mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
        } else if (v.getId() == R.id.tv_send) {
            // Proceeds only when ViewUtils.isFastClick() returns true.
            if (ViewUtils.isFastClick()) {

                // Checks run in order: quantity, then gift, then receivers, each stopping with its
                // own toast.
                if (mCount == 0) {
                    UIUtils.toastLongMessage(getString(R.string.gift_number_not_null));
                    return;
                }
                if (mSelectGift == null) {
                    UIUtils.toastLongMessage(getString(R.string.gift_not_null));
                    return;
                }
                // The quantity is copied onto the gift only after those checks pass, just before
                // sending.
                mSelectGift.setQuantity(mCount);


                List<RoomUserVO> receiveUser = getSelectUsers();
                if (ValidateUtil.isBlack(receiveUser)) {
                    UIUtils.toastLongMessage(getString(R.string.receiver_not_null));
                    return;
                }

                // Sends one gift object at the chosen quantity to the whole receiver list through
                // the view model.
                mRoomHandleVM.sendMultiGift(mSelectGift, receiveUser);
            }

        } else if (v.getId() == R.id.btn_select) {
            // The tag holds the current all-selected state set by setSelectAll; the click inverts
            // it for both the users and the label.
            boolean boo = (boolean) mBtnSelect.getTag();
            toggleAll(!boo);
            setSelectAll(!boo);
        } else if (v.getId() == R.id.tvMoney || v.getId() == R.id.ivYuanbao) {//充值
            // No result is read back here, and the balance text is only set in initData.
            ARouter.getInstance().build("/app/act/charge").navigation();
        }
    }

    /**
     * Sets every selectable user's check flag to the same value and redraws the whole list.
     */
    private void toggleAll(boolean select) {
        for (RoomUserVO u : mSelectableUsers) {
            u.setCheck(select);
        }

        mRoomGiftUserAdpater.notifyDataSetChanged();
    }

    /**
     * Builds a fresh list of receivers: checked users when type is 0, or every selectable user
     * when type is 1. It is empty when nobody qualifies.
     */
    private List<RoomUserVO> getSelectUsers() {
        List<RoomUserVO> selectedUsers = new ArrayList<>();
        for (RoomUserVO r : mSelectableUsers) {
            if (r.isCheck() || type == 1) {
                selectedUsers.add(r);
            }
        }

        return selectedUsers;
    }

    /**
     * Rebuilds the pager from scratch. pageCount is the gift count divided by pageSize, rounded
     * up: 17 gifts give 3 pages of 8, 8 and 1, and an empty list gives none.
     */
    public void showGifts(List<GiftVO> g) {
        mDatas = g;

        pageCount = (int) Math.ceil(g.size() * 1.0 / pageSize);

        mPagerList = new ArrayList<>();
        mAdapters = new ArrayList<>();


        for (int pagerIdx = 0; pagerIdx < pageCount; pagerIdx++) {
            //设置页卡对应的布局
            View pagerView = activity.getLayoutInflater().inflate(R.layout.grid_chat_gitfs, viewPager, false);//引入布局

            FrameLayout mFrameLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.CENTER;
            mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            GridView gridView = pagerView.findViewById(R.id.grid);

            // Each page adapter gets the whole gift list plus its page index and size, and reports
            // taps back to onToggle.
            GoodsAdapterInRoomPager pagerAdapter = new GoodsAdapterInRoomPager(activity, mDatas, pagerIdx, pageSize);
            pagerAdapter.setOnItemCheck(this);
            mAdapters.add(pagerAdapter);
            gridView.setAdapter(pagerAdapter);
            mPagerList.add(pagerView);
        }

        viewPager.setAdapter(new GiftViewPager(mPagerList));

        // Must follow the loop, since the indicator draws one dot per entry in mPagerList.
        initIndicator();
    }

    private void initIndicator() {
        giftIndicator.setBackgroundColor(Color.TRANSPARENT);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setCircleCount(mPagerList.size());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.GRAY);
        giftIndicator.setNavigator(scaleCircleNavigator);
        // Binding makes the selected dot follow page swipes.
        ViewPagerHelper.bind(giftIndicator, viewPager);
    }

    private void showNumberFormatPoP() {


        // The popup content and its adapter are built once and reused on later opens.
        if (mPopContentView == null) {
            mPopContentView = activity.getLayoutInflater().inflate(R.layout.layout_gift_pop, null);
            RecyclerView recyclerView = mPopContentView.findViewById(R.id.recyclerview);
            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(llm);

            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gift_num, mNumberFormat) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_number, item);

                }


            };

            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String format = mNumberFormat.get(position);
                    // Takes the digits between the parentheses, e.g. "我爱你(520)" yields "520".
                    String number = format.substring(format.indexOf("(") + 1, format.indexOf(")"));
                    // Setting the text also runs afterTextChanged, which parses the same number
                    // into mCount.
                    tvGiftNumber.setText(number);
                    tvGiftNumber.setCursorVisible(false);

                    mCount = Integer.valueOf(number);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });
        }

        // Measuring with UNSPECIFIED specs gives the list's natural size; only its height is used,
        // and the width is fixed at 105 dp.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mPopContentView.measure(w, h);
        int popupWidth = mPopContentView.getMeasuredWidth();
        int popupHeight = mPopContentView.getMeasuredHeight();
        int dp = UIUtils.getPxByDp(105);

        if (mPopupWindow == null) {
            // Focusable, so the popup takes touches and a tap outside closes it.
            mPopupWindow = new PopupWindow(mPopContentView, dp, popupHeight, true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Every dismissal, whether by a tap outside or by the arrow, flips expand and the
            // arrow image.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    expand = !expand;
                    mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
                }
            });
        }


        mPopupWindow.setOutsideTouchable(true);
        // Drops the popup below the arrow layout, shifted left by half its 105 dp width.
        mPopupWindow.showAsDropDown(mArrowLayout, -dp / 2, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only detaches the listeners if the view was ever looked up.
        if (tvGiftNumber != null) {
            tvGiftNumber.removeTextChangedListener(this);
            tvGiftNumber.setOnEditorActionListener(null);
        }
    }
}
