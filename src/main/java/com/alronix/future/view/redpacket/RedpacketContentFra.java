/*
 * Shows one red packet in a dialog with a transparent window, built from a RedPacketInfoVO passed
 * in the arguments under "packet". bindtoView uses the packet's flags to choose one of three
 * states: expired, drawn all, or open to draw. Tapping the draw image calls
 * RedPacketDataSource.drawRedpacket. A successful draw posts a FutureEvent with code 9600, closes
 * the dialog and opens RedPacketDetailAct; a refused draw switches the dialog to the expired or
 * drawn-all state.
 */
package com.alronix.future.view.redpacket;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.datasource.remote.RedPacketDataSource;
import com.alronix.future.libdata.vo.DrawPacketVO;
import com.alronix.future.libdata.vo.RedPacketInfoVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import org.greenrobot.eventbus.EventBus;

public class RedpacketContentFra extends DialogFragment implements View.OnClickListener {

    ImageView ivClose,ivHead,ivDraw;
    TextView tvName,tvMoney,tvUnit,tvLeave,tvDetail;
    /**
     * initView takes this id from the packet, and it is used both for drawing and for the detail
     * screen.
     */
    long mPacketId;
    RedPacketDataSource mPacketDataSource;

    public static RedpacketContentFra getInstance(long packetId){
        RedpacketContentFra fra = new RedpacketContentFra();
        Bundle bundle = new Bundle();
        bundle.putLong("packetId",packetId);
        fra.setArguments(bundle);
        return fra;
    }

    /**
     * The whole packet goes in as a Serializable under "packet", the key that initView reads.
     */
    public static RedpacketContentFra getInstance(RedPacketInfoVO vo){
        RedpacketContentFra fra = new RedpacketContentFra();
        Bundle bundle = new Bundle();
        bundle.putSerializable("packet",vo);
        fra.setArguments(bundle);
        return fra;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // ivClose is looked up here, before initView, because initView attaches its close
        // listener.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_packet_content,null,false);
        ivClose = view.findViewById(R.id.ivClose);
        initView(view);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after onCreateDialog, so getDialog() already has a window; the transparent
        // background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView(View view){
        mPacketDataSource = new RedPacketDataSource(null);
        ivHead = view.findViewById(R.id.ivSend);
        tvName = view.findViewById(R.id.tvName);
        tvMoney = view.findViewById(R.id.tvMoney);
        tvUnit = view.findViewById(R.id.tvUnit);
        tvLeave = view.findViewById(R.id.tvLeave);
        ivDraw = view.findViewById(R.id.ivDraw);
        tvDetail = view.findViewById(R.id.tvToDetail);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedpacketContentFra.this.dismiss();
            }
        });
        tvDetail.setOnClickListener(this);
        ivDraw.setOnClickListener(this);
        Bundle bundle = getArguments();
        RedPacketInfoVO packet = (RedPacketInfoVO) bundle.getSerializable("packet");
        mPacketId = packet.getRedpacketId();
        bindtoView(packet);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ivDraw){
            // 领取红包
            drawPacket();
        }else if(view.getId() == R.id.tvToDetail){
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a context
            // that is not an activity.
            dismiss();
            //跳转红包详情
            BaseUtil.getContext()
                    .startActivity(new Intent(BaseUtil.getContext(), RedPacketDetailAct.class)
                            .putExtra("redPacket",mPacketId)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void bindtoView(RedPacketInfoVO packet){
        GlideEngine.loadImage(ivHead, Uri.parse(packet.getGiverFaceUrl()));
        // Type 0 gets the normal title and type 1 the miracle title; any other type leaves tvName
        // as laid out.
        if(packet.getType() == 0){
            // 普通
            tvName.setText(String.format(getString(R.string.noramalPacketFormat),packet.getGiverNickname()));
        }else if(packet.getType() == 1){
            // 拼手气
            tvName.setText(String.format(getString(R.string.miraclePacketFormat),packet.getGiverNickname()));
        }
        // 如果已过期
        if(packet.isIsExpire()){
            // Expiry is checked before drawn-all, so an expired packet never offers the draw
            // button. Its amount is shown only when isIsDraw is set; otherwise the expired text
            // takes its place.
            ivDraw.setVisibility(View.GONE);
            if(packet.isIsDraw()){
                // 如果已经领取
                tvLeave.setVisibility(View.GONE);
                tvMoney.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.VISIBLE);
                tvMoney.setText(String.valueOf(packet.getOwnDrawAmount()));
            }else {
                // 如果未领取
                setExpire();
            }
        }else if(packet.isIsDrawAll()){
            // 被抢光了
            setDrawAll();
        }else {
            // 可以领取
            tvLeave.setVisibility(View.VISIBLE);
            // An open packet shows the greeting instead of an amount, and the detail link stays
            // visible only for the giver.
            tvMoney.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
            tvLeave.setText(packet.getGreeting());
            ivDraw.setVisibility(View.VISIBLE);
            if (!packet.isIsGiver()) {
                tvDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A refused draw also ends here, which is why ivDraw is hidden inside this method.
     */
    private void setDrawAll(){
        ivDraw.setVisibility(View.GONE);
        tvMoney.setVisibility(View.GONE);
        tvUnit.setVisibility(View.GONE);
        tvLeave.setText(getString(R.string.packet_draw_all));
    }

    /**
     * This leaves ivDraw's visibility unchanged; bindtoView hides it before calling.
     */
    private void setExpire(){
        tvLeave.setVisibility(View.VISIBLE);
        tvMoney.setVisibility(View.GONE);
        tvUnit.setVisibility(View.GONE);
        tvLeave.setText(getString(R.string.packet_out_date));
    }

    private void drawPacket(){
        mPacketDataSource.drawRedpacket(mPacketId, new RequestMultiplyCallBack<DrawPacketVO>() {
            @Override
            public void onSuccess(DrawPacketVO drawPacketVO) {
                // isIsDraw in the reply means the draw went through. The 9600 event carries
                // mPacketId and is posted before the dialog closes.
                if(drawPacketVO.isIsDraw()){
                    // 领取成功,跳转红包详情
                    EventBus.getDefault().post(new FutureEvent(9600,mPacketId));
                    // dismissAllowingStateLoss does not throw when the reply arrives after the
                    // fragment's state was saved, where dismiss() would.
                    dismissAllowingStateLoss();

                    BaseUtil.getContext()
                            .startActivity(new Intent(BaseUtil.getContext(), RedPacketDetailAct.class)
                                    .putExtra("redPacket",drawPacketVO.getRedpacketId())
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }else {
                    // On a refused draw the detail link is shown, and expiry is checked before
                    // drawn-all; if neither flag is set, only the link changes.
                    tvDetail.setVisibility(View.VISIBLE);
                    if(drawPacketVO.isIsExpire()){
                        setExpire();
                    }else if(drawPacketVO.isIsDrawAll()){
                        setDrawAll();
                    }
                }
            }

            // A failed request leaves the dialog as it was.
            @Override
            public void onFail(ApiException apiException) {

            }
        });
    }

}
