/*
 * Backs the chat room screen: each public method either forwards a request to the room or gift
 * data source with the caller's callback, or sends one itself and stores the answer in a field and
 * a LiveData that the UI observes. Sending a gift runs in three steps: build a request, call the
 * server, and on success set a status string, show a toast and build one IM gift message per
 * receiver for the message LiveData. The room id read by several requests comes only from
 * setRoomId, so that must be called first; until then it is zero.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.param.ChatRoomSendAllGiftParam;
import com.alronix.future.libdata.param.RoomGiftParam;
import com.alronix.future.libdata.param.RoomRepostParam;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.AwardVO;
import com.alronix.future.libdata.vo.BackpackEmptyVO;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.IMGiftVO;
import com.alronix.future.libdata.vo.PacketVO;
import com.alronix.future.libdata.vo.RoomHomeVO;
import com.alronix.future.libdata.vo.RoomShareVO;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.tencent.qcloud.uikit.api.gift.GiftDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomMainVM extends ChatRoomVM {
    /**
     * Room id used by the seat info, gift, share and charm clearing requests; stays 0 until
     * setRoomId runs.
     */
    private long mRoomId;
    RoomDataSource mDataSource = new RoomDataSource(this);
    /**
     * Latest room home result, published by getRoomHome.
     */
    MutableLiveData<RoomHomeVO> mRoomHomeLive = new MutableLiveData<>();
    Map<Integer, RoomUserVO> mUsers = new HashMap<>();
    private RoomHomeVO mRoomHomeVO;
    private MutableLiveData<List<GiftVO>> giftsLive = new MutableLiveData<>();
    private List<GiftVO> mGiftVOS;
    private List<ContactVO> mPendingUsers;
    private MutableLiveData<List<ContactVO>> pendingLive = new MutableLiveData<>();
    MutableLiveData<RoomUserVO> audienceInfoLive = new MutableLiveData<>();
    GiftDataSource mGiftDataSource = new GiftDataSource(this);
    MutableLiveData<List<IMGiftVO>> giftMsgsLive;


    /**
     * Stored and returned only; -1 is the starting value and nothing in this class reads it.
     */
    private int oldCheckPosi = -1;

    public int getOldCheckPosi() {
        return oldCheckPosi;
    }

    public void setOldCheckPosi(int oldCheckPosi) {
        this.oldCheckPosi = oldCheckPosi;
    }
    /**
     * Stored and returned only; it stays null until setCheckMap is called.
     */
    private SparseIntArray checkMap;

    public SparseIntArray getCheckMap() {
        return checkMap;
    }

    public void setCheckMap(SparseIntArray checkMap) {
        this.checkMap = checkMap;
    }

    /**
     * Receives only the messages of gifts flagged as having effects, in addition to the full list
     * that goes to giftMsgsLive.
     */
    MutableLiveData<List<IMGiftVO>> effectsGiftMsgsLive = new MutableLiveData<>();
    MutableLiveData<Integer> ownerCharmLive = new MutableLiveData<>();
    MutableLiveData<List<PacketVO>> packetLive = new MutableLiveData<>();
    /**
     * Carries a status string after a successful send: giftSuceess for a shop gift, packetSuceess
     * for a backpack gift or a send to all seats.
     */
    MutableLiveData<String> giftDialogStatus = new MutableLiveData<>();
    MutableLiveData<List<AwardVO.ResultBean>> smashEggLive = new MutableLiveData<>();

    public MutableLiveData<List<AwardVO.ResultBean>> getSmashEggLive() {
        return smashEggLive;
    }

    public MutableLiveData<String> getGiftDialogStatus() {
        return giftDialogStatus;
    }

    public RoomMainVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 从外部设置房间id
     */
    public void setRoomId(long roomId) {
        // Only the field is updated; nothing is fetched, so the room home must be loaded
        // separately with getRoomHome.
        mRoomId = roomId;
        Log.d("RoomMainVM setRoomId","mRoomId+"+mRoomId);
    }

    /**
     * 获取房间信息
     */
    public void getRoomHome(long roomId) {
        // The roomId argument is used for this request only and does not replace mRoomId. Only
        // onSuccess is overridden here, so a failure leaves mRoomHomeVO and the LiveData
        // unchanged.
        mDataSource.getRoomHone(roomId, new RequestCallBack<RoomHomeVO>() {
            @Override
            public void onSuccess(RoomHomeVO roomHome) {
                Log.d("TAG 聊天室", new Gson().toJson(roomHome));
                // Cached in the field as well, so getRoomHomeVO can answer synchronously.
                mRoomHomeVO = roomHome;
                mRoomHomeLive.setValue(mRoomHomeVO);
            }
        });
    }

    /**
     * 给全麦用户送礼物
     *
     * @param position  0：房主在房间，其他：房主不在房间
     */
    public void sendAllGift(String businessId, List<RoomUserVO> userIds, List<PacketVO> packetVOs, int position) {
        ChatRoomSendAllGiftParam param = new ChatRoomSendAllGiftParam();
        param.setBusinessId(businessId);
        // Receivers are sent as a list of user ids, in the order of userIds.
        param.setReceiveUserIds(getIds2(userIds));
        param.setBusinessType(1);
        // Example: position 0 sends isOwnerIn 1; position 3 or any other value sends 0.
        if (position == 0) {
            param.setIsOwnerIn(1);//房主在房间
        } else {
            param.setIsOwnerIn(0);//房主不在房间
        }
        mDataSource.sendAllGift(param, new RequestCallBack<BackpackEmptyVO>() {
            @Override
            public void onSuccess(BackpackEmptyVO result) {
                // A null result skips the toast, the status and the IM messages.
                if (result != null) {
                    UIUtils.toastLongMessage("送礼成功");
                    giftDialogStatus.setValue("packetSuceess");
                    // The server's sum string becomes the wealth and coin value of the box message
                    // shown to each receiver.
                    sendIMPacketMessge3(packetVOs, userIds, result.getSum());
                }
            }
        });
    }

    MutableLiveData<BackpackEmptyVO> mRoomSendAllLive= new MutableLiveData<>();

    public MutableLiveData<BackpackEmptyVO> getmRoomSendAllLive() {
        return mRoomSendAllLive;
    }

    public RoomHomeVO getRoomHomeVO() {
        return mRoomHomeVO;
    }

    public MutableLiveData<RoomHomeVO> getRoomHomeLive() {
        return mRoomHomeLive;
    }
    /**
     * 收藏房间
     */
    public void faveRoom(long roomId) {
        // Null callback: the outcome is not reported back.
        mDataSource.favoriteChatRoom(roomId, null);
    }

    /**
     * 举报房间
     */
    public void informRoom(long chatRoomId, int type, String reason) {
        RoomRepostParam param = new RoomRepostParam();
        param.setChatRoomId(chatRoomId);
        param.setType(type);
        param.setReason(reason);
        // Only a true result shows the toast; false shows nothing.
        mDataSource.informChatRoom(param, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    UIUtils.toastLongMessage("房间举报成功!");
                }
            }
        });
    }

    /**
     * 加载礼物列表
     */
    public void loadGifts() {
        // A failed load does nothing, so any earlier list stays in mGiftVOS and giftsLive.
        mGiftDataSource.loadGifts(new RequestMultiplyCallBack<List<GiftVO>>() {
            @Override
            public void onSuccess(List<GiftVO> gifts) {
                mGiftVOS = gifts;
                giftsLive.setValue(mGiftVOS);
            }
            @Override
            public void onFail(ApiException e) {
            }
        });
    }


    public List<GiftVO> getGiftVOS() {
        return mGiftVOS;
    }

    public MutableLiveData<List<GiftVO>> getGiftsLive() {
        return giftsLive;
    }

    /**
     * 获取麦位用户详细信息
     */
    public void getSeatUserInfo(long userId) {
        Log.d("RoomMainVM Info","roomId+"+mRoomId);
        List<Long> ids = new ArrayList<>();
        ids.add(userId);
        // Uses mRoomId, not an argument, so setRoomId must have run. Only the first user of the
        // reply is published, so an empty list would make get(0) throw IndexOutOfBoundsException.
        mDataSource.getChatRoomUserInfo(mRoomId, ids, new RequestMultiplyCallBack<List<RoomUserVO>>() {
            @Override
            public void onSuccess(List<RoomUserVO> users) {
                audienceInfoLive.setValue(users.get(0));
            }

            @Override
            public void onFail(ApiException e) {

            }
        });

    }

    /**
     * 送礼
     */
    public void sendMultiGift(GiftVO giftVO, List<RoomUserVO> userIds) {
        RoomGiftParam param = new RoomGiftParam();
        param.setBusinessType(1);
        param.setGiftId(giftVO.getId());
        param.setGreeting(giftVO.getGreeting());
        param.setQuantity(giftVO.getQuantity());
        param.setReceiveUserIds(getIds(userIds));
        // Here the business id is the room id from setRoomId, while sendAllGift takes it as a
        // string argument.
        param.setBusinessId(mRoomId);
        // Set to 1 when any receiver sits at position 0, else 0. Example: receivers at positions 2
        // and 0 give 1; receivers at 2 and 5 give 0.
        int portrait = 0;
        for (RoomUserVO roomUser : userIds) {
            if (roomUser.getPositon() == 0) {
                portrait = 1;
            }
        }
        param.setIsOwnerIn(portrait);
        mDataSource.liveLargess(param, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                // Failures show the server's message and leave the dialog status unchanged.
                UIUtils.toastShortMessage(e.getMsg());
            }

            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    giftDialogStatus.setValue("giftSuceess");
                    UIUtils.toastLongMessage("送礼成功");
                    // Deducts the total cost locally as goldCoin × quantity × receivers, e.g. 10
                    // coins × 2 × 3 receivers = 60.
                    UIHelper.subtractChargeRemain(giftVO.getGoldCoin() * giftVO.getQuantity() * userIds.size());
                    sendIMGiftMessge(giftVO, userIds);
                }
            }
        });
    }

    /**
     * 给普通礼物，发送im消息
     */
    private void sendIMGiftMessge(GiftVO gift, List<RoomUserVO> receivers) {
        // Sender identity is read from shared preferences; if user_id is not a decimal number,
        // Long.parseLong throws NumberFormatException.
        long userid = Long.parseLong(BaseApplication.getSPUtils().getString("user_id"));
        String faceUrl = BaseApplication.getSPUtils().getString("faceUrl");
        String nickName = BaseApplication.getSPUtils().getString("nick_name");
        List<IMGiftVO> gifts = new ArrayList<>();
        for (RoomUserVO roomUser : receivers) {
            // A fresh message is built per receiver, so a send to three users yields three
            // entries.
            IMGiftVO giftvo = gift.toImGift();
            giftvo.setSendFaceUrl(faceUrl);
            giftvo.setSendNickName(nickName);
            giftvo.setReciveNickName(roomUser.getNickname());
            giftvo.setSendId(userid);
            // The gift id as a string names the effect file, e.g. gift 12 gives "12".
            giftvo.setEffectFileName(gift.getId()+"");
            giftvo.setReciveId(roomUser.getId());
            giftvo.setSeatIndex(roomUser.getPositon());
            giftvo.setRecive_adornMedalPictureUrl(roomUser.getAdornMedalPictureUrl());
            gifts.add(giftvo);
        }
        // Effect gifts set effectsGiftMsgsLive synchronously before the full list is posted.
        if (gift.isEffects()) {
            effectsGiftMsgsLive.setValue(gifts);
        }
        // postValue hands the list to the main thread later, unlike the setValue calls in the
        // backpack paths, which deliver at once.
        getGiftMsgsLive().postValue(gifts);
    }

    /**
     * 赠送背包礼物
     */
    public void sendMultiPacketGift(PacketVO packetVO, List<RoomUserVO> userIds) {
        RoomGiftParam param = new RoomGiftParam();
        // Backpack sends add the backpack entry id and take the gift id from the packet rather
        // than from a shop gift.
        param.setBackpacksId(packetVO.getId());
        param.setBusinessId(mRoomId);
        param.setBusinessType(1);
        param.setGiftId(packetVO.getGiftId());
        // Same rule as in sendMultiGift: 1 when any receiver is at position 0.
        int portrait = 0;
        for (RoomUserVO roomUser : userIds) {
            if (roomUser.getPositon() == 0) {
                portrait = 1;
            }
        }
        param.setIsOwnerIn(portrait);
        param.setQuantity(packetVO.getQuantity());
        param.setReceiveUserIds(getIds(userIds));
        // No coin deduction follows a success here, unlike sendMultiGift.
        mDataSource.liveLargessFromBackpack(param, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastShortMessage(e.getMsg());
            }

            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    UIUtils.toastLongMessage("送礼成功");
                    giftDialogStatus.setValue("packetSuceess");
                    sendIMPacketMessge(packetVO, userIds);
                }
            }
        });
    }

    /**
     * 给背包礼物，发送im消息
     */
    private void sendIMPacketMessge(PacketVO packet, List<RoomUserVO> receivers) {
        Log.d("TAG","背包礼物数据1："+new Gson().toJson(packet));

        // Same sender lookup and parse rule as sendIMGiftMessge.
        long userid = Long.parseLong(BaseApplication.getSPUtils().getString("user_id"));
        String faceUrl = BaseApplication.getSPUtils().getString("faceUrl");
        String nickName = BaseApplication.getSPUtils().getString("nick_name");
        List<IMGiftVO> gifts = new ArrayList<>();
        for (RoomUserVO roomUser : receivers) {
            IMGiftVO imGiftVO=new IMGiftVO();
            // isEffects is an int flag; only 1 counts as an effect gift.
            if (packet.getIsEffects()==1){
                imGiftVO.setEffect(true);
            }else {
                imGiftVO.setEffect(false);
            }
            imGiftVO.setGoldCoin(packet.getGoldCoin());
            imGiftVO.setShopId(packet.getGiftId());
            imGiftVO.setQuantity(packet.getQuantity());
            imGiftVO.setPictureUrl(packet.getPictureUrl());
            imGiftVO.setGiftName(packet.getName());
            imGiftVO.setWealth(packet.getWealth());
            imGiftVO.setEffectFileName(String.valueOf(packet.getGiftId()));
            imGiftVO.setSendFaceUrl(faceUrl);
            imGiftVO.setSendNickName(nickName);
            imGiftVO.setReciveNickName(roomUser.getNickname());
            imGiftVO.setSendId(userid);
            imGiftVO.setReciveId(roomUser.getId());
            imGiftVO.setSeatIndex(roomUser.getPositon());
            imGiftVO.setRecive_adornMedalPictureUrl(roomUser.getAdornMedalPictureUrl());
            gifts.add(imGiftVO);
        }
        // The same flag routes the list to effectsGiftMsgsLive before the full list is set.
        if (packet.getIsEffects()==1) {
            effectsGiftMsgsLive.setValue(gifts);
        }
        getGiftMsgsLive().setValue(gifts);
    }

    /**
     * 给包裹内所有礼物，发送im消息
     */
    private void sendIMPacketMessge3(List<PacketVO> packets, List<RoomUserVO> receivers,String sum) {
        // packets is only logged; the message content comes from sum and the receivers.
        Log.d("背包数据",""+new Gson().toJson(packets));
        long userid = Long.parseLong(BaseApplication.getSPUtils().getString("user_id"));
        String faceUrl = BaseApplication.getSPUtils().getString("faceUrl");
        String nickName = BaseApplication.getSPUtils().getString("nick_name");
        List<IMGiftVO> gifts = new ArrayList<>();
        for (RoomUserVO roomUser : receivers) {
            IMGiftVO imGiftVO=new IMGiftVO();
            imGiftVO.setEffect(false);
            // Each receiver gets one fixed box entry with quantity 1 instead of the individual
            // packets.
            imGiftVO.setQuantity(1);
            // sum is parsed as a float and truncated, e.g. "12.8" becomes 12; a non-numeric sum
            // throws NumberFormatException.
            imGiftVO.setWealth((int) Float.parseFloat(sum));
            imGiftVO.setGoldCoin((int) Float.parseFloat(sum));
            // A fixed resource name and title replace the packet picture and name.
            imGiftVO.setPictureUrl("chatroom_send_cleargifts");
            imGiftVO.setGiftName("大礼盒");
            imGiftVO.setSendFaceUrl(faceUrl);
            imGiftVO.setSendNickName(nickName);
            imGiftVO.setReciveNickName(roomUser.getNickname());
            imGiftVO.setSendId(userid);
            imGiftVO.setReciveId(roomUser.getId());
            imGiftVO.setSeatIndex(roomUser.getPositon());
            imGiftVO.setRecive_adornMedalPictureUrl(roomUser.getAdornMedalPictureUrl());
            gifts.add(imGiftVO);
        }
        // No effect list is set for this box message.
        getGiftMsgsLive().setValue(gifts);
    }

    private void sendIMPacketMessge2(List<PacketVO> packets, List<RoomUserVO> receivers) {
        Log.d("TAG","背包礼物数据2："+new Gson().toJson(packets));

        long userid = Long.parseLong(BaseApplication.getSPUtils().getString("user_id"));
        String faceUrl = BaseApplication.getSPUtils().getString("faceUrl");
        String nickName = BaseApplication.getSPUtils().getString("nick_name");
        List<IMGiftVO> gifts = new ArrayList<>();
        RoomUserVO roomUser = receivers.get(0);
        for (PacketVO packetVO : packets) {
            IMGiftVO imGiftVO=new IMGiftVO();
            if (packetVO.getIsEffects()==1){
                imGiftVO.setEffect(true);
            }else {
                imGiftVO.setEffect(false);
            }
            imGiftVO.setGoldCoin(packetVO.getGoldCoin());
            imGiftVO.setShopId(packetVO.getGiftId());
            imGiftVO.setQuantity(packetVO.getQuantity());
            imGiftVO.setPictureUrl(packetVO.getPictureUrl());
            imGiftVO.setGiftName(packetVO.getName());
            imGiftVO.setWealth(packetVO.getWealth());
            imGiftVO.setEffectFileName(String.valueOf(packetVO.getGiftId()));
            imGiftVO.setSendFaceUrl(faceUrl);
            imGiftVO.setSendNickName(nickName);
            imGiftVO.setReciveNickName(roomUser.getNickname());
            imGiftVO.setSendId(userid);
            imGiftVO.setReciveId(roomUser.getId());
            imGiftVO.setSeatIndex(roomUser.getPositon());
            imGiftVO.setRecive_adornMedalPictureUrl(roomUser.getAdornMedalPictureUrl());
            gifts.add(imGiftVO);
            if (packetVO.getIsEffects() == 1) {
                effectsGiftMsgsLive.setValue(gifts);
            }
        }
        getGiftMsgsLive().setValue(gifts);
    }

    /**
     * Maps receivers to their ids in order; used by sendAllGift.
     */
    private List<Long> getIds2(List<RoomUserVO> userVOs) {
        List<Long> ids = new ArrayList<>();
        for (RoomUserVO roomUserVO : userVOs) {
            ids.add(roomUserVO.getId());
        }
        return ids;
    }

    /**
     * Same mapping as getIds2; used by the single and backpack gift sends.
     */
    private List<Long> getIds(List<RoomUserVO> userVOs) {
        List<Long> ids = new ArrayList<>();
        for (RoomUserVO roomUserVO : userVOs) {
            ids.add(roomUserVO.getId());
        }
        return ids;
    }

    /**
     * 设置管理员
     */
    public void setManaer(long roomId, long userId, RequestCallBack<Boolean> back) {
        // This and the following admin and seat calls pass the caller's callback straight through,
        // so results and errors go to the caller and no field of the view model changes.
        mDataSource.setChatRoomAdmin(roomId, userId, back);
    }

    /**
     * 设置超级管理员
     */
    public void setSuperManager(long roomId, long userId, RequestCallBack<Boolean> back) {
        mDataSource.setChatRoomSuperAdmin(roomId, userId, back);
    }

    public void setSeatFree(long roomId, int seatIndex, RequestCallBack<Boolean> back) {
        mDataSource.setFreeSeat(roomId, seatIndex, back);
    }

    /**
     * 上麦审核
     */
    public void setSeatAudit(long roomId, int seatIndex, RequestCallBack<Boolean> back) {
        mDataSource.setAuditSeat(roomId, seatIndex, back);
    }

    /**
     * 取消管理员
     */
    public void cancelManager(long roomId, long userId, RequestCallBack<Boolean> back) {
        mDataSource.cancelChatRoomAdmin(roomId, userId, back);
    }

    /**
     * 取消超管
     */
    public void cancelSuperManager(long roomId, long userId, RequestCallBack<Boolean> back) {
        mDataSource.cancelChatRoomSuperAdmin(roomId, userId, back);
    }

    /**
     * 取消vip
     */
    public void cancelVIP(String id, String targetId, RequestCallBack<Integer> back) {
        mDataSource.cancelVIP(id, targetId, back);
    }

    /**
     * 设置vip
     */
    public void setVIP(String id, String targetId, RequestCallBack<Integer> back) {
        mDataSource.setVIP(id, targetId, back);
    }

    public void applySeat(long roomId, RequestCallBack<Boolean> back) {
        mDataSource.applySeat(roomId, back);
    }

    public void cancelApplySeat(long roomId, RequestCallBack<Boolean> back) {
        mDataSource.cancelApplySeat(roomId, back);
    }

    public void kickMember(long roomId, long userId, RequestCallBack<Boolean> back) {
        mDataSource.kickMember(roomId, userId, back);
    }

    public void refreshPendingSeat(long roomId) {
        // Replaces the cached pending list and republishes it; a failure keeps the old list.
        mDataSource.getApplySeatUserList(roomId, new RequestMultiplyCallBack<List<ContactVO>>() {
            @Override
            public void onSuccess(List<ContactVO> contacts) {
                mPendingUsers = contacts;
                pendingLive.setValue(mPendingUsers);
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    /**
     * 清空待上麦
     */
    public void clearWaitingSeats(String businessId, RequestCallBack<Boolean> back) {
        mDataSource.clearWaitingSeats(businessId, back);
    }

    public MutableLiveData<Integer> getOwnerCharmLive() {
        return ownerCharmLive;
    }

    public void getOwnerCharm(String ownerId) {
        // A success publishes the charm to ownerCharmLive; a failure only shows a toast.
        mDataSource.getOwnerCharm(ownerId, new RequestMultiplyCallBack<Integer>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastShortMessage("刷新魅力值失败");
            }

            @Override
            public void onSuccess(Integer charm) {
                ownerCharmLive.setValue(charm);
            }
        });
    }

    public void addOwnerCharm(String ownerId, String targetId) {
        // The 1 passed as the third argument is sent as given; the returned charm is only logged
        // and ownerCharmLive is not updated, so getOwnerCharm is needed to refresh it.
        mDataSource.addOrDeleteOwnerCharm(ownerId, targetId, 1, new RequestMultiplyCallBack<Integer>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastShortMessage("刷新魅力值失败");
            }

            @Override
            public void onSuccess(Integer charm) {
                Log.d("魅力值-添加", "成功" + charm);
            }
        });
    }

    public MutableLiveData<List<IMGiftVO>> getEffectsGiftMsgsLive() {
        return effectsGiftMsgsLive;
    }

    public MutableLiveData<List<IMGiftVO>> getGiftMsgsLive() {
        // Created on first use; the gift send paths go through this getter because the field
        // starts null.
        if (giftMsgsLive == null) {
            giftMsgsLive = new MutableLiveData<>();
        }
        return giftMsgsLive;
    }

    public List<ContactVO> getPendingUsers() {
        return mPendingUsers;
    }

    public MutableLiveData<List<ContactVO>> getPendingLive() {
        return pendingLive;
    }

    public void agreeSeatApply(long roomId, long userId) {
        mDataSource.agreeApplySeat(roomId, userId, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    // On success the pending list is fetched again for the same room, which
                    // updates pendingLive.
                    refreshPendingSeat(roomId);
                }
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    public void cancelGiftSelect(int index) {
        // Only runs when ValidateUtil.isBlack reports the list as non-blank; index must be a valid
        // position or get throws IndexOutOfBoundsException.
        if (!ValidateUtil.isBlack(mGiftVOS)) {
            mGiftVOS.get(index).setChecked(false);
            // Setting the same list again makes observers redraw after the flag change.
            giftsLive.setValue(mGiftVOS);
        }
    }

    public void shareToHall() {
        // Skipped while mRoomId is 0 or negative, that is before setRoomId has given a positive
        // id; the result is not reported.
        if (mRoomId > 0) {
            mDataSource.publishHall(mRoomId, null);
        }
    }

    public void getRoomShare(long roomId, RequestCallBack<RoomShareVO> back) {
        mDataSource.getChatRoomShare(roomId, back);
    }

    public void offEffects(RequestCallBack<Boolean> back) {
        mDataSource.closeEffect(back);
    }

    public void openEffects(RequestCallBack<Boolean> back) {
        mDataSource.openEffect(back);
    }

    public void quiteAudience(long roomId, long userId) {
        // Null callback: the result is not reported.
        mDataSource.quitAudience(roomId, userId, null);
    }

    public void checkUserOnline(long roomId, long userId, RequestCallBack<Boolean> back) {
        mDataSource.getIsOnline(roomId, userId, back);
    }

    public void cleanCharm(List<Long> userIds, RequestCallBack<Boolean> back) {
        // Clears for mRoomId, not for a passed room id, so setRoomId must have run.
        mDataSource.clearCharmDay(mRoomId, userIds, back);
    }

    public MutableLiveData<RoomUserVO> getAudienceInfoLive() {
        return audienceInfoLive;
    }

    /**
     * 获取背包数据
     */
    public void loadPacketData() {
        // Only onSuccess is handled; the list is not cached in a field, so callers read it from
        // packetLive.
        mGiftDataSource.loadPacket(new RequestCallBack<List<PacketVO>>() {
            @Override
            public void onSuccess(List<PacketVO> packets) {
                packetLive.setValue(packets);
            }
        });
    }

    public MutableLiveData<List<PacketVO>> getPacketLive() {
        return packetLive;
    }
}
