package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.BookHomeVO;
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.libdata.vo.NewFriendsVO;

import java.util.List;

/**
 * Friend, blacklist, idol and fan lists all page with pageNum and pageSize and take a friendName
 * filter; only getMyFriendList also takes a nullable Long groupId.
 */
public interface IContactRep {
    /**
     * 获取好友列表
     *
     * @param pageNum
     * @param pageSize
     * @param friendName
     */
    void getMyFriendList(int pageNum, int pageSize, String friendName, Long groupId, RequestCallBack<List<ContactVO>> callBack);

    /**
     * 获取黑名单
     *
     * @param pageNum
     * @param pageSize
     */
    void getMyBlackList(int pageNum, int pageSize, String friendName, RequestCallBack<List<ContactVO>> callBack);

    /**
     * 获取我的偶像集合
     *
     * @param pageNum
     * @param pageSize
     * @param callBack
     */
    void getMyIdolList(int pageNum, int pageSize, String friendName, RequestCallBack<List<ContactVO>> callBack);

    /**
     * 获取我的粉丝团集合
     *
     * @param pageNum
     * @param pageSize
     * @param friendName
     * @param callBack
     */
    void getMyFansList(int pageNum, int pageSize, String friendName, RequestCallBack<List<ContactVO>> callBack);

    /**
     * 获取新的朋友列表
     *
     * @param callBack
     */
    void getNewFriendsList(RequestCallBack<List<NewFriendsVO>> callBack);

    /**
     * 同意新朋友
     *
     * @param friendId
     * @param callBack
     */
    void agreeNewFriend(long friendId, RequestCallBack<Boolean> callBack);

    /**
     * 拒绝新朋友
     *
     * @param friendId
     * @param callBack
     */
    void refuseNewFriend(long friendId, RequestCallBack<Boolean> callBack);

    /**
     * 更改备注
     *
     * @param friendId
     * @param callBack
     */
    void remark(long friendId, String remark, RequestCallBack<Boolean> callBack);

    /**
     * 发现首页
     *
     * @param callBack
     */
    void findHome(RequestCallBack<BookHomeVO> callBack);

    /**
     * 删除好友申请
     *
     * @param userId
     * @param callBack
     */
    void deleteFriendApply(long userId, RequestCallBack<Boolean> callBack);


}
