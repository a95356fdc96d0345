/*
 * Builds the form for sending a red packet to a group from an amount, a packet count and a
 * greeting. On start it asks the IM SDK for the group's members and prefills the count with their
 * number. Each edit then reruns setShowAmout, setIfValueOk and setValueTipVisible and recomputes
 * whether the send button is enabled. The tvType label switches between the miracle and normal
 * types, which changes how the shown sum is computed. Sending posts a FutureEvent carrying a
 * filled parameter object on EventBus and closes the holding activity shortly after.
 */
package com.alronix.future.view.redpacket;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.MiraclePacketParam;
import com.alronix.future.libdata.param.NormalPacketParam;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The three text watchers share mCurType, mMemberCount, mAmoutCount, numberOk and valueOk, so they
 * call setShowAmout, setIfValueOk and setValueTipVisible in that order: each step reads what the
 * one before it stored.
 */
public class RedPacketFra extends BaseVMFragment {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MIRACLE = 1;

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etLeave)
    EditText etLeave;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tvValueTip)
    TextView tvValueTip;
    @BindView(R.id.ivPacket)
    ImageView ivPacket;
    @BindView(R.id.tvMoneyDesc)
    TextView tvMoneyDesc;
    //当前红包输入数量提示，
    @BindView(R.id.tvNumberTip)
    TextView tvNumberTip;
    @BindView(R.id.tvUnit)
    TextView tvUnit;

    //当前状态
    private int mCurType = TYPE_MIRACLE;
    //该群总人数
    private int mMemberCount = 0;
    //所填总金额，作为展示
    private int mAmoutCount = 0;
    //人数是否在范围内（不超过100）
    private boolean numberOk = true;
    //拼手气红包总的人数达到0.01基准
    private boolean valueOk;

    /**
     * The group id is stored under "group_id". initView uses it for the member query, and onClick
     * converts it with UIUtils.IMIdtoBusinessid.
     */
    public static RedPacketFra getInstance(String groupId) {
        RedPacketFra fra = new RedPacketFra();
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_red_packet;
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @OnClick({R.id.tvType, R.id.btnSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvType:
                // setPacketType flips away from the type passed in, which is the current one, so
                // each tap switches to the other type.
                setPacketType(mCurType);
                break;
            case R.id.btnSend:
                // Both parses rely on the enable rule: the button is on only after the watchers
                // parsed mAmoutCount and mMemberCount above zero from these same fields.
                if (mCurType == TYPE_MIRACLE) {
                    MiraclePacketParam miraclePacketParam = new MiraclePacketParam();
                    miraclePacketParam.setGreeting(etLeave.getText().toString());
                    miraclePacketParam.setQuantity(Integer.valueOf(etNumber.getText().toString()));
                    miraclePacketParam.setTotalAmount(Integer.valueOf(etValue.getText().toString()));
                    miraclePacketParam.setGroupId(UIUtils.IMIdtoBusinessid(getArguments().getString("group_id")));
                    // The packet is not sent here; the parameters go to whatever EventBus
                    // subscriber handles code 9005, and the screen then closes.
                    EventBus.getDefault().post(new FutureEvent(9005, miraclePacketParam));
                    delayReturn();
                } else if (mCurType == TYPE_NORMAL) {
                    NormalPacketParam normalPacketParam = new NormalPacketParam();
                    normalPacketParam.setGreeting(etLeave.getText().toString());
                    normalPacketParam.setQuantity(Integer.valueOf(etNumber.getText().toString()));
                    // In normal mode the value field is the per-packet amount and is stored as the
                    // gold coin value; code 9004 marks this event.
                    normalPacketParam.setGoldCoin(Integer.valueOf(etValue.getText().toString()));
                    normalPacketParam.setGroupId(UIUtils.IMIdtoBusinessid(getArguments().getString("group_id")));
                    EventBus.getDefault().post(new FutureEvent(9004, normalPacketParam));
                    delayReturn();
                }
                break;
        }
    }

    /**
     * The keyboard is hidden first, and the holding activity is finished 200 ms later on
     * BackgroundTasks' handler.
     */
    private void delayReturn() {
        KeyBoardUtils.hideKeyboard(mActivity);
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHoldingActivity().finish();
            }
        }, 200);
    }

    /**
     * 切换红包类型
     */
    private void setPacketType(int type) {
        // Switching to normal resets the count to the group size and hides the packet image.
        // Switching back to miracle keeps whatever count was typed.
        if (mCurType == TYPE_MIRACLE) {
            mCurType = TYPE_NORMAL;
            ivPacket.setVisibility(View.GONE);
            tvIndex.setText(getString(R.string.packet_current_normal));
            tvType.setText(getString(R.string.miracle_packet));
            topBar.setTitle(getString(R.string.normal_packet));
            etNumber.setText(String.valueOf(mMemberCount));
            tvMoneyDesc.setText(getString(R.string.single_amount));
            setShowAmout();
        } else {
            mCurType = TYPE_MIRACLE;
            ivPacket.setVisibility(View.VISIBLE);
            tvIndex.setText(getString(R.string.packet_current_miracle));
            tvType.setText(getString(R.string.normal_packet));
            topBar.setTitle(getString(R.string.miracle_packet));
            tvMoneyDesc.setText(getString(R.string.total_amount));
            setShowAmout();
        }
    }

    /**
     * 计算金额，总金额 ：当前是拼手气计算相应金额
     * 平均数 ：普通红包指定数量
     */
    private void setShowAmout() {
        // Puts the shown sum in mAmoutCount: the entered total in miracle mode, or value times
        // count in normal mode. Example: value 5 with count 10 shows 50 in normal mode and 5 in
        // miracle mode; an empty field counts as 0.
        String s = etValue.getText().toString().trim();
        // A number past int's range counts as 0 too, which keeps the send button off.
        try {
            if (mCurType == TYPE_MIRACLE) {
                mAmoutCount = TextUtils.isEmpty(s) ? 0 : Integer.valueOf(etValue.getText().toString());
            } else {
                mAmoutCount = (TextUtils.isEmpty(s) ? 0 : Integer.valueOf(etValue.getText().toString()))
                        *(TextUtils.isEmpty(etNumber.getText().toString()) ? 0
                        : Integer.parseInt(etNumber.getText().toString().trim()));
            }
        } catch (NumberFormatException e) {
            mAmoutCount = 0;
        }
        tvMoney.setText(String.format(getString(R.string.balanceFormat1), mAmoutCount));
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setTitle(getString(R.string.miracle_packet)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                KeyBoardUtils.hideKeyboard(mActivity);
                getHoldingActivity().finish();
            }
        });
        setTextWatcher();
        String groupId = getArguments().getString("group_id");
        // On error nothing changes, so mMemberCount stays 0 and the send button stays off until a
        // count is typed.
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                // The screen may be gone by then; a new view asks again in its own initView.
                if (getView() == null) {
                    return;
                }
                // Setting etNumber fires its watcher, which parses mMemberCount again from the
                // text and refreshes the sum and the button.
                mMemberCount = timGroupMemberInfos.size();
                tvCount.setText(String.format(getString(R.string.groupMemberCountFormat), mMemberCount));
                etNumber.setText(String.valueOf(mMemberCount));
            }
        });
    }

    /**
     * Every watcher ends with the same enable rule for btnSend: the sum and the count above 0, a
     * non-empty greeting, valueOk and numberOk.
     */
    private void setTextWatcher() {
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops one leading zero, so "05" becomes "5" while a lone "0" stays. Editing the
                // Editable here calls this watcher again, so "007" loses its zeros one pass at a
                // time.
                if (editable.toString().length() > 1 && editable.toString().startsWith("0")) {
                    editable.replace(0, 1, "");
                }
                setShowAmout();
                setIfValueOk();
                setValueTipVisible();
                btnSend.setEnabled(mAmoutCount > 0 && mMemberCount > 0 && !TextUtils.isEmpty(etLeave.getText().toString())
                        && valueOk && numberOk);
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 1 && editable.toString().startsWith("0")) {
                    editable.replace(0, 1, "");
                }
                String s = etNumber.getText().toString();
                try {
                    // From here mMemberCount holds the typed count, not the group size. Text too
                    // long for an int counts as 0.
                    mMemberCount = TextUtils.isEmpty(s) ? 0 : Integer.valueOf(etNumber.getText().toString());
                } catch (NumberFormatException e) {
                    mMemberCount = 0;
                }
                // At most 100 packets are allowed: 101 shows tvNumberTip and keeps the button off.
                // A count of 0 passes this check but fails the count-above-0 rule.
                if (mMemberCount <= 100) {
                    numberOk = true;
                    tvNumberTip.setVisibility(View.GONE);
                } else {
                    numberOk = false;
                    tvNumberTip.setVisibility(View.VISIBLE);
                }
                setShowAmout();
                setIfValueOk();
                setValueTipVisible();
                btnSend.setEnabled(mAmoutCount > 0 && mMemberCount > 0 && !TextUtils.isEmpty(etLeave.getText().toString())
                        && valueOk && numberOk);
            }
        });
        etLeave.addTextChangedListener(new TextWatcher() {
            // mInputContent is the text handed to onTextChanged, and afterTextChanged uses its
            // length as the greeting's length.
            CharSequence mInputContent;
            int selctionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInputContent = s;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selctionStart = etLeave.getSelectionStart();
                selectionEnd = etLeave.getSelectionEnd();
                int length = mInputContent.length();
                // Caps the greeting at 10 characters. On an 11th, the character just before the
                // cursor is removed, usually the one just typed, and the text and cursor are set
                // back; setText re-enters this watcher with the shorter text.
                if(length > 10){
                    editable.delete(selctionStart- 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etLeave.setText(editable);
                    etLeave.setSelection(tempSelection);
                    tvLimit.setText(String.format(getString(R.string.textLimit),10,10));
                }
                // The counter shows the used length against the limit, for example 7 of 10.
                tvLimit.setText(String.format(getString(R.string.textLimit),mInputContent.length(),10));
                btnSend.setEnabled(mAmoutCount > 0 && mMemberCount > 0 && !TextUtils.isEmpty(etLeave.getText().toString()) && valueOk
                        && numberOk);
            }
        });
    }

    /**
     * 检测是否显示提示语
     */
    private void setValueTipVisible() {
        // The tip changes only when both fields have text; with either empty it keeps its last
        // visibility.
        if (!TextUtils.isEmpty(etValue.getText().toString()) && !TextUtils.isEmpty(etNumber.getText().toString())) {
            tvValueTip.setVisibility(valueOk ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 当前红包是否大于0.01
     */
    private void setIfValueOk() {
        // Normal packets always pass. A miracle packet passes when the average share, rounded to
        // two decimals with HALF_EVEN, is at least 0.01. Example: 1 over 200 is 0.005, which
        // rounds to 0.00 and fails; 3 over 200 is 0.015, which rounds to 0.02 and passes.
        if (mCurType == TYPE_NORMAL) {
            valueOk = true;
        } else if (mMemberCount > 0 && mAmoutCount > 0) {
            BigDecimal bigDecimal = new BigDecimal(mAmoutCount);
            BigDecimal decimal = new BigDecimal(mMemberCount);
            double v = bigDecimal.divide(decimal, 2, RoundingMode.HALF_EVEN).doubleValue();
            valueOk = v >= 0.01;
        }
        // The three labels share one color for a valid amount and another for an invalid one.
        tvMoneyDesc.setTextColor(Color.parseColor(valueOk ? "#6C6C6C" : "#F75C5C"));
        etValue.setTextColor(Color.parseColor(valueOk ? "#6C6C6C" : "#F75C5C"));
        tvUnit.setTextColor(Color.parseColor(valueOk ? "#6C6C6C" : "#F75C5C"));
    }
}
