/*
 * Announces that the current user is leaving a room by posting a system message to the room's
 * group chat, then tells the caller when that attempt is over. quitRoom calls onQuit at once and
 * builds a RoomSysMsg from the nickname and user id stored in the app's preferences. It serializes
 * that message with Gson into a custom message element and sends it to the group conversation.
 * afterQuit follows a send success, a send error, or an exception while building or sending, so
 * the caller's quit flow ends whether or not the notice went out.
 */
package com.zego.chatroom.demo.quit;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libdata.entity.RoomSysMsg;
import com.alronix.future.libdata.utils.QuitListener;
import com.alronix.future.libdata.utils.QuitService;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path so callers obtain it through ARouter as a QuitService.
 */
@Route(path = "/chatroom/quit/msg")
public class QuitServiceImpl implements QuitService {
    private String nick;
    @Override
    public void quitRoom(long roomId, final QuitListener quitListener) {

        quitListener.onQuit();

        RoomSysMsg data = new RoomSysMsg();
        String nickName = BaseApplication.getSPUtils().getString("nick_name");
        String id = BaseApplication.getSPUtils().getString("user_id");
        String content = nickName + "离开房间";


        List<String> nameList = new ArrayList<>(1);
        nameList.add(nickName);
        data.setTargetList(nameList);

        List<Long> idList = new ArrayList<>();
        // The stored user id must parse as a long; this parse sits outside the try, so a bad value
        // throws to the caller and afterQuit is not reached.
        idList.add(Long.parseLong(id));
        data.setTargetIds(idList);

        // One color entry paired with the one name and one id, so the three target lists line up
        // index by index.
        List<String> colorList = new ArrayList<>(1);
        colorList.add("#31B7F5");
        data.setTargetColors(colorList);

        data.setContent(content);

        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();

        try {
            // The JSON is encoded as UTF-8 bytes and carried with the roomSystem desc in a single
            // custom element.
            byte[] data1 = new Gson().toJson(data).getBytes("utf-8");
            timCustomElem.setData(data1);
            timCustomElem.setDesc("roomSystem");
            timMessage.addElement(timCustomElem);
            // Group id is the room id with a prefix, e.g. roomId 42 gives chatRoom_42.
            String chatRoomId = "chatRoom_" + roomId;
            LogUtils.d(chatRoomId);
            TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, chatRoomId);

            timConversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    //消息发送失败
                    LogUtils.d("发送失败:错误码:" + code + "错误信息：" + desc);
                    if (quitListener != null) {
                        quitListener.afterQuit();
                    }
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils.d("发送成功");
                    if (quitListener != null) {
                        quitListener.afterQuit();
                    }
                }
            });
        } catch (Exception e) {
            // A failure while encoding or setting up the send still ends the quit flow through
            // afterQuit.
            if (quitListener != null) {
                quitListener.afterQuit();
            }
        }


    }

    @Override
    public void init(Context context) {
        // Caches the stored nickname when the router initializes the service.
        nick = BaseApplication.getSPUtils().getString("nick_name");
    }
}
