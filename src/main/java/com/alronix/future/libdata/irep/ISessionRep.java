/*
 * Chat session calls: fans and idol session lists, a paged chat history for one session and chat
 * type, and the thanksTo and reBackGift actions on a single message.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.FutureChatVO;

import java.util.List;

public interface ISessionRep {

    void getFansSession(RequestCallBack<List<FutureChatVO>> callBack);

    void getChatList(long sessionId, int chatType, int page, RequestCallBack<List<FutureChatVO>> callBack);

    void getIdolsSession(RequestCallBack<List<FutureChatVO>> callBack);
    void thanksTo(long sessionId,long msgId,String content, RequestCallBack<Object> callBack);
    void reBackGift(long msgId,long largessId,long sessionId, RequestCallBack<Object> callBack);

}
