/*
 * Shows one red packet whose id comes from the "redPacket" long extra. initView wires the back
 * button, starts a getDrawDetail request through RedPacketDataSource and attaches a
 * PacketGetAdapter to the records list. The success callback hands the result to bindBaseInfo, and
 * failures go to onApiException. bindBaseInfo fills the header texts and then picks one of two
 * displays. A giver whose draw list is empty gets a rearranged layout around a centred avatar.
 * Every other case shows the giver's avatar, the viewer's own amount when drawn, a summary line
 * and the list of draws.
 */
package com.alronix.future.view.redpacket;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.R;
import com.alronix.future.adapter.PacketGetAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libdata.datasource.remote.RedPacketDataSource;
import com.alronix.future.libdata.vo.PacketDrawDetail;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

/**
 * 红包详情页
 */
public class RedPacketDetailAct extends FutureBusinessAct {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ivSend)
    CircleImageView ivSend;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.recycler_records)
    RecyclerView recyclerRecords;
    @BindView(R.id.tvLeave)
    TextView tvLeave;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.packet_owner)
    CircleImageView packetOwner;
    @BindView(R.id.layout_sender)
    LinearLayout layoutSender;
    @BindView(R.id.constraint_parent)
    ConstraintLayout constraintParent;
    /**
     * Created in initView with a null argument; used only for the single detail request.
     */
    RedPacketDataSource mRedPacketDataSource;
    /**
     * 0 when the intent carries no "redPacket" extra, and the request is still sent with that 0.
     */
    long mRedpacketId;
    /**
     * Receives the draw records from bindBaseInfo via setNewData.
     */
    PacketGetAdapter mPacketGetAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_packet_detail;
    }

    @Override
    protected void initImmersionBar() {
        // statusBarView makes ImmersionBar size topView to the status bar, so the header content
        // sits below the status bar.
        ImmersionBar.with(this)
                .statusBarView(topView)
                .init();
    }

    @Override
    public void initView() {
        mRedpacketId = getIntent().getLongExtra("redPacket", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The result arrives through the callback, so bindBaseInfo runs only once the request
        // completes.
        mRedPacketDataSource = new RedPacketDataSource(null);
        mRedPacketDataSource.getDrawDetail(mRedpacketId, new RequestMultiplyCallBack<PacketDrawDetail>() {
            @Override
            public void onFail(ApiException e) {
                onApiException(e);
            }

            @Override
            public void onSuccess(PacketDrawDetail detail) {
                bindBaseInfo(detail);
            }
        });
        mPacketGetAdapter = new PacketGetAdapter();
        recyclerRecords.setAdapter(mPacketGetAdapter);
    }

    /**
     * Sets tvName by packet type and sets the greeting, then branches on isIsGiver and whether the
     * draw list is empty. tvName is set only for type 0 (normal) and type 1 (lucky draw); any
     * other type leaves it as the layout had it.
     */
    private void bindBaseInfo(PacketDrawDetail detail) {
        if (detail.getType() == 0) {//普通红包
            tvName.setText(String.format(getString(R.string.noramalPacketFormat), detail.getGiverNickname()));
        } else if (detail.getType() == 1) {//拼手气
            tvName.setText(String.format(getString(R.string.miraclePacketFormat), detail.getGiverNickname()));
        }
        tvLeave.setText(detail.getGreeting());
        if (detail.isIsGiver()) {//自己发的
            // The giver's own packet with an empty draw list as judged by ValidateUtil.isBlack.
            // The amount, list and small avatar are hidden, and packetOwner is shown as a large
            // avatar.
            if (ValidateUtil.isBlack(detail.getRedpacketDetails())) {
                recyclerRecords.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
                ivSend.setVisibility(View.GONE);
                ivBg.setBackgroundResource(R.mipmap.ic_packet_undraw);
                packetOwner.setVisibility(View.VISIBLE);
                //设置布局
                ConstraintSet set = new ConstraintSet();
                // clone copies the current constraints and clear wipes those of the three views.
                // Without the clear, the layout's original constraints would mix with the new ones
                // below.
                set.clone(constraintParent);
                set.clear(layoutSender.getId());
                set.clear(tvLeave.getId());
                set.clear(tvDesc.getId());
                //设置sender控件位置
                set.constrainWidth(layoutSender.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                set.constrainHeight(layoutSender.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The new vertical chain is packetOwner, then layoutSender 10dp below it, then
                // tvLeave 10dp below that, then tvDesc 20dp lower. The sender and the greeting are
                // centred between both parent edges.
                set.connect(layoutSender.getId(), ConstraintSet.TOP, packetOwner.getId(), ConstraintSet.BOTTOM, UIUtils.getPxByDp(10));
                set.connect(layoutSender.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                set.connect(layoutSender.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                //设置留言控件位置
                tvName.setTextColor(Color.parseColor("#6C6C6C"));
                tvLeave.setTextColor(Color.parseColor("#CECECE"));
                tvDesc.setTextColor(Color.parseColor("#B1B1B1"));
                set.constrainWidth(tvLeave.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                set.constrainHeight(tvLeave.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                set.connect(tvLeave.getId(), ConstraintSet.TOP, layoutSender.getId(), ConstraintSet.BOTTOM, UIUtils.getPxByDp(10));
                set.connect(tvLeave.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                set.connect(tvLeave.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                //设置信息控件位置
                set.constrainWidth(tvDesc.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                set.constrainHeight(tvDesc.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                set.connect(tvDesc.getId(), ConstraintSet.TOP, tvLeave.getId(), ConstraintSet.BOTTOM, UIUtils.getPxByDp(20));
                // tvDesc has only a start connection, so it is left-aligned 20dp from the parent's
                // start instead of centred.
                set.connect(tvDesc.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, UIUtils.getPxByDp(20));

                // None of the ConstraintSet changes take effect until applyTo.
                set.applyTo(constraintParent);
                GlideEngine.loadImage(packetOwner, Uri.parse(detail.getGiverFaceUrl()));
                // The format receives the packet count first and the total amount second.
                tvDesc.setText(String.format(getString(R.string.packetPendingDrawFormat), detail.getQuantity(), detail.getTotalAmount()));
            } else {
                GlideEngine.loadImage(ivSend, Uri.parse(detail.getGiverFaceUrl()));
                if (detail.isIsDraw()) {
                    // Appending "" turns the amount into text before it reaches setText.
                    tvMoney.setText(detail.getOwnDrawAmount() + "");
                } else {
                    // Not yet drawn by this user: the amount and unit are hidden and the
                    // background switches to the undrawn image.
                    tvMoney.setVisibility(View.GONE);
                    tvUnit.setVisibility(View.GONE);
                    ivBg.setBackgroundResource(R.mipmap.ic_packet_undraw);
                }
                if (detail.isIsDrawAll()) {
                    // Fully drawn: the format gets the packet count, the total amount and the
                    // drawAllInterval value.
                    tvDesc.setText(String.format(getString(R.string.packetDrawAllFormat), detail.getQuantity(), detail.getTotalAmount(), detail.getDrawAllInterval()));
                } else {
                    // Partly drawn: drawn count out of quantity, then drawn amount out of total.
                    // For example, 3 of 5 packets and 6.00 of 10.00 fill the four arguments in
                    // that order.
                    tvDesc.setText(String.format(getString(R.string.packetPartDrawFormat), detail.getDrawQuantity(), detail.getQuantity(), detail.getDrawAmount(), detail.getTotalAmount()));
                }
                recyclerRecords.setVisibility(View.VISIBLE);
                mPacketGetAdapter.setNewData(detail.getRedpacketDetails());
            }
        } else {
            // A viewer who is not the giver gets the same display as a giver with draws, including
            // the records list.
            GlideEngine.loadImage(ivSend, Uri.parse(detail.getGiverFaceUrl()));
            if (detail.isIsDraw()) {
                tvMoney.setText(detail.getOwnDrawAmount() + "");
            } else {
                tvMoney.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
                ivBg.setBackgroundResource(R.mipmap.ic_packet_undraw);
            }
            if (detail.isIsDrawAll()) {
                tvDesc.setText(String.format(getString(R.string.packetDrawAllFormat), detail.getQuantity(), detail.getTotalAmount(), detail.getDrawAllInterval()));
            } else {
                tvDesc.setText(String.format(getString(R.string.packetPartDrawFormat), detail.getDrawQuantity(), detail.getQuantity(), detail.getDrawAmount(), detail.getTotalAmount()));
            }
            recyclerRecords.setVisibility(View.VISIBLE);
            mPacketGetAdapter.setNewData(detail.getRedpacketDetails());
        }
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    /**
     * false here and a null TopSpaceView from getTopSpaceView leave the status-bar area to the
     * layout's own topView, which initImmersionBar sizes.
     */
    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }
}
