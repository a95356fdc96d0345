/*
 * Builds the gift-sending bar at the bottom of a chat screen: a gift panel, a count box with a
 * drop-down of preset counts, a greeting editor and a send button. Picking a gift fills the
 * greeting editor, while typing in the count box or picking a preset pushes the count into the
 * panel. The send button checks that a count and a gift are set. It then builds a gift message
 * plus request parameters for the message handler, and a local chat record for the local handler.
 * Touching either text box opens the keyboard and, after a delay, asks the input handler to show
 * the gifts popup; hideSoftInput reverses this.
 */
package com.tencent.qcloud.uikit.business.chat.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libdata.param.GiftParam;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.IMGiftVO;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.util.Arrays;
import java.util.List;

/**
 * @Describe 聊天页面底部礼物输入控件
 */
public class FutureChatBottomInputGroup extends LinearLayout implements View.OnClickListener,
        TextWatcher, GiftsPanel.GiftSelectListener {
    private static final int STATE_NONE_INPUT = -1;
    private static final int STATE_SOFT_INPUT = 0;
    private static final int STATE_VOICE_INPUT = 1;
    private static final int STATE_FACE_INPUT = 2;
    private static final int STATE_ACTION_INPUT = 3;


    /**
     * Receives the built gift message together with request parameters carrying the same gift id,
     * count and greeting.
     */
    public static interface MessageHandler {
        void sendGiftMessage(MessageInfo msg, GiftParam giftParam);
    }

    /**
     * Receives a local chat record of the sent gift, built in the same click as the message passed
     * to MessageHandler.
     */
    public static interface LocalGiftmsgHandler {
        void sendMessage(FutureChatVO msg);
    }

    /**
     * Asked to show the gifts popup shortly after the keyboard opens, and to hide it on send or
     * when hideSoftInput runs.
     */
    public static interface giftInputHandler {
        void popupGiftsShow();

        void poupGiftsHide();
    }

    private MessageHandler msgHandler;
    private LocalGiftmsgHandler mLocalGiftmsgHandler;
    private giftInputHandler inputHandler;
    private Activity activity;
    private boolean audioCancel;
    /**
     * Set to STATE_SOFT_INPUT by showSoftInput and to STATE_NONE_INPUT by hideSoftInput.
     */
    private int currentState;
    private FragmentManager fragmentManager;
    public TextView tvSend;
    public EditText msgEditor;
    private float startRecordY;//开始录音Y坐标
    private boolean sendAble;//是否可以发送消息
    private GiftsPanel giftsGroup;

    private LinearLayout mLayoutGift;
    private FrameLayout mArrowLayout;
    private ImageView mImgArrow;
    private EditText mTvGiftNumber;
    private AlertDialog mPermissionDialog;
    private PopupWindow mPopupWindow;
    private View mPopContentView;
    /**
     * Chooses the arrow icon; it flips on every arrow click and again in the popup's dismiss
     * listener.
     */
    private boolean expand;
    /**
     * Each entry is a label followed by a count in parentheses; a pick keeps only the text between
     * the first '(' and ')', so an entry ending in (1314) sets the count to 1314.
     */
    private List<String> mNumberFormat = Arrays.asList("一生一世(1314)","我爱你(520)","要抱抱(188)","长长久久(99)","六六大顺(66)","十全十美(10)","一心一意(1)");

    /**
     * Goes into the package: URI that opens the app-details settings screen from the permission
     * dialog.
     */
    private String mPackName = "com.tencent.qcloud.tim.tuikit";
    private int lastMsgLineCount;
    /**
     * Rebuilt on each send that reaches the message handler, so it holds the parameters of the
     * last such send.
     */
    GiftParam mGiftParam;

    GiftPresenter mGiftPresenter;

    public FutureChatBottomInputGroup(Context context) {
        super(context);
        init();
    }

    public FutureChatBottomInputGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FutureChatBottomInputGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The cast requires the view to be created with an Activity context; any other context
        // throws ClassCastException here.
        activity = (Activity) getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.future_chat_bottom_group, this);
        mArrowLayout = (FrameLayout) findViewById(R.id.layout_arrow);
        mImgArrow = (ImageView) findViewById(R.id.img_arrow);
        giftsGroup = (GiftsPanel) findViewById(R.id.gifts_groups);
        mLayoutGift = (LinearLayout) findViewById(R.id.layout_giftbtn);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        mTvGiftNumber = (EditText) findViewById(R.id.tv_giftNumber);
        msgEditor = (EditText) findViewById(R.id.chat_message_input);
        msgEditor.addTextChangedListener(this);
        // Returning false lets the EditText still handle the touch itself, so focus and cursor
        // placement work as usual.
        msgEditor.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInput();
                return false;
            }
        });
        // These listeners return false, leaving key and editor-action handling to the EditText's
        // defaults.
        msgEditor.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        msgEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // Shows the cursor at the end of the count, then calls showSoftInput, which focuses the
        // message editor and opens the keyboard for it.
        mTvGiftNumber.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTvGiftNumber.setCursorVisible(true);
                mTvGiftNumber.setSelection(mTvGiftNumber.getText().length());
                showSoftInput();
                return false;
            }
        });
        mTvGiftNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        mTvGiftNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips one leading zero per pass; replace re-enters this watcher, so "007"
                // becomes "07" and then "7", while a lone "0" is kept because its length is 1.
                if (s.toString().length() > 1 && s.toString().startsWith("0")) {
                    s.replace(0, 1, "");
                }
                String giftNumber=mTvGiftNumber.getText().toString();
                // An empty field maps to 0 so clearing the box never reaches Integer.valueOf with
                // an empty string; non-empty text is parsed as a whole int, and a value past int
                // range also maps to 0, which the send button rejects.
                try {
                    giftsGroup.setSelectNumber(TextUtils.isEmpty(giftNumber)?0: Integer.valueOf(mTvGiftNumber.getText().toString()));
                } catch (NumberFormatException e) {
                    giftsGroup.setSelectNumber(0);
                }
            }
        });
        // Toggles the preset-count popup; clicks do nothing while the preset list is blank by
        // ValidateUtil.isBlack.
        mArrowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ValidateUtil.isBlack(mNumberFormat)) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    } else {
                        showNumberFormatPoP();
                    }
                    expand = !expand;
                    mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
                }

            }
        });

        // Shared presenter used by loadGifts to fetch the gift list.
        mGiftPresenter=GiftPresenter.getInstance();
        // Gift picks in the panel come back through onGiftSelect.
        giftsGroup.setGiftSelectListener(this);
    }

    /**
     * Shows the preset counts in a popup anchored under the arrow.
     */
    private void showNumberFormatPoP() {
        // The content view, list and adapter are built on the first show only and reused
        // afterwards.
        if (mPopContentView == null) {
            mPopContentView = inflate(getContext(), R.layout.layout_gift_pop, null);
            RecyclerView mRecyclerView = (RecyclerView) mPopContentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter mAdapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_gift_num,mNumberFormat) {
                @Override
                protected void convert(BaseViewHolder helper, String number) {
                    helper.setText(R.id.tv_number,number);
                }
            };
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String number = mNumberFormat.get(position);
                    // Keeps the digits inside the parentheses, e.g. an entry ending in (520) gives
                    // "520".
                    number = number.substring(number.indexOf("(") + 1, number.indexOf(")"));
                    mTvGiftNumber.setText(number);
                    // Hides the cursor so the box shows a picked value rather than an edit in
                    // progress; touching the box shows it again.
                    mTvGiftNumber.setCursorVisible(false);
                    // setText above already fires the count watcher with the same value; this sets
                    // the panel count directly as well.
                    giftsGroup.setSelectNumber(Integer.valueOf(number));
                    if (mPopupWindow!=null){
                        mPopupWindow.dismiss();
                    }
                }
            });
        }

        // Measuring with UNSPECIFIED specs yields the list's natural size, whose height sizes the
        // window.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mPopContentView.measure(widthSpec, heightSpec);

        int popupWindowWidth = mPopContentView.getMeasuredWidth();
        int popupWindowHeight = mPopContentView.getMeasuredHeight();
        // The window is 105 dp wide whatever the measured width; only the measured height is used.
        int desireWidth=UIUtils.getPxByDp(105);
        if (mPopupWindow == null) {
            // Created once with focusable true, so the popup takes touches while shown.
            mPopupWindow = new PopupWindow(mPopContentView, desireWidth, popupWindowHeight, true);
            mPopupWindow.setOutsideTouchable(true);

            // A background drawable is set so touches outside can dismiss the window.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, including outside touches and item picks, flipping
                    // expand and the arrow icon.
                    expand = !expand;
                    mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
                }
            });
        }
        mPopupWindow.setOutsideTouchable(true);
        // Shifted left by half its width so the popup sits partly left of the arrow.
        mPopupWindow.showAsDropDown(mArrowLayout,-desireWidth/2, 0);
    }

    public List<String> getNumberFormat() {
        return mNumberFormat;
    }

    /**
     * Entries are expected in the label(count) form that the popup pick parses.
     */
    public void setNumberFormat(List<String> numberFormat) {
        this.mNumberFormat = numberFormat;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the message editor's watcher is removed; the count box watcher stays attached.
        msgEditor.removeTextChangedListener(this);
    }

    private boolean checkStoragePermisson(Activity activity, String permisson) {
        boolean hasPermisson = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int read = ActivityCompat.checkSelfPermission(activity, permisson);
            if (read != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                hasPermisson = false;
            }
        }
        return hasPermisson;
    }

    /**
     * Built once and reused; the positive button closes it, then opens the app-details settings
     * screen for mPackName.
     */
    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(activity)
                    .setMessage("使用该功能，需要开启权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            activity.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    public void setInputHandler(giftInputHandler inputHandler) {
        this.inputHandler = inputHandler;
    }

    public void setMsgHandler(MessageHandler msgHandler) {
        this.msgHandler = msgHandler;
    }

    public void setLocalGiftmsgHandler(LocalGiftmsgHandler localGiftmsgHandler) {
        this.mLocalGiftmsgHandler = localGiftmsgHandler;

    }

    /**
     * Only the send button is handled; the checks run in order, so a missing count is reported
     * before a missing gift.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
                // The panel's count follows the count box through its watcher, so 0 here covers an
                // empty box, an out-of-range number and a typed zero.
                if (giftsGroup.getSelectNumber() == 0) {
                    UIUtils.toastLongMessage("请您先选择或输入礼物数量！");
                    return;
                }
                if (giftsGroup.getSelectedGift() == null) {
                    UIUtils.toastLongMessage("请您先选择要送出的礼物！");
                    return;
                }

                // The gifts popup is hidden before either handler receives the gift.
                if (inputHandler != null) {
                    inputHandler.poupGiftsHide();
                }
                if (msgHandler != null) {
                    GiftVO giftVO = giftsGroup.getSelectedGift();
                    IMGiftVO imGiftVO = giftVO.toImGift();
                    // The count is parsed again from the box text rather than taken from the
                    // panel; the same parse feeds the request parameters and the local record.
                    imGiftVO.setQuantity(Integer.valueOf(mTvGiftNumber.getText().toString()));
                    imGiftVO.setGreeting(msgEditor.getText().toString());
                    mGiftParam=new GiftParam();
                    mGiftParam.setGiftId(giftVO.getId());
                    mGiftParam.setGreeting(msgEditor.getText().toString());
                    mGiftParam.setQuantity(Integer.valueOf(mTvGiftNumber.getText().toString()));
                    // The message is built from the gift converted by toImGift, with the count and
                    // the editor's greeting applied.
                    MessageInfo info = MessageInfoUtil.buildGiftMessage(imGiftVO);
                    msgHandler.sendGiftMessage(info,mGiftParam);
                }
                // Runs independently of msgHandler, so one click can notify both handlers.
                if (mLocalGiftmsgHandler != null) {
                    if(giftsGroup.getSelectedGift() != null) {
                        GiftVO giftVO = giftsGroup.getSelectedGift();
                        FutureChatVO futureChatVO =new FutureChatVO();
                        // The sender id comes from the stored "user_id" string, parsed as a Long.
                        futureChatVO.setFromUserId(Long.valueOf(BaseApplication.getSPUtils().getString("user_id")));
                        futureChatVO.setPictureUrl(giftVO.getPictureUrl());
                        // The local record takes the gift's own greeting, not the text typed in
                        // the editor.
                        futureChatVO.setGreeting(giftVO.getGreeting());
                        futureChatVO.setGiftName(giftVO.getName());
                        futureChatVO.setQuantity(Integer.valueOf(mTvGiftNumber.getText().toString()));
                        futureChatVO.setGiftId(giftVO.getId());
                        futureChatVO.setGiftGoldCoin(giftVO.getGoldCoin());
                        futureChatVO.setThanksTo(false);
                        futureChatVO.setReBackGift(false);
                        mLocalGiftmsgHandler.sendMessage(futureChatVO);
                    }
                }
        }
    }


    /**
     * Focuses and opens the keyboard for the message editor, whichever box was touched.
     */
    private void showSoftInput() {
        currentState = STATE_SOFT_INPUT;
        msgEditor.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(msgEditor, 0);
        if (inputHandler != null) {
            // The gifts popup callback runs 200 ms later on the view's message queue, not inside
            // the touch handler.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputHandler.popupGiftsShow();
                }
            }, 200);
        }
    }

    /**
     * Closes the keyboard, drops editor focus, tells the input handler to hide the popup and
     * leaves the gift panel visible.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(msgEditor.getWindowToken(), 0);
        msgEditor.clearFocus();

        if (inputHandler != null ) {
            inputHandler.poupGiftsHide();
        }

        giftsGroup.setVisibility(VISIBLE);
        // The panel is refreshed through setChargeRemain each time the keyboard is hidden here.
        giftsGroup.setChargeRemain();
        currentState = STATE_NONE_INPUT;
    }

    @Override
    public void onGiftSelect(GiftVO gift) {
        // Replacing the editor text fires afterTextChanged, so the length limit and sendAble
        // follow the gift's greeting.
        msgEditor.setText(gift.getGreeting());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private void hideGiftsGroup() {
        giftsGroup.setVisibility(GONE);
    }

    //输入内容监听
    @Override
    public void afterTextChanged(Editable editable) {
        // Past 4500 characters the text is cut to its first 4500. The setText call re-enters this
        // watcher with the shorter text, which then passes the check.
        if (editable.length() > 4500) {
            msgEditor.setText(editable.subSequence(0, 4500));
            UIUtils.toastLongMessage("已达最大消息长度");
            return;
        }
        // sendAble is true only when the text holds something other than whitespace.
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            sendAble = true;
        } else
            sendAble = false;
    }
    /**
     * Requests the gift list only while the panel's data is blank by ValidateUtil.isBlack, so once
     * gifts are shown later calls do nothing.
     */
    public void loadGifts(){
        if(ValidateUtil.isBlack(giftsGroup.getDatas())) {
            mGiftPresenter.getGifts(new RequestMultiplyCallBack<List<GiftVO>>() {
                @Override
                public void onSuccess(List<GiftVO> data) {
                    giftsGroup.showGifts(data);
                }

                @Override
                public void onFail(ApiException error) {

                }
            });
        }
    }

    /**
     * Changes visibility only; the list is filled by loadGifts.
     */
    public void showGifts(){
        giftsGroup.setVisibility(VISIBLE);
    }
    public void hideGifts(){
        giftsGroup.setVisibility(GONE);
    }

    /**
     * Gives callers direct access to the panel, whose selected gift and count drive the send
     * button.
     */
    public GiftsPanel getGiftsGroup() {
        return giftsGroup;
    }
}
