/*
 * Remote user searches by a query string over idols, fans, friends or all users; only
 * searchUserListCountAll is paged, and every result is a ContactVO list.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.ContactVO;

import java.util.List;

public interface ISearchRep {
    void searchUserIdolList(String param, RequestCallBack<List<ContactVO>> callBack);
    void searchUserFansList(String param, RequestCallBack<List<ContactVO>> callBack);
    void searchFriendList(String param, RequestCallBack<List<ContactVO>> callBack);
    void searchUserListCountAll(String param, int page ,int size,RequestCallBack<List<ContactVO>> callBack);
    void searchUserList(String param, RequestCallBack<List<ContactVO>> callBack);
}
