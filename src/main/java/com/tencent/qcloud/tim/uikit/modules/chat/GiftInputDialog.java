/*
 * Shows a bottom-sheet dialog with a tab strip over a ViewPager of child fragments: a gift page
 * always, plus a packet page when the "type" argument is above 0. Both child fragments report back
 * through the GiftCheckListener callbacks. Each callback posts a FutureEvent on the default
 * EventBus and then dismisses the dialog 200 ms later. The dialog must be created through
 * getInstance, because init reads "type" and "group_id" from the arguments.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;
import com.alronix.future.libdata.vo.GiftVO;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.GiftCheckListener;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.uikit.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

public class GiftInputDialog extends BottomSheetDialogFragment implements GiftCheckListener {
  List<Fragment> mFragments;
  MagicIndicator indexIndicator;
  ViewPager mGiftPager;
  CommonNavigator commonNavigator;
  CommonNavigatorAdapter indexNaviAdapter;
  /**
   * Tab titles. init gives this one entry when type is 0 and two otherwise, matching the number of
   * fragments put in mFragments.
   */
  String[] mIitles;
  String mGroupId;
  IndexPagerAdapter mIndexPagerAdapter;
  int type;

  /**
   * Stores the type and group id as fragment arguments, so they are kept when the system recreates
   * the fragment.
   */
  public static GiftInputDialog getInstance(int type,String groupId){
    GiftInputDialog fra = new GiftInputDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("type",type);
    bundle.putString("group_id",groupId);
    fra.setArguments(bundle);
    return fra;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.chat_gift_layout, null);
    indexIndicator=view.findViewById(R.id.title_indicator);
    mGiftPager=view.findViewById(R.id.pager_gift);
    // Runs after the views are looked up, because init attaches adapters and the navigator to
    // them.
    init();
    return view;
  }

  private void init() {
    mGroupId=getArguments().getString("group_id");
    type=getArguments().getInt("type");
    if(type==0){
      mIitles = new String[]{getString(R.string.gifts)};
    }else{
      mIitles = new String[]{getString(R.string.gifts),getString(R.string.packet)};
    }
    mFragments = new ArrayList<>();
    // The group id reaches the gift page only in group mode (type above 0); otherwise the page
    // gets an empty string.
    GiftSendFra fra = GiftSendFra.getInstance(type,type>0?getArguments().getString("group_id"):"");
    fra.setGiftSelectListener(this);
    mFragments.add(fra);
    if(type>0){
      PacketSendFra fra1=new PacketSendFra();
      fra1.setGiftSelectListener(this);
      mFragments.add(fra1);
    }
    // Uses the child fragment manager, so the page fragments belong to this dialog and not to the
    // host activity.
    mIndexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager());
    mGiftPager.setAdapter(mIndexPagerAdapter);
    commonNavigator = new CommonNavigator(getContext());
    indexIndicator.setNavigator(commonNavigator);
    // Builds one scaling title per entry of mIitles; tapping a title moves the pager to that
    // index.
    indexNaviAdapter = new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mIitles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView view = new ScaleTransitionPagerTitleView(context);
        view.setText(mIitles[index]);
        view.setTextSize(18);
        view.setNormalColor(Color.parseColor("#333333"));
        view.setSelectedColor(Color.parseColor("#FA7A15"));
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mGiftPager.setCurrentItem(index);
          }
        });
        return view;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // Draws an 18 dp by 4 dp rounded line under the selected title, in the same colour as the
        // selected text.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 18));
        indicator.setRoundRadius(UIUtil.dip2px(context,  9));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#FA7A15"));
        return indicator;
      }

      @Override
      public float getTitleWeight(Context context, int index) {
        // Every branch returns 1, so the titles share the strip equally.
        if (index == 0) {
          return 1;
        } else if (index == 1) {
          return 1;
        }
        return 1.0f;
      }};
    commonNavigator.setAdapter(indexNaviAdapter);
    // Binding keeps the indicator's position and selection in step with pager scrolls in both
    // directions.
    ViewPagerHelper.bind(indexIndicator, mGiftPager);
  }

  /**
   * Fills in the receiver, and the group id (after IMIdtoBusinessid) only when a group id exists,
   * then posts event code 9002 carrying the gift. Dismissal waits 200 ms. The state-loss variant
   * does not throw if the state has already been saved by then.
   */
  @Override public void onGiftSend(GiftVO vo,String receiverId) {
    vo.setReceiverId(receiverId);
    if(!TextUtils.isEmpty(mGroupId)){
      vo.setGroupId(UIUtils.IMIdtoBusinessid(mGroupId));
    }
    EventBus.getDefault().post(new FutureEvent(9002,vo));
    BackgroundTasks.getInstance().postDelayed(new Runnable() {
      @Override public void run() {
        dismissAllowingStateLoss();
      }
    },200);
  }

  @Override public void onPacketClick() {
    // Posts event code 9003 with no value, then closes the dialog after the same 200 ms delay as a
    // gift send.
    EventBus.getDefault().post(new FutureEvent(9003,null));
    BackgroundTasks.getInstance().postDelayed(new Runnable() {
      @Override public void run() {
        dismissAllowingStateLoss();
      }
    },200);
  }

  /**
   * Serves the fragments built in init rather than creating new ones, so each position always maps
   * to the same instance that has the listener set.
   */
  class IndexPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager manager;

    public IndexPagerAdapter(FragmentManager fm) {
      super(fm);
      this.manager = fm;
    }

    @Override
    public Fragment getItem(int position) {
      return mFragments.get(position);
    }


    /**
     * Shows the fragment the base class returns, pairing with destroyItem, which hides it when its
     * page leaves the pager.
     */
    @NonNull @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      Fragment f = (Fragment) super.instantiateItem(container, position);
      manager.beginTransaction().show(f).commit();
      return f;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      Fragment f = mFragments.get(position);
      manager.beginTransaction().hide(f).commit();
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }
  }
}
