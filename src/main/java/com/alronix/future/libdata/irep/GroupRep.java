/*
 * Defines asynchronous group operations whose results arrive through RequestCallBack rather than
 * as return values. They cover reading a group's home page and members, creating a group, paging
 * through joined groups, and applying to join, quitting or dissolving a group. Creation answers
 * with a String, while the other calls that target one group take its id as a long. Besides its
 * paging arguments, the member list takes an admin-only flag and a user name filter.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.param.GroupCreateParam;
import com.alronix.future.libdata.vo.GroupHomeVO;
import com.alronix.future.libdata.vo.GroupInfoVO;
import com.alronix.future.libdata.vo.GroupUserVO;

import java.util.List;

public interface GroupRep {

    /**
     * 获取群主页面信息
     */
    void getGroupHome(long groupId, RequestCallBack<GroupHomeVO> requestCallBack);

    /**
     * 获取群成员列表
     *
     * @param userName
     */
    void getGroupUserList(boolean onlyAdmin, long groupId, String userName, int pageNum, int pageSize, RequestCallBack<List<GroupUserVO>> requestCallBack);

    /**
     * 创建群
     */
    void addGroup(GroupCreateParam param, RequestCallBack<String> requestCallBack);

    /**
     * 获取已加入的群组
     *
     * @param pageNum
     * @param pageSize
     * @param requestCallBack
     */
    void getOwnGroupList(int pageNum, int pageSize, RequestCallBack<List<GroupInfoVO>> requestCallBack);

    /**
     * 申请加群
     *
     * @param groupId
     * @param requestCallBack
     */
    void applyJoinGroup(long groupId, RequestCallBack<Boolean> requestCallBack);

    /**
     * 退群
     *
     * @param groupId
     * @param requestCallBack
     */
    void quitGroup(long groupId, RequestCallBack<Boolean> requestCallBack);


    /***
     * 解散群
     */
    void destroyGroup(long groupId, RequestCallBack<Boolean> requestCallBack);
}
