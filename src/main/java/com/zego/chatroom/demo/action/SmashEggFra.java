/*
 * A full-screen dialog where the user smashes gold or silver eggs in a room and sees what they
 * won. A smash button calls checkAble, which asks SmashEggVM.isAbleSmash for permission. When the
 * VM's isCanAble LiveData emits a count, smathEgg plays the sound and the SVGA animation and posts
 * a delayed message. The handler then calls SmashEgg and opens the award panel with a spinner. The
 * award LiveData later fills the result list, balance and coupon count, forwards results to the
 * activity's RoomMainVM, or opens the no-award panel. isGoldEg picks egg type 1 (gold, 50 per
 * smash) or 2 (silver, 20) for every one of these steps, and each type keeps its own coupon flag
 * and count.
 */
package com.zego.chatroom.demo.action;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CommonItemDecoration;
import com.alronix.future.libdata.vo.AwardPoolVO;
import com.alronix.future.libdata.vo.AwardVO;
import com.alronix.future.libdata.vo.EggCouponVO;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.sound.PlayConfig;
import com.zego.chatroom.demo.sound.SmallSoundPlayer;
import com.zego.chatroom.demo.view.SmashRootView;
import com.zego.chatroom.demo.view.rollbanner.RollBannerView;
import com.zego.chatroom.demo.viewmodel.RoomMainVM;
import com.zego.chatroom.demo.viewmodel.SmashEggVM;

import java.text.NumberFormat;

@Route(path = "/chatroom/action/goldegg")
public class SmashEggFra extends DialogFragment implements View.OnClickListener {

    //砸蛋
    private SVGAImageView mSvgGoldEgg;//金蛋
    private SVGAImageView mSvgSilverEgg;//银蛋
    private TextView tvCouponcount;
    private ImageView ivCoupon;
    private ImageView ivEgg;
    private TextView tvMoney;
    private ProgressBar progressBar;
    private TextView tvPriceonce;
    /**
     * Read by checkAble, the handler, the award observer and toggleCoupon. It is changed only by
     * the egg radio group.
     */
    boolean isGoldEg = true;
    /**
     * Set true when a smash animation starts, and false when an award or a "SmashEgg"-tagged error
     * arrives.
     */
    boolean smashing = false;
    /**
     * Loaded once in initView and reused as the entrance animation for the award-pool, award and
     * no-award panels.
     */
    Animation intAnimation;

    private ImageView ivSmash1;
    private ImageView ivSmash10;
    private ImageView ivSmash100;
    private LinearLayout llCouponswitch;
    private ImageView ivCouponswitch;

    private ImageView ivAwardClose;
    private ConstraintLayout noAwardDialog;
    private ConstraintLayout awardDialog;
    private ImageView ivNoAwardClose;
    private ImageView tvJackpot;
    /**
     * setCanTouch(true) is called when a smash starts, and setCanTouch(false) when its award or
     * "SmashEgg" error arrives.
     */
    private SmashRootView conlAction;
    private ImageView ivActionClose;
    private ConstraintLayout awardPoolDialog;
    private ImageView ivAwrdPoolClose;
    /**
     * Activity-scoped, so the results posted to its smash-egg LiveData reach observers outside
     * this dialog.
     */
    RoomMainVM mRoomHandleVM;
    private RecyclerView rcvAward;
    private RecyclerView rcvAwardPool;
    AwardAdapter mAwardAdapter;
    AwardPoolAdapter mAwardPoolAdapter;
    SmashEggVM mSmashEggVM;
    /**
     * Null until the award-pool LiveData first emits. showAwardPoolDialog checks for null, but the
     * pool radio listener reads it directly.
     */
    AwardPoolVO mAwardPoolVO;
    /**
     * Only getInstance sets this field. After the first call, every caller gets the same fragment
     * object back until that fragment is destroyed.
     */
    public static SmashEggFra mSmashEggFra;
    /**
     * Filled during onCreate by the ARouter syringe, which reads the "roomId" argument. Every
     * isAbleSmash and SmashEgg call sends this value.
     */
    @Autowired(name = "roomId")
    long roomId;
    private RadioGroup rgEgg;
    private RadioGroup rgEggPool;
    RollBannerView rollBannerView;
    private TextView tvAllprice;
    private ImageView ivTxt2;
    /**
     * Set by checkAble just before isAbleSmash and read again by the handler for SmashEgg, so both
     * requests of one smash carry the same value.
     */
    int useCoupon = 1;//1:代表使用 2：代表不使用
    boolean goleCoupon = true;//金蛋使用卷
    boolean silverCoupon = true;//银蛋使用卷
    /**
     * Refreshed by the coupon LiveData (both types) and by each award result (current type only).
     * showGoldEgg and showSilverEgg display these counts.
     */
    private int goldCouponCount = 0;
    private int silverCouponCount = 0;
    private RelativeLayout rlDialogf;

    /**
     * A value set here before onCreate is replaced by the injection, which reads "roomId" from the
     * arguments; Bundle.getLong gives 0 if the key is absent.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * onDestroy clears the field, so the first call after the cached fragment is destroyed builds
     * a new one.
     */
    public static SmashEggFra getInstance() {
        if (mSmashEggFra == null) {
            mSmashEggFra = new SmashEggFra();
        }
        return mSmashEggFra;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any smash request, since it fills roomId through the generated syringe.
        ARouter.getInstance().inject(this);
        // Scoped to this fragment, so smash state and its LiveData go away with the dialog.
        mSmashEggVM = ViewModelProviders.of(this).get(SmashEggVM.class);
        mRoomHandleVM = ViewModelProviders.of(getActivity()).get(RoomMainVM.class);
    }

    /**
     * requestFeature must come before super.onActivityCreated, because a window feature can only
     * be requested before the dialog's content is set. The transparent background and MATCH_PARENT
     * size are applied afterwards.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are ignored; the window size
        // comes from onActivityCreated instead.
        View mView = inflater.inflate(R.layout.fra_smashegg, null);
        // The egg radio listener plays sounds through mSmallSoundPlayer, and initData's observers
        // write to views that initView looks up, so sound and views must exist before the
        // observers.
        initSound();
        initView(mView);
        initData();
        return mView;
    }

    /**
     * Both requests go out before their observers are registered. That still works because
     * LiveData hands its latest value to an observer when it becomes active.
     */
    public void initData() {
        mSmashEggVM.getCouponCount();
        mSmashEggVM.loadAwardPool();
        mSmashEggVM.getAwardPoolLive().observe(this, new Observer<AwardPoolVO>() {
            @Override
            public void onChanged(AwardPoolVO awardPoolVO) {
                mAwardPoolVO = awardPoolVO;
            }
        });
        // The emitted Integer is the smash count that checkAble requested. It becomes both the
        // animation's message payload and the times field.
        mSmashEggVM.getIsCanAbleLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer times) {
                smathEgg(times);
            }
        });
        // Ends a smash. It clears the busy state, hides the spinner and shows the new balance
        // before handling the result list.
        mSmashEggVM.getAwardlive().observe(this, new Observer<AwardVO>() {
            @Override
            public void onChanged(AwardVO awardVO) {
                smashing = false;
                conlAction.setCanTouch(false);
                progressBar.setVisibility(View.GONE);
                // For example, a balance of 1234567.0 displays as "1234567" and 12.34567 as
                // "12.346" (see doubleToString).
                String balance = doubleToString(awardVO.getMoney());
                tvMoney.setText(balance);
                // A non-empty result list fills the award list and updates the debug profit line;
                // an empty one opens the no-award panel instead.
                if (awardVO.getResult().size() > 0) {
                    int allPrice = 0;
                    for (int i = 0; i < awardVO.getResult().size(); i++) {
                        allprice += awardVO.getResult().get(i).getGoldCoin();
                        int price = awardVO.getResult().get(i).getGoldCoin() * awardVO.getResult().get(i).getSize();
                        allprice += price;
                        // allPrice sums goldCoin × size over all items. For example, items (100,
                        // 2) and (10, 5) give 200 + 50 = 250.
                        allPrice += awardVO.getResult().get(i).getGoldCoin() * awardVO.getResult().get(i).getSize();
                    }
                    // cost uses the times field set by smathEgg. For example, 10 gold smashes cost
                    // 10 × 50 = 500, so with the 250 above the label reads 盈亏：-250; it is visible
                    // only in debug builds.
                    int cost = 0;
                    if (isGoldEg) {
                        cost = times * 50;
                    } else {
                        cost = times * 20;
                    }
                    int mmm = allPrice - cost;
                    tvAllprice.setText("盈亏：" + mmm);
                    mAwardAdapter.setNewData(awardVO.getResult());
                    // postValue also works off the main thread and hands the same result list to
                    // the activity-scoped VM.
                    mRoomHandleVM.getSmashEggLive().postValue(awardVO.getResult());
                } else {
                    showNoAwardDialog();
                }
                // The returned coupon count is shown and stored only under the current egg type;
                // the other type's count is left as it was.
                tvCouponcount.setText("x" + awardVO.getCouponSize());
                if (isGoldEg) {
                    goldCouponCount = awardVO.getCouponSize();
                } else {
                    silverCouponCount = awardVO.getCouponSize();
                }
            }
        });
        // Every error becomes a long toast, but only errors tagged "SmashEgg" also end the busy
        // state and hide the spinner that the handler showed.
        mSmashEggVM.getExceptionMutableLiveData().observe(this, new Observer<ApiException>() {
            @Override
            public void onChanged(ApiException e) {
                if ("SmashEgg".equals(e.getTag())) {
                    smashing = false;
                    conlAction.setCanTouch(false);
                    progressBar.setVisibility(View.GONE);
                    UIUtils.toastLongMessage(e.getMsg());
                } else {
                    UIUtils.toastLongMessage(e.getMsg());
                }
            }
        });
        // Stores both types' counts but displays only the current type's count; switching eggs
        // shows the other one later.
        mSmashEggVM.getCouponLive().observe(this, new Observer<EggCouponVO>() {
            @Override
            public void onChanged(EggCouponVO eggCouponVO) {
                goldCouponCount = eggCouponVO.getGold().getCouponSize();
                silverCouponCount = eggCouponVO.getSilver().getCouponSize();
                if (isGoldEg) {
                    tvCouponcount.setText("x" + goldCouponCount);
                } else {
                    tvCouponcount.setText("x" + silverCouponCount);
                }
            }
        });
    }

    /**
     * Looks up and wires every view. The profit line is shown only when BaseApplication.isDeubg()
     * is true.
     */
    public void initView(View mView) {
        tvAllprice = mView.findViewById(R.id.tv_allprice);
        if (BaseApplication.isDeubg()) {
            tvAllprice.setVisibility(View.VISIBLE);
        } else {
            tvAllprice.setVisibility(View.GONE);
        }
        ivTxt2 = mView.findViewById(R.id.iv_txt2);
        rlDialogf = mView.findViewById(R.id.rl_dialogf);
        conlAction = mView.findViewById(R.id.conl_action);
        //金蛋
        tvJackpot = mView.findViewById(R.id.tv_jackpot);
        mSvgGoldEgg = mView.findViewById(R.id.svg_goldegg);
        mSvgSilverEgg = mView.findViewById(R.id.svg_silveregg);
        ivEgg = mView.findViewById(R.id.iv_egg);
        ivActionClose = mView.findViewById(R.id.iv_closeaction);
        ivActionClose.setOnClickListener(this);
        tvJackpot.setOnClickListener(this);
        tvMoney = mView.findViewById(R.id.tv_money);
        // The cached "charge_remain" preference is the starting balance until the first award
        // result replaces it.
        tvMoney.setText(BaseApplication.getSPUtils().getString("charge_remain"));
        //奖池
        awardPoolDialog = mView.findViewById(R.id.awardpool_dialog);
        awardPoolDialog.setOnClickListener(this);
        ivAwrdPoolClose = mView.findViewById(R.id.iv_closeAwardPool);
        ivAwrdPoolClose.setOnClickListener(this);
        //结果
        awardDialog = mView.findViewById(R.id.award_dialog);
        awardDialog.setOnClickListener(this);
        ivAwardClose = mView.findViewById(R.id.iv_award_close);
        progressBar = mView.findViewById(R.id.progressBar);
        ivAwardClose.setOnClickListener(this);
        //没有中奖弹窗
        noAwardDialog = mView.findViewById(R.id.noaward_dialog);
        ivNoAwardClose = mView.findViewById(R.id.iv_noawarddialog_close);
        ivNoAwardClose.setOnClickListener(this);
        ivSmash1 = mView.findViewById(R.id.iv_smash1);
        ivSmash10 = mView.findViewById(R.id.iv_smash10);
        ivSmash100 = mView.findViewById(R.id.iv_smash100);
        ivSmash1.setOnClickListener(this);
        ivSmash10.setOnClickListener(this);
        ivSmash100.setOnClickListener(this);
        llCouponswitch = mView.findViewById(R.id.ll_couponswitch);
        llCouponswitch.setOnClickListener(this);
        ivCouponswitch = mView.findViewById(R.id.iv_couponswitch);
        // Drawn as selected because goleCoupon and silverCoupon both start true.
        ivCouponswitch.setBackgroundResource(R.mipmap.egg_couponselected);
        //卷的数量
        ivCoupon = mView.findViewById(R.id.iv_coupon);
        ivCoupon.setBackgroundResource(R.mipmap.egg_goldcoupon);
        tvCouponcount = mView.findViewById(R.id.tv_couponcount);
        //静音
        ivMute = mView.findViewById(R.id.iv_mute);
        // The mute state persists under "smashegg_mute" (false by default), and toggleSound writes
        // the same key.
        isMute = BaseApplication.getSPUtils().getBoolean("smashegg_mute", false);
        if (isMute) {
            ivMute.setBackgroundResource(R.mipmap.egg_mute_off);
        } else {
            ivMute.setBackgroundResource(R.mipmap.egg_mute_on);
        }
        ivMute.setOnClickListener(this);
        tvPriceonce = mView.findViewById(R.id.tv_priceonce);
        laodImage(ivEgg, R.mipmap.egg_gold);
        laodImage(ivSmash1, R.mipmap.egg_smash1);
        laodImage(ivSmash10, R.mipmap.egg_smash10);
        laodImage(ivSmash100, R.mipmap.egg_smash100);
        mAwardPoolAdapter = new AwardPoolAdapter();
        rcvAwardPool = mView.findViewById(R.id.rcv_awardpool);
        rcvAwardPool.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvAwardPool.addItemDecoration(new CommonItemDecoration(getActivity(), LinearLayout.VERTICAL, 62, 2, Color.parseColor("#7815A3")));
        rcvAwardPool.setAdapter(mAwardPoolAdapter);
        intAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.goldegg_in_anim);

        mAwardAdapter = new AwardAdapter();
        rcvAward = mView.findViewById(R.id.rcv_award);
        rcvAward.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvAward.addItemDecoration(new CommonItemDecoration(getActivity(), LinearLayout.VERTICAL, 0, 0, Color.parseColor("#7815A3")));
        rcvAward.setAdapter(mAwardAdapter);
        rgEgg = mView.findViewById(R.id.rg_selectegg);
        // Plays the switch sound unless muted and swaps the egg art and type. toggleCoupon(false)
        // then redraws the switch icon for the new type's own flag without flipping it.
        rgEgg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int position = group.getCheckedRadioButtonId();
                if (!isMute) {
                    mSmallSoundPlayer.play("5412.mp3");
                }
                if (position == R.id.rb_goleegg) {
                    isGoldEg = true;
                    showGoldEgg();
                } else {
                    isGoldEg = false;
                    showSilverEgg();
                }
                toggleCoupon(false);
            }
        });
        rgEggPool = mView.findViewById(R.id.rg_group_pool);
        // Swaps the pool list between the gold and silver entries of mAwardPoolVO.
        rgEggPool.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int pos = group.getCheckedRadioButtonId();
                if (pos == R.id.rb_goldegg_pool) {
                    mAwardPoolAdapter.setNewData(mAwardPoolVO.getGold());
                } else {
                    mAwardPoolAdapter.setNewData(mAwardPoolVO.getSilver());
                }
            }
        });
    }

    /**
     * Glide ties the load to this fragment's lifecycle.
     */
    public void laodImage(ImageView mView, int ImageID) {
        Glide.with(this).load(ImageID).into(mView);
    }

    /**
     * Preloads both clips: 5411.mp3 is played by smathEgg and 5412.mp3 by the egg radio listener.
     */
    public void initSound() {
        mSmallSoundPlayer = new SmallSoundPlayer(PlayConfig.defaultConfig(getActivity()));
        mSmallSoundPlayer.load(getResources(), "5411.mp3", "5412.mp3");
    }

    /**
     * Dispatches by view id. Tapping either panel's background closes it the same way its close
     * button does, and the three smash buttons pass 1, 10 or 100.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_jackpot) {
            showAwardPoolDialog();
        } else if (v.getId() == R.id.iv_closeAwardPool) {
            hideAwardPoolDialog();
        } else if (v.getId() == R.id.awardpool_dialog) {
            hideAwardPoolDialog();
        } else if (v.getId() == R.id.iv_award_close) {
            hideAwardDialog();
        } else if (v.getId() == R.id.award_dialog) {
            hideAwardDialog();
        } else if (v.getId() == R.id.iv_noawarddialog_close) {
            hideNoAwardDialog();
        } else if (v.getId() == R.id.iv_closeaction) {
            dismiss();
        } else if (v.getId() == R.id.iv_smash1) {
            checkAble(1);
        } else if (v.getId() == R.id.iv_smash10) {
            checkAble(10);
        } else if (v.getId() == R.id.iv_smash100) {
            checkAble(100);
        } else if (v.getId() == R.id.ll_couponswitch) {
            toggleCoupon(true);
        } else if (v.getId() == R.id.iv_mute) {
            toggleSound();
        }
    }

    /**
     * When user is true, the current egg type's coupon flag is flipped first; when false, the
     * icons are only redrawn. The gold and silver flags are independent, so switching eggs
     * restores each one's own choice.
     */
    public void toggleCoupon(boolean user) {
        if (isGoldEg) {
            ivCoupon.setBackgroundResource(R.mipmap.egg_goldcoupon);
            if (user) goleCoupon = !goleCoupon;
            if (goleCoupon) {
                ivCouponswitch.setBackgroundResource(R.mipmap.egg_couponselected);
            } else {
                ivCouponswitch.setBackgroundResource(R.mipmap.egg_couponunselect);
            }
        } else {
            ivCoupon.setBackgroundResource(R.mipmap.egg_silvercoupon);
            if (user) silverCoupon = !silverCoupon;
            if (silverCoupon) {
                ivCouponswitch.setBackgroundResource(R.mipmap.egg_couponselected);
            } else {
                ivCouponswitch.setBackgroundResource(R.mipmap.egg_couponunselect);
            }
        }
    }

    /**
     * Maps the current type's flag to useCoupon (1 use, 2 don't) and the egg to type 1 (gold) or 2
     * (silver). For example, silver with coupons off and 10 smashes calls isAbleSmash(roomId, 2,
     * 10, 2).
     */
    public void checkAble(int times) {
        if (isGoldEg) {
            if (goleCoupon) {
                useCoupon = 1;
            } else {
                useCoupon = 2;
            }
            mSmashEggVM.isAbleSmash(roomId, 1, times, useCoupon);
        } else {
            if (silverCoupon) {
                useCoupon = 1;
            } else {
                useCoupon = 2;
            }
            mSmashEggVM.isAbleSmash(roomId, 2, times, useCoupon);
        }
    }

    private int allprice = 0;
    /**
     * Holds the count of the latest smash; the award observer uses it to compute cost.
     */
    private int times = 1;

    /**
     * Called from the isCanAble observer. It plays the smash sound, hides the static egg, shows
     * and starts the animation for the current type, then schedules the request.
     */
    public void smathEgg(int pTimes) {
        if (!isMute) {
            mSmallSoundPlayer.play("5411.mp3");
        }
        allprice = 0;
        times = pTimes;
        smashing = true;
        conlAction.setCanTouch(true);
        ivEgg.setVisibility(View.GONE);
        if (isGoldEg) {
            mSvgGoldEgg.setVisibility(View.VISIBLE);
            mSvgGoldEgg.startAnimation();
        } else {
            mSvgSilverEgg.setVisibility(View.VISIBLE);
            mSvgSilverEgg.startAnimation();
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = pTimes;
        // The request is sent only when this what=1 message is handled one second later, so the
        // animation plays for that second first.
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so handleMessage
     * runs on that thread. onDestroyView removes pending what=1 messages, so a smash scheduled
     * just before the view goes away never fires.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The count comes from the message rather than the times field, which it shadows here.
            int times = (int) msg.obj;
            if (isGoldEg) {
                mSvgGoldEgg.setVisibility(View.GONE);
                mSvgGoldEgg.stopAnimation();
            } else {
                mSvgSilverEgg.setVisibility(View.GONE);
                mSvgSilverEgg.stopAnimation();
            }
            ivEgg.setVisibility(View.VISIBLE);
            if (isGoldEg) {
                // Sends the useCoupon value left by the checkAble call that started this smash.
                mSmashEggVM.SmashEgg(roomId, 1, times, useCoupon);
            } else {
                mSmashEggVM.SmashEgg(roomId, 2, times, useCoupon);
            }
            // The award panel and spinner open before the reply arrives; the award or "SmashEgg"
            // error observer later hides the spinner.
            showAwardDialog();
        }
    };

    /**
     * The "50元宝/次" label matches the 50-per-smash cost the award observer uses for gold.
     */
    public void showGoldEgg() {
        ivTxt2.setBackgroundResource(R.mipmap.egg_text2);
        laodImage(ivEgg, R.mipmap.egg_gold);
        laodImage(ivSmash1, R.mipmap.egg_smash1);
        laodImage(ivSmash10, R.mipmap.egg_smash10);
        laodImage(ivSmash100, R.mipmap.egg_smash100);
        tvPriceonce.setText("50元宝/次");
        tvCouponcount.setText("x" + goldCouponCount);
    }

    /**
     * The "20元宝/次" label matches the 20-per-smash cost the award observer uses for silver.
     */
    public void showSilverEgg() {
        ivTxt2.setBackgroundResource(R.mipmap.egg_text3);
        laodImage(ivEgg, R.mipmap.egg_silver);
        laodImage(ivSmash1, R.mipmap.egg_smash1_silver);
        laodImage(ivSmash10, R.mipmap.egg_smash10_silver);
        laodImage(ivSmash100, R.mipmap.egg_smash100_silver);
        tvPriceonce.setText("20元宝/次");
        tvCouponcount.setText("x" + silverCouponCount);
    }

    public void hideAwardPoolDialog() {
        awardPoolDialog.setVisibility(View.GONE);
    }

    /**
     * The pool panel always opens on the gold list, whichever pool radio button is checked. A
     * toast is shown instead while mAwardPoolVO is still null.
     */
    public void showAwardPoolDialog() {
        if (mAwardPoolVO != null) {
            awardPoolDialog.startAnimation(intAnimation);
            awardPoolDialog.setVisibility(View.VISIBLE);
            mAwardPoolAdapter.setNewData(mAwardPoolVO.getGold());
        } else {
            ToastUtil.toastShortMessage("数据获取中");
        }
    }

    /**
     * Clearing the adapter means the panel opens empty next time, because showAwardDialog sets no
     * data itself.
     */
    public void hideAwardDialog() {
        awardDialog.setVisibility(View.GONE);
        awardDialog.clearAnimation();
        mAwardAdapter.setNewData(null);
    }

    public void showAwardDialog() {
        awardDialog.startAnimation(intAnimation);
        awardDialog.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideNoAwardDialog() {
        noAwardDialog.setVisibility(View.GONE);
    }

    public void showNoAwardDialog() {
        noAwardDialog.startAnimation(intAnimation);
        noAwardDialog.setVisibility(View.VISIBLE);
    }

    private ImageView ivMute;
    private boolean isMute = false;
    SmallSoundPlayer mSmallSoundPlayer;

    /**
     * Flips and persists the mute flag. The off icon means muted.
     */
    public void toggleSound() {
        isMute = !isMute;
        BaseApplication.getSPUtils().put("smashegg_mute", isMute);
        if (isMute) {
            ivMute.setBackgroundResource(R.mipmap.egg_mute_off);
        } else {
            ivMute.setBackgroundResource(R.mipmap.egg_mute_on);
        }
    }

    /**
     * NumberFormat.getInstance uses the default locale and keeps up to three fraction digits;
     * grouping is off, so no thousands separators appear. For example, 1234567.0 gives "1234567".
     */
    public String doubleToString(double num) {
        Double aDouble = new Double(num);
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false);
        String format = instance.format(aDouble);
        return format;
    }

    /**
     * Skips showing when a fragment with this tag is already added. getInstance returns the same
     * object, and showing an added fragment again throws IllegalStateException.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        Fragment fragmentByTag = manager.findFragmentByTag(tag);
        if (fragmentByTag == null || !fragmentByTag.isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Removes any pending smash message and releases the sound player; initSound creates a new
     * player when the view is built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (mSmallSoundPlayer != null) {
            mSmallSoundPlayer.release();
        }
        if (rollBannerView != null) {
            rollBannerView.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if the cached fragment is this one, so a newer instance from getInstance is
        // kept.
        if (mSmashEggFra == this) {
            mSmashEggFra = null;
        }
    }
}
