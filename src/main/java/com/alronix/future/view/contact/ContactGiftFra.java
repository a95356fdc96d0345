/*
 * Lets the user pick one gift and send it either to a number of random recipients or to explicitly
 * selected receivers. loadViewPager asks ContactGiftVM, which is shared with the holding activity,
 * for page 1 of gifts with size 100. It then splits them into grid pages of pageSize cells in a
 * ViewPager with a circle indicator. onToggle keeps exactly one gift checked across all pages.
 * Selected receivers and send success arrive through LiveData observed on the holding activity.
 * btnGift computes the coin cost and calls randomLargess or assignLargess. The balance and the
 * idol and fan counts are reread from shared preferences on every resume.
 */
package com.alronix.future.view.contact;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.GiftHeadAdapter;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FixedViewPager;
import com.alronix.future.libdata.entity.GiftParamBean;
import com.alronix.future.libdata.param.MultiGiftParam;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.view.pay.ChargeAct;
import com.alronix.future.view.viewmodel.ContactGiftVM;
import com.tencent.qcloud.tim.uikit.OnGiftSelectListener;
import com.tencent.qcloud.uikit.business.chat.GiftViewPager;
import com.tencent.qcloud.uikit.business.chat.GoodsAdapterInPager;
import com.tencent.qcloud.uikit.business.chat.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;

public class ContactGiftFra extends BaseVMFragment implements OnGiftSelectListener {


    /**
     * The same instance ContactForGiftAct uses, so a receiver selection made on another screen of
     * that activity shows up here.
     */
    ContactGiftVM mGiftVM;
    @BindView(R.id.viewPager)
    FixedViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    //选择礼物pager
    SparseIntArray checkMap;
    int pageCount = 0;
    int pageSize = 8;

    List<GiftVO> mDatas;
    List<GoodsAdapterInPager> mAdapters;
    List<View> mPagerList;

    /**
     * -1 means no gift has been checked yet. oldCheckPosition always holds the index in mDatas of
     * the currently checked gift.
     */
    int oldCheckPosition = -1;
    int newCheckPosition = -1;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    @BindView(R.id.recycler_receivers)
    RecyclerView recyclerReceivers;
    @BindView(R.id.tvChargeVal)
    TextView tvChargeVal;
    @BindView(R.id.tvToCharge)
    TextView tvToCharge;
    @BindView(R.id.tvGiftDesc)
    TextView tvGiftDesc;
    @BindView(R.id.tv_giftLeave)
    EditText tvGiftLeave;
    @BindView(R.id.tv_idolsNum)
    TextView tvIdolsNum;
    @BindView(R.id.btnGift)
    Button btnGift;
    GiftHeadAdapter mGiftHeadAdapter;
    GiftVO mSelectGift;
    @BindView(R.id.layout_random)
    LinearLayout layoutRandom;
    @BindView(R.id.layout_fixed)
    LinearLayout layoutFixed;
    @BindView(R.id.giftSwitch)
    Switch giftSwitch;
    @BindView(R.id.numberEditor)
    EditText numberEditor;

    /**
     * A value of 0, the default, turns off the matching upper limit on the random recipient count.
     */
    int idolCount = 0;
    int fansCount = 0;
    @Override
    protected BaseViewModel initViewModel() {
        mGiftVM = ViewModelProviders.of(getHoldingActivity()).get(ContactGiftVM.class);
        return mGiftVM;
    }

    /**
     * Observers tied to this owner live as long as the activity, not this fragment's view.
     */
    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    /**
     * Rereads on every resume, so the balance is refreshed after returning from ChargeAct.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvChargeVal.setText(FutureApplication.getSpUtils().getString("charge_remain"));
        idolCount = FutureApplication.getSpUtils().getInt("idol_count");
        fansCount = FutureApplication.getSpUtils().getInt("fans_count");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //select 接收人
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerReceivers.setLayoutManager(manager);
        //礼物
        loadViewPager();

        giftSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                layoutRandom.setVisibility(isChecked?View.VISIBLE:View.GONE);
                layoutFixed.setVisibility(isChecked?View.GONE:View.VISIBLE);
            }
        });
        // The adapter is created once and then given each new list. The receiver count is
        // formatted into giftReceFormat.
        mGiftVM.getSelectedUsrsLive().observe(getHoldingActivity(), new Observer<List<ContactVO>>() {
            @Override
            public void onChanged(@Nullable List<ContactVO> contactVOS) {
                if(mGiftHeadAdapter == null){
                    mGiftHeadAdapter = new GiftHeadAdapter();
                }
                mGiftHeadAdapter.setNewData(contactVOS);
                recyclerReceivers.setAdapter(mGiftHeadAdapter);

                tvIdolsNum.setText(String.format(getString(R.string.giftReceFormat), contactVOS.size()));
            }
        });

        // The Boolean value is not read; any emission is treated as success. A failed send reaches
        // onApiException, which also dismisses the loading dialog.
        mGiftVM.getGiftLive().observe(getHoldingActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                dismissLoading();
                tvChargeVal.setText(FutureApplication.getSpUtils().getString("charge_remain"));
                UIUtils.toastLongMessage(getString(R.string.gift_sucess));
            }
        });

        // Types other than 2001 to 2003 keep tvGiftDesc's layout text.
        switch (mGiftVM.getType()){
            case 2001:
                tvGiftDesc.setText(getString(R.string.gift_idols_desc));
                break;
            case 2002:
                tvGiftDesc.setText(getString(R.string.gift_fans_desc));
                break;
            case 2003:
                tvGiftDesc.setText(getString(R.string.gift_fri_desc));
                break;
        }
    }

    @OnClick({R.id.layout_select, R.id.btnGift,R.id.tvToCharge})
    void toContactSelet(View view) {

        switch (view.getId()) {
            // Posting 1701 tells ContactForGiftAct to switch to the receiver-selection title with
            // its "sure" button.
            case R.id.layout_select://选择好友
                addFragment(new ContactSelectFra(), R.id.container);
                EventBus.getDefault().post(new FutureEvent(1701, null));
                break;
            case R.id.btnGift://赠送礼物
                if(mSelectGift == null){
                    UIUtils.toastLongMessage(getString(R.string.pls_select_gift));
                    return;
                }

                // The switch listener makes exactly one of layoutRandom and layoutFixed visible,
                // and that choice decides the send mode.
                if(layoutRandom.getVisibility() == View.VISIBLE){
                    if(TextUtils.isEmpty(numberEditor.getText().toString())){
                        UIUtils.toastLongMessage(getString(R.string.pls_input_persons));
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException on values beyond int range or
                    // on non-digit input; such input gets the same prompt as empty text.
                    int number;
                    try {
                        number = Integer.valueOf(numberEditor.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        UIUtils.toastLongMessage(getString(R.string.pls_input_persons));
                        return;
                    }

                    // Example: fansCount 50 and an input of 60 shows the prompt followed by 50.
                    // When the cached count is 0, any number passes.
                    if(mGiftVM.getType() == 2002 && fansCount > 0 && number > fansCount ){
                        UIUtils.toastLongMessage(getString(R.string.gift_bigger_than_fans) + fansCount);
                        return;
                    }

                    if(mGiftVM.getType() == 2001 && idolCount > 0 && number > idolCount ){
                        UIUtils.toastLongMessage(getString(R.string.gift_bigger_than_idols) + idolCount);
                        return;
                    }

                    GiftParamBean bean = new GiftParamBean();
                    bean.setQuantity(number);
                    bean.setGiftId(mSelectGift.getId());
                    bean.setGreeting(tvGiftLeave.getText().toString());
                    showLoading();
                    // The cost passed is the gift's coin price times the number of people, e.g. 10
                    // coins × 5 = 50.
                    mGiftVM.randomLargess(true, mSelectGift.getGoldCoin()*number, bean);
                }else if(layoutFixed.getVisibility() == View.VISIBLE){

                    // If ValidateUtil.isBlack returns true for the selected ids, the user is
                    // prompted and nothing is sent.
                    if(ValidateUtil.isBlack(mGiftVM.getSelectIds())){
                        UIUtils.toastLongMessage(getString(R.string.pls_select_receivers));
                        return;
                    }

                    MultiGiftParam param = new MultiGiftParam();
                    param.setGiftId(mSelectGift.getId());
                    param.setGreeting(mSelectGift.getGreeting());
                    param.setReceiveUserIds(mGiftVM.getSelectIds());
                    showLoading();
                    // The cost is the price times the receiver count, e.g. 20 coins × 3 receivers
                    // = 60.
                    mGiftVM.assignLargess( mSelectGift.getGoldCoin() * mGiftVM.getSelectIds().size(), param);
                }

                break;

            case R.id.tvToCharge:
                //去充值
                startActivity(new Intent(getContext(), ChargeAct.class));
                break;
        }
    }

    /**
     * The request is issued first and the observer attached afterward; LiveData still delivers the
     * latest value once this fragment is active.
     */
    private void loadViewPager() {
        mGiftVM.getPageData(1,100);
        mGiftVM.getMutableGifts().observe(this, new Observer<List<GiftVO>>() {
            @Override
            public void onChanged(@Nullable List<GiftVO> giftVOS) {
                progressBar.setVisibility(View.GONE);
                ContactGiftFra.this.mDatas = giftVOS;
                // Multiplying by 1.0 forces floating-point division before the ceiling. Example:
                // 17 gifts / 8 = 2.125, giving 3 pages; an empty list gives 0 pages.
                pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
                mPagerList = new ArrayList<>();
                mAdapters = new ArrayList<>();
                View view;
                for (int i = 0; i < pageCount; i++) {
                    view = getLayoutInflater().inflate(R.layout.grid_chat_gitfs, viewPager, false);
                    GridView gridView = (GridView) view.findViewById(R.id.grid);
                    // Every page adapter receives the same mDatas list, so a GiftVO's checked flag
                    // toggled here is seen by whichever adapter holds that gift.
                    GoodsAdapterInPager adapter = new GoodsAdapterInPager(getContext(), mDatas, i, pageSize);
                    adapter.setOnItemCheck(ContactGiftFra.this);
                    mAdapters.add(adapter);
                    gridView.setAdapter(adapter);
                    mPagerList.add(view);
                }
                // The indicator is built after the pager list, because initIndicator sizes its
                // circles from mPagerList.
                viewPager.setAdapter(new GiftViewPager(mPagerList));
                initIndicator();
            }
        });
    }

    /**
     * Dismisses the loading dialog opened by btnGift before the base class handles the error.
     */
    @Override
    public void onApiException(ApiException e) {
        dismissLoading();
        super.onApiException(e);
    }

    private void initIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setCircleCount(mPagerList.size());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.GRAY);

        mMagicIndicator.setNavigator(scaleCircleNavigator);
        ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }

    /**
     * position indexes the whole mDatas list; pageIndex is the page it was tapped on. Example:
     * after checking 3 on page 0, tapping 10 on page 1 stores {3:0, 10:1}, unchecks 3 and
     * refreshes adapter 0, then checks 10, refreshes adapter 1 and sets old to 10.
     */
    @Override
    public void onToggle(int pageIndex, int position) {

        mSelectGift = mDatas.get(position);
        tvGiftLeave.setText(mSelectGift.getGreeting());

        // The selected gift and greeting are updated even on a repeat tap, but the same gift is
        // never unchecked by tapping it again.
        if (oldCheckPosition == position) {
            return;
        }

        if (checkMap == null) {
            checkMap = new SparseIntArray();
        }
        checkMap.put(position, pageIndex);

        newCheckPosition = position;

        // The old gift's page comes from checkMap, because the previous tap may have been on a
        // different page.
        if (oldCheckPosition >= 0) {
            if (mDatas.get(oldCheckPosition).isChecked()) {
                mDatas.get(oldCheckPosition).toggle();
                mAdapters.get(checkMap.get(oldCheckPosition)).notifyDataSetChanged();
            }
        }

        if(newCheckPosition>= 0) {
            if(!mDatas.get(newCheckPosition).isChecked()) {
                mDatas.get(newCheckPosition).toggle();
                mAdapters.get(pageIndex).notifyDataSetChanged();
            }
        }

        oldCheckPosition = newCheckPosition;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_contact_gifts;
    }
}
