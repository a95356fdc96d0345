/*
 * Shows a full-screen bottom menu dialog for a room with share, report, minimize, effect toggle,
 * settings, quit and clear-charm entries. onCreate reads the effects preference, lets ARouter
 * inject roleType from the arguments and loads the entry animation. onCreateView then uses those
 * values to set the effect label and to choose which role-dependent entries are visible. Taps go
 * through onClick, which dismisses the dialog and forwards the action to the onFunctionClick
 * listener set by the host, if one was set.
 */
package com.zego.chatroom.demo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.BaseApplication;

@Route(path = "/chatroom/bottom")
public class RoomBottomFra extends DialogFragment implements View.OnClickListener {
    /**
     * Filled from the "roleType" argument by ARouter.inject in onCreate, so it is only meaningful
     * from onCreateView onward; it decides whether clear charm and settings are shown.
     */
    @Autowired
    int roleType;

    private ConstraintLayout crl_content;
    private ConstraintLayout crl_share;
    private TextView tvEffect;
    onFunctionClick mOnFunctionClick;
    /**
     * True when the "effects_on" preference is false; in that case the effect entry is relabelled
     * to offer turning effects on.
     */
    boolean isEffctsOff;
    private Animation intAnimation;

    /**
     * Set this before the user taps an entry; with no listener, taps still dismiss the dialog but
     * no action runs.
     */
    public void setOnFunctionClick(onFunctionClick platformActionListener) {
        mOnFunctionClick = platformActionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEffctsOff = !BaseApplication.getSPUtils().getBoolean("effects_on");
        ARouter.getInstance().inject(this);
        intAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.dialog_roomset_in_anim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onActivityCreated puts the content
        // view into the dialog, because window features cannot be requested after content is
        // added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);

        // A transparent background plus MATCH_PARENT (-1) in both directions lets the layout cover
        // the whole screen instead of sitting in the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(-1, -1);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_room_handle, null);
        // The root also listens for taps; its id matches no branch in onClick, so tapping outside
        // the panels only dismisses the dialog.
        view.findViewById(R.id.crl_root).setOnClickListener(this);
        view.findViewById(R.id.layout_share_public).setOnClickListener(this);
        view.findViewById(R.id.iv_qq).setOnClickListener(this);
        view.findViewById(R.id.iv_wechat).setOnClickListener(this);
        view.findViewById(R.id.iv_wechat_circel).setOnClickListener(this);
        view.findViewById(R.id.layout_report).setOnClickListener(this);
        view.findViewById(R.id.layout_room_mini).setOnClickListener(this);
        view.findViewById(R.id.tv_effect).setOnClickListener(this);
        view.findViewById(R.id.layout_setting).setOnClickListener(this);
        view.findViewById(R.id.layout_quite).setOnClickListener(this);
        view.findViewById(R.id.layout_clear_charm).setOnClickListener(this);
        tvEffect = view.findViewById(R.id.tv_effect);
        crl_content = view.findViewById(R.id.crl_content);
        crl_share = view.findViewById(R.id.crl_share);

        crl_content.setAnimation(intAnimation);

        if(isEffctsOff){
            tvEffect.setText("开启特效");
        }
        // Example: roleType 1 shows clear charm but hides settings, 2 or 3 shows both, and 0 hides
        // both; clear charm uses INVISIBLE, so its space is kept, while settings uses GONE.
        if(roleType >= 1){
            view.findViewById(R.id.layout_clear_charm).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.layout_clear_charm).setVisibility(View.INVISIBLE);
        }
        if(roleType == 3||roleType == 2){
            view.findViewById(R.id.layout_setting).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.layout_setting).setVisibility(View.GONE);
        }
        return view;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Share only swaps the main panel for the share panel and keeps the dialog open; every
        // other tap dismisses first.
        if(id == R.id.layout_share_public){
            crl_content.setVisibility(View.GONE);
            crl_share.setVisibility(View.VISIBLE);
            return;
        }

        dismiss();
        if (mOnFunctionClick == null) {
            return;
        }
        if (id == R.id.layout_share_public) {

        } else if (id == R.id.iv_wechat) {
            mOnFunctionClick.shareTO(1);

        }  else if (id == R.id.iv_wechat_circel) {
            mOnFunctionClick.shareTO(3);
        } else if (id ==R.id.iv_qq) {
            mOnFunctionClick.shareTO(2);
        } else if (id == R.id.layout_clear_charm) {
            mOnFunctionClick.cleanCharm();
        } else if (id == R.id.layout_report) {
            mOnFunctionClick.reportRoom();
        } else if (id == R.id.tv_effect) {
            mOnFunctionClick.toggleEffect();
        } else if (id ==R.id.layout_setting) {
            mOnFunctionClick.roomSet();
        } else if (id ==R.id.layout_quite) {
            mOnFunctionClick.quitRoom();
        } else if (id == R.id.layout_room_mini) {
            mOnFunctionClick.RoomMini();
        }
    }

    /**
     * Actions the host performs for the menu; each one is called after the dialog has been
     * dismissed. shareTO receives 1 for iv_wechat, 2 for iv_qq and 3 for iv_wechat_circel.
     */
    public interface onFunctionClick {
        void shareTO(int type);

        void toggleEffect();

        void roomSet();

        void reportRoom();

        void quitRoom();

        void cleanCharm();

        void RoomMini();
    }


}
