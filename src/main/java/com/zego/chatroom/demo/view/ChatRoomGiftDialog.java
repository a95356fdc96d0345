/*
 * Bottom-sheet dialog with two pages, sending a gift and sending a red packet, switched by two tab
 * labels. ARouter injects the room type and id, which init passes to both child fragments. The
 * tabs drive a ViewPager through toggle. The dialog shares the activity-scoped RoomMainVM with its
 * children, and a success status posted there dismisses the sheet. Setup in onCreateView must run
 * in order: the views first, then the fragments and adapter that need the pager, then the
 * observer.
 */
package com.zego.chatroom.demo.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zego.chatroom.demo.ChatRoomGiftSendFra;
import com.zego.chatroom.demo.ChatRoomPacketFra;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.viewmodel.RoomMainVM;
import com.zego.ve.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼和红包
 */
@Route(path = "/chatroom/bottomGift")
public class ChatRoomGiftDialog extends BottomSheetDialogFragment {

    /**
     * Filled by the ARouter inject call in onCreate from the route's "type" extra, then passed to
     * both child fragments.
     */
    @Autowired(name = "type")
    int type;
    /**
     * Boxed Long; init unboxes it into the packet fragment's Bundle, so the route must supply it.
     */
    @Autowired(name = "chatRoomId")
    Long chatRoomId;

    /**
     * Page order matters: index 0 is the gift fragment and index 1 the packet fragment, matching
     * what toggle selects.
     */
    List<Fragment> mFragments;


    /**
     * 礼物和红包
     */
    IndexPagerAdapter mIndexPagerAdapter;
    ViewPager mGiftPager;
    TextView tvGift, tvPacket;
    RoomMainVM mRoomMainVM;

    ChatRoomGiftSendFra mChatRoomGiftSendFra;
    ChatRoomPacketFra packetSendFra;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because init reads type and chatRoomId.
        ARouter.getInstance().inject(this);
        // Scoped to the activity rather than this dialog, so the child fragments reach the same
        // instance and can post the status this dialog observes.
        mRoomMainVM = ViewModelProviders.of(getActivity()).get(RoomMainVM.class);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chatroom_gift, null);
        initView(view);
        init();
        subscribeData();
        return view;
    }

    public void initView(View view) {
        mGiftPager = view.findViewById(R.id.pager_gift);
        tvGift = view.findViewById(R.id.tv_gift);
        tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(1);
            }
        });
        tvPacket = view.findViewById(R.id.tv_packet);
        tvPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(2);
            }
        });
    }

    /**
     * Needs initView to have run first, since the adapter is attached to mGiftPager.
     */
    private void init() {
        mFragments = new ArrayList<>();
        // The gift page is built through the router with the type, while the packet page is
        // created directly with a Bundle holding both type and chatRoomId.
        mChatRoomGiftSendFra = (ChatRoomGiftSendFra) ARouter.getInstance().build("/chatroom/gift/send").
                withInt("type", type).navigation();
        mFragments.add(mChatRoomGiftSendFra);
        //红包
        packetSendFra = new ChatRoomPacketFra();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("chatRoomId", chatRoomId);
        packetSendFra.setArguments(bundle);
        mFragments.add(packetSendFra);

        // Uses the child fragment manager so the pages belong to this dialog rather than the
        // activity.
        mIndexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager());
        mGiftPager.setAdapter(mIndexPagerAdapter);
    }

    /**
     * Tab 1 selects page 0 and any other value selects page 1. It also swaps the icons so that
     * only the chosen tab shows its active one.
     */
    public void toggle(int tab) {
        if (tab == 1) {
            mGiftPager.setCurrentItem(0);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_gift_small);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvGift.setCompoundDrawables(drawable, null, null, null);

            Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_package);
            // 这一步必须要做,否则不会显示.
            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPacket.setCompoundDrawables(drawable2, null, null, null);
        } else {
            mGiftPager.setCurrentItem(1);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_gift_small_off);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvGift.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_package_on);
            // 这一步必须要做,否则不会显示.
            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPacket.setCompoundDrawables(drawable2, null, null, null);
        }
    }

    /**
     * The status is reset to "" before observing because LiveData sends its current value to a new
     * observer. A success left over from an earlier dialog would otherwise dismiss this one at
     * once.
     */
    public void subscribeData() {
        mRoomMainVM.getGiftDialogStatus().setValue("");
        mRoomMainVM.getGiftDialogStatus().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                //送礼或红包成功后关闭
                if ("giftSuceess".equals(status) || "packetSuceess".equals(status))
                    dismiss();
            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any exception from showing, such as after the activity's state is saved, is only logged,
        // so the dialog may simply not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Log.e("show", e.toString());
        }
    }

    /**
     * Keeps pages alive by showing and hiding the same fragment instances from mFragments instead
     * of letting the pager remove them.
     */
    class IndexPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager manager;

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
            manager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass adds the fragment or restores it; the explicit show undoes a hide
            // applied earlier by destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Does not call the superclass, so the fragment stays attached with its state and is
            // only hidden until instantiateItem shows it again.
            Fragment fragment = mFragments.get(position);
            manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
