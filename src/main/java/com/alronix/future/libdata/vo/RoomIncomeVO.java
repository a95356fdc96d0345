/*
 * Holds a room income report: a current-period figure and a list of per-room entries of the nested
 * ChatRoomIncomeVOsBean type, each giving room id, owner id, amount, status and a period start and
 * end in both numeric and display form. The outer object keeps the list and the beans carry only
 * their own fields, with no totals computed from the entries.
 */
package com.alronix.future.libdata.vo;

import java.util.ArrayList;
import java.util.List;

public class RoomIncomeVO {
    /**
     * currentPeriodMoney : 当期预测积分
     */

    private String currentPeriodMoney;
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until the setter, which
     * keeps the passed reference as is, is given null.
     */
    private List<ChatRoomIncomeVOsBean> chatRoomIncomeVOs = new ArrayList<>();

    public String getCurrentPeriodMoney() {
        return currentPeriodMoney;
    }

    public void setCurrentPeriodMoney(String currentPeriodMoney) {
        this.currentPeriodMoney = currentPeriodMoney;
    }

    public List<ChatRoomIncomeVOsBean> getChatRoomIncomeVOs() {
        return chatRoomIncomeVOs;
    }

    public void setChatRoomIncomeVOs(List<ChatRoomIncomeVOsBean> chatRoomIncomeVOs) {
        this.chatRoomIncomeVOs = chatRoomIncomeVOs;
    }

    public static class ChatRoomIncomeVOsBean {
        /**
         * chatRoomId : 房间id
         * money : 积分数量
         * ownerId : 房主Id
         * periodEndDate : 结束时期
         * periodStartDate : 开始时期
         * status : 积分状态
         */

        private long chatRoomId;
        /**
         * money is text like currentPeriodMoney, so summing entries requires parsing each string
         * first.
         */
        private String money;
        private long ownerId;
        /**
         * The int period dates and the periodStartDateShow and periodEndDateShow strings are
         * separate fields; setting one never updates the other, so the caller must keep each pair
         * in agreement.
         */
        private int periodEndDate;
        private int periodStartDate;
        private int status;
        private String periodStartDateShow;

        public String getPeriodStartDateShow() {
            return periodStartDateShow;
        }

        public void setPeriodStartDateShow(String periodStartDateShow) {
            this.periodStartDateShow = periodStartDateShow;
        }

        public String getPeriodEndDateShow() {
            return periodEndDateShow;
        }

        public void setPeriodEndDateShow(String periodEndDateShow) {
            this.periodEndDateShow = periodEndDateShow;
        }

        private String periodEndDateShow;
        public long getChatRoomId() {
            return chatRoomId;
        }

        public void setChatRoomId(long chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public long getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
        }

        public int getPeriodEndDate() {
            return periodEndDate;
        }

        public void setPeriodEndDate(int periodEndDate) {
            this.periodEndDate = periodEndDate;
        }

        public int getPeriodStartDate() {
            return periodStartDate;
        }

        public void setPeriodStartDate(int periodStartDate) {
            this.periodStartDate = periodStartDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
