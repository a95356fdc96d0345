/*
 * A gift-sending bar that inflates a layout with a gift panel, a greeting editor, a quantity field
 * with a drop-down of preset quantities, and a send button. Picking a gift fills the greeting. The
 * quantity field and the drop-down both push the parsed number into the panel, and the send button
 * reads it back from there to refuse an empty choice. On send it builds two payloads, each only if
 * its handler was set: a chat message plus request parameters for the MessageHandler, and a
 * FutureChatVO for the LocalGiftmsgHandler. A giftInputHandler, if set, is asked to show or hide
 * its gift popup around keyboard and send events; the hosting Context must be an Activity.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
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
import com.tencent.qcloud.uikit.business.chat.view.GiftsPanel;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.util.Arrays;
import java.util.List;

public class GiftChatInput extends LinearLayout implements View.OnClickListener, TextWatcher, GiftsPanel.GiftSelectListener {
    public EditText msgEditor;
    public TextView tvSend;
    private GiftsPanel giftsGroup;
    private boolean sendAble;
    /**
     * Set to STATE_SOFT_INPUT when the keyboard is requested, and back to STATE_NONE_INPUT when
     * hideSoftInput runs.
     */
    private int currentState;
    private final static int STATE_NONE_INPUT = -1;
    private final static int STATE_SOFT_INPUT = 0;
    private final static int STATE_VOICE_INPUT = 1;
    private final static int STATE_FACE_INPUT = 2;
    private final static int STATE_ACTION_INPUT = 3;
    private boolean audioCancel;
    private float startRecordY;
    private int lastMsgLineCount;
    private giftInputHandler inputHandler;
    private Activity activity;
    private AlertDialog mPermissionDialog;
    private String mPackName = "com.tencent.qcloud.tim.tuikit";
    private FragmentManager fragmentManager;
    private MessageHandler msgHandler;
    /**
     * Request parameters for the most recent send; replaced on each send that reaches the
     * MessageHandler.
     */
    GiftParam mGiftParam;

    private LinearLayout mLayoutGift;
    private FrameLayout mArrowLayout;
    private EditText mTvGiftNumber;
    private PopupWindow mPopupWindow;
    /**
     * Flipped on each arrow click and again whenever the popup is dismissed; picks the down or up
     * arrow icon.
     */
    private boolean expand;
    /**礼物数量配置列表*/
    private List<String> mNumberFormat = Arrays.asList("一生一世(1314)", "我爱你(520)", "要抱抱(188)", "长长久久(99)",
            "六六大顺(66)", "十全十美(10)", "一心一意(1)");
    /**礼物数量pop布局*/
    private View mPopContentView;
    private ImageView mImgArrow;
    private LocalGiftmsgHandler mLocalGiftmsgHandler;
    GiftPresenter mGiftPresenter;

    public GiftChatInput(Context context) {
        super(context);
        init();
    }

    public GiftChatInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftChatInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. getContext() is cast to Activity, so creating this view with
     * any other Context throws ClassCastException. The layout must be inflated before the
     * findViewById calls, which would otherwise return null.
     */
    private void init() {
        activity = (Activity) getContext();
        inflate(getContext(), R.layout.future_chat_bottom_group, this);
        mArrowLayout = findViewById(R.id.layout_arrow);
        mImgArrow = (ImageView) findViewById(R.id.img_arrow);
        giftsGroup = findViewById(R.id.gifts_groups);
        mLayoutGift = (LinearLayout) findViewById(R.id.layout_giftbtn);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        mTvGiftNumber = (EditText) findViewById(R.id.tv_giftNumber);
        msgEditor = findViewById(R.id.chat_message_input);
        msgEditor.addTextChangedListener(this);
        // The touch listeners return false, so the EditText still handles the touch itself (focus,
        // cursor) after the keyboard is requested.
        msgEditor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInput();
                return false;
            }
        });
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
        //礼物数量
        mTvGiftNumber.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the quantity field shows its cursor at the end of the text; a popup
                // pick hides the cursor again.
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
        // Keeps the panel's selected number in step with what the user types; send checks the
        // panel's number, not the field.
        mTvGiftNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                //防止开头输入0
                if (s.toString().length() > 1 && s.toString().startsWith("0")) {
                    // Only one leading zero is dropped per pass: "05" becomes "5", and a lone "0"
                    // stays. The replace re-enters this watcher, so "007" ends as "7".
                    s.replace(0, 1, "");
                }
                // Read after the replace, so it sees the text without the leading zero.
                String number = mTvGiftNumber.getText().toString();
                // An empty field maps to 0. Any other text is parsed as an int; a non-numeric
                // or overflowing value also maps to 0, so sending is refused.
                try {
                    giftsGroup.setSelectNumber(TextUtils.isEmpty(number) ? 0 : Integer.valueOf(mTvGiftNumber.getText().toString()));
                } catch (NumberFormatException e) {
                    giftsGroup.setSelectNumber(0);
                }
            }


        });
        // The drop-down opens only when the preset list is not blank; a click while it is showing
        // dismisses it instead.
        mArrowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ValidateUtil.isBlack(mNumberFormat)) {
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
        // Shared presenter instance that loadGifts uses to fetch the gift list.
        mGiftPresenter = GiftPresenter.getInstance();
        // Registers this view so that picking a gift fills the greeting editor.
        giftsGroup.setGiftSelectListener(this);

    }

    /**
     * 显示礼物数量
     */
    private void showNumberFormatPoP() {
        // The content view, adapter and item listener are built on first opening and reused
        // afterwards.
        if (mPopContentView == null) {
            mPopContentView = inflate(getContext(), R.layout.layout_gift_pop, null);
            RecyclerView recyclerView = mPopContentView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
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
                    // An entry such as label(520) gives num "520"; the field and the panel both
                    // get 520 and the popup closes. An entry without both parentheses makes
                    // substring throw.
                    String name = mNumberFormat.get(position);
                    String num = name.substring(name.indexOf("(") + 1, name.indexOf(")"));
                    mTvGiftNumber.setText(num);
                    mTvGiftNumber.setCursorVisible(false);
                    giftsGroup.setSelectNumber(Integer.valueOf(num));
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });
        }
        // Measuring with UNSPECIFIED in both directions gives the list's full natural height,
        // which becomes the popup height. The width is fixed at 105 dp.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mPopContentView.measure(spec, height);
        mPopContentView.getMeasuredWidth();
        int height1 = mPopContentView.getMeasuredHeight();
        int pxByDp = UIUtils.getPxByDp(105);
        if (mPopupWindow == null) {
            // A focusable popup created once. Its dismiss listener flips the arrow state on every
            // close, however the popup was closed.
            mPopupWindow = new PopupWindow(mPopContentView, pxByDp, height1, true);
            mPopupWindow.setOutsideTouchable(true);
            // 设置背景颜色
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    expand = !expand;
                    mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
                }
            });
        }
        // Shown below the arrow and shifted left by half the popup width.
        mPopupWindow.setOutsideTouchable(true);
        // 设置好参数之后再show
        mPopupWindow.showAsDropDown(mArrowLayout,-pxByDp/2, 0);

    }

    public List<String> getNumberFormat() {
        return mNumberFormat;
    }

    /**
     * The list is read on each arrow click and each item pick.
     */
    public void setNumberFormat(List<String> numberFormat) {
        mNumberFormat = numberFormat;
    }

    /**
     * Removes only the message editor's watcher (this view); the quantity field's watcher stays
     * attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        msgEditor.removeTextChangedListener(this);
    }


    /**
     * Returns true below API 23, where no runtime check is made. Otherwise it returns whether the
     * permission is granted, and opens the settings prompt first when it is not.
     */
    private boolean checkStoragePermisson(Activity activity, String permissonStr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否有存储写入权限
            int storagePermisson = ActivityCompat.checkSelfPermission(activity, permissonStr);

            if (storagePermisson != PackageManager.PERMISSION_GRANTED) {
                //当前没有存储权限
                showPermissionDialog();
                return false;
            } else {
                //Already granted.
                return true;
            }
        } else {
            //No runtime permission needed.
            return true;
        }
    }

    /**
     * 作用：提示没有权限并让用户进入权限设置界面
     */
    private void showPermissionDialog() {
        // Built on first need and reused; its positive button opens the app-details settings
        // screen for the package named by mPackName.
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
                    })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelPermissionDialog();
                                }
                            }).create();
        }
        mPermissionDialog.show();
    }

    /**
     * 作用：取消对话框
     */
    private void cancelPermissionDialog() {
        // Reached only from the dialog's own buttons, so the dialog already exists here.
        mPermissionDialog.cancel();
    }

    public void setInputHandler(giftInputHandler inputHandler) {
        this.inputHandler = inputHandler;
    }
    public void setMsgHandler(MessageHandler msgHandler) {
        this.msgHandler = msgHandler;
    }

    /**
     * Implemented by the host: popupGiftsShow runs 200 ms after the keyboard is requested, and
     * poupGiftsHide runs on hideSoftInput and on a send that passes both checks.
     */
    public interface giftInputHandler {
        void popupGiftsShow();

        void poupGiftsHide();
    }

    public void setLocalGiftmsgHandler(LocalGiftmsgHandler localGiftmsgHandler) {
        mLocalGiftmsgHandler = localGiftmsgHandler;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_send) {
            // In this class the panel's number is set only from a successful parse of the quantity
            // text or from a popup pick. That is why the Integer.valueOf calls below see digits
            // once this check passes.
            if (giftsGroup.getSelectNumber() == 0) {
                UIUtils.toastLongMessage("请您先选择或输入礼物数量！");
                return;
            }
            if (giftsGroup.getSelectedGift() == null) {
                UIUtils.toastLongMessage("请您先选择要送出的礼物！");
                return;
            }
            // Both checks run before the host's popup is hidden, so a refused send leaves it open.
            if (inputHandler != null) {
                inputHandler.poupGiftsHide();
            }
            MessageInfo info;
            if (msgHandler != null) {
                // The chat message and the request parameters both take the greeting from the
                // editor and parse the quantity from the field.
                GiftVO selectedGift = giftsGroup.getSelectedGift();
                IMGiftVO imGift = selectedGift.toImGift();
                imGift.setQuantity(Integer.valueOf(mTvGiftNumber.getText().toString()));
                imGift.setGreeting(msgEditor.getText().toString());
                mGiftParam = new GiftParam();
                mGiftParam.setGiftId(selectedGift.getId());
                mGiftParam.setGreeting(msgEditor.getText().toString());
                mGiftParam.setQuantity(Integer.valueOf(mTvGiftNumber.getText().toString()));
                info = MessageInfoUtil.buildGiftMessage(imGift);
                msgHandler.sendGiftMessage(info, mGiftParam);
            }
            if (mLocalGiftmsgHandler != null) {
                GiftVO selectedGift = giftsGroup.getSelectedGift();
                if(selectedGift == null) return;
                FutureChatVO futureChatVO = new FutureChatVO();
                // The sender id is read from shared preferences under "user_id"; a missing or
                // non-numeric value makes Long.valueOf throw. Unlike the chat message, this record
                // takes the gift's own greeting, not the editor text.
                futureChatVO.setFromUserId(Long.valueOf(BaseApplication.getSPUtils().getString("user_id")));
                futureChatVO.setPictureUrl(selectedGift.getPictureUrl());
                futureChatVO.setGreeting(selectedGift.getGreeting());
                futureChatVO.setGiftName(selectedGift.getName());
                futureChatVO.setQuantity(Integer.valueOf(mTvGiftNumber.getText().toString()));
                futureChatVO.setGiftId(selectedGift.getId());
                futureChatVO.setGiftGoldCoin(selectedGift.getGoldCoin());
                futureChatVO.setThanksTo(false);
                futureChatVO.setReBackGift(false);
                mLocalGiftmsgHandler.sendMessage(futureChatVO);
            }

        }
    }

    /**
     * Receives the built chat message together with the request parameters for the same gift.
     */
    public interface MessageHandler {
        void sendGiftMessage(MessageInfo msg, GiftParam param);
    }
    /**
     * Receives the FutureChatVO built on send.
     */
    public interface LocalGiftmsgHandler {
        void sendMessage(FutureChatVO future);
    }
    /**
     * Always focuses and opens the keyboard for the greeting editor, even when called from the
     * quantity field's touch handler. The host callback is posted to this view's queue 200 ms
     * later.
     */
    private void showSoftInput() {
        currentState = STATE_SOFT_INPUT;
        msgEditor.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(msgEditor, 0);
        if (inputHandler != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputHandler.popupGiftsShow();
                }
            }, 200);
        }
    }



    /**
     * Closes the keyboard using the editor's window token, drops its focus and tells the host to
     * hide its popup. It then makes the gift panel visible again and calls setChargeRemain on it.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(msgEditor.getWindowToken(), 0);
        msgEditor.clearFocus();
        if (inputHandler != null) {
            inputHandler.poupGiftsHide();
        }
        giftsGroup.setVisibility(View.VISIBLE);
        giftsGroup.setChargeRemain();
        currentState = STATE_NONE_INPUT;
    }



    @Override
    public void onGiftSelect(GiftVO gift) {
        msgEditor.setText(gift.getGreeting());
    }

    private void hideGiftsGroup() {
        giftsGroup.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Over 4500 characters, the text is cut to its first 4500 characters and set again. That
        // restarts this watcher once, and the length is then within the limit.
        if (s.length() > 4500) {
            msgEditor.setText(s.subSequence(0, 4500));
            UIUtils.toastLongMessage("已达最大消息长度");
            return;
        }
        // True only when the text has something other than whitespace.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            sendAble = true;
        } else {
            sendAble = false;
        }
    }


    public void loadGifts() {
        // Fetches only while the panel has no data. onFail does nothing, so the panel stays empty
        // and the next call fetches again.
        if(ValidateUtil.isBlack(giftsGroup.getDatas())) {
            mGiftPresenter.getGifts(new RequestMultiplyCallBack<List<GiftVO>>() {
                @Override
                public void onSuccess(List<GiftVO> giftVOS) {
                    giftsGroup.showGifts(giftVOS);
                }

                @Override
                public void onFail(ApiException e) {

                }
            });
        }
    }

    public void showGifts() {
        giftsGroup.setVisibility(View.VISIBLE);
    }

    public void hideGifts(){
        giftsGroup.setVisibility(View.GONE);
    }
}
