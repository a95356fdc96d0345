/*
 * Shows the gift catalogue and lets the user pick one gift, a count and, in group mode, a
 * receiver, then hands the choice to the GiftCheckListener set by the owner. Gifts load
 * asynchronously from GiftDataSource and are split into grid pages of pageSize inside a ViewPager
 * with a circle indicator. Selection state is shared across all pages through onToggle. The count
 * in mCount comes from the text field or from the preset popup. The receiver is picked in a
 * separate activity and arrives back as EventBus event 9503 in onUserCheck. Registration on the
 * bus in initView is paired with unregistration in onDestroy.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.widget.FixedViewPager;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.GroupUserVO;
import com.tencent.qcloud.tim.uikit.OnGiftSelectListener;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.GiftCheckListener;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.gift.GiftDataSource;
import com.tencent.qcloud.uikit.business.chat.GiftViewPager;
import com.tencent.qcloud.uikit.business.chat.GoodsAdapterInPager;
import com.tencent.qcloud.uikit.business.chat.ScaleCircleNavigator;
import com.tencent.qcloud.uikit.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path.
 */
@Route(path = "/gift/send")
public class GiftSendFra extends BaseFragment implements OnGiftSelectListener, View.OnClickListener {
  ImageView ivYuanbao;
  ProgressBar progressBar;
  TextView tvMoney;
  MagicIndicator giftIndicator;
  TextView tvSend;
  EditText tvGiftNumber;
  FixedViewPager viewPager;
  List<View> mPagerList;
  int pageCount = 0;// 总共的页数
  /**
   * Also passed to every page adapter, so page splitting and item placement use the same size.
   */
  int pageSize = 8;//每页数量
  List<GiftVO> mDatas;
  List<GoodsAdapterInPager> mAdapters;
  TextView tvReceiver;
  GiftCheckListener mGiftSelectListener;

  public void setGiftSelectListener(GiftCheckListener mGiftSelectListener) {
    this.mGiftSelectListener = mGiftSelectListener;
  }

  /**
   * Starts at 1 and is rewritten by the text watcher and by the preset popup; send rejects 0.
   */
  int mCount = 1;
  /**
   * -1 means no gift has been checked yet, which onToggle uses to skip unchecking.
   */
  int oldCheckPosition = -1;
  int newCheckPosition = -1;
  /**
   * Maps a gift's index in mDatas to the index of the page it sits on, so the old page's adapter
   * can be refreshed when the selection moves.
   */
  SparseIntArray checkMap;
  GiftVO mSelectGift;
  GroupUserVO groupUserVO;
  private FrameLayout mArrowLayout;
  private boolean expand;
  private ImageView mImgArrow;
  private PopupWindow mPopupWindow;
  private View mPopContentView;
  /**
   * Preset count labels; the digits between the parentheses are parsed out as the count.
   */
  private List<String> mNumberFormat = Arrays.asList("一生一世(1314)", "我爱你(520)", "要抱抱(188)", "长长久久(99)");
  private GiftDataSource mGiftDataSource;
  private Activity activity;

  @Override
  protected int setLayoutId() {
    return R.layout.fra_gift;
  }

  public static GiftSendFra getInstance(int type, String groupId) {
    GiftSendFra fra = new GiftSendFra();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("group_id", groupId);
    fra.setArguments(bundle);
    return fra;
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    // Needed for onUserCheck to receive the receiver choice; onDestroy unregisters.
    EventBus.getDefault().register(this);
    // The activity is used later for its layout inflater when building the gift pages and the
    // popup.
    activity = (Activity) getContext();
    findView(view);
  }

  private void findView(View view) {
    tvReceiver = view.findViewById(R.id.tvReceiver);
    viewPager = view.findViewById(R.id.viewPager);
    progressBar = view.findViewById(R.id.progressBar);
    giftIndicator = view.findViewById(R.id.gift_indicator);
    tvGiftNumber = view.findViewById(R.id.tv_giftNumber);
    tvSend = view.findViewById(R.id.tv_send);
    mArrowLayout = view.findViewById(R.id.layout_arrow);
    mImgArrow = view.findViewById(R.id.img_arrow);
    tvMoney = view.findViewById(R.id.tvMoney);
    ivYuanbao = view.findViewById(R.id.ivYuanbao);
    // The receiver row only appears in group mode, matching the receiver check done on send.
    if (getArguments().getInt("type") > 0) {
      tvReceiver.setVisibility(View.VISIBLE);
    }
    tvGiftNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action to the default handling.
        return false;
      }
    });
    tvGiftNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }


      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Removes one leading zero when the text has more than one character. The edit fires this
        // watcher again, so "007" becomes "07" and then "7".
        if (editable.toString().length() > 1 && editable.toString().startsWith("0")) {
          editable.replace(0, 1, "");
        }
        final String s2 = tvGiftNumber.getText().toString();
        // An empty field, or a value past int range, gives a count of 0, not an exception.
        try {
          mCount = TextUtils.isEmpty(s2) ? 0 : Integer.valueOf(tvGiftNumber.getText().toString());
        } catch (NumberFormatException e) {
          mCount = 0;
        }
      }
    });

    tvMoney.setOnClickListener(this);
    ivYuanbao.setOnClickListener(this);
    tvReceiver.setOnClickListener(this);
    mArrowLayout.setOnClickListener(this);
    tvSend.setOnClickListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Rereads the stored balance on every resume, so it is refreshed after returning from another
    // screen.
    tvMoney.setText(BaseApplication.getSPUtils().getString("charge_remain"));
  }

  @Override
  protected void initData() {
    super.initData();
    tvMoney.setText(BaseApplication.getSPUtils().getString("charge_remain"));
    // The progress bar is hidden on both success and failure; only success builds the pages, so on
    // failure mDatas stays null.
    mGiftDataSource = new GiftDataSource(null);
    mGiftDataSource.loadGifts(new RequestMultiplyCallBack<List<GiftVO>>() {
      @Override
      public void onFail(ApiException e) {
        progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onSuccess(List<GiftVO> data) {
        progressBar.setVisibility(View.GONE);
        showGifts(data);
      }
    });
  }

  @Override
  public void onToggle(int position, int checkPosition) {
    mSelectGift = mDatas.get(checkPosition);
    if (oldCheckPosition == checkPosition) {
      return;
    }
    if (checkMap == null)
      checkMap = new SparseIntArray();
    checkMap.put(checkPosition, position);
    newCheckPosition = checkPosition;
    if (oldCheckPosition >= 0 && mDatas.get(oldCheckPosition).isChecked()) {

      mDatas.get(oldCheckPosition).toggle();
      mAdapters.get(checkMap.get(oldCheckPosition)).notifyDataSetChanged();
    }

    if (newCheckPosition >= 0 && !mDatas.get(newCheckPosition).isChecked()) {

      mDatas.get(newCheckPosition).toggle();
      mAdapters.get(position).notifyDataSetChanged();
    }

    oldCheckPosition = newCheckPosition;
    // Records the current count on the selected gift; send sets it again, so later edits to the
    // count still apply.
    mSelectGift.setQuantity(mCount);
  }

  @Override public void onClick(View view) {
    if (R.id.layout_arrow == view.getId()) {
      if (mPopupWindow != null && mPopupWindow.isShowing()) {
        mPopupWindow.dismiss();
      } else {
        showNumberFormatPoP();
      }

      // Flips the arrow image between the down and up drawables.
      expand = !expand;
      mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
    } else if (R.id.tv_send == view.getId()) {
      // Checks run in order: count, then gift, then a receiver in group mode. Each failure shows a
      // toast and stops the send.
      if (mCount == 0) {
        UIUtils.toastLongMessage(getString(R.string.gift_number_not_null));
        return;
      } else if (mSelectGift == null) {
        UIUtils.toastLongMessage(getString(R.string.gift_not_null));
        return;
      }
      mSelectGift.setQuantity(mCount);
      if (getArguments().getInt("type") > 0 && groupUserVO == null) {
        UIUtils.toastLongMessage(getString(R.string.receiver_not_null));
        return;
      }
      if (mGiftSelectListener != null) {
        if (groupUserVO != null) {
          mSelectGift.setSendNickName(BaseApplication.getSPUtils().getString("nick_name"));
          mSelectGift.setReciveNickName(!TextUtils.isEmpty(groupUserVO.getGroupNickname()) ? groupUserVO.getGroupNickname() : groupUserVO.getNickname());
        }
        // Without a chosen user the receiver id is an empty string, which is the normal case
        // outside group mode.
        mGiftSelectListener.onGiftSend(mSelectGift, groupUserVO == null ? "" : String.valueOf(groupUserVO.getUserId()));
      }
    } else if (R.id.tvReceiver == view.getId()) {
      try {
        // The group activity is looked up by class name; if it cannot be found, only a stack trace
        // is printed and nothing opens.
        Class c = Class.forName("com.alronix.future.view.group.GroupAct");
        String id = getArguments().getString("group_id");
        // The "group" extra carries 9503, the same code onUserCheck waits for. The new-task flag
        // lets startActivity run from a context that is not an Activity.
        BaseUtil.getContext().startActivity(new Intent(BaseUtil.getContext(), c).putExtra("group", 9503).putExtra("group_id", com.alronix.future.libcommon.utils.UIUtils.IMIdtoBusinessid(id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }

    } else if (R.id.tvMoney == view.getId() || R.id.ivYuanbao == view.getId()) {
      // Tapping the balance or its icon opens the charge screen through ARouter.
      ARouter.getInstance().build("/app/act/charge").navigation();
    }
  }

  public void showGifts(List<GiftVO> datas) {
    mDatas = datas;
    // Rounds up, so 20 gifts with a page size of 8 give 3 pages and 16 give 2, while an empty list
    // gives 0 pages.
    pageCount = (int) Math.ceil(datas.size() * 1.0 / pageSize);
    mPagerList = new ArrayList<View>();
    mAdapters = new ArrayList<>();
    for (int i = 0; i < pageCount; i++) {
      // 每个页面都是inflate出一个新实例
      final View gridview = activity.getLayoutInflater().inflate(R.layout.grid_chat_gitfs, viewPager, false);
      FrameLayout fl = new FrameLayout(getContext());
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER;
      fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      GridView grid = gridview.findViewById(R.id.grid);
      // Each adapter receives the whole list together with its page index and page size, and
      // reports checks back to onToggle.
      GoodsAdapterInPager adapter = new GoodsAdapterInPager(activity, mDatas, i, pageSize);
      adapter.setOnItemCheck(this);
      mAdapters.add(adapter);
      grid.setAdapter(adapter);
      mPagerList.add(gridview);
    }
    // 设置viewPager的适配器
    viewPager.setAdapter(new GiftViewPager(mPagerList));
    initIndicator();
  }

  @Subscribe
  public void onUserCheck(FutureEvent event) {
    // Only code 9503 is handled. The label uses the group nickname when it is present and
    // otherwise falls back to the nickname.
    if (event.getCode() == 9503) {
      groupUserVO = (GroupUserVO) event.getValue();
      tvReceiver.setText(String.format(getString(R.string.giftForFormat), !TextUtils.isEmpty(groupUserVO.getGroupNickname()) ? groupUserVO.getGroupNickname() : groupUserVO.getNickname()));
    }
  }

  /**
   * Binds a circle page indicator to the gift pager.
   */
  private void initIndicator() {
    giftIndicator.setBackgroundColor(Color.WHITE);
    ScaleCircleNavigator circleNavigator = new ScaleCircleNavigator(getContext());
    // One circle per page built in showGifts, so it must run after mPagerList is filled.
    circleNavigator.setCircleCount(mPagerList.size());
    circleNavigator.setNormalCircleColor(Color.LTGRAY);
    circleNavigator.setSelectedCircleColor(Color.GRAY);
    giftIndicator.setNavigator(circleNavigator);
    ViewPagerHelper.bind(giftIndicator, viewPager);
  }

  private void showNumberFormatPoP() {
    // The popup content and its list are built once and reused on later opens.
    if (mPopContentView == null) {
      mPopContentView = activity.getLayoutInflater().inflate(R.layout.layout_gift_pop, null);
      RecyclerView recyclerView = mPopContentView.findViewById(R.id.recyclerview);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gift_num, mNumberFormat) {
        @Override protected void convert(BaseViewHolder helper, String item) {
          helper.setText(R.id.tv_number, item);
        }
      };
      recyclerView.setAdapter(adapter);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          String format = mNumberFormat.get(position);
          // Takes the text between the parentheses, so an entry ending in "(520)" yields "520".
          String number = format.substring(format.indexOf("(") + 1, format.indexOf(")"));
          tvGiftNumber.setText(number);
          tvGiftNumber.setCursorVisible(false);
          // Sets the count directly as well; the setText above also reaches the text watcher.
          mCount=Integer.valueOf(number);
          if (mPopupWindow != null) {
            mPopupWindow.dismiss();
          }
        }
      });
    }
    // Measuring with unspecified specs gives the list's natural height for the popup, while the
    // width is replaced with a fixed 105 dp.
    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    mPopContentView.measure(width, height);
    int popHeight = mPopContentView.getMeasuredHeight();
    int popWidth = mPopContentView.getMeasuredWidth();
    popWidth = UIUtils.getPxByDp(105);
    if (mPopupWindow == null) {
      mPopupWindow = new PopupWindow(mPopContentView, popWidth, popHeight, true);
      mPopupWindow.setOutsideTouchable(true);
      mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // Flips expand and the arrow image whenever the popup closes, including after an item tap or
      // an outside touch.
      mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          expand = !expand;
          mImgArrow.setImageResource(expand ? R.drawable.down : R.drawable.up);
        }
      });
    }
    mPopupWindow.setOutsideTouchable(true);
    // The negative x offset shifts the popup left by half its width relative to the arrow.
    mPopupWindow.showAsDropDown(mArrowLayout, -popWidth / 2, 0);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initView, so the bus no longer delivers events to a destroyed
    // fragment.
    EventBus.getDefault().unregister(this);
  }
}
